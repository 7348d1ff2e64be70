/*
 * Supplies static big-integer helpers: group constants resolved once at class initialization, a
 * bounded random draw, a modular computation over word arrays, a residue test and random bit
 * strings. Most arithmetic steps are Method objects obtained from ReflectionHelper.method by a
 * numeric id and a key, invoked with arguments packed by ReflectionHelper.args, and each invoke
 * unwraps InvocationTargetException so the callee's own exception surfaces. Exception messages
 * come from decodeString, which relies on the arrays the static initializer fills. Branches depend
 * on the sign of each method's key argument and on whether StringTable.get() returns null, and
 * every public method passes any Throwable through rethrow unchanged.
 */
package com.jetbrains.crypto.primes;

import com.intellij.ide.I.q;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Has only static members, and every field is final and assigned once in the static initializer,
 * so if that initializer throws, the JVM marks the class as failed and later uses raise
 * NoClassDefFoundError instead of seeing partly set values.
 */
public final class PrimeUtil {
    /**
     * Result of the static lookup invoked with argument 0; it is cast to BigInteger as returned,
     * so any other return type stops class initialization with a ClassCastException.
     */
    public static final BigInteger prime;
    /**
     * Same lookup id as prime but invoked with argument 1; the initializer resolves the constants
     * strictly in the order 0, 1, 2, 3, so this one is only set once prime has succeeded.
     */
    public static final BigInteger primeOrder;
    /**
     * Same lookup with argument 2; a failure here still leaves the whole class uninitialized even
     * though prime and primeOrder were already computed, since all assignments sit in one
     * initializer.
     */
    public static final BigInteger generator;
    /**
     * Same lookup with argument 3; private, unlike the three constants above, so it is reachable
     * only from code in this class.
     */
    private static final BigInteger cofactor;
    /**
     * Parsed in base 16 from the string decodeString returns; a decoded string that is not valid
     * hexadecimal would stop class initialization with a NumberFormatException, which rethrow
     * passes on.
     */
    private static final BigInteger maxValue;
    /**
     * Taken from two chained reflective calls: a static call with argument 743 returns an object,
     * then a no-argument method is invoked on that object and its Integer result is unboxed, so a
     * null result would fail with a NullPointerException.
     */
    private static final int bitSize;
    /**
     * Holds the entries the initializer's chunk loop produced, in the order they were read;
     * decodeString indexes it and never writes to it, so entries keep the form the loop left them
     * in.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings with the same eight slots: a null slot means the entry
     * has not been decoded yet, and decodeString fills it on first request and returns the stored
     * interned string afterwards.
     */
    private static final String[] decodedStrings;

