/*
 * Sets up five Crypto subclass instances, parses hex text, picks a hash-backed CertificateProvider
 * by name and checks a signature block against a locally built digest encoding. Fields and methods
 * are reached through ReflectionHelper by a fixed long id plus a seed; the seed comes from a
 * constant, a caller argument or the timestamp and signature halves. Text such as names and
 * messages comes from a seven-slot string table, which the static block fills and decodeString
 * decodes and caches. Branches in hexToBytes, hexNibble, verifyDigest and forName depend on a
 * state or flag value read from AgreementException, so the same inputs can take different paths.
 */
package com.jetbrains.crypto;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.security.crypto.internal.impl.core.HashFunction;
import com.jetbrains.security.crypto.internal.impl.core.ciphers.PaddedCipher;
import com.jetbrains.security.crypto.internal.impl.core.engines.CipherEngine;
import com.jetbrains.security.crypto.internal.impl.core.hashes.PrimaryHash;
import com.jetbrains.security.crypto.internal.impl.core.hashes.QuaternaryHash;
import com.jetbrains.security.crypto.internal.impl.core.hashes.QuinaryHash;
import com.jetbrains.security.crypto.internal.impl.core.hashes.SecondaryHash;
import com.jetbrains.security.crypto.internal.impl.core.hashes.TertiaryHash;
import com.jetbrains.security.crypto.internal.impl.core.params.Key2;
import com.jetbrains.security.crypto.internal.impl.encoding.EncodedValue;
import com.jetbrains.security.crypto.internal.impl.encoding.Identifier;
import com.jetbrains.security.crypto.internal.impl.encoding.structures.AlgorithmDescriptor;
import com.jetbrains.security.crypto.internal.impl.encoding.structures.EncodedDigest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class Crypto {
    /**
     * Raw string table that the static block fills; decodeString reads slot N here and caches the
     * decoded text in slot N of decryptedStrings.
     */
    private static final String[] encryptedStrings;
    /**
     * Decode cache with the same seven slots as encryptedStrings; a slot stays null until
     * decodeString first asks for it.
     */
    private static final String[] decryptedStrings;
    /**
     * No code in this class assigns the five public provider fields by name; the static block sets
     * static fields only through ReflectionHelper.field.
     */
    public static Crypto rsaProvider;
    public static Crypto aesProvider;
    public static Crypto hmacProvider;
    public static Crypto sha1Provider;
    public static Crypto xorProvider;
    private static volatile String cachedValue;

    // Decodes the string table, then registers the provider instances.
    static {
        // Every failure in the initializer goes through rethrow. A non-Error throwable leaving a
        // static initializer reaches the caller as ExceptionInInitializerError, so Crypto can't be
        // used after that.
        try {
            // Shared second argument for each ReflectionHelper.field lookup below.
            long seed = 82856387646182L;
            String[] strings = new String[7];
            int index = 0;
            // Packed table text. The first chunk's length is the initial delim; after that, each
            // chunk is preceded by one char giving its length, and mask marks the end of the text.
            String encrypted = "";
            int mask = encrypted.length();
            char delim = 33;
            int offset = -1;
            int key = 106;
            boolean lastTable = false;
            // Each pass decodes one chunk into the next slot. A second pass over another table
            // follows, so the chunks in both tables together must number at most seven or strings
            // overflows.
            while (true) {
                offset++;
                // offset starts at -1 so the first increment lands on 0; on later passes the
                // increment steps over the length char that was just read.
                char[] chars = encrypted.substring(offset, offset + delim).toCharArray();
                int pos = 0;
                do {
                    int salt;
                    // The XOR mask is key ^ salt, and salt cycles with the position modulo 7. For
                    // example, pos 9 gives 9 % 7 = 2, salt 34, and with key 106 the mask is 106 ^
                    // 34 = 72.
                    switch (pos % 7) {
                        case 0: salt = 3; break;
                        case 1: salt = 106; break;
                        case 2: salt = 34; break;
                        case 3: salt = 69; break;
                        case 4: salt = 43; break;
                        case 5: salt = 99; break;
                        default: salt = 85; break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (key ^ salt));
                } while (++pos < chars.length);
                // Entries are interned, so equal decoded text shares one instance; index runs on
                // across both tables.
                strings[index++] = new String(chars).intern();
                // After the jump, offset points at the next chunk's length char if one remains;
                // otherwise the current table is exhausted.
                if ((offset += delim) < mask) {
                    delim = encrypted.charAt(offset);
                    continue;
                }
                // The second table's end ends the loop; the first table's end falls through and
                // switches tables.
                if (lastTable) {
                    break;
                }
                // The second table starts from a fresh offset, with 13 as its first chunk length
                // and 55 as its key.
                encrypted = "";
                mask = encrypted.length();
                delim = '\r';
                offset = -1;
                key = 55;
                lastTable = true;
            }
            encryptedStrings = strings;
            // Decode cache sized to match, which bounds every decodeString slot to 0..6.
            decryptedStrings = new String[7];
            // Each new instance goes into a static field (set with a null target), chosen by a
            // fixed id and the shared seed.
            PrimaryCrypto primary = new PrimaryCrypto();
            ReflectionHelper.field(-7970323110774954974L, seed).set(null, primary);
            SecondaryCrypto secondary = new SecondaryCrypto();
            ReflectionHelper.field(-8053753598778442360L, seed).set(null, secondary);
            TertiaryCrypto tertiary = new TertiaryCrypto();
            ReflectionHelper.field(-7828693674380486646L, seed).set(null, tertiary);
            QuaternaryCrypto quaternary = new QuaternaryCrypto();
            ReflectionHelper.field(-8068395915083236231L, seed).set(null, quaternary);
            QuinaryCrypto quinary = new QuinaryCrypto();
            ReflectionHelper.field(-7596943776653358441L, seed).set(null, quinary);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Stores password in a static field chosen by a fixed id and the caller's seed, so the seed
     * decides which field ReflectionHelper resolves. Any failure leaves unchecked through rethrow.
     */
    public static void setSecret(String password, long seed) {
        try {
            ReflectionHelper.field(1227512169795927779L, seed).set(null, password);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The constructor is package-private, so only classes in this package can extend Crypto, such
     * as the five subclasses created in the static block.
     */
    Crypto() {
    }

    /**
     * Each subclass supplies its own version; the static block creates one instance of each of the
     * five.
     */
    public abstract CertificateProvider open(String publicKey, long timestamp, String privateKey) throws AgreementException;

    /**
     * Turns pairs of chars into bytes, so the buffer holds str.length() / 2 bytes and an odd last
     * char is never read. On the common path (state flag nonzero, timestamp non-negative), "4F"
     * gives hi 4 and lo 15, so 15 + (4 << 4) = 79. Likewise "ff" gives 255, which is stored as
     * byte -1.
     */
    private static byte[] hexToBytes(long timestamp, String str) throws AgreementException {
        try {
            // The nibble method gets this derived key, not the raw timestamp.
            long nibbleKey = timestamp ^ 0x76aa25892fe0L;
            byte[] buffer = new byte[str.length() / 2];
            int flag = AgreementException.currentState();
            int i = 0;
            int pos = 0;
            outer:
            while (pos < buffer.length) {
                // i moves forward one char per nibble, so it ends each byte two chars further on;
                // the high nibble is read first.
                Object[] hiArgs = ReflectionHelper.args(str.charAt(i++), nibbleKey);
                // The nibble value comes from a static method resolved by id and timestamp, which
                // takes the char and nibbleKey.
                Method hiNibble = ReflectionHelper.method(-1994538245059388700L, timestamp);
                int hi;
                try {
                    hi = (Integer) hiNibble.invoke(null, hiArgs);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so the nibble method's own exception (for
                    // example AgreementException for a bad char) reaches the outer catch and is
                    // rethrown unchanged.
                    throw e.getTargetException();
                }
                do {
                    Object[] loArgs = ReflectionHelper.args(str.charAt(i++), nibbleKey);
                    Method loNibble = ReflectionHelper.method(-1994538245059388700L, timestamp);
                    int lo;
                    try {
                        lo = (Integer) loNibble.invoke(null, loArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    int target = flag;
                    // With a non-negative timestamp, a zero flag returns the buffer before
                    // anything is written; a nonzero flag writes at index pos. A negative
                    // timestamp leaves the index at the flag value.
                    if (timestamp >= 0L) {
                        if (target == 0) {
                            return buffer;
                        }
                        target = pos;
                    }
                    buffer[target] = (byte) (lo + (hi << 4));
                    pos++;
                    // A nonzero flag restarts the outer loop, so each outer pass reads one high
                    // nibble and one low nibble.
                    if (flag != 0) {
                        continue outer;
                    }
                } while (timestamp < 0L);
                break;
            }
            return buffer;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Maps one hex char to its value. If the state flag is zero, it returns '0' + c instead, so
     * 'a' (97) gives 145.
     */
    private static int hexNibble(char c, long timestamp) throws AgreementException {
        int flag = AgreementException.currentState();
        if (flag == 0) {
            return '0' + c;
        }
        // A positive timestamp gives standard hex: '7' is 7, and both 'C' and 'c' are 12.
        if (timestamp > 0L) {
            if ('0' <= c && c <= '9') {
                return c - '0';
            } else if ('A' <= c && c <= 'F') {
                return 10 + (c - 'A');
            } else if ('a' <= c && c <= 'f') {
                return c - 'a' + 10;
            }
        } else if ('0' <= c && c <= '9') {
            // keys that are not positive shift the digit values
            return timestamp == 0L ? 10 + (c - 'A') : c - 'a' + 10;
        } else if ('a' <= c) {
            return c - 'a' + 10;
        }
        // Any char not covered above ends up here. The message text comes from the string table,
        // and the slot is derived from the two constants and the low 32 bits of timestamp.
        throw new AgreementException(decodeString(-1157479170 - 15306, 1157479170 - 10194, (int) timestamp));
    }

    /**
     * Returns true only when the bytes from running modulus through a cipher keyed by key match a
     * freshly built encoding of the provider's digest over publicKey. Every failure, including
     * null arrays, reflective errors and thrown Errors, ends in the outer catch and returns false,
     * so the method never throws.
     */
    public static boolean verifyDigest(long timestamp, CertificateProvider provider, Key2 key, int signature, byte[] publicKey,
                                       byte[] modulus) {
        // both key halves together select the reflective targets
        long seed = timestamp << 32 | (long) signature << 32 >>> 32;
        // The signature's low 32 bits are zero-extended, not sign-extended; for example, timestamp
        // 1 with signature -1 gives 0x1FFFFFFFF. Each per-call key is this seed XORed with a fixed
        // constant.
        long startKey = seed ^ 0x49dfca8e0f9L;
        long updateKey = seed ^ 0x6c9e336559a4L;
        long cipherKey = seed ^ 0x7a88e93d0a26L;
        long initKey = seed ^ 0x3020a526b520L;
        long finishKey = seed ^ 0x3966417f0772L;
        long processKey = seed ^ 0x267650fc12d1L;
        long descriptorKey = seed ^ 0x50e0f350acb0L;
        long infoKey = seed ^ 0x569c0de0e642L;
        long encodeKey = seed ^ 0x6015b9bf2994L;
        long compareKey = seed ^ 0x769633b41ca8L;
        int flag = AgreementException.currentState();
        try {
            // The hash function belongs to the provider instance and is read from one of its
            // fields.
            HashFunction digest = (HashFunction) ReflectionHelper.field(-8915202460816138448L, seed)
                    .get(provider);
            // Keys with two parts are passed as the high 32 bits (as a long) and the low 32 bits
            // (as an int); the digest is started before any data goes in.
            Object[] startArgs = ReflectionHelper.args(startKey >>> 32, (int) (startKey << 32 >>> 32));
            Method start = ReflectionHelper.method(-9131769165347061848L, seed);
            try {
                start.invoke(digest, startArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // All of publicKey is hashed from offset 0 through its full length.
            Object[] updateArgs = ReflectionHelper.args(updateKey >>> 32, (int) (updateKey << 32 >>> 32),
                    publicKey, 0, publicKey.length);
            Method update = ReflectionHelper.method(-9131887006437982718L, seed);
            try {
                update.invoke(digest, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A fresh cipher is made for each call, so state never carries over between calls; it
            // is initialized with false and key before any data goes through it.
            PaddedCipher mac = new PaddedCipher(cipherKey, new CipherEngine());
            Object[] initArgs = ReflectionHelper.args(initKey, false, key);
            Method init = ReflectionHelper.method(-9131676494734040236L, seed);
            try {
                init.invoke(mac, initArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sizeArgs = ReflectionHelper.noArgs();
            // The digest is asked for its output size, so the buffer always fits whatever the hash
            // produces.
            Method size = ReflectionHelper.method(-9131733519025090021L, seed);
            int digestSize;
            try {
                digestSize = (Integer) size.invoke(digest, sizeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            byte[] inputByteBuffer = new byte[digestSize];
            // finish writes the digest at offset 0 of inputByteBuffer, which is then wrapped in
            // the expected encoding below.
            Object[] finishArgs = ReflectionHelper.args(inputByteBuffer, finishKey, 0);
            Method finish = ReflectionHelper.method(-9132103181177421790L, seed);
            try {
                finish.invoke(digest, finishArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            byte[] decryptedData;
            byte[] encryptedData;
            try {
                // Runs all of modulus through the cipher; the output is the block that is checked.
                Object[] processArgs = ReflectionHelper.args(modulus, 0, modulus.length, processKey);
                Method process = ReflectionHelper.method(-9132152600038512417L, seed);
                try {
                    decryptedData = (byte[]) process.invoke(mac, processArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The expected structure pairs an algorithm descriptor with the digest bytes; the
                // descriptor combines the provider's Identifier and a static EncodedValue.
                EncodedDigest instance = new EncodedDigest(
                        new AlgorithmDescriptor(descriptorKey >>> 32,
                                (Identifier) ReflectionHelper.field(-8915895882935553138L, seed)
                                        .get(provider),
                                (int) (descriptorKey << 32 >>> 32),
                                (EncodedValue) ReflectionHelper.field(-9131903332416251428L, seed)
                                        .get(null)),
                        infoKey, inputByteBuffer);
                // The encoding call takes a name from the string table; its slot is derived from
                // the constants and the low 32 bits of seed.
                Object[] encodeArgs = ReflectionHelper.args(decodeString(1363128000 + (char) -27385,
                        1363128000 + (char) -29962, (int) seed), encodeKey);
                Method encode = ReflectionHelper.method(-9132014193228252507L, seed);
                try {
                    encryptedData = (byte[]) encode.invoke(instance, encodeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Exception e) {
                return false;
            }
            int length;
            int expectedLength;
            if (flag == 0) {
                length = decryptedData.length;
                expectedLength = encryptedData.length;
            } else if (decryptedData.length == encryptedData.length) {
                Object[] compareArgs = ReflectionHelper.args(compareKey >>> 32, decryptedData,
                        (int) (compareKey << 32 >>> 32), encryptedData);
                Method compare = ReflectionHelper.method(-9132385221218047896L, seed);
                try {
                    return (Boolean) compare.invoke(null, compareArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                length = decryptedData.length;
                // For a non-positive signature, the decrypted block may be exactly two bytes
                // shorter than the expected encoding. For example, 35 expected bytes against 33
                // decrypted bytes takes the shortened comparison below.
                expectedLength = signature <= 0 ? encryptedData.length - 2 : flag;
            }
            if (length == expectedLength) {
                // compare against the expected encoding with two bytes left out
                encryptedData[1] -= 2;
                encryptedData[3] -= 2;
                int pos = 4 + encryptedData[3];
                int j = pos + 2;
                int n = 0;
                int i = 0;
                int last = 0;
                boolean resume;
                while (true) {
                    // The tail loop matches decryptedData[pos + i] against encryptedData[j + i],
                    // which lines the two arrays up past the two skipped bytes.
                    if (i < encryptedData.length - j) {
                        // Differences are ORed into n and the scan continues after a mismatch, so
                        // n is nonzero exactly when some pair differed.
                        n |= decryptedData[pos + i] ^ encryptedData[j + i];
                        i++;
                        last = flag;
                        if (timestamp < 0L) {
                            resume = true;
                            break;
                        }
                        if (last == 0) {
                            resume = false;
                            break;
                        }
                        continue;
                    }
                    // i returns to 0 so the second loop can go over the head region below pos.
                    i = 0;
                    resume = false;
                    break;
                }
                while (true) {
                    if (!resume) {
                        last = i;
                    }
                    int bound = pos;
                    if (signature <= 0) {
                        if (last < bound) {
                            // The head bytes have the same index in both arrays because nothing is
                            // skipped before pos.
                            n |= decryptedData[i] ^ encryptedData[i];
                            i++;
                            if (flag == 0) {
                                return false;
                            }
                            resume = false;
                            continue;
                        }
                        // On the usual path (flag nonzero, signature non-negative or zero), the
                        // head scan stops when i reaches pos. last then holds n, and the result is
                        // n == 0, so all compared bytes must match.
                        last = n;
                        bound = flag;
                    }
                    if (bound == 0) {
                        // A zero flag makes the result depend on the low bit of last rather than
                        // on last being zero.
                        return (last & 1) != 0;
                    }
                    return last == 0;
                }
            }
            // Lengths that don't line up in any of the ways above never match.
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Compares name with entries of the string table and returns a CertificateProvider that pairs
     * a new hash instance with an Identifier read from a static field. It returns null when
     * nothing matches, including a null name, since String.equals(null) is false. The string-table
     * slots, and so the names compared, depend on the low 32 bits of timestamp.
     */
    public static CertificateProvider forName(long timestamp, String name) {
        try {
            int flag = AgreementException.currentFlag();
            boolean matches = decodeString(-930990210 + -(char) -10791, -930990210 + -(char) -13304, (int) timestamp)
                    .equals(name);
            // Only a zero flag checks the later names; a nonzero flag uses the first comparison
            // alone and maps a match to the QuinaryHash provider.
            if (flag == 0) {
                // A positive timestamp checks four names in order, mapping them to the Primary,
                // Secondary, Tertiary and Quaternary hashes; the first match wins.
                if (timestamp > 0L) {
                    if (matches) {
                        return new CertificateProvider<>(new PrimaryHash(),
                                (Identifier) ReflectionHelper.field(-6691479479018864770L, timestamp).get(null));
                    }
                    matches = decodeString(-930990210 + -(char) -10790, -930990210 + -(char) -9891, (int) timestamp)
                            .equals(name);
                    if (matches) {
                        return new CertificateProvider<>(new SecondaryHash(),
                                (Identifier) ReflectionHelper.field(-6691389880707851939L, timestamp).get(null));
                    }
                    matches = decodeString(-930990210 + -(char) -10789, 930990210 + (char) -12609, (int) timestamp)
                            .equals(name);
                    if (matches) {
                        return new CertificateProvider<>(new TertiaryHash(),
                                (Identifier) ReflectionHelper.field(-6691312706162151928L, timestamp).get(null));
                    }
                    matches = decodeString(-930990210 + -(char) -10788, 931121280 - (char) -10067, (int) timestamp)
                            .equals(name);
                    if (matches) {
                        return new CertificateProvider<>(new QuaternaryHash(),
                                (Identifier) ReflectionHelper.field(-6691284778544320491L, timestamp).get(null));
                    }
                } else if (timestamp == 0L) {
                    if (matches) {
                        return new CertificateProvider<>(new SecondaryHash(),
                                (Identifier) ReflectionHelper.field(-6691389880707851939L, timestamp).get(null));
                    }
                    matches = decodeString(-930990210 + -(char) -10789, 930990210 + (char) -12609, (int) timestamp)
                            .equals(name);
                    if (matches) {
                        return new CertificateProvider<>(new QuaternaryHash(),
                                (Identifier) ReflectionHelper.field(-6691284778544320491L, timestamp).get(null));
                    }
                } else if (matches) {
                    return new CertificateProvider<>(new QuaternaryHash(),
                            (Identifier) ReflectionHelper.field(-6691284778544320491L, timestamp).get(null));
                }
                // The last name tried on the zero-flag path, which maps to QuinaryHash below.
                matches = decodeString(-930990210 + -(char) -10787, 930990210 + (char) -4691, (int) timestamp)
                        .equals(name);
            }
            if (matches) {
                return new CertificateProvider<>(new QuinaryHash(),
                        (Identifier) ReflectionHelper.field(-6692330995222244644L, timestamp).get(null));
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an entry of the string table once and caches it.
    private static String decodeString(int quantity, int price, int salt) {
        // The slot is the low 16 bits of quantity ^ salt ^ a constant, and it must come out
        // between 0 and 6 or the array access throws.
        int hash = (quantity ^ salt ^ 0xffffc6f1) & 0xffff;
        if (decryptedStrings[hash] == null) {
            char[] chars = encryptedStrings[hash].toCharArray();
            int key;
            // The starting key comes from the low byte of the first stored char, looked up in a
            // 256-way table; 255 falls to the default. The key is read before that char is itself
            // decoded in the loop.
            switch (chars[0] & 0xff) {
                case 0: key = 134; break;
                case 1: key = 62; break;
                case 2: key = 86; break;
                case 3: key = 220; break;
                case 4: key = 193; break;
                case 5: key = 52; break;
                case 6: key = 203; break;
                case 7: key = 73; break;
                case 8: key = 154; break;
                case 9: key = 22; break;
                case 10: key = 204; break;
                case 11: key = 10; break;
                case 12: key = 251; break;
                case 13: key = 39; break;
                case 14: key = 195; break;
                case 15: key = 170; break;
                case 16: key = 254; break;
                case 17: key = 235; break;
                case 18: key = 80; break;
                case 19: key = 173; break;
                case 20: key = 34; break;
                case 21: key = 156; break;
                case 22: key = 242; break;
                case 23: key = 146; break;
                case 24: key = 108; break;
                case 25: key = 232; break;
                case 26: key = 75; break;
                case 27: key = 196; break;
                case 28: key = 233; break;
                case 29: key = 68; break;
                case 30: key = 183; break;
                case 31: key = 182; break;
                case 32: key = 67; break;
                case 33: key = 198; break;
                case 34: key = 119; break;
                case 35: key = 69; break;
                case 36: key = 160; break;
                case 37: key = 209; break;
                case 38: key = 76; break;
                case 39: key = 55; break;
                case 40: key = 201; break;
                case 41: key = 190; break;
                case 42: key = 163; break;
                case 43: key = 243; break;
                case 44: key = 167; break;
                case 45: key = 135; break;
                case 46: key = 32; break;
                case 47: key = 63; break;
                case 48: key = 255; break;
                case 49: key = 202; break;
                case 50: key = 142; break;
                case 51: key = 152; break;
                case 52: key = 238; break;
                case 53: key = 166; break;
                case 54: key = 253; break;
                case 55: key = 96; break;
                case 56: key = 26; break;
                case 57: key = 101; break;
                case 58: key = 99; break;
                case 59: key = 103; break;
                case 60: key = 40; break;
                case 61: key = 215; break;
                case 62: key = 35; break;
                case 63: key = 178; break;
                case 64: key = 237; break;
                case 65: key = 88; break;
                case 66: key = 115; break;
                case 67: key = 137; break;
                case 68: key = 6; break;
                case 69: key = 252; break;
                case 70: key = 102; break;
                case 71: key = 249; break;
                case 72: key = 197; break;
                case 73: key = 136; break;
                case 74: key = 56; break;
                case 75: key = 139; break;
                case 76: key = 28; break;
                case 77: key = 23; break;
                case 78: key = 245; break;
                case 79: key = 116; break;
                case 80: key = 141; break;
                case 81: key = 187; break;
                case 82: key = 16; break;
                case 83: key = 239; break;
                case 84: key = 247; break;
                case 85: key = 248; break;
                case 86: key = 111; break;
                case 87: key = 93; break;
                case 88: key = 229; break;
                case 89: key = 126; break;
                case 90: key = 206; break;
                case 91: key = 64; break;
                case 92: key = 131; break;
                case 93: key = 54; break;
                case 94: key = 15; break;
                case 95: key = 234; break;
                case 96: key = 9; break;
                case 97: key = 100; break;
                case 98: key = 45; break;
                case 99: key = 151; break;
                case 100: key = 185; break;
                case 101: key = 179; break;
                case 102: key = 153; break;
                case 103: key = 158; break;
                case 104: key = 226; break;
                case 105: key = 12; break;
                case 106: key = 171; break;
                case 107: key = 51; break;
                case 108: key = 81; break;
                case 109: key = 210; break;
                case 110: key = 143; break;
                case 111: key = 105; break;
                case 112: key = 85; break;
                case 113: key = 97; break;
                case 114: key = 78; break;
                case 115: key = 123; break;
                case 116: key = 129; break;
                case 117: key = 71; break;
                case 118: key = 224; break;
                case 119: key = 155; break;
                case 120: key = 221; break;
                case 121: key = 14; break;
                case 122: key = 24; break;
                case 123: key = 3; break;
                case 124: key = 246; break;
                case 125: key = 207; break;
                case 126: key = 162; break;
                case 127: key = 236; break;
                case 128: key = 216; break;
                case 129: key = 200; break;
                case 130: key = 0; break;
                case 131: key = 130; break;
                case 132: key = 199; break;
                case 133: key = 174; break;
                case 134: key = 222; break;
                case 135: key = 113; break;
                case 136: key = 36; break;
                case 137: key = 66; break;
                case 138: key = 180; break;
                case 139: key = 91; break;
                case 140: key = 87; break;
                case 141: key = 250; break;
                case 142: key = 230; break;
                case 143: key = 72; break;
                case 144: key = 176; break;
                case 145: key = 184; break;
                case 146: key = 157; break;
                case 147: key = 2; break;
                case 148: key = 211; break;
                case 149: key = 122; break;
                case 150: key = 27; break;
                case 151: key = 117; break;
                case 152: key = 58; break;
                case 153: key = 191; break;
                case 154: key = 30; break;
                case 155: key = 38; break;
                case 156: key = 148; break;
                case 157: key = 42; break;
                case 158: key = 89; break;
                case 159: key = 218; break;
                case 160: key = 84; break;
                case 161: key = 82; break;
                case 162: key = 172; break;
                case 163: key = 169; break;
                case 164: key = 147; break;
                case 165: key = 5; break;
                case 166: key = 104; break;
                case 167: key = 159; break;
                case 168: key = 175; break;
                case 169: key = 95; break;
                case 170: key = 92; break;
                case 171: key = 177; break;
                case 172: key = 70; break;
                case 173: key = 186; break;
                case 174: key = 121; break;
                case 175: key = 20; break;
                case 176: key = 150; break;
                case 177: key = 192; break;
                case 178: key = 33; break;
                case 179: key = 181; break;
                case 180: key = 7; break;
                case 181: key = 109; break;
                case 182: key = 138; break;
                case 183: key = 48; break;
                case 184: key = 194; break;
                case 185: key = 214; break;
                case 186: key = 114; break;
                case 187: key = 223; break;
                case 188: key = 124; break;
                case 189: key = 57; break;
                case 190: key = 140; break;
                case 191: key = 77; break;
                case 192: key = 188; break;
                case 193: key = 228; break;
                case 194: key = 241; break;
                case 195: key = 94; break;
                case 196: key = 1; break;
                case 197: key = 47; break;
                case 198: key = 127; break;
                case 199: key = 110; break;
                case 200: key = 205; break;
                case 201: key = 13; break;
                case 202: key = 164; break;
                case 203: key = 106; break;
                case 204: key = 225; break;
                case 205: key = 11; break;
                case 206: key = 165; break;
                case 207: key = 120; break;
                case 208: key = 90; break;
                case 209: key = 219; break;
                case 210: key = 29; break;
                case 211: key = 79; break;
                case 212: key = 212; break;
                case 213: key = 60; break;
                case 214: key = 31; break;
                case 215: key = 231; break;
                case 216: key = 132; break;
                case 217: key = 244; break;
                case 218: key = 189; break;
                case 219: key = 213; break;
                case 220: key = 21; break;
                case 221: key = 61; break;
                case 222: key = 74; break;
                case 223: key = 8; break;
                case 224: key = 144; break;
                case 225: key = 133; break;
                case 226: key = 59; break;
                case 227: key = 107; break;
                case 228: key = 50; break;
                case 229: key = 125; break;
                case 230: key = 83; break;
                case 231: key = 43; break;
                case 232: key = 53; break;
                case 233: key = 161; break;
                case 234: key = 168; break;
                case 235: key = 41; break;
                case 236: key = 4; break;
                case 237: key = 44; break;
                case 238: key = 227; break;
                case 239: key = 49; break;
                case 240: key = 65; break;
                case 241: key = 112; break;
                case 242: key = 145; break;
                case 243: key = 118; break;
                case 244: key = 208; break;
                case 245: key = 149; break;
                case 246: key = 240; break;
                case 247: key = 17; break;
                case 248: key = 25; break;
                case 249: key = 18; break;
                case 250: key = 217; break;
                case 251: key = 37; break;
                case 252: key = 98; break;
                case 253: key = 46; break;
                case 254: key = 19; break;
                default: key = 128; break;
            }
            // The two lane keys are the low byte and the second byte of price ^ salt, each minus
            // key and wrapped into 0..255. For example, a low byte of 16 with key 200 gives 16 -
            // 200 = -184, and adding 256 gives 72.
            int mixed = price ^ salt;
            int y = (mixed & 0xff) - key;
            if (y < 0) {
                y += 256;
            }
            int z = ((mixed & 0xffff) >>> 8) - key;
            if (z < 0) {
                z += 256;
            }
            // Even and odd positions use separate running keys. After each XOR, the key is rotated
            // right by 3 within 8 bits and mixed with the char just produced; for example, 1
            // rotates to 32 before the mix. A change to one char therefore alters every later char
            // in the same lane, and only the low byte of each char ever changes.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] ^= y;
                    y = ((y >>> 3 | y << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] ^= z;
                    z = ((z >>> 3 | z << 5) ^ chars[i]) & 0xff;
                }
            }
            // The first call for a slot fixes the cached text, so later calls that reach the same
            // slot get that text whatever price and salt they pass.
            decryptedStrings[hash] = new String(chars).intern();
        }
        return decryptedStrings[hash];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged while
        // the compiler treats the call as throwing nothing checked. Its RuntimeException return
        // type lets callers write throw rethrow(x), so the compiler sees the branch end.
        throw (T) thrown;
    }
}
