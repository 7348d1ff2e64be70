/*
 * Extends RemoteSessionModel with a startup step that, unless silenced, looks up a license handler
 * and its state, asks for an action result, and then either hands a change notification to the
 * application or falls through to the superclass startup. Calls to fields, services and handlers
 * go through ReflectionHelper: a Method or Field is found from a constant id plus a key built from
 * the caller's sessionId, and arguments are packed into an Object array. Keys come from XOR-ing
 * the sessionId, or a 64-bit value with sessionId in the high half and filter in the low half,
 * with fixed constants, and are split into a long high part and an int low part where a callee
 * takes two. Each reflective call unwraps InvocationTargetException so the callee's own exception
 * surfaces, and an outer catch rethrows any Throwable unchecked through sneakyThrow. A string
 * table is filled once by the static initializer and each entry is decoded on first use.
 */
package com.intellij.ide.licensing;

import com.intellij.account.model.ActionResult;
import com.intellij.data.licensing.state.HandlerState;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.ActionDescriptor;
import com.intellij.ide.licensing.LicenseHandler;
import com.intellij.ide.dialog.ActionSource;
import com.intellij.ide.dialog.ComponentSource;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.NlsContexts;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

/**
 * Holds two flags computed once in the constructor and the session it was built with; the class is
 * final and changes inherited behavior only through scheduleStartup.
 */
final class RemoteActionInvoker extends RemoteSessionModel {