    static {
        // The whole initializer runs in one try; any Throwable goes through rethrow unchanged, and
        // because it leaves a static initializer the JVM reports anything that is not an Error as
        // an ExceptionInInitializerError with the original as its cause.
        try {
            // One key is shared by every ReflectionHelper.method lookup in this initializer and,
            // cast to int, is also passed to decodeString, where it takes part in both the slot
            // index and the character keys.
            long key = 58661605878468L;
            // Receives the strings produced by the loop below in reading order, with count as the
            // next free slot; a ninth chunk would throw ArrayIndexOutOfBoundsException because the
            // array has eight slots.
            String[] encoded = new String[8];
            int count = 0;
            String source = "";
            int sourceLength = ""
                    .length();
            // The loop reads source as consecutive chunks: chunkLength holds the length of the
            // chunk about to be read, starting from this char constant ('#' is 35), and after each
            // chunk the char found at the new offset becomes the next chunk's length.
            char chunkLength = '#';
            // Starts at -1 because each read pre-increments it: the first chunk thus starts at 0,
            // while later reads land on a length char after offset += chunkLength and the
            // pre-increment steps past that char to the chunk data.
            int offset = -1;
            outer:
            while (true) {
                int seed = 54;
                offset++;
                String chunk = source.substring(offset, offset + chunkLength);
                // Selects the switch branch once the chunk is done: -1 for chunks of the first
                // source, 0 for those of the second, set when the loop changes source.
                int stage = -1;
                while (true) {
                    int currentStage = stage;
                    char[] buffer = chunk.toCharArray();
                    int charCount = buffer.length;
                    int position = 0;
                    int mask = seed;
                    int decoded;
                    // A chunk of two or more chars starts with decoded at 1, so the loop first
                    // checks completion, clears the flag and then transforms; a one-char chunk
                    // goes straight to the transform, and an empty chunk would throw
                    // ArrayIndexOutOfBoundsException at buffer[0].
                    if (charCount <= 1) {
                        decoded = 0;
                    } else {
                        decoded = 1;
                    }
                    // Alternates between two phases: with decoded set it checks whether every char
                    // is done, otherwise it transforms the char at position and sets decoded
                    // again.
                    while (true) {
                        if (decoded != 0) {
                            if (charCount <= position) {
                                // Here position equals charCount, so every char has been
                                // transformed; interning makes equal entries share one String
                                // instance.
                                String value = new String(buffer).intern();
                                switch (currentStage) {
                                    // For the second source: store the entry, and if more data
                                    // remains read the next length and fall through to the
                                    // seed-121 setup below; at the end of the second source the
                                    // whole outer loop ends.
                                    case 0:
                                        encoded[count++] = value;
                                        if ((offset += chunkLength) < sourceLength) {
                                            chunkLength = source.charAt(offset);
                                            break;
                                        }
                                        break outer;
                                    default:
                                        encoded[count++] = value;
                                        if ((offset += chunkLength) < sourceLength) {
                                            chunkLength = source.charAt(offset);
                                            continue outer;
                                        }
                                        source = "";
                                        sourceLength = ""
                                                .length();
                                        chunkLength = '\u001c';
                                        offset = -1;
                                        break;
                                }
                                // Seed 121 applies to every chunk of the second source; stage 0
                                // makes the next completion take the case-0 branch, and the break
                                // leaves the innermost loop so the middle loop rebuilds buffer
                                // from the new chunk.
                                seed = 121;
                                offset++;
                                chunk = source.substring(offset, offset + chunkLength);
                                stage = 0;
                                break;
                            }
                            decoded = 0;
                            continue;
                        }
                        int index = position;
                        while (true) {
                            // Each char at position p is XORed with mask ^ salt, where salt cycles
                            // through seven constants by p % 7; with seed 54 the first char is
                            // XORed with 54 ^ 56 = 14 and the second with 54 ^ 122 = 76, and with
                            // seed 121 the first with 121 ^ 56 = 65.
                            char current = buffer[index];
                            int salt;
                            switch (position % 7) {
                                case 0:
                                    salt = 56;
                                    break;
                                case 1:
                                    salt = 122;
                                    break;
                                case 2:
                                    salt = 67;
                                    break;
                                case 3:
                                    salt = 113;
                                    break;
                                case 4:
                                    salt = 95;
                                    break;
                                case 5:
                                    salt = 126;
                                    break;
                                default:
                                    salt = 57;
                                    break;
                            }
                            buffer[index] = (char) (current ^ (mask ^ salt));
                            position++;
                            // The mask is the seed, 54 or 121, and so never zero here; each pass
                            // therefore transforms exactly one char, advances position and returns
                            // to the completion check.
                            if (mask != 0) {
                                decoded = 1;
                                break;
                            }
                            index = mask;
                        }
                    }
                }
            }
            // Publishes the read entries and creates an empty cache of the same size; decodeString
            // reads both arrays, so nothing that builds a message may run before these two
            // assignments, which is why the maxValue parse comes after them.
            encodedStrings = encoded;
            decodedStrings = new String[8];

            // The constants are looked up reflectively by id.
            Object[] primeArgs = ReflectionHelper.args(0L);
            Method primeMethod = ReflectionHelper.method(3017105407880088864L, key);
            BigInteger primeValue;
            try {
                // The lookup resolved for each constant is invoked with a null receiver, so it has
                // to be a static method; it is called once for each argument 0, 1, 2 and 3 and its
                // result cast to BigInteger.
                primeValue = (BigInteger) primeMethod.invoke(null, primeArgs);
            } catch (InvocationTargetException ex) {
                // Method.invoke wraps whatever the target throws in InvocationTargetException;
                // unwrapping it here lets the target's own exception reach the outer catch and
                // leave the initializer as it was thrown.
                throw ex.getTargetException();
            }
            prime = primeValue;
            Object[] orderArgs = ReflectionHelper.args(1L);
            Method orderMethod = ReflectionHelper.method(3017105407880088864L, key);
            BigInteger orderValue;
            try {
                orderValue = (BigInteger) orderMethod.invoke(null, orderArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            primeOrder = orderValue;
            Object[] generatorArgs = ReflectionHelper.args(2L);
            Method generatorMethod = ReflectionHelper.method(3017105407880088864L, key);
            BigInteger generatorValue;
            try {
                generatorValue = (BigInteger) generatorMethod.invoke(null, generatorArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            generator = generatorValue;
            Object[] cofactorArgs = ReflectionHelper.args(3L);
            Method cofactorMethod = ReflectionHelper.method(3017105407880088864L, key);
            BigInteger cofactorValue;
            try {
                cofactorValue = (BigInteger) cofactorMethod.invoke(null, cofactorArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            cofactor = cofactorValue;
            // (char) -32662 is 32874, so the mask argument works out to -942524370 - 32874 =
            // -942557244 and the id argument to 942551839; decodeString combines both with the
            // int-truncated key, and the resulting string is parsed in base 16.
            maxValue = new BigInteger(decodeString(942524370 + 27469, -942524370 + -(char) -32662,
                    (int) key), 16);
            Object[] sizeSourceArgs = ReflectionHelper.args(743L);
            Method sizeSourceMethod = ReflectionHelper.method(3017105407880088864L, key);
            Object sizeSource;
            try {
                // The first call of the bitSize chain is static with argument 743; its result is
                // left uncast because it only serves as the receiver of the next invoke.
                sizeSource = sizeSourceMethod.invoke(null, sizeSourceArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] sizeArgs = ReflectionHelper.noArgs();
            Method sizeMethod = ReflectionHelper.method(3002781289534855126L, key);
            int sizeValue;
            try {
                // Invoked on the object returned above with no arguments; the Integer result is
                // unboxed into bitSize.
                sizeValue = (Integer) sizeMethod.invoke(sizeSource, sizeArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            bitSize = sizeValue;
        } catch (Throwable thrown) {
            // rethrow declares a RuntimeException return so this throw statement compiles, but it
            // never returns; it throws the caught Throwable itself.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a value drawn from random between min and max. On the usual path (positive key,
     * non-null StringTable result) equal bounds return min, min above max throws
     * IllegalArgumentException, and otherwise the bit lengths choose between an offset draw over
     * max - min and rejection sampling with up to 1000 tries followed by a bounded fallback draw.
     */
    public static BigInteger randomBelow(BigInteger min, BigInteger max, SecureRandom random, long key) {
        try {
            // rangeKey equals key, since XOR with zero leaves it unchanged, and goes only to the
            // delegated offset draw; bitsKey goes to every bit-draw call in the rejection loop and
            // the fallback.
            long rangeKey = key ^ 0L;
            long bitsKey = key ^ 0x157856d72469L;
            // flags is only tested for null in this method; its content is never read, and a null
            // value sends several checks below into different branches.
            String[] flags = StringTable.get();
            Object[] orderArgs = ReflectionHelper.args(max);
            Method order = ReflectionHelper.method(3873766095602724135L, key);
            int comparison;
            try {
                // comparison is the Integer the method resolved under this id returns when invoked
                // on min with max as argument; only its sign is used: negative continues, zero
                // returns min, positive throws.
                comparison = (Integer) order.invoke(min, orderArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            IllegalArgumentException failure;
            IllegalArgumentException rethrown;
            failed: {
                int bits;
                Object state;
                compared: {
                    noFlags: {
                        inRange: {
                            IllegalArgumentException caught;
                            IllegalArgumentException relayed;
                            relay: {
                                try {
                                    bits = comparison;
                                    state = flags;
                                    // A non-positive key skips every check, leaving bits holding
                                    // the raw comparison and state holding flags; a null flags
                                    // with a positive key skips only the sign test and goes
                                    // straight to the shared flags read.
                                    if (key <= 0L) {
                                        break compared;
                                    }
                                    if (state == null) {
                                        break noFlags;
                                    }
                                    // A negative comparison means min comes first, so control
                                    // leaves to measure min's bit length; zero and positive values
                                    // fall through to the equality and order checks.
                                    if (bits < 0) {
                                        break inRange;
                                    }
                                } catch (IllegalArgumentException ex) {
                                    try {
                                        throw passThrough(ex);
                                    } catch (IllegalArgumentException inner) {
                                        caught = inner;
                                        break relay;
                                    }
                                }
                                try {
                                    try {
                                        // Reached only with comparison at least zero: zero returns
                                        // min itself, so a one-value range costs no randomness,
                                        // while a positive value builds the
                                        // IllegalArgumentException below.
                                        if (comparison <= 0) {
                                            return min;
                                        }
                                    } catch (IllegalArgumentException ex) {
                                        caught = ex;
                                        break relay;
                                    }
                                    // The exception is caught by the catch just below and thrown
                                    // again unchanged, so the caller receives it through the outer
                                    // catch and rethrow.
                                    throw new IllegalArgumentException(decodeString(-1734056100 - 14307,
                                            -1734056100 - 19680, (int) key));
                                } catch (IllegalArgumentException ex) {
                                    relayed = ex;
                                    throw passThrough(relayed);
                                }
                            }
                            // passThrough returns its argument, so these catch-and-throw pairs
                            // hand the same exception object outward without changing its type or
                            // stack trace.
                            try {
                                throw passThrough(caught);
                            } catch (IllegalArgumentException ex) {
                                relayed = ex;
                            }
                            throw passThrough(relayed);
                        }
                        Object[] noArgs = ReflectionHelper.noArgs();
                        Method bitLength = ReflectionHelper.method(3876887675099155383L, key);
                        try {
                            // bits now holds min's bit length as returned by the lookup the code
                            // calls bitLength; it is later compared with half of max's.
                            bits = (Integer) bitLength.invoke(min, noArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    try {
                        // This read only refreshes state before the bit-length comparison; the
                        // catch records any IllegalArgumentException in failure for the rethrow at
                        // the end of the method.
                        state = flags;
                    } catch (IllegalArgumentException ex) {
                        failure = ex;
                        break failed;
                    }
                }
                bitsReady: {
                    ranged: {
                        try {
                            if (key > 0L) {
                                if (state == null) {
                                    // With a positive key and null flags the bit-length comparison
                                    // is skipped and bits is reset to 0, sending the call into the
                                    // rejection loop.
                                    break bitsReady;
                                }
                                Object[] noArgs = ReflectionHelper.noArgs();
                                Method bitLength = ReflectionHelper.method(3876887675099155383L, key);
                                try {
                                    state = bitLength.invoke(max, noArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                            int maxBits = (Integer) state;
                            // maxBits / 2 is integer division: if max measures 7 bits the limit is
                            // 3, so a min measuring 2 bits takes the rejection loop while a min
                            // measuring 7 bits takes the offset draw below.
                            if (bits <= maxBits / 2) {
                                break ranged;
                            }
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                            break failed;
                        }
                        try {
                            // Offset draw: base is a static field read by id, span is max minus
                            // min via the subtract lookup, and the static lookup invoked with
                            // base, span, random and rangeKey supplies an offset to which min is
                            // added; for min 100 and max 120 the span is 20.
                            Object base = ReflectionHelper.field(3613092479228303999L, key).get(null);
                            Object[] subtractArgs = ReflectionHelper.args(min);
                            Method subtract = ReflectionHelper.method(3613541181953044212L, key);
                            Object span;
                            try {
                                span = subtract.invoke(max, subtractArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] rangeArgs = ReflectionHelper.args(base, span, random, rangeKey);
                            Method randomInRange = ReflectionHelper.method(3613440745982983403L, key);
                            Object offset;
                            try {
                                offset = randomInRange.invoke(null, rangeArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] addArgs = ReflectionHelper.args(min);
                            Method add = ReflectionHelper.method(3876808366182687981L, key);
                            try {
                                // The delegated offset is the receiver and min the argument of the
                                // add lookup; the sum is cast to BigInteger and returned.
                                return (BigInteger) add.invoke(offset, addArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        } catch (IllegalArgumentException ex) {
                            rethrown = ex;
                            throw passThrough(rethrown);
                        }
                    }
                    // Both the small-min case and the null-flags case land here, so the rejection
                    // loop's attempt counter starts at zero.
                    bits = 0;
                }
                // Draws candidates of the upper bound's size, falling back to a bounded draw.
                int attempts = bits;
                InvocationTargetException invocationFailure;
                retry:
                while (true) {
                    Object measure = null;
                    int exhausted;
                    // attempts counts rejected candidates; while it is below 1000 each try
                    // measures max's bit length again and draws a candidate of that size, and at
                    // 1000 exhausted switches the inner loop to the fallback draw.
                    if (attempts < 1000) {
                        Object[] noArgs = ReflectionHelper.noArgs();
                        Method bitLength = ReflectionHelper.method(3876887675099155383L, key);
                        try {
                            measure = bitLength.invoke(max, noArgs);
                        } catch (InvocationTargetException ex) {
                            invocationFailure = ex;
                            // An InvocationTargetException from measuring max ends the retry loop,
                            // and its target exception is thrown right after the loop.
                            break;
                        }
                        exhausted = 0;
                    } else {
                        exhausted = 1;
                    }
                    while (true) {
                        int fallbackBits;
                        fallback: {
                            if (exhausted == 0) {
                                int maxBits = (Integer) measure;
                                // The candidate is drawn with max's bit length, so if max measures
                                // 7 bits a 7-bit draw can be anything from 0 to 127, which is why
                                // the range checks below may reject it.
                                Object[] bitsArgs = ReflectionHelper.args(bitsKey, maxBits, random);
                                Method randomBits = ReflectionHelper.method(3613074535940002498L, key);
                                BigInteger candidate;
                                try {
                                    candidate = (BigInteger) randomBits.invoke(null, bitsArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                String[] currentFlags;
                                flagsChecked: {
                                    rejected: {
                                        IllegalArgumentException thirdFailure;
                                        IllegalArgumentException lastFailure;
                                        relayLast: {
                                            IllegalArgumentException secondFailure;
                                            relayMiddle: {
                                                IllegalArgumentException firstFailure;
                                                relayFirst: {
                                                    try {
                                                        currentFlags = flags;
                                                        if (key < 0L) {
                                                            break flagsChecked;
                                                        }
                                                        if (currentFlags == null) {
                                                            break rejected;
                                                        }
                                                        Object[] lowerArgs = ReflectionHelper.args(min);
                                                        Method lowerCompare = ReflectionHelper.method(3873766095602724135L, key);
                                                        try {
                                                            // fallbackBits temporarily holds the comparison of
                                                            // candidate with min; it carries a bit count only on
                                                            // the fallback path.
                                                            fallbackBits = (Integer) lowerCompare.invoke(candidate, lowerArgs);
                                                        } catch (InvocationTargetException ex) {
                                                            throw ex.getTargetException();
                                                        }
                                                        if (flags == null) {
                                                            break fallback;
                                                        }
                                                    } catch (IllegalArgumentException ex) {
                                                        try {
                                                            throw passThrough(ex);
                                                        } catch (IllegalArgumentException inner) {
                                                            firstFailure = inner;
                                                            break relayFirst;
                                                        }
                                                    }
                                                    outOfRange: {
                                                        BigInteger accepted;
                                                        try {
                                                            try {
                                                                // A candidate whose comparison with min is negative
                                                                // is rejected; otherwise its comparison with max
                                                                // must be at most zero, so both bounds count as
                                                                // inside: with min 3 and max 100 under ordinary
                                                                // ordering, 2 and 117 are rejected and 50 is
                                                                // returned.
                                                                if (fallbackBits < 0) {
                                                                    break outOfRange;
                                                                }
                                                            } catch (IllegalArgumentException ex) {
                                                                firstFailure = ex;
                                                                break relayFirst;
                                                            }
                                                            accepted = candidate;
                                                            if (flags == null) {
                                                                return accepted;
                                                            }
                                                        } catch (IllegalArgumentException ex) {
                                                            secondFailure = ex;
                                                            break relayMiddle;
                                                        }
                                                        try {
                                                            try {
                                                                Object[] upperArgs = ReflectionHelper.args(max);
                                                                Method upperCompare = ReflectionHelper.method(3873766095602724135L, key);
                                                                int upperResult;
                                                                try {
                                                                    upperResult = (Integer) upperCompare.invoke(accepted, upperArgs);
                                                                } catch (InvocationTargetException ex) {
                                                                    throw ex.getTargetException();
                                                                }
                                                                if (upperResult <= 0) {
                                                                    return candidate;
                                                                }
                                                            } catch (IllegalArgumentException ex) {
                                                                thirdFailure = ex;
                                                                break relayLast;
                                                            }
                                                        } catch (IllegalArgumentException ex) {
                                                            lastFailure = ex;
                                                            throw passThrough(lastFailure);
                                                        }
                                                    }
                                                    // Each rejection increments attempts and goes back
                                                    // through the flags read to continue the retry loop,
                                                    // which draws a fresh candidate.
                                                    attempts++;
                                                    break rejected;
                                                }
                                                try {
                                                    throw passThrough(firstFailure);
                                                } catch (IllegalArgumentException ex) {
                                                    secondFailure = ex;
                                                }
                                            }
                                            try {
                                                throw passThrough(secondFailure);
                                            } catch (IllegalArgumentException ex) {
                                                thirdFailure = ex;
                                            }
                                        }
                                        try {
                                            throw passThrough(thirdFailure);
                                        } catch (IllegalArgumentException ex) {
                                            lastFailure = ex;
                                        }
                                        throw passThrough(lastFailure);
                                    }
                                    currentFlags = flags;
                                }
                                // A null flags at this point diverts to the fallback without
                                // counting an attempt; a non-null value restarts the retry loop.
                                if (currentFlags == null) {
                                    exhausted = 1;
                                    continue;
                                }
                                continue retry;
                            }
                            // Fallback draw: span is max minus min and fallbackBits is one less
                            // than the span's measured bit length; for min 10 and max 100 the span
                            // 90 measures 7 bits, so 6 bits are drawn and a value of 0 to 63 gives
                            // a result of 10 to 73.
                            Object[] subtractArgs = ReflectionHelper.args(min);
                            Method subtract = ReflectionHelper.method(3613541181953044212L, key);
                            try {
                                measure = subtract.invoke(max, subtractArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            if (key < 0L) {
                                exhausted = 0;
                                continue;
                            }
                            Object[] noArgs = ReflectionHelper.noArgs();
                            Method bitLength = ReflectionHelper.method(3876887675099155383L, key);
                            try {
                                // Drawing one bit fewer than the span measures keeps the offset
                                // below the span: for span 90, any 6-bit value stays under 64 and
                                // therefore under 90, so adding min never passes max.
                                fallbackBits = ((Integer) bitLength.invoke(measure, noArgs)).intValue() - 1;
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        }
                        Object[] bitsArgs = ReflectionHelper.args(bitsKey, fallbackBits, random);
                        Method randomBits = ReflectionHelper.method(3613074535940002498L, key);
                        Object offset;
                        try {
                            offset = randomBits.invoke(null, bitsArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] addArgs = ReflectionHelper.args(min);
                        Method add = ReflectionHelper.method(3876808366182687981L, key);
                        try {
                            return (BigInteger) add.invoke(offset, addArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                }
                // Reached only by the break out of the retry loop, which happens when measuring
                // max throws inside the invoked method.
                throw invocationFailure.getTargetException();
            }
            try {
                // failure holds an IllegalArgumentException caught while reading flags; it is
                // thrown again unchanged.
                throw passThrough(failure);
            } catch (IllegalArgumentException ex) {
                rethrown = ex;
            }
            throw passThrough(rethrown);
        } catch (Throwable thrown) {
            // Every Throwable, including checked exceptions from the invoked methods, leaves
            // through rethrow as the same object even though the method declares no checked
            // exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * Computes a BigInteger from value and modulus using word-array routines. On the usual path
     * (positive key, non-null flags) the modulus must be odd, else IllegalArgumentException, and
     * its sign result must be 1, else ArithmeticException; value is reduced only when negative or
     * longer in bits than modulus, both are converted at modulus's bit width, and a zero status
     * from the word routine raises ArithmeticException.
     */
    public static BigInteger sqrtMod(BigInteger modulus, long key, BigInteger value) {
        try {
            // Three keys come from the same key: fromKey for both conversions to word arrays,
            // inverseKey for the word routine and toKey for converting the result back.
            long fromKey = key ^ 0x1c7af522f15aL;
            long inverseKey = key ^ 0x5b90bb6924f6L;
            long toKey = key ^ 0x396516a39228L;
            String[] flags = StringTable.get();
            int current;
            sized: {
                reduced: {
                    BigInteger reducedValue;
                    assigned: {
                        checked: {
                            IllegalArgumentException failure;
                            IllegalArgumentException rethrown;
                            relay: {
                                String[] currentFlags;
                                flagged: {
                                    signed: {
                                        odd: {
                                            IllegalArgumentException caught;
                                            try {
                                                Object[] testBitArgs = ReflectionHelper.args(0);
                                                Method testBit = ReflectionHelper.method(3699824542539680083L, key);
                                                try {
                                                    // current becomes 1 when the lookup the code calls
                                                    // testBit returns true for bit 0 of modulus, else 0;
                                                    // the parity check needs it before the sign lookup.
                                                    current = ((Boolean) testBit.invoke(modulus, testBitArgs)).booleanValue()
                                                            ? 1 : 0;
                                                } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                }
                                                currentFlags = flags;
                                                // A non-positive key skips the sign lookup, so the
                                                // check below compares the parity bit with 1 instead
                                                // and an even modulus raises ArithmeticException
                                                // rather than IllegalArgumentException; a null flags
                                                // with a positive key skips both checks.
                                                if (key <= 0L) {
                                                    break flagged;
                                                }
                                                if (currentFlags == null) {
                                                    break signed;
                                                }
                                                if (current != 0) {
                                                    break odd;
                                                }
                                            } catch (IllegalArgumentException ex) {
                                                try {
                                                    throw passThrough(ex);
                                                } catch (IllegalArgumentException inner) {
                                                    caught = inner;
                                                    throw passThrough(caught);
                                                }
                                            }
                                            // Reached for an even modulus: the exception is caught
                                            // on the next line and thrown again unchanged, so the
                                            // caller sees IllegalArgumentException.
                                            try {
                                                throw new IllegalArgumentException(decodeString(-242348430 - -7024,
                                                        -242348430 - -19754, (int) key));
                                            } catch (IllegalArgumentException ex) {
                                                caught = ex;
                                            }
                                            throw passThrough(caught);
                                        }
                                        Object[] noArgs = ReflectionHelper.noArgs();
                                        Method signum = ReflectionHelper.method(3765555116671955036L, key);
                                        try {
                                            // For an odd modulus current is replaced by its sign
                                            // result, which the check below requires to be exactly
                                            // 1.
                                            current = (Integer) signum.invoke(modulus, noArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                    }
                                    try {
                                        if (key < 0L) {
                                            break checked;
                                        }
                                        currentFlags = flags;
                                    } catch (IllegalArgumentException ex) {
                                        failure = ex;
                                        break relay;
                                    }
                                }
                                positive: {
                                    try {
                                        if (currentFlags == null) {
                                            break checked;
                                        }
                                        if (current == 1) {
                                            break positive;
                                        }
                                    } catch (IllegalArgumentException ex) {
                                        failure = ex;
                                        break relay;
                                    }
                                    try {
                                        // ArithmeticException is not an IllegalArgumentException,
                                        // so the catch below does not intercept it and it leaves
                                        // the method as thrown; any modulus whose sign result is
                                        // not 1 ends here.
                                        throw new ArithmeticException(decodeString(-242348430 - -7023, -242348430 - -7625, (int) key));
                                    } catch (IllegalArgumentException ex) {
                                        rethrown = ex;
                                        throw passThrough(rethrown);
                                    }
                                }
                                try {
                                    // value is copied into reducedValue so the reduction can
                                    // assign a new object while value stays the input until the
                                    // assignment at the end of the assigned block; current then
                                    // becomes value's sign result.
                                    reducedValue = value;
                                    Object[] arguments = flags;
                                    if (key > 0L) {
                                        if (arguments == null) {
                                            // A null flags with a positive key jumps past the sign
                                            // lookup and the reduction, keeping value as given.
                                            break assigned;
                                        }
                                        arguments = ReflectionHelper.noArgs();
                                    }
                                    Method signum = ReflectionHelper.method(3765555116671955036L, key);
                                    try {
                                        current = (Integer) signum.invoke(reducedValue, arguments);
                                        break checked;
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                } catch (IllegalArgumentException ex) {
                                    throw passThrough(ex);
                                }
                            }
                            try {
                                throw passThrough(failure);
                            } catch (IllegalArgumentException ex) {
                                rethrown = ex;
                            }
                            throw passThrough(rethrown);
                        }
                        IllegalArgumentException failure;
                        reduce: {
                            IllegalArgumentException caught;
                            relayInner: {
                                try {
                                    if (key > 0L) {
                                        // With a positive key a negative value is reduced;
                                        // otherwise current becomes value's bit length and is
                                        // compared with modulus's, so only a longer value is
                                        // reduced: for a modulus measuring 4 bits, a value
                                        // measuring 5 is reduced while one measuring 4 passes on
                                        // unreduced.
                                        if (current < 0) {
                                            break reduce;
                                        }
                                        Object[] noArgs = ReflectionHelper.noArgs();
                                        Method bitLength = ReflectionHelper.method(3699446022910119213L, key);
                                        try {
                                            current = (Integer) bitLength.invoke(value, noArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                    }
                                    if (flags == null) {
                                        break sized;
                                    }
                                } catch (IllegalArgumentException ex) {
                                    try {
                                        throw passThrough(ex);
                                    } catch (IllegalArgumentException inner) {
                                        caught = inner;
                                        break relayInner;
                                    }
                                }
                                try {
                                    try {
                                        Object[] noArgs = ReflectionHelper.noArgs();
                                        Method bitLength = ReflectionHelper.method(3699446022910119213L, key);
                                        int modulusBits;
                                        try {
                                            modulusBits = (Integer) bitLength.invoke(modulus, noArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        if (current > modulusBits) {
                                            break reduce;
                                        }
                                        break reduced;
                                    } catch (IllegalArgumentException ex) {
                                        caught = ex;
                                    }
                                } catch (IllegalArgumentException ex) {
                                    failure = ex;
                                    throw passThrough(failure);
                                }
                            }
                            try {
                                throw passThrough(caught);
                            } catch (IllegalArgumentException ex) {
                                failure = ex;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            Object[] modArgs = ReflectionHelper.args(modulus);
                            Method mod = ReflectionHelper.method(3700199874403115641L, key);
                            try {
                                // The reduction invokes the lookup the code calls mod on value
                                // with modulus; the break carries the result to the assignment
                                // that replaces value.
                                reducedValue = (BigInteger) mod.invoke(value, modArgs);
                                break assigned;
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                        }
                        throw passThrough(failure);
                    }
                    value = reducedValue;
                }
                Object[] noArgs = ReflectionHelper.noArgs();
                Method bitLength = ReflectionHelper.method(3699446022910119213L, key);
                try {
                    // current ends as modulus's bit length, which both word conversions below
                    // receive as their width.
                    current = (Integer) bitLength.invoke(modulus, noArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            int bits = current;
            Object[] modulusArgs = ReflectionHelper.args(bits, modulus, fromKey);
            Method modulusToWords = ReflectionHelper.method(3765043779294797179L, key);
            int[] modulusWords;
            try {
                modulusWords = (int[]) modulusToWords.invoke(null, modulusArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] valueArgs = ReflectionHelper.args(bits, value, fromKey);
            Method valueToWords = ReflectionHelper.method(3765043779294797179L, key);
            int[] valueWords;
            try {
                valueWords = (int[]) valueToWords.invoke(null, valueArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // The scratch array has as many words as the modulus array and comes from a static
            // lookup; its contents are what gets converted back when the word routine reports
            // success.
            int length = modulusWords.length;
            Object[] createArgs = ReflectionHelper.args(length);
            Method create = ReflectionHelper.method(3765228917878481554L, key);
            int[] words;
            try {
                words = (int[]) create.invoke(null, createArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            int resultLength;
            Object resultWords;
            converted: {
                invertible: {
                    IllegalArgumentException failure;
                    try {
                        // The defaults 0 and modulusWords stay only when the word routine is
                        // skipped; on the usual path resultWords is overwritten by the routine's
                        // Integer status.
                        resultLength = 0;
                        resultWords = modulusWords;
                        if (key >= 0L) {
                            if (flags == null) {
                                break converted;
                            }
                            Object[] invertArgs = ReflectionHelper.args(resultWords, valueWords, words, inverseKey);
                            Method invert = ReflectionHelper.method(3800790678564448681L, key);
                            try {
                                resultWords = invert.invoke(null, invertArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        }
                        int status = (Integer) resultWords;
                        // A status other than 0 means success and selects the scratch array with
                        // the full length for conversion; a status of 0 raises ArithmeticException
                        // below.
                        if (resultLength != status) {
                            break invertible;
                        }
                    } catch (IllegalArgumentException ex) {
                        try {
                            throw passThrough(ex);
                        } catch (IllegalArgumentException inner) {
                            failure = inner;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        // As with the sign check, this ArithmeticException passes the
                        // IllegalArgumentException catch untouched and reaches the caller through
                        // rethrow.
                        throw new ArithmeticException(decodeString(-242348430 - -7022, 242348430 - 21519, (int) key));
                    } catch (IllegalArgumentException ex) {
                        failure = ex;
                    }
                    throw passThrough(failure);
                }
                resultLength = length;
                resultWords = words;
            }
            // The conversion back receives toKey, the word count and the word array; its
            // BigInteger is the method's return value.
            Object[] toBigArgs = ReflectionHelper.args(toKey, resultLength, resultWords);
            Method toBig = ReflectionHelper.method(3800879636672694653L, key);
            BigInteger result;
            try {
                result = (BigInteger) toBig.invoke(null, toBigArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            if (flags == null) {
                int count = q.I();
                count++;
                q.d(count);
            }
            // Any Throwable from the steps above, including unwrapped exceptions of invoked
            // methods, leaves through the outer catch unchanged.
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the Boolean of a word-array check on value and modulus, after the same odd and
     * sign-one requirements on modulus and the same conditional reduction of value as sqrtMod; on
     * the usual path a reduced value equal to a static field read by id returns true without
     * running the word check.
     */
    public static boolean isQuadraticResidue(BigInteger modulus, long key, BigInteger value) {
        try {
            long fromKey = key ^ 0x29f32d8bfaf0L;
            // splitKey is cut into its upper 32 bits as highKey and its lower 32 bits as lowKey,
            // both passed to the check; for splitKey 0x0000123489ABCDEF, highKey is 0x1234 and
            // lowKey is the int 0x89ABCDEF, which is negative.
            long splitKey = key ^ 0x357594c28affL;
            long highKey = splitKey >>> 32;
            int lowKey = (int) (splitKey << 32 >>> 32);
            String[] flags = StringTable.get();
            IllegalArgumentException failure;
            IllegalArgumentException rethrown;
            failed: {
                int current;
                String[] currentFlags;
                flagsRead: {
                    unitChecked: {
                        reduced: {
                            BigInteger reducedValue;
                            assigned: {
                                checked: {
                                    IllegalArgumentException caught;
                                    IllegalArgumentException relayed;
                                    relay: {
                                        String[] stageFlags;
                                        flagged: {
                                            signed: {
                                                odd: {
                                                    IllegalArgumentException oddFailure;
                                                    try {
                                                        Object[] testBitArgs = ReflectionHelper.args(0);
                                                        Method testBit = ReflectionHelper.method(4103447044162618105L, key);
                                                        try {
                                                            current = ((Boolean) testBit.invoke(modulus, testBitArgs))
                                                                    .booleanValue() ? 1 : 0;
                                                        } catch (InvocationTargetException ex) {
                                                            throw ex.getTargetException();
                                                        }
                                                        stageFlags = flags;
                                                        // Unlike sqrtMod, only a negative key skips the
                                                        // checks here, so a key of 0 still has its modulus
                                                        // checked.
                                                        if (key < 0L) {
                                                            break flagged;
                                                        }
                                                        if (stageFlags == null) {
                                                            break signed;
                                                        }
                                                        if (current != 0) {
                                                            break odd;
                                                        }
                                                    } catch (IllegalArgumentException ex) {
                                                        try {
                                                            throw passThrough(ex);
                                                        } catch (IllegalArgumentException inner) {
                                                            oddFailure = inner;
                                                            throw passThrough(oddFailure);
                                                        }
                                                    }
                                                    try {
                                                        // An even modulus ends here with
                                                        // IllegalArgumentException, caught and thrown again
                                                        // unchanged.
                                                        throw new IllegalArgumentException(decodeString(690476760 - (char) -19317,
                                                                -690476760 - -26257, (int) key));
                                                    } catch (IllegalArgumentException ex) {
                                                        oddFailure = ex;
                                                    }
                                                    throw passThrough(oddFailure);
                                                }
                                                Object[] noArgs = ReflectionHelper.noArgs();
                                                Method signum = ReflectionHelper.method(4605992628566883318L, key);
                                                try {
                                                    current = (Integer) signum.invoke(modulus, noArgs);
                                                } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                }
                                            }
                                            try {
                                                if (key < 0L) {
                                                    break checked;
                                                }
                                                stageFlags = flags;
                                            } catch (IllegalArgumentException ex) {
                                                caught = ex;
                                                break relay;
                                            }
                                        }
                                        positive: {
                                            try {
                                                if (stageFlags == null) {
                                                    break checked;
                                                }
                                                if (current == 1) {
                                                    break positive;
                                                }
                                            } catch (IllegalArgumentException ex) {
                                                caught = ex;
                                                break relay;
                                            }
                                            try {
                                                // A modulus whose sign result is not 1 ends here;
                                                // the ArithmeticException bypasses the
                                                // IllegalArgumentException catch.
                                                throw new ArithmeticException(decodeString(690476760 - (char) -19316,
                                                        690476760 - 30224, (int) key));
                                            } catch (IllegalArgumentException ex) {
                                                relayed = ex;
                                                throw passThrough(relayed);
                                            }
                                        }
                                        try {
                                            // value stays as given if flags is null with a
                                            // positive key; otherwise current becomes value's sign
                                            // result for the reduction decision.
                                            reducedValue = value;
                                            Object[] arguments = flags;
                                            if (key > 0L) {
                                                if (arguments == null) {
                                                    break assigned;
                                                }
                                                arguments = ReflectionHelper.noArgs();
                                            }
                                            Method signum = ReflectionHelper.method(4605992628566883318L, key);
                                            try {
                                                current = (Integer) signum.invoke(reducedValue, arguments);
                                                break checked;
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                        } catch (IllegalArgumentException ex) {
                                            throw passThrough(ex);
                                        }
                                    }
                                    try {
                                        throw passThrough(caught);
                                    } catch (IllegalArgumentException ex) {
                                        relayed = ex;
                                    }
                                    throw passThrough(relayed);
                                }
                                IllegalArgumentException reduceFailure;
                                reduce: {
                                    IllegalArgumentException caught;
                                    relayInner: {
                                        try {
                                            if (key >= 0L) {
                                                // With a non-negative key a negative value is
                                                // reduced; otherwise current becomes value's bit
                                                // length, compared with modulus's so that only a
                                                // longer value is reduced.
                                                if (current < 0) {
                                                    break reduce;
                                                }
                                                Object[] noArgs = ReflectionHelper.noArgs();
                                                Method bitLength = ReflectionHelper.method(4106481348227827335L, key);
                                                try {
                                                    current = (Integer) bitLength.invoke(value, noArgs);
                                                } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                }
                                            }
                                            currentFlags = flags;
                                            if (key <= 0L) {
                                                break flagsRead;
                                            }
                                            if (currentFlags == null) {
                                                break unitChecked;
                                            }
                                        } catch (IllegalArgumentException ex) {
                                            try {
                                                throw passThrough(ex);
                                            } catch (IllegalArgumentException inner) {
                                                caught = inner;
                                                break relayInner;
                                            }
                                        }
                                        try {
                                            try {
                                                Object[] noArgs = ReflectionHelper.noArgs();
                                                Method bitLength = ReflectionHelper.method(4106481348227827335L, key);
                                                int modulusBits;
                                                try {
                                                    modulusBits = (Integer) bitLength.invoke(modulus, noArgs);
                                                } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                }
                                                if (current > modulusBits) {
                                                    break reduce;
                                                }
                                                break reduced;
                                            } catch (IllegalArgumentException ex) {
                                                caught = ex;
                                            }
                                        } catch (IllegalArgumentException ex) {
                                            reduceFailure = ex;
                                            throw passThrough(reduceFailure);
                                        }
                                    }
                                    try {
                                        throw passThrough(caught);
                                    } catch (IllegalArgumentException ex) {
                                        reduceFailure = ex;
                                        throw passThrough(reduceFailure);
                                    }
                                }
                                try {
                                    Object[] modArgs = ReflectionHelper.args(modulus);
                                    Method mod = ReflectionHelper.method(4103893786278963667L, key);
                                    try {
                                        reducedValue = (BigInteger) mod.invoke(value, modArgs);
                                        break assigned;
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                } catch (IllegalArgumentException ex) {
                                    reduceFailure = ex;
                                }
                                throw passThrough(reduceFailure);
                            }
                            value = reducedValue;
                        }
                        // current becomes 1 when the lookup the code calls equals reports value
                        // equal to the static field read by id, else 0.
                        Object[] equalsArgs = ReflectionHelper.args(ReflectionHelper.field(4605624159762942765L, key).get(null));
                        Method equals = ReflectionHelper.method(4103718777399419702L, key);
                        try {
                            current = ((Boolean) equals.invoke(value, equalsArgs)).booleanValue() ? 1 : 0;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    try {
                        currentFlags = flags;
                    } catch (IllegalArgumentException ex) {
                        failure = ex;
                        break failed;
                    }
                }
                sized: {
                    notUnit: {
                        try {
                            if (currentFlags == null) {
                                break sized;
                            }
                            // An equal value returns true at once; any other value goes on to the
                            // word check with modulus's bit length as the common width.
                            if (current == 0) {
                                break notUnit;
                            }
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                            break failed;
                        }
                        try {
                            return true;
                        } catch (IllegalArgumentException ex) {
                            rethrown = ex;
                            throw passThrough(rethrown);
                        }
                    }
                    Object[] noArgs = ReflectionHelper.noArgs();
                    Method bitLength = ReflectionHelper.method(4106481348227827335L, key);
                    try {
                        current = (Integer) bitLength.invoke(modulus, noArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                int bits = current;
                // Both operands are converted with the same width and fromKey, as in sqrtMod but
                // through a different lookup id.
                Object[] modulusArgs = ReflectionHelper.args(bits, modulus, fromKey);
                Method modulusToWords = ReflectionHelper.method(4605540673389598417L, key);
                int[] modulusWords;
                try {
                    modulusWords = (int[]) modulusToWords.invoke(null, modulusArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] valueArgs = ReflectionHelper.args(bits, value, fromKey);
                Method valueToWords = ReflectionHelper.method(4605540673389598417L, key);
                int[] valueWords;
                try {
                    valueWords = (int[]) valueToWords.invoke(null, valueArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                // The static check receives the modulus words, highKey, lowKey and the value
                // words; its Boolean is unboxed on return, so a null result would throw
                // NullPointerException.
                Object[] checkArgs = ReflectionHelper.args(modulusWords, highKey, lowKey, valueWords);
                Method check = ReflectionHelper.method(4605672335905379233L, key);
                try {
                    return (Boolean) check.invoke(null, checkArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            try {
                // failure holds an IllegalArgumentException caught while reading flags; it is
                // thrown again unchanged.
                throw passThrough(failure);
            } catch (IllegalArgumentException ex) {
                rethrown = ex;
            }
            throw passThrough(rethrown);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a BigInteger built from the byte array a static lookup returns for a derived key,
     * the bit count and random.
     */
    public static BigInteger randomBits(long key, int bits, SecureRandom random) {
        try {
            // The key passed on is XORed with a fixed constant, so the callee receives a derived
            // key rather than this method's own.
            Object[] bytesArgs = ReflectionHelper.args(key ^ 0x6267c9b1c083L, bits, random);
            Method byteSource = ReflectionHelper.method(1607208511878489945L, key);
            byte[] bytes;
            try {
                bytes = (byte[]) byteSource.invoke(null, bytesArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // Sign 1 reads the array big-endian as a magnitude, so a first byte of 128 or more
            // does not make the value negative, and an empty array gives zero.
            return new BigInteger(1, bytes);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns (bits + 7) / 8 random bytes with the unused high bits of the first byte cleared, so
     * read big-endian the array holds fewer than bits significant bits; on the checked path fewer
     * than one bit throws IllegalArgumentException.
     */
    private static byte[] randomBytes(long key, int bits, SecureRandom random) throws IllegalArgumentException {
        try {
            String[] flags = StringTable.get();
            int byteCount;
            computed: {
                int divisor;
                rounded: {
                    valid: {
                        IllegalArgumentException failure;
                        try {
                            byteCount = bits;
                            // A negative key takes bits itself as the byte count, with no check or
                            // rounding.
                            if (key < 0L) {
                                break computed;
                            }
                            divisor = 1;
                            // With a null flags the divisor stays 1, so the count is bits
                            // unchanged and the check against 1 is skipped.
                            if (flags == null) {
                                break rounded;
                            }
                            // Fewer than one bit is rejected: for bits 0 or negative the
                            // IllegalArgumentException below is thrown.
                            if (byteCount >= divisor) {
                                break valid;
                            }
                        } catch (IllegalArgumentException ex) {
                            try {
                                throw passThrough(ex);
                            } catch (IllegalArgumentException inner) {
                                failure = inner;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            throw new IllegalArgumentException(decodeString(130152510 + (char) -11433, 130152510 + (char) -19994,
                                    (int) key));
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                        }
                        throw passThrough(failure);
                    }
                    // Adding 7 before dividing by 8 rounds up: 13 bits give 20 / 8 = 2 bytes, 8
                    // bits give 1 byte and 1 bit gives 1 byte.
                    byteCount = bits + 7;
                    divisor = 8;
                }
                byteCount /= divisor;
            }
            byte[] bytes = new byte[byteCount];
            Object[] fillArgs = ReflectionHelper.args(bytes);
            Method fill = ReflectionHelper.method(-3026318104943951237L, key);
            try {
                // The lookup is invoked on random with the array as argument and its return value
                // is ignored; the same array is then masked and returned.
                fill.invoke(random, fillArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // Clear the bits of the first byte that lie above the requested length.
            bytes[0] &= (byte) (255 >>> 8 * byteCount - bits);
            // Multiplication binds tighter than >>>, so the mask shift is 8 * byteCount - bits:
            // for 13 bits, 16 - 13 = 3 gives 255 >>> 3 = 31, keeping the first byte's low 5 bits
            // for 5 + 8 = 13 bits in all; a whole number of bytes gives a shift of 0 and keeps the
            // byte.
            return bytes;
        } catch (Throwable thrown) {
            // Any failure, including an unwrapped exception from filling the array, leaves
            // unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns its argument unchanged, so throw passThrough(x) throws x itself; were x null, the
     * throw statement would raise NullPointerException instead.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
        return exception;
    }

    /**
     * Returns the string for an id, decoding its encodedStrings entry on first request and caching
     * it in decodedStrings; mask and key supply the two starting character keys.
     */
    private static String decodeString(int id, int mask, int key) {
        // The slot is id XOR key XOR 0x19dc cut to 16 bits; the arrays have eight slots, so only
        // combinations whose result is 0 to 7 are valid and any other throws
        // ArrayIndexOutOfBoundsException.
        int index = (id ^ key ^ 0x19dc) & 0xffff;
        // Decoding happens once per slot; later calls that reach the same index return the cached
        // string without touching encodedStrings.
        if (decodedStrings[index] == null) {
            // toCharArray returns a copy, so decoding in place never alters the stored entry; an
            // empty entry would throw at chars[0].
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first encoded char selects shift from a 256-entry table, cases 0
            // to 254 plus the default for 255; that char is then decoded like the others, its
            // encoded value serving only this choice.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 114;
                    break;
                case 1:
                    shift = 76;
                    break;
                case 2:
                    shift = 119;
                    break;
                case 3:
                    shift = 46;
                    break;
                case 4:
                    shift = 121;
                    break;
                case 5:
                    shift = 208;
                    break;
                case 6:
                    shift = 40;
                    break;
                case 7:
                    shift = 104;
                    break;
                case 8:
                    shift = 16;
                    break;
                case 9:
                    shift = 21;
                    break;
                case 10:
                    shift = 65;
                    break;
                case 11:
                    shift = 94;
                    break;
                case 12:
                    shift = 240;
                    break;
                case 13:
                    shift = 36;
                    break;
                case 14:
                    shift = 176;
                    break;
                case 15:
                    shift = 145;
                    break;
                case 16:
                    shift = 49;
                    break;
                case 17:
                    shift = 71;
                    break;
                case 18:
                    shift = 79;
                    break;
                case 19:
                    shift = 132;
                    break;
                case 20:
                    shift = 242;
                    break;
                case 21:
                    shift = 167;
                    break;
                case 22:
                    shift = 206;
                    break;
                case 23:
                    shift = 162;
                    break;
                case 24:
                    shift = 173;
                    break;
                case 25:
                    shift = 48;
                    break;
                case 26:
                    shift = 163;
                    break;
                case 27:
                    shift = 39;
                    break;
                case 28:
                    shift = 151;
                    break;
                case 29:
                    shift = 56;
                    break;
                case 30:
                    shift = 69;
                    break;
                case 31:
                    shift = 58;
                    break;
                case 32:
                    shift = 81;
                    break;
                case 33:
                    shift = 28;
                    break;
                case 34:
                    shift = 35;
                    break;
                case 35:
                    shift = 74;
                    break;
                case 36:
                    shift = 210;
                    break;
                case 37:
                    shift = 238;
                    break;
                case 38:
                    shift = 188;
                    break;
                case 39:
                    shift = 63;
                    break;
                case 40:
                    shift = 234;
                    break;
                case 41:
                    shift = 244;
                    break;
                case 42:
                    shift = 215;
                    break;
                case 43:
                    shift = 177;
                    break;
                case 44:
                    shift = 214;
                    break;
                case 45:
                    shift = 15;
                    break;
                case 46:
                    shift = 155;
                    break;
                case 47:
                    shift = 50;
                    break;
                case 48:
                    shift = 247;
                    break;
                case 49:
                    shift = 78;
                    break;
                case 50:
                    shift = 251;
                    break;
                case 51:
                    shift = 47;
                    break;
                case 52:
                    shift = 202;
                    break;
                case 53:
                    shift = 97;
                    break;
                case 54:
                    shift = 109;
                    break;
                case 55:
                    shift = 90;
                    break;
                case 56:
                    shift = 127;
                    break;
                case 57:
                    shift = 226;
                    break;
                case 58:
                    shift = 186;
                    break;
                case 59:
                    shift = 180;
                    break;
                case 60:
                    shift = 33;
                    break;
                case 61:
                    shift = 131;
                    break;
                case 62:
                    shift = 154;
                    break;
                case 63:
                    shift = 105;
                    break;
                case 64:
                    shift = 7;
                    break;
                case 65:
                    shift = 82;
                    break;
                case 66:
                    shift = 122;
                    break;
                case 67:
                    shift = 250;
                    break;
                case 68:
                    shift = 148;
                    break;
                case 69:
                    shift = 129;
                    break;
                case 70:
                    shift = 146;
                    break;
                case 71:
                    shift = 227;
                    break;
                case 72:
                    shift = 178;
                    break;
                case 73:
                    shift = 72;
                    break;
                case 74:
                    shift = 67;
                    break;
                case 75:
                    shift = 42;
                    break;
                case 76:
                    shift = 216;
                    break;
                case 77:
                    shift = 6;
                    break;
                case 78:
                    shift = 138;
                    break;
                case 79:
                    shift = 1;
                    break;
                case 80:
                    shift = 128;
                    break;
                case 81:
                    shift = 126;
                    break;
                case 82:
                    shift = 228;
                    break;
                case 83:
                    shift = 183;
                    break;
                case 84:
                    shift = 10;
                    break;
                case 85:
                    shift = 161;
                    break;
                case 86:
                    shift = 53;
                    break;
                case 87:
                    shift = 57;
                    break;
                case 88:
                    shift = 34;
                    break;
                case 89:
                    shift = 213;
                    break;
                case 90:
                    shift = 124;
                    break;
                case 91:
                    shift = 87;
                    break;
                case 92:
                    shift = 253;
                    break;
                case 93:
                    shift = 179;
                    break;
                case 94:
                    shift = 150;
                    break;
                case 95:
                    shift = 225;
                    break;
                case 96:
                    shift = 43;
                    break;
                case 97:
                    shift = 156;
                    break;
                case 98:
                    shift = 204;
                    break;
                case 99:
                    shift = 135;
                    break;
                case 100:
                    shift = 5;
                    break;
                case 101:
                    shift = 137;
                    break;
                case 102:
                    shift = 172;
                    break;
                case 103:
                    shift = 249;
                    break;
                case 104:
                    shift = 120;
                    break;
                case 105:
                    shift = 229;
                    break;
                case 106:
                    shift = 83;
                    break;
                case 107:
                    shift = 38;
                    break;
                case 108:
                    shift = 17;
                    break;
                case 109:
                    shift = 116;
                    break;
                case 110:
                    shift = 191;
                    break;
                case 111:
                    shift = 91;
                    break;
                case 112:
                    shift = 252;
                    break;
                case 113:
                    shift = 149;
                    break;
                case 114:
                    shift = 45;
                    break;
                case 115:
                    shift = 143;
                    break;
                case 116:
                    shift = 139;
                    break;
                case 117:
                    shift = 194;
                    break;
                case 118:
                    shift = 113;
                    break;
                case 119:
                    shift = 197;
                    break;
                case 120:
                    shift = 27;
                    break;
                case 121:
                    shift = 199;
                    break;
                case 122:
                    shift = 239;
                    break;
                case 123:
                    shift = 217;
                    break;
                case 124:
                    shift = 61;
                    break;
                case 125:
                    shift = 230;
                    break;
                case 126:
                    shift = 70;
                    break;
                case 127:
                    shift = 98;
                    break;
                case 128:
                    shift = 9;
                    break;
                case 129:
                    shift = 20;
                    break;
                case 130:
                    shift = 209;
                    break;
                case 131:
                    shift = 136;
                    break;
                case 132:
                    shift = 224;
                    break;
                case 133:
                    shift = 232;
                    break;
                case 134:
                    shift = 2;
                    break;
                case 135:
                    shift = 168;
                    break;
                case 136:
                    shift = 23;
                    break;
                case 137:
                    shift = 222;
                    break;
                case 138:
                    shift = 187;
                    break;
                case 139:
                    shift = 134;
                    break;
                case 140:
                    shift = 235;
                    break;
                case 141:
                    shift = 51;
                    break;
                case 142:
                    shift = 223;
                    break;
                case 143:
                    shift = 118;
                    break;
                case 144:
                    shift = 133;
                    break;
                case 145:
                    shift = 207;
                    break;
                case 146:
                    shift = 112;
                    break;
                case 147:
                    shift = 111;
                    break;
                case 148:
                    shift = 95;
                    break;
                case 149:
                    shift = 41;
                    break;
                case 150:
                    shift = 171;
                    break;
                case 151:
                    shift = 92;
                    break;
                case 152:
                    shift = 142;
                    break;
                case 153:
                    shift = 141;
                    break;
                case 154:
                    shift = 160;
                    break;
                case 155:
                    shift = 169;
                    break;
                case 156:
                    shift = 32;
                    break;
                case 157:
                    shift = 29;
                    break;
                case 158:
                    shift = 189;
                    break;
                case 159:
                    shift = 200;
                    break;
                case 160:
                    shift = 22;
                    break;
                case 161:
                    shift = 66;
                    break;
                case 162:
                    shift = 185;
                    break;
                case 163:
                    shift = 192;
                    break;
                case 164:
                    shift = 44;
                    break;
                case 165:
                    shift = 144;
                    break;
                case 166:
                    shift = 255;
                    break;
                case 167:
                    shift = 130;
                    break;
                case 168:
                    shift = 55;
                    break;
                case 169:
                    shift = 233;
                    break;
                case 170:
                    shift = 221;
                    break;
                case 171:
                    shift = 166;
                    break;
                case 172:
                    shift = 64;
                    break;
                case 173:
                    shift = 246;
                    break;
                case 174:
                    shift = 218;
                    break;
                case 175:
                    shift = 140;
                    break;
                case 176:
                    shift = 157;
                    break;
                case 177:
                    shift = 8;
                    break;
                case 178:
                    shift = 37;
                    break;
                case 179:
                    shift = 165;
                    break;
                case 180:
                    shift = 100;
                    break;
                case 181:
                    shift = 212;
                    break;
                case 182:
                    shift = 59;
                    break;
                case 183:
                    shift = 196;
                    break;
                case 184:
                    shift = 219;
                    break;
                case 185:
                    shift = 174;
                    break;
                case 186:
                    shift = 54;
                    break;
                case 187:
                    shift = 115;
                    break;
                case 188:
                    shift = 195;
                    break;
                case 189:
                    shift = 24;
                    break;
                case 190:
                    shift = 170;
                    break;
                case 191:
                    shift = 75;
                    break;
                case 192:
                    shift = 159;
                    break;
                case 193:
                    shift = 101;
                    break;
                case 194:
                    shift = 99;
                    break;
                case 195:
                    shift = 77;
                    break;
                case 196:
                    shift = 84;
                    break;
                case 197:
                    shift = 31;
                    break;
                case 198:
                    shift = 26;
                    break;
                case 199:
                    shift = 102;
                    break;
                case 200:
                    shift = 236;
                    break;
                case 201:
                    shift = 241;
                    break;
                case 202:
                    shift = 147;
                    break;
                case 203:
                    shift = 103;
                    break;
                case 204:
                    shift = 175;
                    break;
                case 205:
                    shift = 153;
                    break;
                case 206:
                    shift = 231;
                    break;
                case 207:
                    shift = 203;
                    break;
                case 208:
                    shift = 86;
                    break;
                case 209:
                    shift = 110;
                    break;
                case 210:
                    shift = 85;
                    break;
                case 211:
                    shift = 19;
                    break;
                case 212:
                    shift = 184;
                    break;
                case 213:
                    shift = 62;
                    break;
                case 214:
                    shift = 125;
                    break;
                case 215:
                    shift = 3;
                    break;
                case 216:
                    shift = 108;
                    break;
                case 217:
                    shift = 211;
                    break;
                case 218:
                    shift = 11;
                    break;
                case 219:
                    shift = 18;
                    break;
                case 220:
                    shift = 201;
                    break;
                case 221:
                    shift = 190;
                    break;
                case 222:
                    shift = 60;
                    break;
                case 223:
                    shift = 152;
                    break;
                case 224:
                    shift = 123;
                    break;
                case 225:
                    shift = 158;
                    break;
                case 226:
                    shift = 4;
                    break;
                case 227:
                    shift = 13;
                    break;
                case 228:
                    shift = 254;
                    break;
                case 229:
                    shift = 73;
                    break;
                case 230:
                    shift = 88;
                    break;
                case 231:
                    shift = 30;
                    break;
                case 232:
                    shift = 193;
                    break;
                case 233:
                    shift = 89;
                    break;
                case 234:
                    shift = 248;
                    break;
                case 235:
                    shift = 237;
                    break;
                case 236:
                    shift = 243;
                    break;
                case 237:
                    shift = 0;
                    break;
                case 238:
                    shift = 181;
                    break;
                case 239:
                    shift = 205;
                    break;
                case 240:
                    shift = 12;
                    break;
                case 241:
                    shift = 25;
                    break;
                case 242:
                    shift = 182;
                    break;
                case 243:
                    shift = 68;
                    break;
                case 244:
                    shift = 164;
                    break;
                case 245:
                    shift = 80;
                    break;
                case 246:
                    shift = 107;
                    break;
                case 247:
                    shift = 52;
                    break;
                case 248:
                    shift = 117;
                    break;
                case 249:
                    shift = 220;
                    break;
                case 250:
                    shift = 198;
                    break;
                case 251:
                    shift = 96;
                    break;
                case 252:
                    shift = 14;
                    break;
                case 253:
                    shift = 93;
                    break;
                case 254:
                    shift = 106;
                    break;
                default:
                    shift = 245;
                    break;
            }
            int combined = mask ^ key;
            // Both starting keys are bytes of mask ^ key lowered by shift and wrapped into 0 to
            // 255: a low byte of 16 with shift 40 gives 16 - 40 = -24, and adding 256 yields 232.
            int evenKey = (combined & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd key uses the second byte: combined 0x1A2B gives 0x1A = 26, and with shift 40
            // that is -14, wrapped to 242.
            int oddKey = ((combined & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions keep separate running keys; after each char its key rotates
            // right by 3 within 8 bits and is XORed with the just-decoded char, so 232 (11101000)
            // rotates to 29 (00011101) before that XOR.
            for (int position = 0; position < chars.length; position++) {
                char c = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // The decoded text is interned and stored; since decoding depends only on the entry,
            // id, mask and key, two callers that both find the slot empty store equal strings.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * Throws any Throwable without wrapping or declaring it: T is inferred as RuntimeException at
     * each call site, so the compiler accepts checked exceptions, and the declared
     * RuntimeException return lets callers write throw rethrow(t) as a terminating statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and checks nothing at runtime, so the original
        // object is thrown as is; this line never completes normally.
        throw (T) thrown;
    }
}
