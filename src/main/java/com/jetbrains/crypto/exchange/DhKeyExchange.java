/*
 * Produces a Slot from a BigInteger p, a SecureRandom and a round count. Every arithmetic step,
 * comparison and factory call goes through methods and fields that ReflectionHelper resolves from
 * numeric ids plus a per-call key. The static initializer builds a four-entry encoded string table
 * and sets three static BigInteger fields through reflective static calls; decodeString later
 * turns table entries into exception messages on first use and caches them. generateSecret
 * combines nonce and keyPart into that key, has p checked by a reflective call, rejects a null
 * random, may return early from checks on p, and otherwise runs rounds that each draw a value
 * using random and then repeatedly transform it. Exceptions from reflected targets are unwrapped
 * from InvocationTargetException and rethrown unchanged.
 */
package com.jetbrains.crypto.exchange;

import com.intellij.ide.session.SessionContext;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Has only static members: five static final fields assigned once in the static initializer and
 * five static methods. Nothing here depends on an instance, even though the class is abstract.
 */
public abstract class DhKeyExchange {
  /**
   * These three fields are set in order by the static initializer from reflective static calls
   * that share one method id and key and differ only in the long argument: 1L for modulus, 2L for
   * generator, 3L for subgroupOrder. A failure in any of the calls aborts class initialization, so
   * none of them is ever seen half-set.
   */
  private static final BigInteger modulus;
  private static final BigInteger generator;
  private static final BigInteger subgroupOrder;
  /**
   * Encoded message table filled by the static initializer, one entry per decoded chunk.
   * decodeString reads an entry by index and works on a char copy, so the shown code never changes
   * the table after assignment.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings, created with four null slots. A null slot means that entry
   * has not been decoded yet; decodeString stores the interned result there and returns it on
   * later calls.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table, then loads the three BigInteger constants reflectively.
  static {
    // Two packed strings are processed in sequence: the first under stage -1 and seed 29, the
    // second under stage 0 and seed 17. Each packed string is a run of chunks, and the character
    // right after each chunk gives the length of the next one.
    try {
      // Fixed key passed as the second argument to each findMethod call in the initializer.
      long key = 67962936814218L;
      // Receives each decoded chunk at count++ from both stages. The array has room for four, so
      // more chunks in total would throw ArrayIndexOutOfBoundsException, which the catch at the
      // end of the initializer rethrows.
      String[] decoded = new String[4];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The first chunk length is given here as a char value; later lengths are read with
      // packed.charAt. The offset starts at -1 because every chunk read is preceded by offset++,
      // which for later chunks steps over the length character. For example, with length 9 the
      // first chunk is packed[0..9), offset then becomes 9, the next length is read at index 9,
      // and the next chunk starts at 10.
      char chunkLength = '\t';
      int offset = -1;
      outer:
      while (true) {
        int seed = 29;
        offset++;
        String chunk = packed.substring(offset, offset + chunkLength);
        // stage picks the switch branch once a chunk is fully decoded: -1 falls to default (first
        // packed string), 0 hits case 0 (second packed string, whose last chunk completes
        // initialization).
        int stage = -1;
        while (true) {
          int currentStage = stage;
          char[] chars = chunk.toCharArray();
          int charCount = chars.length;
          int position = 0;
          int remaining = charCount;
          char[] buffer = chars;
          int salt = seed;
          int decoding;
          // Chunks longer than one character start with the completion check; shorter ones go
          // straight to XORing position 0.
          if (charCount <= 1) {
            decoding = 0;
          } else {
            decoding = 1;
          }
          // Alternates two steps. With decoding set, position is compared with the chunk length
          // and the chunk is finished when they meet; otherwise the character at position is XORed
          // and position advances. With a nonzero salt each XOR is followed by another check, so
          // characters are handled in order 0, 1, 2 and so on until position reaches the length.
          while (true) {
            if (decoding != 0) {
              int available = remaining;
              remaining = available;
              if (available <= position) {
                // The decoded buffer becomes the interned chunk value. The buffer came from
                // toCharArray, so the chunk string itself is not altered.
                String value = new String(buffer).intern();
                switch (currentStage) {
                  case 0:
                    {
                      decoded[count++] = value;
                      // Moves offset onto the character after the chunk. If it is still inside the
                      // packed string, that character is the next chunk's length and the break
                      // leads to reading that chunk under stage 0; otherwise the second stage is
                      // over and the table and the three constants are published.
                      if ((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                        break;
                      }
                      // Publishing happens only after the last chunk of the second packed string,
                      // so decodeString never sees a partly filled table once class initialization
                      // has completed.
                      encodedStrings = decoded;
                      decodedStrings = new String[4];
                      // Each of the three calls is a static invocation with a null receiver. Its
                      // result must be a BigInteger, or the cast throws ClassCastException and
                      // initialization fails.
                      Object[] firstArgs = ReflectionHelper.packArgs(1L);
                      Method firstMethod = ReflectionHelper.findMethod(-1616543811159159442L, key);
                      BigInteger firstValue;
                      try {
                        // InvocationTargetException is peeled off so that the target's own
                        // exception reaches the outer catch of the initializer.
                        firstValue = (BigInteger) firstMethod.invoke(null, firstArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      modulus = firstValue;
                      Object[] secondArgs = ReflectionHelper.packArgs(2L);
                      Method secondMethod = ReflectionHelper.findMethod(-1616543811159159442L, key);
                      BigInteger secondValue;
                      try {
                        secondValue = (BigInteger) secondMethod.invoke(null, secondArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      generator = secondValue;
                      Object[] thirdArgs = ReflectionHelper.packArgs(3L);
                      Method thirdMethod = ReflectionHelper.findMethod(-1616543811159159442L, key);
                      BigInteger thirdValue;
                      try {
                        thirdValue = (BigInteger) thirdMethod.invoke(null, thirdArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      subgroupOrder = thirdValue;
                      // Leaves the whole decoding loop; this is the only normal exit from it, and
                      // it is taken only after all three fields are assigned.
                      break outer;
                    }
                  default:
                    decoded[count++] = value;
                    // After a first-stage chunk: if more of the first packed string remains, its
                    // next length is read and the outer loop restarts with seed 29. If not, the
                    // code switches to the second packed string with a first chunk length of 24
                    // and lets the code after the switch start it with seed 17 and stage 0.
                    if ((offset += chunkLength) < packedLength) {
                      chunkLength = packed.charAt(offset);
                      continue outer;
                    }
                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\u0018';
                    offset = -1;
                    break;
                }
                // Shared entry into the second stage, reached both when the first packed string
                // ends and after each second-stage chunk that is not the last. Resetting stage to
                // 0 routes the next finished chunk to case 0.
                seed = 17;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
                break;
              }
              decoding = 0;
              continue;
            }
            int keyValue = salt;
            char[] target = buffer;
            int cursor = position;
            while (true) {
              char[] output = target;
              int outputIndex = cursor;
              int keyCopy = keyValue;
              char original = target[cursor];
              int mask;
              // The mask cycles through seven constants by position, so a character's key depends
              // on both the stage seed and its position modulo 7. For example, position 8 gives 8
              // % 7 = 1, so mask 55, and under seed 29 the character is XORed with 29 ^ 55 = 42.
              switch (position % 7) {
                case 0:
                  mask = 122;
                  break;
                case 1:
                  mask = 55;
                  break;
                case 2:
                  mask = 53;
                  break;
                case 3:
                  mask = 34;
                  break;
                case 4:
                  mask = 60;
                  break;
                case 5:
                  mask = 127;
                  break;
                default:
                  mask = 99;
                  break;
              }
              // Plain XOR, so running the same seed and mask sequence over the output again would
              // restore the input. The write goes into buffer, which is the chunk's own char
              // array.
              output[outputIndex] = (char) (original ^ (keyCopy ^ mask));
              position++;
              if (salt != 0) {
                decoding = 1;
                break;
              }
              keyValue = salt;
              target = buffer;
              cursor = salt;
            }
          }
        }
      }
    } catch (Throwable thrown) {
      // Any Throwable from decoding or from the reflective calls leaves the initializer as it is.
      // The JVM wraps exceptions that are not Errors in ExceptionInInitializerError, and later
      // uses of the class then fail with NoClassDefFoundError.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a Slot after checking p and random and running up to resetCipher rounds. nonce and
   * keyPart feed the per-call key for every reflective lookup, and their signs also pick different
   * branches throughout. random is used only by the per-round draw. An exception from a reflected
   * target is rethrown unwrapped, so callers see the target's own exception type.
   */
  public static Slot generateSecret(long nonce, int keyPart, BigInteger p, SecureRandom random, int resetCipher) throws Throwable {
    // Packs nonce into the high 32 bits and keyPart into the low 32 bits. The << 32 >>> 32 pair
    // zero-extends keyPart so a negative value does not overwrite the nonce half. For example,
    // nonce 1 and keyPart -1 give 0x00000001FFFFFFFF, while a plain (long) keyPart would
    // sign-extend and make the result -1L. Bits of nonce above 32 are shifted out.
    long combinedKey = nonce << 32 | (long) keyPart << 32 >>> 32;
    // Two more keys derived by XOR with fixed constants: validationKey goes to the reflective
    // check on p, and rangeKey goes to each round's draw.
    long validationKey = combinedKey ^ 0xefb546d6aL;
    long rangeKey = combinedKey ^ 0x5fc8435b8a0cL;
    // Many branches below leave through a different label when this array is non-null. Which path
    // runs therefore depends on what Slot.getStubs returns as well as on the arguments.
    SessionContext[] guards = Slot.getStubs();
    try {
      // decodeString's table index is (id ^ key ^ 0x5f53) & 0xffff, with key taken from the low 32
      // bits of combinedKey, so the message slot depends on keyPart. Any index outside 0..3 throws
      // ArrayIndexOutOfBoundsException. The message is decoded before the call, even when the
      // check then passes.
      Object[] validateArgs = ReflectionHelper.packArgs(validationKey, p, decodeString(-603970560 - 16390, -603970560 + -(char) -25088, (int) combinedKey));
      Method validateMethod = ReflectionHelper.findMethod(-5073412618273332353L, combinedKey);
      try {
        validateMethod.invoke(null, validateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Checked after the reflective check on p and before any round, because each round passes
      // random to the draw.
      if (random == null) {
        throw new IllegalArgumentException(decodeString(-603970560 - 16389, 603970560 + (char) -31175, (int) combinedKey));
      }
    } catch (IllegalArgumentException e) {
      // unwrap returns its argument, so this rethrows the same IllegalArgumentException object;
      // the same holds for every catch-and-unwrap pair below.
      throw unwrap(e);
    }
    BigInteger candidate;
    // The labeled blocks form the checks before the rounds. With keyPart >= 0, value is
    // resetCipher and limit is 1. With keyPart < 0 and guards null, a resetCipher below 1 throws;
    // otherwise value is the int that a no-arg method returns for p, and limit is 2. In both
    // cases, value equal to limit returns a Slot at once.
    testDone: {
      int value;
      parityChecked: {
        int limit;
        sizeChecked: {
          roundsChecked: {
            IllegalArgumentException error;
            try {
              value = resetCipher;
              limit = 1;
              if (keyPart >= 0 || guards != null) {
                break sizeChecked;
              }
              if (value >= limit) {
                break roundsChecked;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw unwrap(e);
              } catch (IllegalArgumentException inner) {
                error = inner;
                throw unwrap(error);
              }
            }
            try {
              // Reached only with keyPart < 0, guards null and resetCipher below 1, where no round
              // would run. The message comes from the string table.
              throw new IllegalArgumentException(decodeString(-603970560 - 16392, 603970560 + 28244, (int) combinedKey));
            } catch (IllegalArgumentException e) {
              error = e;
            }
            throw unwrap(error);
          }
          try {
            Object[] sizeArgs = ReflectionHelper.noArgs();
            Method sizeMethod = ReflectionHelper.findMethod(-4629376041557982789L, combinedKey);
            try {
              // Called with p as receiver and no arguments. The Integer result replaces
              // resetCipher in value before the comparison with limit.
              value = (Integer) sizeMethod.invoke(p, sizeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (guards != null) {
              break parityChecked;
            }
            limit = 2;
          } catch (IllegalArgumentException e) {
            throw unwrap(e);
          }
        }
        try {
          // A match skips the rounds entirely and returns the Slot from a no-arg static factory.
          // The same factory id is used again when every round has passed.
          if (value == limit) {
            Object[] earlyArgs = ReflectionHelper.noArgs();
            Method earlyMethod = ReflectionHelper.findMethod(-5073352072324138985L, combinedKey);
            try {
              return (Slot) earlyMethod.invoke(null, earlyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw unwrap(e);
        }
        try {
          candidate = p;
          Object[] bitArgs = guards;
          // The bit query on p gets guards as its argument array when keyPart > 0, and the single
          // int 0 when keyPart <= 0 and guards is null. keyPart <= 0 with non-null guards skips
          // the query and goes straight to the rounds with candidate set to p.
          if (keyPart <= 0) {
            if (bitArgs != null) {
              break testDone;
            }
            bitArgs = ReflectionHelper.packArgs(0);
          }
          Method bitMethod = ReflectionHelper.findMethod(-4625654920414493243L, combinedKey);
          BigInteger bitTarget = candidate;
          Object[] bitCallArgs = bitArgs;
          try {
            // The Boolean result becomes 1 or 0 in value, reusing the variable that held the size
            // or resetCipher.
            value = ((Boolean) bitMethod.invoke(bitTarget, bitCallArgs)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException e) {
          throw unwrap(e);
        }
      }
      try {
        // A false bit query returns at once with the Slot from a static factory given the value of
        // a static field. The same factory id later wraps residue and the round outcome.
        if (value == 0) {
          Object[] evenArgs = ReflectionHelper.packArgs(ReflectionHelper.findField(-5073838248905790135L, combinedKey).get(null));
          Method evenMethod = ReflectionHelper.findMethod(-5073796036044870949L, combinedKey);
          try {
            return (Slot) evenMethod.invoke(null, evenArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
      candidate = p;
    }
    // Every path that reaches here has candidate equal to p, so number is p. It is the second
    // argument of every power and combine call below.
    BigInteger number = candidate;
    // offsetOne and offsetTwo come from the same method on p, given the values of two different
    // static fields. The first field is the comparison value in the later equality checks and the
    // final compare. The second is passed to every squaring call and to each draw.
    Object[] firstArgs = ReflectionHelper.packArgs(ReflectionHelper.findField(-5073668637244621369L, combinedKey).get(null));
    Method offsetMethod = ReflectionHelper.findMethod(-5176395985008073480L, combinedKey);
    BigInteger firstResult;
    try {
      firstResult = (BigInteger) offsetMethod.invoke(p, firstArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    BigInteger offsetOne = firstResult;
    Object[] secondArgs = ReflectionHelper.packArgs(ReflectionHelper.findField(-5073838248905790135L, combinedKey).get(null));
    Method secondOffsetMethod = ReflectionHelper.findMethod(-5176395985008073480L, combinedKey);
    BigInteger secondResult;
    try {
      secondResult = (BigInteger) secondOffsetMethod.invoke(p, secondArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    BigInteger offsetTwo = secondResult;
    // shift is the int a no-arg method returns for offsetOne and bounds the inner squaring loop.
    // shifted is offsetOne passed through one more method with shift as its argument. round starts
    // at 0 and counts passed rounds.
    Object[] shiftArgs = ReflectionHelper.noArgs();
    Method shiftMethod = ReflectionHelper.findMethod(-5073596485826448978L, combinedKey);
    int shiftResult;
    try {
      shiftResult = (Integer) shiftMethod.invoke(offsetOne, shiftArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    int shift = shiftResult;
    Object[] shiftedArgs = ReflectionHelper.packArgs(shift);
    Method shiftedMethod = ReflectionHelper.findMethod(-4625528283419224491L, combinedKey);
    BigInteger shifted;
    int round;
    try {
      shifted = (BigInteger) shiftedMethod.invoke(offsetOne, shiftedArgs);
      round = 0;
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    InvocationTargetException failure;
    rounds:
    while (true) {
      Object current = null;
      int finished;
      if (round < resetCipher) {
        // The draw is a static call given a field value, offsetTwo, random and rangeKey. Its
        // result is cast to BigInteger below and used as the witness for this round.
        Object[] pickArgs = ReflectionHelper.packArgs(ReflectionHelper.findField(-5073838248905790135L, combinedKey).get(null), offsetTwo, random, rangeKey);
        Method pickMethod = ReflectionHelper.findMethod(-5176365508162259225L, combinedKey);
        try {
          current = pickMethod.invoke(null, pickArgs);
        } catch (InvocationTargetException e) {
          failure = e;
          break;
        }
        finished = 0;
      } else {
        finished = 1;
      }
      while (true) {
        if (finished != 0) {
          Object[] doneArgs = ReflectionHelper.noArgs();
          Method doneMethod = ReflectionHelper.findMethod(-5073352072324138985L, combinedKey);
          try {
            current = (Slot) doneMethod.invoke(null, doneArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (nonce > 0L) {
            return (Slot) current;
          }
          finished = 0;
          continue;
        }
        BigInteger witnessValue;
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          witnessValue = (BigInteger) current;
        } catch (InvocationTargetException e) {
          failure = e;
          break;
        }
        BigInteger witness = witnessValue;
        // residue is the witness passed through a method with number as its argument. The same
        // method id later reduces adjusted at the end of the round.
        Object[] powerArgs = ReflectionHelper.packArgs(number);
        Method powerMethod = ReflectionHelper.findMethod(-5050461476982218481L, combinedKey);
        BigInteger residue;
        try {
          residue = (BigInteger) powerMethod.invoke(witness, powerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        BigInteger result;
        resultReady: {
          BigInteger operand;
          operandReady: {
            fallback: {
              IllegalArgumentException caught;
              try {
                // For keyPart >= 0, residue becomes result directly. For keyPart < 0 with guards
                // null, residue is compared with a field value: a comparison above 0 returns
                // residue wrapped in a Slot at once; otherwise result becomes the witness and
                // operand becomes shifted.
                result = residue;
                if (keyPart >= 0) {
                  break resultReady;
                }
                operand = (BigInteger) ReflectionHelper.findField(-5073668637244621369L, combinedKey).get(null);
                if (guards != null) {
                  break operandReady;
                }
                Object[] compareArgs = ReflectionHelper.packArgs(operand);
                Method compareMethod = ReflectionHelper.findMethod(-4625691094426736853L, combinedKey);
                BigInteger compareTarget = result;
                int comparison;
                try {
                  comparison = (Integer) compareMethod.invoke(compareTarget, compareArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (comparison <= 0) {
                  break fallback;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw unwrap(e);
                } catch (IllegalArgumentException inner) {
                  caught = inner;
                  throw unwrap(caught);
                }
              }
              try {
                Object[] wrapArgs = ReflectionHelper.packArgs(residue);
                Method wrapMethod = ReflectionHelper.findMethod(-5073796036044870949L, combinedKey);
                try {
                  return (Slot) wrapMethod.invoke(null, wrapArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException e) {
                caught = e;
              }
              throw unwrap(caught);
            }
            result = witness;
            operand = shifted;
          }
          // Combine call on result with operand and number. When guards is non-null, operand is
          // the field value read above and result is still residue.
          Object[] combineArgs = ReflectionHelper.packArgs(operand, number);
          Method combineMethod = ReflectionHelper.findMethod(-4629215295422292958L, combinedKey);
          BigInteger combineTarget = result;
          try {
            result = (BigInteger) combineMethod.invoke(combineTarget, combineArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // power is the value that the rest of the round tests and repeatedly squares.
        BigInteger power = result;
        SessionContext[] guardsCopy;
        nextRound: {
          guarded: {
            passed: {
              IllegalArgumentException caught;
              IllegalArgumentException rethrown;
              failed: {
                try {
                  // With nonce >= 0 and guards null, the round passes at once if power equals the
                  // comparison field value. Otherwise matches records whether power equals
                  // offsetOne, and for keyPart < 0 such a match also passes the round. A passed
                  // round increments round and, with guards null, goes back for the next draw.
                  guardsCopy = guards;
                  if (nonce < 0L) {
                    break nextRound;
                  }
                  if (guardsCopy != null) {
                    break guarded;
                  }
                  BigInteger checkTarget = power;
                  Object[] checkArgs = ReflectionHelper.packArgs(ReflectionHelper.findField(-5073668637244621369L, combinedKey).get(null));
                  Method equalsMethod = ReflectionHelper.findMethod(-4625383186104933366L, combinedKey);
                  boolean isOne;
                  try {
                    isOne = (Boolean) equalsMethod.invoke(checkTarget, checkArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (isOne) {
                    break passed;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw unwrap(e);
                  } catch (IllegalArgumentException inner) {
                    caught = inner;
                    break failed;
                  }
                }
                int matches;
                checked: {
                  try {
                    try {
                      BigInteger checkTarget = power;
                      Object[] checkArgs = ReflectionHelper.packArgs(offsetOne);
                      Method equalsMethod = ReflectionHelper.findMethod(-4625383186104933366L, combinedKey);
                      try {
                        matches = ((Boolean) equalsMethod.invoke(checkTarget, checkArgs)).booleanValue() ? 1 : 0;
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      if (guards != null) {
                        break checked;
                      }
                    } catch (IllegalArgumentException e) {
                      caught = e;
                      break failed;
                    }
                    if (matches != 0 && keyPart < 0) {
                      break passed;
                    }
                  } catch (IllegalArgumentException e) {
                    rethrown = e;
                    throw unwrap(rethrown);
                  }
                  // With no early pass, matches is cleared here, so for keyPart >= 0 matchFlag
                  // always starts at 0.
                  matches = 0;
                }
                int matchFlag = matches;
                BigInteger previous = power;
                int step = 1;
                // Inner loop: while step < shift, power is squared (combined with a field value
                // and number) and retested. For keyPart < 0, power equal to offsetOne sets
                // matchFlag to 1 and passes the round; power equal to the comparison value goes on
                // to the final step; otherwise step increments and the loop squares again. With
                // shift 4, at most three squarings happen before step reaches shift.
                while (true) {
                  int stepDone;
                  if (step < shift) {
                    BigInteger squareTarget = power;
                    Object[] squareArgs = ReflectionHelper.packArgs(ReflectionHelper.findField(-5073838248905790135L, combinedKey).get(null), number);
                    Method squareMethod = ReflectionHelper.findMethod(-4629215295422292958L, combinedKey);
                    try {
                      power = (BigInteger) squareMethod.invoke(squareTarget, squareArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    stepDone = 0;
                  } else {
                    stepDone = 1;
                  }
                  while (true) {
                    IllegalArgumentException error;
                    IllegalArgumentException nextError;
                    failedCheck: {
                      int flag;
                      SessionContext[] guardsRef;
                      afterCheck: {
                        useFlag: {
                          if (stepDone == 0) {
                            advance: {
                              BigInteger squared;
                              stored: {
                                compared: {
                                  IllegalArgumentException innerError;
                                  try {
                                    BigInteger matchTarget = power;
                                    Object[] matchArgs = ReflectionHelper.packArgs(offsetOne);
                                    Method matchMethod = ReflectionHelper.findMethod(-4625383186104933366L, combinedKey);
                                    try {
                                      flag = ((Boolean) matchMethod.invoke(matchTarget, matchArgs)).booleanValue() ? 1 : 0;
                                    } catch (InvocationTargetException e) {
                                      throw e.getTargetException();
                                    }
                                    guardsRef = guards;
                                    // keyPart >= 0 leaves after the first squaring and check, so
                                    // for non-negative keyPart each round ends after at most one
                                    // squaring, either passing or returning.
                                    if (keyPart >= 0) {
                                      break afterCheck;
                                    }
                                    if (guardsRef != null) {
                                      break useFlag;
                                    }
                                    if (guards != null) {
                                      break compared;
                                    }
                                  } catch (IllegalArgumentException e) {
                                    try {
                                      throw unwrap(e);
                                    } catch (IllegalArgumentException inner) {
                                      innerError = inner;
                                      throw unwrap(innerError);
                                    }
                                  }
                                  skipCount: {
                                    try {
                                      if (flag == 0) {
                                        break skipCount;
                                      }
                                    } catch (IllegalArgumentException e) {
                                      innerError = e;
                                      throw unwrap(innerError);
                                    }
                                    // For keyPart < 0, a match with offsetOne stores 1 in
                                    // matchFlag and, with guards null, goes to the end-of-loop
                                    // handling with stepDone 1. There flag takes matchFlag, so the
                                    // round passes.
                                    int counter = 1;
                                    if (keyPart <= 0) {
                                      matchFlag = counter;
                                      if (guards == null) {
                                        stepDone = 1;
                                        continue;
                                      }
                                      counter = SessionContext.getCounter();
                                    }
                                    int next = counter;
                                    next++;
                                    SessionContext.setCounter(next);
                                  }
                                  try {
                                    if (keyPart < 0) {
                                      squared = power;
                                      if (guards == null) {
                                        Object[] oneArgs = ReflectionHelper.packArgs(ReflectionHelper.findField(-5073668637244621369L, combinedKey).get(null));
                                        Method oneMethod = ReflectionHelper.findMethod(-4625383186104933366L, combinedKey);
                                        BigInteger oneTarget = squared;
                                        try {
                                          flag = ((Boolean) oneMethod.invoke(oneTarget, oneArgs)).booleanValue() ? 1 : 0;
                                          break compared;
                                        } catch (InvocationTargetException e) {
                                          throw e.getTargetException();
                                        }
                                      }
                                      break stored;
                                    }
                                    break advance;
                                  } catch (IllegalArgumentException e) {
                                    throw unwrap(e);
                                  }
                                }
                                // power equal to the comparison value ends the squaring early with
                                // stepDone 1. Otherwise step advances and, with guards null, the
                                // break returns to the outer loop for the next squaring.
                                if (flag != 0) {
                                  stepDone = 1;
                                  continue;
                                }
                                squared = power;
                              }
                              previous = squared;
                              step++;
                            }
                            if (guards != null) {
                              stepDone = 1;
                              continue;
                            }
                            break;
                          }
                          // When squaring is finished (stepDone 1), flag takes matchFlag, so an
                          // earlier offsetOne match passes the round further on.
                          if (nonce < 0L) {
                            stepDone = 0;
                            continue;
                          }
                          flag = matchFlag;
                        }
                        try {
                          guardsRef = guards;
                        } catch (IllegalArgumentException e) {
                          error = e;
                          break failedCheck;
                        }
                      }
                      IllegalArgumentException innerError;
                      checkGuards: {
                        recheck: {
                          try {
                            // With nonce >= 0 and guards null, a nonzero flag passes the round;
                            // otherwise flag is recomputed as whether power equals the comparison
                            // field value.
                            if (nonce < 0L) {
                              break checkGuards;
                            }
                            if (guardsRef != null) {
                              break recheck;
                            }
                            if (flag != 0) {
                              break passed;
                            }
                          } catch (IllegalArgumentException e) {
                            error = e;
                            break failedCheck;
                          }
                          try {
                            BigInteger recheckTarget = power;
                            Object[] recheckArgs = ReflectionHelper.packArgs(ReflectionHelper.findField(-5073668637244621369L, combinedKey).get(null));
                            Method recheckMethod = ReflectionHelper.findMethod(-4625383186104933366L, combinedKey);
                            try {
                              flag = ((Boolean) recheckMethod.invoke(recheckTarget, recheckArgs)).booleanValue() ? 1 : 0;
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          } catch (IllegalArgumentException e) {
                            nextError = e;
                            throw unwrap(nextError);
                          }
                        }
                        try {
                          guardsRef = guards;
                        } catch (IllegalArgumentException e) {
                          innerError = e;
                          throw unwrap(innerError);
                        }
                      }
                      Object outcome;
                      InvocationTargetException invocationError;
                      resolved: {
                        // Final step of a round that did not pass. If power equals the comparison
                        // value, previous is kept as it stands. Otherwise previous becomes power,
                        // power is squared once more, and previous moves to that square unless the
                        // square equals the comparison value.
                        wrap: {
                          finish: {
                            lastStep: {
                              try {
                                if (guardsRef != null) {
                                  break finish;
                                }
                                if (flag != 0) {
                                  break lastStep;
                                }
                              } catch (IllegalArgumentException e) {
                                innerError = e;
                                throw unwrap(innerError);
                              }
                              previous = power;
                              BigInteger lastTarget = power;
                              Object[] lastArgs = ReflectionHelper.packArgs(ReflectionHelper.findField(-5073838248905790135L, combinedKey).get(null), number);
                              Method lastMethod = ReflectionHelper.findMethod(-4629215295422292958L, combinedKey);
                              BigInteger squaredAgain;
                              try {
                                squaredAgain = (BigInteger) lastMethod.invoke(lastTarget, lastArgs);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                              try {
                                Object[] finalArgs = ReflectionHelper.packArgs(ReflectionHelper.findField(-5073668637244621369L, combinedKey).get(null));
                                Method finalMethod = ReflectionHelper.findMethod(-4625383186104933366L, combinedKey);
                                try {
                                  flag = ((Boolean) finalMethod.invoke(squaredAgain, finalArgs)).booleanValue() ? 1 : 0;
                                } catch (InvocationTargetException e) {
                                  throw e.getTargetException();
                                }
                                if (guards != null) {
                                  break finish;
                                }
                                if (flag == 0) {
                                  previous = squaredAgain;
                                }
                              } catch (IllegalArgumentException e) {
                                throw unwrap(e);
                              }
                            }
                            // previous is passed through the same method that produced offsetOne,
                            // given the comparison value, and the result is reduced with number
                            // into residue.
                            BigInteger adjustTarget = previous;
                            Object[] adjustArgs = ReflectionHelper.packArgs(ReflectionHelper.findField(-5073668637244621369L, combinedKey).get(null));
                            Method adjustMethod = ReflectionHelper.findMethod(-5176395985008073480L, combinedKey);
                            Object adjusted;
                            try {
                              adjusted = adjustMethod.invoke(adjustTarget, adjustArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                            Object[] reduceArgs = ReflectionHelper.packArgs(number);
                            Method reduceMethod = ReflectionHelper.findMethod(-5050461476982218481L, combinedKey);
                            try {
                              residue = (BigInteger) reduceMethod.invoke(adjusted, reduceArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                            try {
                              // For keyPart <= 0 with guards null, residue is compared with the
                              // comparison value. A result of 0 or less returns the Slot from a
                              // no-arg factory; anything greater returns residue wrapped by the
                              // factory used elsewhere.
                              outcome = residue;
                              if (keyPart > 0) {
                                break resolved;
                              }
                              if (guards != null) {
                                break wrap;
                              }
                              Object[] finalCompareArgs = ReflectionHelper.packArgs(ReflectionHelper.findField(-5073668637244621369L, combinedKey).get(null));
                              Method finalCompareMethod = ReflectionHelper.findMethod(-4625691094426736853L, combinedKey);
                              Object finalCompareTarget = outcome;
                              try {
                                flag = (Integer) finalCompareMethod.invoke(finalCompareTarget, finalCompareArgs);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                            } catch (IllegalArgumentException e) {
                              throw unwrap(e);
                            }
                          }
                          if (flag <= 0) {
                            Object[] failArgs = ReflectionHelper.noArgs();
                            Method failMethod = ReflectionHelper.findMethod(-5050416206991410676L, combinedKey);
                            try {
                              return (Slot) failMethod.invoke(null, failArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          }
                          outcome = residue;
                        }
                        Object[] resultArgs = ReflectionHelper.packArgs(outcome);
                        Method resultMethod = ReflectionHelper.findMethod(-5073796036044870949L, combinedKey);
                        try {
                          // The factory's result is the Slot this call returns; an exception from
                          // the factory is rethrown unwrapped.
                          outcome = resultMethod.invoke(null, resultArgs);
                        } catch (InvocationTargetException e) {
                          invocationError = e;
                          throw invocationError.getTargetException();
                        }
                      }
                      try {
                        if (false) {
                          throw (InvocationTargetException) null;
                        }
                        return (Slot) outcome;
                      } catch (InvocationTargetException e) {
                        invocationError = e;
                      }
                      throw invocationError.getTargetException();
                    }
                    try {
                      throw unwrap(error);
                    } catch (IllegalArgumentException e) {
                      nextError = e;
                    }
                    throw unwrap(nextError);
                  }
                }
              }
              try {
                throw unwrap(caught);
              } catch (IllegalArgumentException e) {
                rethrown = e;
              }
              throw unwrap(rethrown);
            }
            round++;
          }
          guardsCopy = guards;
        }
        if (guardsCopy == null) {
          continue rounds;
        }
        finished = 1;
      }
      break;
    }
    // Reached after a draw fails: the exception raised by the draw's target is rethrown as it is.
    throw failure.getTargetException();
  }

  /**
   * Rejects p with an IllegalArgumentException whose message is param followed by a decoded
   * string. With nonce >= 0 and guards null, a null p is rejected first. The int from one no-arg
   * method on p must then be at least 1, and for a positive nonce the int from a second no-arg
   * method must also be at least 2. Returns normally when the checks pass.
   */
  private static void validateParameter(long nonce, BigInteger p, String param) throws Throwable {
    SessionContext[] guards = Slot.getStubs();
    IllegalArgumentException error;
    invalid: {
      IllegalArgumentException caught;
      IllegalArgumentException rethrown;
      wrapped: {
        BigInteger target;
        Object[] args;
        prepared: {
          try {
            target = p;
            args = guards;
            if (nonce < 0L) {
              break prepared;
            }
            if (args == null) {
              if (target == null) {
                break invalid;
              }
              target = p;
            }
          } catch (IllegalArgumentException e) {
            throw unwrap(e);
          }
          try {
            args = ReflectionHelper.noArgs();
          } catch (IllegalArgumentException e) {
            caught = e;
            break wrapped;
          }
        }
        int size;
        int minimum;
        measured: {
          try {
            // Lookups in this method use the nonce argument as their key, where generateSecret
            // uses combinedKey.
            Method sizeMethod = ReflectionHelper.findMethod(-3045060167067037280L, nonce);
            BigInteger receiver = target;
            Object[] callArgs = args;
            try {
              size = (Integer) sizeMethod.invoke(receiver, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            minimum = 1;
            // For nonce <= 0, or when guards is non-null, only the first size is checked, against
            // minimum 1.
            if (nonce <= 0L || guards != null) {
              break measured;
            }
            if (size < minimum) {
              break invalid;
            }
          } catch (IllegalArgumentException e) {
            caught = e;
            break wrapped;
          }
          try {
            Object[] lengthArgs = ReflectionHelper.noArgs();
            Method lengthMethod = ReflectionHelper.findMethod(-3266474178736296751L, nonce);
            try {
              size = (Integer) lengthMethod.invoke(p, lengthArgs);
              minimum = 2;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            rethrown = e;
            throw unwrap(rethrown);
          }
        }
        try {
          if (size < minimum) {
            break invalid;
          }
          return;
        } catch (IllegalArgumentException e) {
          error = e;
          throw unwrap(error);
        }
      }
      try {
        throw unwrap(caught);
      } catch (IllegalArgumentException e) {
        rethrown = e;
      }
      throw unwrap(rethrown);
    }
    try {
      // String concatenation turns a null param into the text null. The decoded suffix comes from
      // the string table at an index that depends on the low 32 bits of nonce.
      throw new IllegalArgumentException("" + param + decodeString(548134740 - 20673, -548134740 - 310, (int) nonce));
    } catch (IllegalArgumentException thrown) {
      error = thrown;
    }
    throw unwrap(error);
  }

  /**
   * Identity function: returns its argument, so each throw unwrap(e) rethrows the same exception
   * object with its original stack trace.
   */
  private static IllegalArgumentException unwrap(IllegalArgumentException e) {
    return e;
  }

  // Lazily decodes one entry of the string table and caches it.
  private static String decodeString(int id, int salt, int key) {
    // Only the low 16 bits of id ^ key ^ 0x5f53 form the index, and it must fall in 0..3, the
    // table length, or the array access throws. For example, if id ^ key ended in 0x5f51, the XOR
    // would leave 2.
    int index = (id ^ key ^ 0x5f53) & 0xffff;
    // A cached entry is returned without being decoded again.
    if (decodedStrings[index] == null) {
      // Decoding works on a copy from toCharArray, so encodedStrings keeps the encoded form for
      // every later call.
      char[] s = encodedStrings[index].toCharArray();
      int w;
      // The low byte of the first encoded character selects w from a 256-case table. The choice is
      // made before the loop below decodes that character.
      switch (s[0] & 255) {
        case 0:
          w = 130;
          break;
        case 1:
          w = 36;
          break;
        case 2:
          w = 121;
          break;
        case 3:
          w = 23;
          break;
        case 4:
          w = 167;
          break;
        case 5:
          w = 184;
          break;
        case 6:
          w = 174;
          break;
        case 7:
          w = 239;
          break;
        case 8:
          w = 128;
          break;
        case 9:
          w = 117;
          break;
        case 10:
          w = 150;
          break;
        case 11:
          w = 106;
          break;
        case 12:
          w = 137;
          break;
        case 13:
          w = 107;
          break;
        case 14:
          w = 119;
          break;
        case 15:
          w = 88;
          break;
        case 16:
          w = 188;
          break;
        case 17:
          w = 66;
          break;
        case 18:
          w = 207;
          break;
        case 19:
          w = 217;
          break;
        case 20:
          w = 93;
          break;
        case 21:
          w = 84;
          break;
        case 22:
          w = 116;
          break;
        case 23:
          w = 114;
          break;
        case 24:
          w = 147;
          break;
        case 25:
          w = 180;
          break;
        case 26:
          w = 31;
          break;
        case 27:
          w = 100;
          break;
        case 28:
          w = 251;
          break;
        case 29:
          w = 163;
          break;
        case 30:
          w = 216;
          break;
        case 31:
          w = 70;
          break;
        case 32:
          w = 151;
          break;
        case 33:
          w = 139;
          break;
        case 34:
          w = 89;
          break;
        case 35:
          w = 43;
          break;
        case 36:
          w = 218;
          break;
        case 37:
          w = 141;
          break;
        case 38:
          w = 109;
          break;
        case 39:
          w = 185;
          break;
        case 40:
          w = 0;
          break;
        case 41:
          w = 80;
          break;
        case 42:
          w = 171;
          break;
        case 43:
          w = 61;
          break;
        case 44:
          w = 12;
          break;
        case 45:
          w = 219;
          break;
        case 46:
          w = 118;
          break;
        case 47:
          w = 177;
          break;
        case 48:
          w = 161;
          break;
        case 49:
          w = 214;
          break;
        case 50:
          w = 223;
          break;
        case 51:
          w = 39;
          break;
        case 52:
          w = 48;
          break;
        case 53:
          w = 120;
          break;
        case 54:
          w = 72;
          break;
        case 55:
          w = 254;
          break;
        case 56:
          w = 170;
          break;
        case 57:
          w = 237;
          break;
        case 58:
          w = 229;
          break;
        case 59:
          w = 230;
          break;
        case 60:
          w = 28;
          break;
        case 61:
          w = 144;
          break;
        case 62:
          w = 226;
          break;
        case 63:
          w = 112;
          break;
        case 64:
          w = 85;
          break;
        case 65:
          w = 6;
          break;
        case 66:
          w = 182;
          break;
        case 67:
          w = 24;
          break;
        case 68:
          w = 46;
          break;
        case 69:
          w = 168;
          break;
        case 70:
          w = 132;
          break;
        case 71:
          w = 224;
          break;
        case 72:
          w = 159;
          break;
        case 73:
          w = 92;
          break;
        case 74:
          w = 10;
          break;
        case 75:
          w = 20;
          break;
        case 76:
          w = 9;
          break;
        case 77:
          w = 33;
          break;
        case 78:
          w = 55;
          break;
        case 79:
          w = 105;
          break;
        case 80:
          w = 199;
          break;
        case 81:
          w = 87;
          break;
        case 82:
          w = 67;
          break;
        case 83:
          w = 245;
          break;
        case 84:
          w = 78;
          break;
        case 85:
          w = 113;
          break;
        case 86:
          w = 166;
          break;
        case 87:
          w = 63;
          break;
        case 88:
          w = 129;
          break;
        case 89:
          w = 220;
          break;
        case 90:
          w = 22;
          break;
        case 91:
          w = 96;
          break;
        case 92:
          w = 156;
          break;
        case 93:
          w = 8;
          break;
        case 94:
          w = 30;
          break;
        case 95:
          w = 158;
          break;
        case 96:
          w = 198;
          break;
        case 97:
          w = 65;
          break;
        case 98:
          w = 41;
          break;
        case 99:
          w = 29;
          break;
        case 100:
          w = 222;
          break;
        case 101:
          w = 68;
          break;
        case 102:
          w = 125;
          break;
        case 103:
          w = 83;
          break;
        case 104:
          w = 231;
          break;
        case 105:
          w = 233;
          break;
        case 106:
          w = 81;
          break;
        case 107:
          w = 103;
          break;
        case 108:
          w = 126;
          break;
        case 109:
          w = 50;
          break;
        case 110:
          w = 247;
          break;
        case 111:
          w = 149;
          break;
        case 112:
          w = 94;
          break;
        case 113:
          w = 152;
          break;
        case 114:
          w = 44;
          break;
        case 115:
          w = 190;
          break;
        case 116:
          w = 227;
          break;
        case 117:
          w = 252;
          break;
        case 118:
          w = 186;
          break;
        case 119:
          w = 40;
          break;
        case 120:
          w = 57;
          break;
        case 121:
          w = 25;
          break;
        case 122:
          w = 102;
          break;
        case 123:
          w = 95;
          break;
        case 124:
          w = 215;
          break;
        case 125:
          w = 175;
          break;
        case 126:
          w = 208;
          break;
        case 127:
          w = 140;
          break;
        case 128:
          w = 176;
          break;
        case 129:
          w = 69;
          break;
        case 130:
          w = 213;
          break;
        case 131:
          w = 76;
          break;
        case 132:
          w = 54;
          break;
        case 133:
          w = 115;
          break;
        case 134:
          w = 205;
          break;
        case 135:
          w = 108;
          break;
        case 136:
          w = 11;
          break;
        case 137:
          w = 62;
          break;
        case 138:
          w = 200;
          break;
        case 139:
          w = 160;
          break;
        case 140:
          w = 14;
          break;
        case 141:
          w = 38;
          break;
        case 142:
          w = 82;
          break;
        case 143:
          w = 124;
          break;
        case 144:
          w = 73;
          break;
        case 145:
          w = 37;
          break;
        case 146:
          w = 13;
          break;
        case 147:
          w = 238;
          break;
        case 148:
          w = 155;
          break;
        case 149:
          w = 3;
          break;
        case 150:
          w = 111;
          break;
        case 151:
          w = 253;
          break;
        case 152:
          w = 192;
          break;
        case 153:
          w = 148;
          break;
        case 154:
          w = 189;
          break;
        case 155:
          w = 178;
          break;
        case 156:
          w = 196;
          break;
        case 157:
          w = 172;
          break;
        case 158:
          w = 173;
          break;
        case 159:
          w = 250;
          break;
        case 160:
          w = 64;
          break;
        case 161:
          w = 17;
          break;
        case 162:
          w = 191;
          break;
        case 163:
          w = 228;
          break;
        case 164:
          w = 165;
          break;
        case 165:
          w = 51;
          break;
        case 166:
          w = 60;
          break;
        case 167:
          w = 21;
          break;
        case 168:
          w = 90;
          break;
        case 169:
          w = 58;
          break;
        case 170:
          w = 169;
          break;
        case 171:
          w = 244;
          break;
        case 172:
          w = 146;
          break;
        case 173:
          w = 249;
          break;
        case 174:
          w = 77;
          break;
        case 175:
          w = 206;
          break;
        case 176:
          w = 1;
          break;
        case 177:
          w = 248;
          break;
        case 178:
          w = 209;
          break;
        case 179:
          w = 138;
          break;
        case 180:
          w = 133;
          break;
        case 181:
          w = 143;
          break;
        case 182:
          w = 154;
          break;
        case 183:
          w = 142;
          break;
        case 184:
          w = 234;
          break;
        case 185:
          w = 19;
          break;
        case 186:
          w = 181;
          break;
        case 187:
          w = 79;
          break;
        case 188:
          w = 246;
          break;
        case 189:
          w = 164;
          break;
        case 190:
          w = 59;
          break;
        case 191:
          w = 236;
          break;
        case 192:
          w = 26;
          break;
        case 193:
          w = 45;
          break;
        case 194:
          w = 211;
          break;
        case 195:
          w = 7;
          break;
        case 196:
          w = 136;
          break;
        case 197:
          w = 49;
          break;
        case 198:
          w = 243;
          break;
        case 199:
          w = 241;
          break;
        case 200:
          w = 235;
          break;
        case 201:
          w = 15;
          break;
        case 202:
          w = 193;
          break;
        case 203:
          w = 135;
          break;
        case 204:
          w = 255;
          break;
        case 205:
          w = 97;
          break;
        case 206:
          w = 32;
          break;
        case 207:
          w = 204;
          break;
        case 208:
          w = 162;
          break;
        case 209:
          w = 127;
          break;
        case 210:
          w = 4;
          break;
        case 211:
          w = 74;
          break;
        case 212:
          w = 221;
          break;
        case 213:
          w = 153;
          break;
        case 214:
          w = 5;
          break;
        case 215:
          w = 18;
          break;
        case 216:
          w = 34;
          break;
        case 217:
          w = 27;
          break;
        case 218:
          w = 203;
          break;
        case 219:
          w = 131;
          break;
        case 220:
          w = 53;
          break;
        case 221:
          w = 183;
          break;
        case 222:
          w = 52;
          break;
        case 223:
          w = 16;
          break;
        case 224:
          w = 201;
          break;
        case 225:
          w = 71;
          break;
        case 226:
          w = 187;
          break;
        case 227:
          w = 35;
          break;
        case 228:
          w = 122;
          break;
        case 229:
          w = 157;
          break;
        case 230:
          w = 134;
          break;
        case 231:
          w = 145;
          break;
        case 232:
          w = 47;
          break;
        case 233:
          w = 42;
          break;
        case 234:
          w = 240;
          break;
        case 235:
          w = 110;
          break;
        case 236:
          w = 56;
          break;
        case 237:
          w = 86;
          break;
        case 238:
          w = 104;
          break;
        case 239:
          w = 123;
          break;
        case 240:
          w = 91;
          break;
        case 241:
          w = 99;
          break;
        case 242:
          w = 197;
          break;
        case 243:
          w = 194;
          break;
        case 244:
          w = 2;
          break;
        case 245:
          w = 232;
          break;
        case 246:
          w = 225;
          break;
        case 247:
          w = 101;
          break;
        case 248:
          w = 75;
          break;
        case 249:
          w = 242;
          break;
        case 250:
          w = 212;
          break;
        case 251:
          w = 195;
          break;
        case 252:
          w = 98;
          break;
        case 253:
          w = 210;
          break;
        case 254:
          w = 202;
          break;
        default:
          w = 179;
          break;
      }
      int y = w;
      int mixed;
      // Two 8-bit starting keys come from salt ^ key: x0 from its low byte and z from its second
      // byte, each minus w modulo 256. For example, a low byte of 10 and a w of 200 give 10 - 200
      // = -190, which the correction turns into 66.
      int x0 = ((mixed = salt ^ key) & 255) - y;
      if (x0 < 0) x0 += 256;
      int z = ((mixed & 65535) >>> 8) - y;
      if (z < 0) z += 256;

      // Even positions use x0 and odd positions use z. After each character its key is rotated
      // right by 3 within 8 bits and XORed with the decoded character, so each key depends on
      // every earlier decoded character of the same parity. For example, x0 = 16 and a decoded 'A'
      // (65) give ((2 | 512) ^ 65) & 255 = 67.
      for (int i = 0; i < s.length; i++) {
        if (0 == (i % 2)) {
          s[i] = (char) (s[i] ^ x0);
          x0 = ((x0 >>> 3 | x0 << 5) ^ s[i]) & 255;
        } else {
          s[i] = (char) (s[i] ^ z);
          z = ((z >>> 3 | z << 5) ^ s[i]) & 255;
        }
      }

      // Interned, so repeated lookups and equal strings share one instance.
      decodedStrings[index] = new String(s).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The cast to the type parameter T is unchecked, so any Throwable, checked ones included, is
   * thrown without being declared. The method never returns normally. Its RuntimeException return
   * type lets callers write throw sneakyThrow(t), so the compiler treats that point as the end of
   * the block.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