  /**
   * Set from the Boolean returned by the first static call in the constructor, which receives
   * serverKey and notId.
   */
  private final boolean enabledOnServer;
  /**
   * Set from the Boolean returned by the second static call in the constructor, which receives
   * clientKey split into its high and low parts plus notId.
   */
  private final boolean enabledOnClient;
  /**
   * The same session object is passed to the superclass constructor; this field keeps a direct
   * reference for package-level access.
   */
  final LicensingSession session;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the class's string table; entries are decoded lazily by decodeString.
  static {
    // Seven slots, matching the size of decodedStrings; a packed source holding more chunks than
    // that would overflow this array.
    String[] strings = new String[7];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // The first chunk's length is kept as a char; each later length is read from the packed text
    // at the position right after the previous chunk.
    char chunkLength = ')';
    int offset = -1;
    // Salt is combined with the per-position mask, so the same packed text gives different output
    // under each part's salt.
    int salt = 97;
    boolean lastPart = false;
    while (true) {
      // Offset starts at -1, so this increment reads the first chunk from position 0; on later
      // passes it steps over the length character that was just read.
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats with period seven across the positions of each chunk, restarting at
        // index 0 for every chunk.
        switch (index % 7) {
          case 0:
            mask = 122;
            break;
          case 1:
            mask = 56;
            break;
          case 2:
            mask = 84;
            break;
          case 3:
            mask = 62;
            break;
          case 4:
            mask = 113;
            break;
          case 5:
            mask = 94;
            break;
          default:
            mask = 32;
            break;
        }
        chars[index] = (char) (chars[index] ^ (salt ^ mask));
        index++;
      } while (index < chars.length);
      // Each entry is still encoded here; decodeString does the second pass on demand and caches
      // the result.
      strings[count++] = new String(chars).intern();
      // Example: with chunk length L, the first chunk spans 0 to L-1, offset becomes L, the char
      // at L is the next length, and the increment at the top of the loop moves the next read to
      // L+1.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // After the second packed source is used up the loop ends; after the first one it switches
      // sources once.
      if (lastPart) {
        break;
      }
      // The second part restarts offset at -1 and uses its own first length and salt, and it
      // appends to the same array after the first part's entries.
      lastPart = true;
      packed = "";
      packedLength = ""
          .length();
      chunkLength = '\u0016';
      offset = -1;
      salt = 46;
    }
    encodedStrings = strings;
    // Starts empty; decodeString fills slots lazily and caches them.
    decodedStrings = new String[7];
  }

  RemoteActionInvoker(LicensingSession session,
                      String requester,
                      ActionContext context,
                      @NotNull ActionSource source, long sessionId,
                      @NotNull ComponentSource component,
                      @NlsContexts.DetailedDescription ActionDescriptor listener,
                      int filter,
                      @NlsContexts.DetailedDescription String notId) {
    // The long argument packs sessionId into the high 32 bits and filter into the low 32 bits; the
    // shift-left-then-unsigned-right on filter zero-extends it, so a filter of -1 gives 0xFFFFFFFF
    // in the low half rather than filling the high half. Each packed value is XOR-ed with a
    // constant and split into a long high part and an int low part. The last argument is null when
    // evaluateFlag returns true for notId, and notId otherwise.
    super(session, requester, ((sessionId << 32 | (long) filter << 32 >>> 32) ^ 0xc6967d29df9L) >>> 32, context, source,
          component, (int) (((sessionId << 32 | (long) filter << 32 >>> 32) ^ 0xc6967d29df9L) << 32 >>> 32), listener,
          evaluateFlag(((sessionId << 32 | (long) filter << 32 >>> 32) ^ 0x10edd89cea58L) >>> 32, notId,
                       (int) (((sessionId << 32 | (long) filter << 32 >>> 32) ^ 0x10edd89cea58L) << 32 >>> 32))
          ? null : notId);
    this.session = session;
    // Rebuilt here with the same packing as the super call; the lookups and both keys below derive
    // from it.
    long combinedKey = sessionId << 32 | (long) filter << 32 >>> 32;
    long serverKey = combinedKey ^ 0x649e845a88b3L;
    long clientKey = combinedKey ^ 0x451d9be9c723L;
    long clientKeyHigh = clientKey >>> 32;
    // The low half is cut to an int by shifting left then unsigned right, which keeps just bits 0
    // to 31.
    int clientKeyLow = (int) (clientKey << 32 >>> 32);
    try {
      Object[] serverArgs = ReflectionHelper.packArgs(serverKey, notId);
      Method serverMethod = ReflectionHelper.findMethod(3822586802076270933L, combinedKey);
      boolean serverValue;
      try {
        // The method is invoked with a null target, so it is static; a null return would fail
        // unboxing and reach the outer catch.
        serverValue = (Boolean) serverMethod.invoke(null, serverArgs);
      } catch (InvocationTargetException e) {
        // Rethrowing the target exception lets the callee's own error leave the constructor
        // instead of the reflection wrapper.
        throw e.getTargetException();
      }
      // Both final fields are assigned inside the try; this compiles because the catch always ends
      // by throwing.
      this.enabledOnServer = serverValue;
      Object[] clientArgs = ReflectionHelper.packArgs(clientKeyHigh, clientKeyLow, notId);
      Method clientMethod = ReflectionHelper.findMethod(3822832013573073719L, combinedKey);
      boolean clientValue;
      try {
        clientValue = (Boolean) clientMethod.invoke(null, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.enabledOnClient = clientValue;
    } catch (Throwable t) {
      // sneakyThrow never returns; the throw keyword here only tells the compiler the block ends
      // abruptly.
      throw sneakyThrow(t);
    }
  }

  /**
   * Unless silent, the handler path runs first and may return early, either delegating to the
   * superclass or handing notifyChanged to the application; otherwise the superclass startup runs
   * at the end with superKey.
   */
  @Override
  public void scheduleStartup(long sessionId, boolean silent) {
    try {
      long handlerKey = sessionId ^ 0x5a1acac4cf0fL;
      long sourceKey = sessionId ^ 0x66cd28de73f3L;
      long resultKey = sessionId ^ 0x7c0e93bb98d0L;
      long checkKey = sessionId ^ 0x22da8e4e38e7L;
      long checkKeyHigh = checkKey >>> 32;
      int checkKeyLow = (int) (checkKey << 32 >>> 32);
      // XOR with zero leaves sessionId unchanged, so the superclass receives the caller's value.
      long superKey = sessionId ^ 0L;
      int[] guard = FlowGuard.flags();
      // A null guard ends startup at once, without running the superclass startup either.
      if (guard == null) {
        return;
      }
      // A silent call skips handler lookup and result checks and goes straight to the superclass
      // startup.
      if (!silent) {
        Object target = this;
        // Only a positive sessionId replaces target with a handler looked up through the owner and
        // service fields; for zero or below, target keeps its initial value, this.
        if (sessionId > 0L) {
          // At this point guard is non-null and sessionId positive, so load depends only on the
          // boolean field read from this.
          boolean load = guard == null || sessionId < 0L
              || ReflectionHelper.findField(7786535862662232152L, sessionId).getBoolean(target);
          if (!load) {
            if (sessionId < 0L) {
              return;
            }
            // When both boolean fields read false, startup delegates to the superclass and skips
            // the handler path.
            if (guard == null || !ReflectionHelper.findField(7786491820039032310L, sessionId).getBoolean(this)) {
              super.scheduleStartup(superKey, silent);
              return;
            }
          }
          // Owner is read from this, and service from owner; the handler comes from calling a
          // method on service with handlerKey.
          Object owner = ReflectionHelper.findField(7786688302048579460L, sessionId).get(target);
          Object service = ReflectionHelper.findField(8034129204207244429L, sessionId).get(owner);
          Object[] handlerArgs = ReflectionHelper.packArgs(handlerKey);
          Method handlerMethod = ReflectionHelper.findMethod(8022370144624175725L, sessionId);
          try {
            target = handlerMethod.invoke(service, handlerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        LicenseHandler handler = (LicenseHandler) target;

        Object value = handler;
        // With guard non-null here, hasState is false only when sessionId is zero or more and no
        // handler was found.
        boolean hasState = !(sessionId >= 0L && guard != null && handler == null);
        // State is fetched from the handler only for a non-negative sessionId; for a negative one
        // value stays the handler itself.
        if (hasState && sessionId >= 0L) {
          Object[] stateArgs = ReflectionHelper.emptyArgs();
          Method stateMethod = ReflectionHelper.findMethod(8033086537849417382L, sessionId);
          try {
            value = stateMethod.invoke(value, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        HandlerState state = hasState ? (HandlerState) value : null;
        ActionResult result;
        // With a state, an action source is fetched from the service and passed, with the handler,
        // to a method on owner that returns the result.
        if (state != null) {
          // The owner field is read twice; the second read is the one the service lookup uses.
          Object owner = ReflectionHelper.findField(7786688302048579460L, sessionId).get(this);
          Object sourceOwner = ReflectionHelper.findField(7786688302048579460L, sessionId).get(this);
          Object service = ReflectionHelper.findField(8034129204207244429L, sessionId).get(sourceOwner);
          Object[] sourceArgs = ReflectionHelper.packArgs(sourceKey);
          Method sourceMethod = ReflectionHelper.findMethod(8021697752530948718L, sessionId);
          Object actionSource;
          try {
            actionSource = sourceMethod.invoke(service, sourceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resultArgs = ReflectionHelper.packArgs(resultKey, actionSource, handler);
          Method resultMethod = ReflectionHelper.findMethod(8032277172492071745L, sessionId);
          try {
            result = (ActionResult) resultMethod.invoke(owner, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          // Without a state the result comes from a static field, read through get(null).
          result = (ActionResult) ReflectionHelper.findField(8032528208011208247L, sessionId).get(null);
        }

        // Accepted starts as guard and is replaced by the check's return only when sessionId is
        // positive.
        Object accepted = guard;
        if (sessionId > 0L) {
          if (guard == null) {
            return;
          }
          // The check key is passed split into its high long and low int halves.
          Object[] checkArgs = ReflectionHelper.packArgs(checkKeyHigh, checkKeyLow);
          Method checkMethod = ReflectionHelper.findMethod(8033611194717653576L, sessionId);
          try {
            accepted = checkMethod.invoke(result, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // When the check is false, notifyChanged is wrapped as a Runnable and passed to a method
        // on the Application; the return skips the superclass startup.
        if (!(Boolean) accepted) {
          Application application = ApplicationManager.getApplication();
          Object[] runArgs = ReflectionHelper.packArgs((Runnable) this::notifyChanged);
          Method runMethod = ReflectionHelper.findMethod(8003986208129975524L, sessionId);
          try {
            runMethod.invoke(application, runArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // Reached when silent is true, or when the result check passes.
      super.scheduleStartup(superKey, silent);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Combines sessionId and filter the same way as the constructor and returns true if either of
   * two static checks accepts condition; the second check runs only when the first returns false.
   */
  private static boolean evaluateFlag(long sessionId, String condition, int filter) {
    try {
      long combinedKey = sessionId << 32 | (long) filter << 32 >>> 32;
      long firstKey = combinedKey ^ 0x74735cc662ebL;
      long secondKey = combinedKey ^ 0x55f043752d7bL;
      long secondKeyHigh = secondKey >>> 32;
      int secondKeyLow = (int) (secondKey << 32 >>> 32);
      // When guard is null the first check's answer is returned as is, and the second check is
      // never made.
      int[] guard = FlowGuard.flags();
      boolean result;
      Object[] firstArgs = ReflectionHelper.packArgs(firstKey, condition);
      Method firstMethod = ReflectionHelper.findMethod(-2354082310941922547L, combinedKey);
      try {
        result = (Boolean) firstMethod.invoke(null, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (guard == null) {
        return result;
      }
      if (result) {
        return true;
      }
      // The second key is split into its high and low halves, matching the two-part form the
      // constructor uses for clientKey.
      Object[] secondArgs = ReflectionHelper.packArgs(secondKeyHigh, secondKeyLow, condition);
      Method secondMethod = ReflectionHelper.findMethod(-2353837123047571089L, combinedKey);
      try {
        result = (Boolean) secondMethod.invoke(null, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (guard == null) {
        return result;
      }
      if (result) {
        return true;
      }
      return false;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Passes a decoded table entry, chosen by the low 32 bits of sessionId, together with condition
   * to a static method and returns its Boolean.
   */
  private static boolean checkCondition(long sessionId, String condition) {
    try {
      Object[] args = ReflectionHelper.packArgs(decodeString(-1303097940 - 6511, 1303097940 - 12878, (int) sessionId),
                                                condition);
      Method method = ReflectionHelper.findMethod(-4687208949242346873L, sessionId);
      try {
        return (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Like checkCondition, but the table entry and method lookup use the packed sessionId-and-filter
   * key.
   */
  private static boolean matchesFilter(long sessionId, int filter, String condition) {
    try {
      long combinedKey = sessionId << 32 | (long) filter << 32 >>> 32;
      Object[] args = ReflectionHelper.packArgs(decodeString(-1377283560 + -(char) -10644,
                                                             -1377414630 - -(char) -8954, (int) combinedKey), condition);
      Method method = ReflectionHelper.findMethod(-1052837597684724457L, combinedKey);
      try {
        return (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Uses a fixed key rather than one from sessionId, so it can run as a no-argument Runnable from
   * scheduleStartup. It gets a handler from the owner field, a state from the owner's service, and
   * then calls an update method on the handler.
   */
  private void notifyChanged() {
    try {
      long key = 110245740374650L;
      long targetKey = key ^ 0x1652fe8bfe40L;
      long stateKey = key ^ 0x58a3a036f029L;
      long updateKey = key ^ 0x53388959e5ebL;
      Object owner = ReflectionHelper.findField(7530833136400567049L, key).get(this);
      Object[] targetArgs = ReflectionHelper.packArgs(targetKey);
      Method targetMethod = ReflectionHelper.findMethod(7751544854543085306L, key);
      Object handler;
      try {
        handler = targetMethod.invoke(owner, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The owner field is read again for the state lookup, so a change to that field between the
      // two reads is seen here.
      Object stateOwner = ReflectionHelper.findField(7530833136400567049L, key).get(this);
      Object service = ReflectionHelper.findField(7778788472830251008L, key).get(stateOwner);
      Object[] stateArgs = ReflectionHelper.packArgs(stateKey);
      Method stateMethod = ReflectionHelper.findMethod(7777211528526355053L, key);
      Object state;
      try {
        state = stateMethod.invoke(service, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The update receives the state, its key, a literal false, and a boolean field read from
      // this at call time.
      Object[] updateArgs = ReflectionHelper.packArgs(state, updateKey, false,
                                                      ReflectionHelper.findField(7530605825329940859L, key).getBoolean(this));
      Method updateMethod = ReflectionHelper.findMethod(7781420270632242457L, key);
      try {
        updateMethod.invoke(handler, updateArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns a cached string table entry, decoding it on first request; indexPart, seedPart and key
   * together select the slot and the decoding keys.
   */
  private static String decodeString(int indexPart, int seedPart, int key) {
    // The mask keeps 16 bits, but only the seven slots exist, so only argument triples that land
    // on 0 to 6 succeed; others throw ArrayIndexOutOfBoundsException.
    int index = (indexPart ^ key ^ 0xffff8b7a) & 0xffff;
    // The cache is not synchronized; two threads may decode the same slot at once, and each writes
    // an equal interned string.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the first encoded char picks a shift from a fixed 256-entry lookup; the
      // default branch covers byte 255.
      switch (chars[0] & 0xff) {
        case 0: shift = 46; break;
        case 1: shift = 151; break;
        case 2: shift = 117; break;
        case 3: shift = 53; break;
        case 4: shift = 73; break;
        case 5: shift = 123; break;
        case 6: shift = 229; break;
        case 7: shift = 5; break;
        case 8: shift = 138; break;
        case 9: shift = 158; break;
        case 10: shift = 143; break;
        case 11: shift = 105; break;
        case 12: shift = 146; break;
        case 13: shift = 165; break;
        case 14: shift = 79; break;
        case 15: shift = 233; break;
        case 16: shift = 93; break;
        case 17: shift = 120; break;
        case 18: shift = 172; break;
        case 19: shift = 175; break;
        case 20: shift = 67; break;
        case 21: shift = 56; break;
        case 22: shift = 209; break;
        case 23: shift = 14; break;
        case 24: shift = 191; break;
        case 25: shift = 195; break;
        case 26: shift = 203; break;
        case 27: shift = 29; break;
        case 28: shift = 121; break;
        case 29: shift = 227; break;
        case 30: shift = 70; break;
        case 31: shift = 204; break;
        case 32: shift = 11; break;
        case 33: shift = 137; break;
        case 34: shift = 32; break;
        case 35: shift = 250; break;
        case 36: shift = 226; break;
        case 37: shift = 148; break;
        case 38: shift = 82; break;
        case 39: shift = 8; break;
        case 40: shift = 57; break;
        case 41: shift = 218; break;
        case 42: shift = 36; break;
        case 43: shift = 232; break;
        case 44: shift = 62; break;
        case 45: shift = 132; break;
        case 46: shift = 207; break;
        case 47: shift = 124; break;
        case 48: shift = 251; break;
        case 49: shift = 156; break;
        case 50: shift = 187; break;
        case 51: shift = 154; break;
        case 52: shift = 192; break;
        case 53: shift = 12; break;
        case 54: shift = 60; break;
        case 55: shift = 190; break;
        case 56: shift = 212; break;
        case 57: shift = 145; break;
        case 58: shift = 240; break;
        case 59: shift = 125; break;
        case 60: shift = 97; break;
        case 61: shift = 246; break;
        case 62: shift = 173; break;
        case 63: shift = 130; break;
        case 64: shift = 65; break;
        case 65: shift = 33; break;
        case 66: shift = 6; break;
        case 67: shift = 183; break;
        case 68: shift = 69; break;
        case 69: shift = 150; break;
        case 70: shift = 10; break;
        case 71: shift = 199; break;
        case 72: shift = 223; break;
        case 73: shift = 88; break;
        case 74: shift = 1; break;
        case 75: shift = 179; break;
        case 76: shift = 234; break;
        case 77: shift = 167; break;
        case 78: shift = 103; break;
        case 79: shift = 238; break;
        case 80: shift = 221; break;
        case 81: shift = 197; break;
        case 82: shift = 95; break;
        case 83: shift = 184; break;
        case 84: shift = 101; break;
        case 85: shift = 116; break;
        case 86: shift = 147; break;
        case 87: shift = 217; break;
        case 88: shift = 2; break;
        case 89: shift = 7; break;
        case 90: shift = 18; break;
        case 91: shift = 61; break;
        case 92: shift = 255; break;
        case 93: shift = 84; break;
        case 94: shift = 236; break;
        case 95: shift = 180; break;
        case 96: shift = 42; break;
        case 97: shift = 196; break;
        case 98: shift = 129; break;
        case 99: shift = 141; break;
        case 100: shift = 111; break;
        case 101: shift = 170; break;
        case 102: shift = 81; break;
        case 103: shift = 200; break;
        case 104: shift = 119; break;
        case 105: shift = 115; break;
        case 106: shift = 23; break;
        case 107: shift = 171; break;
        case 108: shift = 237; break;
        case 109: shift = 206; break;
        case 110: shift = 211; break;
        case 111: shift = 104; break;
        case 112: shift = 68; break;
        case 113: shift = 76; break;
        case 114: shift = 133; break;
        case 115: shift = 45; break;
        case 116: shift = 228; break;
        case 117: shift = 220; break;
        case 118: shift = 186; break;
        case 119: shift = 17; break;
        case 120: shift = 51; break;
        case 121: shift = 118; break;
        case 122: shift = 198; break;
        case 123: shift = 85; break;
        case 124: shift = 254; break;
        case 125: shift = 3; break;
        case 126: shift = 22; break;
        case 127: shift = 205; break;
        case 128: shift = 83; break;
        case 129: shift = 54; break;
        case 130: shift = 75; break;
        case 131: shift = 21; break;
        case 132: shift = 66; break;
        case 133: shift = 99; break;
        case 134: shift = 139; break;
        case 135: shift = 98; break;
        case 136: shift = 242; break;
        case 137: shift = 252; break;
        case 138: shift = 71; break;
        case 139: shift = 107; break;
        case 140: shift = 0; break;
        case 141: shift = 163; break;
        case 142: shift = 87; break;
        case 143: shift = 157; break;
        case 144: shift = 37; break;
        case 145: shift = 43; break;
        case 146: shift = 241; break;
        case 147: shift = 144; break;
        case 148: shift = 247; break;
        case 149: shift = 161; break;
        case 150: shift = 27; break;
        case 151: shift = 47; break;
        case 152: shift = 91; break;
        case 153: shift = 249; break;
        case 154: shift = 160; break;
        case 155: shift = 176; break;
        case 156: shift = 63; break;
        case 157: shift = 225; break;
        case 158: shift = 9; break;
        case 159: shift = 162; break;
        case 160: shift = 113; break;
        case 161: shift = 185; break;
        case 162: shift = 253; break;
        case 163: shift = 153; break;
        case 164: shift = 102; break;
        case 165: shift = 189; break;
        case 166: shift = 140; break;
        case 167: shift = 50; break;
        case 168: shift = 126; break;
        case 169: shift = 243; break;
        case 170: shift = 20; break;
        case 171: shift = 178; break;
        case 172: shift = 4; break;
        case 173: shift = 128; break;
        case 174: shift = 244; break;
        case 175: shift = 164; break;
        case 176: shift = 38; break;
        case 177: shift = 40; break;
        case 178: shift = 231; break;
        case 179: shift = 100; break;
        case 180: shift = 168; break;
        case 181: shift = 41; break;
        case 182: shift = 122; break;
        case 183: shift = 159; break;
        case 184: shift = 64; break;
        case 185: shift = 44; break;
        case 186: shift = 90; break;
        case 187: shift = 108; break;
        case 188: shift = 127; break;
        case 189: shift = 112; break;
        case 190: shift = 193; break;
        case 191: shift = 169; break;
        case 192: shift = 31; break;
        case 193: shift = 210; break;
        case 194: shift = 208; break;
        case 195: shift = 49; break;
        case 196: shift = 219; break;
        case 197: shift = 48; break;
        case 198: shift = 94; break;
        case 199: shift = 235; break;
        case 200: shift = 216; break;
        case 201: shift = 222; break;
        case 202: shift = 34; break;
        case 203: shift = 248; break;
        case 204: shift = 28; break;
        case 205: shift = 135; break;
        case 206: shift = 72; break;
        case 207: shift = 230; break;
        case 208: shift = 30; break;
        case 209: shift = 92; break;
        case 210: shift = 174; break;
        case 211: shift = 15; break;
        case 212: shift = 35; break;
        case 213: shift = 59; break;
        case 214: shift = 110; break;
        case 215: shift = 224; break;
        case 216: shift = 155; break;
        case 217: shift = 89; break;
        case 218: shift = 52; break;
        case 219: shift = 39; break;
        case 220: shift = 245; break;
        case 221: shift = 239; break;
        case 222: shift = 106; break;
        case 223: shift = 25; break;
        case 224: shift = 109; break;
        case 225: shift = 13; break;
        case 226: shift = 181; break;
        case 227: shift = 114; break;
        case 228: shift = 77; break;
        case 229: shift = 136; break;
        case 230: shift = 202; break;
        case 231: shift = 149; break;
        case 232: shift = 177; break;
        case 233: shift = 214; break;
        case 234: shift = 131; break;
        case 235: shift = 74; break;
        case 236: shift = 194; break;
        case 237: shift = 55; break;
        case 238: shift = 26; break;
        case 239: shift = 58; break;
        case 240: shift = 142; break;
        case 241: shift = 213; break;
        case 242: shift = 96; break;
        case 243: shift = 152; break;
        case 244: shift = 24; break;
        case 245: shift = 201; break;
        case 246: shift = 19; break;
        case 247: shift = 188; break;
        case 248: shift = 182; break;
        case 249: shift = 215; break;
        case 250: shift = 16; break;
        case 251: shift = 166; break;
        case 252: shift = 86; break;
        case 253: shift = 134; break;
        case 254: shift = 80; break;
        default: shift = 78; break;
      }
      int mixed = seedPart ^ key;
      // The low byte of mixed minus shift, wrapped into 0 to 255; for example a low byte of 10
      // with shift 46 gives -36, and adding 256 gives 220.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Bits 8 to 15 of mixed give the starting key for odd positions, wrapped the same way.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys. After each char is decoded, its key is
      // rotated right by three within a byte and XOR-ed with the decoded char, so every char
      // depends on the earlier ones of the same parity and decoding must go in order.
      for (int position = 0; position < chars.length; position++) {
        char c = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (c ^ evenKey);
          // Masking after the XOR drops bits shifted past the byte; for key 0x81 the rotation
          // gives 0x10 | 0x1020, which before the XOR keeps just 0x30.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * T is left for the compiler to infer and is taken as RuntimeException at each call site, so
   * checked exceptions pass through undeclared; the unchecked cast is erased at run time, so the
   * throwable thrown is the same object.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
