/*
 * Holds a byte array whose first byte is read as a count of unused low bits in the last byte,
 * checks that layout when built, and gives hex text, a hash and an equality test that ignore those
 * unused bits. Most work goes through methods and fields that ReflectionHelper resolves at run
 * time from a numeric id and a 64-bit key. Each such call follows one sequence: derive a key, pack
 * the arguments, invoke the member, then unwrap InvocationTargetException. Throwables caught in
 * the try blocks leave through rethrow without wrapping. Error messages come from lookupString,
 * which decodes STRINGS entries on first use and keeps the result in CACHE.
 */
package com.jetbrains.security.bytes;

import com.intellij.ide.session.SessionContext;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Subclasses inherit data and the Node2 operations. The first constructor takes data from a
 * resolved static method; the second stores the given array itself.
 */
public abstract class EncodedBytes extends Node2 implements ByteEncodable, Printable {
    /**
     * Uppercase hexadecimal digits in value order, so index n holds the digit for nibble value n,
     * from 0 to 15. The static initializer assigns it last.
     */
    private static final char[] HEX_DIGITS;
    /**
     * Package-private so subclasses and same-package code can read it. The second constructor
     * leaves it null when ModelAction.contexts() is non-null.
     */
    byte[] data;
    /**
     * Eight decoded entries filled by the static initializer; lookupString indexes them by slot.
     */
    private static final String[] STRINGS;
    /**
     * Same size as STRINGS. Each slot stays null until lookupString first decodes that entry, then
     * holds the interned result.
     */
    private static final String[] CACHE;
    /**
     * Built with this class, the number 3 and the key computed at the top of the static
     * initializer.
     */
    static final Lookup LOOKUP;

    // Unpacks the encoded string table read by lookupString.
    static {
        // This key goes only to the Linker at the end of the initializer; the decoding loop uses
        // the salt and mask values instead.
        long key = 0x5dfbe18d9147L ^ 0x278946eb0d4fL;
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // Holds the length of the next chunk. After each chunk, the character at the new position
        // replaces it, so the packed text interleaves length characters with chunks.
        char chunkLength = '\u0015';
        int position = -1;
        int salt = 3;
        boolean secondPart = false;

        // The loop covers two packed parts. When the first part ends, the variables are reset for
        // the second, and the loop breaks when the second part ends.
        while (true) {
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            char[] chars = chunk.toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask is chosen by position modulo 7, so the XOR value for a part repeats
                // every seven characters. Positions 0 and 4 happen to share the same mask.
                switch (index % 7) {
                    case 0:
                        mask = 116;
                        break;
                    case 1:
                        mask = 120;
                        break;
                    case 2:
                        mask = 125;
                        break;
                    case 3:
                        mask = 28;
                        break;
                    case 4:
                        mask = 116;
                        break;
                    case 5:
                        mask = 62;
                        break;
                    default:
                        mask = 76;
                        break;
                }
                // Each character is XORed with salt ^ mask. Because XOR undoes itself, applying
                // the same value again would give back the packed character.
                chars[index] = (char) (chars[index] ^ (salt ^ mask));
                index++;
            } while (index < chars.length);

            // decoded has room for eight chunks across both parts. Interning makes equal entries
            // share one String instance.
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            // position now points at the length character after the chunk. While it is still
            // inside the part, that character becomes the next chunkLength, and the pre-increment
            // at the loop top steps past it to the chunk start.
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }

            // Reset for the second part. position returns to -1 so the pre-increment starts at
            // index 0, and salt 21 changes every XOR value.
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '0';
            position = -1;
            salt = 21;
            secondPart = true;
        }

        // CACHE and STRINGS must both be set before any lookupString call, since that method reads
        // and fills them by slot.
        STRINGS = decoded;
        CACHE = new String[8];
        LOOKUP = new Linker(EncodedBytes.class, 3, key);
        // Assigned after decoding, so HEX_DIGITS is set only if the loop above completes without
        // throwing.
        HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    }

    EncodedBytes(long keyHigh, int keyLow, byte[] bytes, int padBits) {
        super();
        try {
            // Rebuilds one 64-bit key from two halves. keyLow is zero-extended by the shift pair,
            // so its sign bits cannot overwrite keyHigh. For example, keyHigh 1 and keyLow -1 give
            // 0x1_FFFFFFFF, not -1.
            long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
            // The mixed key is split back into a high long and a low int the same way, and both
            // halves go to the resolved method as separate arguments.
            long mixed = key ^ 0x4c7129498b3fL;
            long mixedHigh = mixed >>> 32;
            int mixedLow = (int) (mixed << 32 >>> 32);
            // The checks below run only when ModelAction.contexts() returns null; otherwise the
            // arguments go straight to the resolved method.
            SessionContext[] contexts = ModelAction.contexts();
            // With contexts null, a null array fails here with a looked-up message. With contexts
            // non-null, a null array fails at the length read on the next statement with a plain
            // NullPointerException.
            if (contexts == null && bytes == null) {
                throw new NullPointerException(lookupString(-848153970 - -(char) -3886, -848022900 + -(char) -6873,
                        (int) key));
            }
            boolean empty = bytes.length == 0;
            if (contexts == null) {
                // The sign of the low key half also decides which range checks apply.
                if (empty && keyLow < 0 && padBits != 0) {
                    // An empty array with a negative keyLow must carry a pad count of exactly
                    // zero.
                    throw new IllegalArgumentException(lookupString(-848153970 - -(char) -3885,
                            848153970 - (char) -3163, (int) key));
                }
                // Counts above 7 are rejected only when exactly one of "array is empty" and
                // "keyLow is negative" holds. For example, a three-byte array with keyLow -1 and
                // padBits 8 throws, while the same call with keyLow 1 passes this check.
                if (empty != (keyLow < 0) && padBits > 7) {
                    throw new IllegalArgumentException(lookupString(-848153970 - -(char) -3884,
                            848022900 + (char) -2024, (int) key));
                }
                // A negative pad count is rejected whatever the length or key sign, so with
                // contexts null the value narrowed below is never negative.
                if (padBits < 0) {
                    throw new IllegalArgumentException(lookupString(-848153970 - -(char) -3884,
                            848022900 + (char) -2024, (int) key));
                }
            }

            // padBits is narrowed to byte, so a count above 127 wraps; for example, 300 becomes
            // 44. The two key halves surround it in the argument order.
            Object[] args = ReflectionHelper.packArgs(bytes, mixedHigh, (byte) padBits, mixedLow);
            // The method id and the combined key select a static method, invoked with a null
            // receiver. Its byte[] result becomes data, so data is whatever that method returns.
            Method method = ReflectionHelper.resolveMethod(732061259266902483L, key);
            try {
                this.data = (byte[]) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Unwrapping lets the resolved method's own exception reach the caller instead of
                // the reflective wrapper.
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            // Any throwable, checked or not, leaves the constructor unchanged through rethrow.
            throw rethrow(t);
        }
    }

    EncodedBytes(long key, byte[] bytes, boolean check) {
        super();
        // Both the checks and the assignment of data depend on this being null; with a non-null
        // result the object keeps data null.
        SessionContext[] contexts = ModelAction.contexts();
        if (contexts == null) {
            if (check) {
                // With check false, the array is stored without any of these checks, null
                // included.
                if (bytes == null) {
                    throw new NullPointerException(lookupString(-204075990 - -6138, -204075990 - -12998, (int) key));
                }

                int padBits;
                // The key sign picks where the pad count comes from. A negative key uses the array
                // length; a zero or positive key uses the unsigned first byte.
                if (key < 0L) {
                    padBits = bytes.length;
                } else {
                    // A non-negative key needs a first byte to read the count from, so an empty
                    // array is rejected.
                    if (bytes.length < 1) {
                        throw new IllegalArgumentException(lookupString(-204075990 - -6137, -204075990 - -4999,
                                (int) key));
                    }
                    // The mask reads the byte as unsigned, so a stored 0xFF gives 255 rather than
                    // -1.
                    padBits = bytes[0] & 255;
                }

                // A count of zero accepts any length that got this far; only a positive count
                // triggers the length and range checks.
                if (padBits > 0) {
                    // A key of exactly zero read its count from bytes[0] but is held to the
                    // non-positive rule here, which allows at most two bytes.
                    if (key <= 0L) {
                        if (bytes.length > 2) {
                            throw new IllegalArgumentException(lookupString(-204075990 - -6135, -204075990 - -22110,
                                    (int) key));
                        }
                    } else {
                        // With a positive key and a positive count, there must be at least the
                        // count byte and one data byte. For example, {3, 0xF8} passes and {3}
                        // throws.
                        if (bytes.length < 2) {
                            throw new IllegalArgumentException(lookupString(-204075990 - -6136,
                                    -204075990 - -14622, (int) key));
                        }
                        // Counts 1 to 7 are accepted. A first byte of 8 or more, such as {9,
                        // 0x00}, throws.
                        if (padBits > 7) {
                            throw new IllegalArgumentException(lookupString(-204075990 - -6135,
                                    -204075990 - -22110, (int) key));
                        }
                    }
                }
            }

            // The caller's array itself is stored, so later changes through the caller's reference
            // are seen by this object.
            this.data = bytes;
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as is, checked or
     * not, without a throws clause. The RuntimeException return type only lets callers write throw
     * rethrow(t) so the compiler sees the branch end. The method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public String toHex(long key) throws IllegalAccessException {
        try {
            // Two keys come from one: argKey goes to the resolved encoder, and errorKey is split
            // into a high long and a low int for EncodingException.
            long argKey = key ^ 0x592a0d6e17cfL;
            long errorKey = key ^ 0x2c064bccd0c2L;
            long errorHigh = errorKey >>> 32;
            int errorLow = (int) (errorKey << 32 >>> 32);
            SessionContext[] contexts = ModelAction.contexts();
            byte[] encoded;
            try {
                // An instance method resolved from the id and key, invoked on this with argKey,
                // produces the bytes to render.
                Object[] args = ReflectionHelper.packArgs(argKey);
                Method method = ReflectionHelper.resolveMethod(9121073064290539498L, key);
                try {
                    encoded = (byte[]) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IOException e) {
                // Only IOException is wrapped, with its message appended to a looked-up prefix.
                // Other throwables reach the outer catch and pass through rethrow unchanged.
                throw new EncodingException(lookupString(1267840110 - 23699, -1267840110 - -29777, (int) key)
                        + e.getMessage(), errorHigh, e, errorLow);
            }

            // Capacity is one character for the '#' prefix plus two digits per byte. For example,
            // a 3-byte result gives room for 7 characters.
            StringBuffer buffer = new StringBuffer(1 + encoded.length * 2);
            buffer.append('#');

            int index = 0;
            while (index != encoded.length) {
                byte value = encoded[index];
                // The digit array is a static char[] read through reflection with get(null). The
                // byte is sign-extended before the shift, and the & 0xf keeps only the high
                // nibble. For example, byte 0xAB is int 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA, and &
                // 0xf gives 0xA.
                buffer.append(((char[]) ReflectionHelper.resolveField(9121864469805862580L, key).get(null))[value >>> 4 & 0xf]);
                if (key > 0L) {
                    // With a positive key and contexts null, each pass appends the low nibble and
                    // advances. For example, the result {0x0A, 0xFF} renders as #0AFF.
                    buffer.append(((char[]) ReflectionHelper.resolveField(9121864469805862580L, key).get(null))[value & 0xf]);
                    if (contexts != null) {
                        break;
                    }
                    index++;
                } else if (contexts != null) {
                    // Spins without advancing.
                    while (true) {
                    }
                }
            }

            // An empty result gives just "#".
            return buffer.toString();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public String toString() {
        try {
            // The fixed key selects the resolved instance method, and the XORed key is its only
            // argument. The String it returns is the text of this object.
            long key = 16209463539655L;
            Object[] args = ReflectionHelper.packArgs(key ^ 0x573644c18c2aL);
            Method method = ReflectionHelper.resolveMethod(-955517662235382473L, key);
            try {
                return (String) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public int hashCode() {
        try {
            long key = 63434360367704L;
            long argKey = key ^ 0x34ffdc03651cL;
            SessionContext[] contexts = ModelAction.contexts();
            // data is read through a reflectively resolved instance field, and this read is
            // repeated for each later use.
            int length = ((byte[]) ReflectionHelper.resolveField(3396450282361460226L, key).get(this)).length;
            int padBits;
            if (contexts != null) {
                padBits = length & 2;
            } else if (length < 2) {
                // With fewer than two bytes there are no data bits beyond the count byte, so every
                // such array hashes to 1.
                return 1;
            } else {
                // The count is taken from the first byte as unsigned, matching the second
                // constructor's layout.
                padBits = ((byte[]) ReflectionHelper.resolveField(3396450282361460226L, key).get(this))[0] & 255;
            }

            int last = ((byte[]) ReflectionHelper.resolveField(3396450282361460226L, key).get(this)).length - 1;
            // << binds tighter than &, so the mask is 255 << padBits, which clears the low padBits
            // bits of the last byte. For example, padBits 3 and last byte 0xFF give 0xFF & 0x7F8 =
            // 0xF8, so unused bits do not affect the hash.
            byte lastMasked = (byte) (((byte[]) ReflectionHelper.resolveField(3396450282361460226L, key).get(this))[last]
                    & 255 << padBits);
            // The resolved static method receives argKey, the whole array, 0 and last. Its Integer
            // result is unboxed and combined with the masked last byte.
            Object[] args = ReflectionHelper.packArgs(argKey,
                    (byte[]) ReflectionHelper.resolveField(3396450282361460226L, key).get(this), 0, last);
            Method method = ReflectionHelper.resolveMethod(3396513762706362040L, key);
            int hash;
            try {
                hash = (Integer) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Multiplying by 257 wraps on overflow. The byte lastMasked is sign-extended before
            // the XOR. For example, 0xF8 becomes 0xFFFFFFF8, so the high 24 bits of the product
            // flip too.
            return hash * 257 ^ lastMasked;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    boolean matches(long key, Node2 node) {
        try {
            SessionContext[] contexts = ModelAction.contexts();
            // With contexts null, anything that is not an EncodedBytes, null included, gives false
            // before the cast.
            if (contexts == null && !(node instanceof EncodedBytes)) {
                return false;
            }

            EncodedBytes other = (EncodedBytes) node;
            // Both arrays are read through the same resolved field, one from this and one from
            // other.
            byte[] bytes = (byte[]) ReflectionHelper.resolveField(-7703414341166519241L, key).get(this);
            byte[] otherBytes = (byte[]) ReflectionHelper.resolveField(-7703414341166519241L, key).get(other);
            int length = bytes.length;

            int last;
            if (contexts != null) {
                last = otherBytes.length - length;
            } else if (key > 0L) {
                // With a positive key, arrays of different lengths never match.
                if (otherBytes.length != length) {
                    return false;
                }
                // A single byte holds only the count, so two one-byte arrays of equal length match
                // whatever that byte holds.
                if (length == 1) {
                    return true;
                }
                // Every byte before the last, count byte included, must match exactly; only the
                // last byte is compared under a mask.
                last = length - 1;
            } else {
                if (otherBytes.length == length) {
                    return true;
                }
                last = length - 1;
            }

            int index = 0;
            // Stops at the first differing byte, so a mismatch early in the array returns without
            // reading the rest.
            while (index < last) {
                byte value = bytes[index];
                if (contexts != null) {
                    return (value & 1) != 0;
                }
                if (value != otherBytes[index]) {
                    return false;
                }
                index++;
            }

            // Only this object's count is used, and it masks both last bytes. Because index 0
            // already matched in the loop, both counts are equal whenever this point is reached
            // with length above 2.
            int padBits = bytes[0] & 0xff;
            byte lastByte = bytes[last];
            int mask = 255;
            if (key < 0L) {
                if (contexts == null) {
                    // A byte never equals the unshifted mask 255.
                    return false;
                }
            } else {
                // Shifting the mask clears the unused low bits. For example, padBits 2 gives
                // 0x3FC.
                mask <<= padBits;
            }

            byte masked = (byte) (lastByte & mask);
            // Uses the same shifted mask as the line above for the other array. For example, with
            // padBits 2 the last bytes 0xF1 and 0xF2 both reduce to 0xF0 and so match.
            byte otherMasked = (byte) (otherBytes[last] & 255 << padBits);
            if (contexts != null) {
                return (masked & 1) != 0;
            }
            // Compares the two masked bytes as signed bytes, so equal bit patterns compare equal.
            return masked == otherMasked;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Wraps this object's array, read through a resolved field, in a new ByteSlice built with a
     * derived key and false.
     */
    @Override
    Node2 view(long key) {
        try {
            return new ByteSlice((byte[]) ReflectionHelper.resolveField(-8955477026779907433L, key).get(this),
                    key ^ 0x55e8778f9832L, false);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    Node2 window(long keyHigh, int keyLow) {
        try {
            // Joins the key halves with the same zero-extension as the first constructor, then
            // passes the array, false and a derived key to a new ByteWindow.
            long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
            return new ByteWindow((byte[]) ReflectionHelper.resolveField(1133733528554256027L, key).get(this), false,
                    key ^ 0x4c81d3a8bc40L);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes the table entry chosen by the arguments and caches it.
    private static String lookupString(int callsiteEncoding, int cacheSlotEncoding, int linkNonce) {
        // Only the low 16 bits of the XOR pick the slot, and CACHE and STRINGS each have eight
        // entries, so only results 0 to 7 index them.
        int slot = (callsiteEncoding ^ linkNonce ^ 0x2c31) & 0xffff;
        // The cache is keyed by slot alone. A later call that lands on the same slot gets the
        // first decoded result, whatever cacheSlotEncoding it passes.
        if (CACHE[slot] == null) {
            // Works on a copy of the entry's characters, so STRINGS itself keeps the encoded form.
            char[] chars = STRINGS[slot].toCharArray();
            int seed;
            // The raw first character's low byte, before any decoding, selects a seed from a fixed
            // 256-entry table. The default branch covers value 255.
            switch (chars[0] & 0xff) {
                case 0:
                    seed = 253;
                    break;
                case 1:
                    seed = 61;
                    break;
                case 2:
                    seed = 124;
                    break;
                case 3:
                    seed = 7;
                    break;
                case 4:
                    seed = 223;
                    break;
                case 5:
                    seed = 175;
                    break;
                case 6:
                    seed = 58;
                    break;
                case 7:
                    seed = 208;
                    break;
                case 8:
                    seed = 82;
                    break;
                case 9:
                    seed = 49;
                    break;
                case 10:
                    seed = 170;
                    break;
                case 11:
                    seed = 35;
                    break;
                case 12:
                    seed = 127;
                    break;
                case 13:
                    seed = 182;
                    break;
                case 14:
                    seed = 243;
                    break;
                case 15:
                    seed = 42;
                    break;
                case 16:
                    seed = 36;
                    break;
                case 17:
                    seed = 148;
                    break;
                case 18:
                    seed = 22;
                    break;
                case 19:
                    seed = 214;
                    break;
                case 20:
                    seed = 232;
                    break;
                case 21:
                    seed = 17;
                    break;
                case 22:
                    seed = 139;
                    break;
                case 23:
                    seed = 194;
                    break;
                case 24:
                    seed = 209;
                    break;
                case 25:
                    seed = 233;
                    break;
                case 26:
                    seed = 225;
                    break;
                case 27:
                    seed = 50;
                    break;
                case 28:
                    seed = 63;
                    break;
                case 29:
                    seed = 38;
                    break;
                case 30:
                    seed = 137;
                    break;
                case 31:
                    seed = 138;
                    break;
                case 32:
                    seed = 32;
                    break;
                case 33:
                    seed = 134;
                    break;
                case 34:
                    seed = 231;
                    break;
                case 35:
                    seed = 41;
                    break;
                case 36:
                    seed = 68;
                    break;
                case 37:
                    seed = 244;
                    break;
                case 38:
                    seed = 153;
                    break;
                case 39:
                    seed = 26;
                    break;
                case 40:
                    seed = 107;
                    break;
                case 41:
                    seed = 5;
                    break;
                case 42:
                    seed = 147;
                    break;
                case 43:
                    seed = 135;
                    break;
                case 44:
                    seed = 206;
                    break;
                case 45:
                    seed = 114;
                    break;
                case 46:
                    seed = 57;
                    break;
                case 47:
                    seed = 129;
                    break;
                case 48:
                    seed = 80;
                    break;
                case 49:
                    seed = 40;
                    break;
                case 50:
                    seed = 11;
                    break;
                case 51:
                    seed = 64;
                    break;
                case 52:
                    seed = 67;
                    break;
                case 53:
                    seed = 51;
                    break;
                case 54:
                    seed = 247;
                    break;
                case 55:
                    seed = 96;
                    break;
                case 56:
                    seed = 65;
                    break;
                case 57:
                    seed = 120;
                    break;
                case 58:
                    seed = 166;
                    break;
                case 59:
                    seed = 91;
                    break;
                case 60:
                    seed = 75;
                    break;
                case 61:
                    seed = 235;
                    break;
                case 62:
                    seed = 234;
                    break;
                case 63:
                    seed = 205;
                    break;
                case 64:
                    seed = 23;
                    break;
                case 65:
                    seed = 143;
                    break;
                case 66:
                    seed = 45;
                    break;
                case 67:
                    seed = 130;
                    break;
                case 68:
                    seed = 132;
                    break;
                case 69:
                    seed = 103;
                    break;
                case 70:
                    seed = 76;
                    break;
                case 71:
                    seed = 164;
                    break;
                case 72:
                    seed = 81;
                    break;
                case 73:
                    seed = 252;
                    break;
                case 74:
                    seed = 152;
                    break;
                case 75:
                    seed = 92;
                    break;
                case 76:
                    seed = 9;
                    break;
                case 77:
                    seed = 44;
                    break;
                case 78:
                    seed = 155;
                    break;
                case 79:
                    seed = 111;
                    break;
                case 80:
                    seed = 151;
                    break;
                case 81:
                    seed = 31;
                    break;
                case 82:
                    seed = 248;
                    break;
                case 83:
                    seed = 28;
                    break;
                case 84:
                    seed = 12;
                    break;
                case 85:
                    seed = 181;
                    break;
                case 86:
                    seed = 224;
                    break;
                case 87:
                    seed = 4;
                    break;
                case 88:
                    seed = 98;
                    break;
                case 89:
                    seed = 59;
                    break;
                case 90:
                    seed = 116;
                    break;
                case 91:
                    seed = 186;
                    break;
                case 92:
                    seed = 101;
                    break;
                case 93:
                    seed = 249;
                    break;
                case 94:
                    seed = 159;
                    break;
                case 95:
                    seed = 52;
                    break;
                case 96:
                    seed = 179;
                    break;
                case 97:
                    seed = 189;
                    break;
                case 98:
                    seed = 118;
                    break;
                case 99:
                    seed = 201;
                    break;
                case 100:
                    seed = 117;
                    break;
                case 101:
                    seed = 87;
                    break;
                case 102:
                    seed = 237;
                    break;
                case 103:
                    seed = 196;
                    break;
                case 104:
                    seed = 241;
                    break;
                case 105:
                    seed = 60;
                    break;
                case 106:
                    seed = 168;
                    break;
                case 107:
                    seed = 83;
                    break;
                case 108:
                    seed = 177;
                    break;
                case 109:
                    seed = 8;
                    break;
                case 110:
                    seed = 199;
                    break;
                case 111:
                    seed = 112;
                    break;
                case 112:
                    seed = 236;
                    break;
                case 113:
                    seed = 218;
                    break;
                case 114:
                    seed = 110;
                    break;
                case 115:
                    seed = 190;
                    break;
                case 116:
                    seed = 128;
                    break;
                case 117:
                    seed = 226;
                    break;
                case 118:
                    seed = 140;
                    break;
                case 119:
                    seed = 156;
                    break;
                case 120:
                    seed = 133;
                    break;
                case 121:
                    seed = 245;
                    break;
                case 122:
                    seed = 3;
                    break;
                case 123:
                    seed = 125;
                    break;
                case 124:
                    seed = 24;
                    break;
                case 125:
                    seed = 158;
                    break;
                case 126:
                    seed = 207;
                    break;
                case 127:
                    seed = 163;
                    break;
                case 128:
                    seed = 47;
                    break;
                case 129:
                    seed = 62;
                    break;
                case 130:
                    seed = 84;
                    break;
                case 131:
                    seed = 15;
                    break;
                case 132:
                    seed = 192;
                    break;
                case 133:
                    seed = 123;
                    break;
                case 134:
                    seed = 55;
                    break;
                case 135:
                    seed = 108;
                    break;
                case 136:
                    seed = 53;
                    break;
                case 137:
                    seed = 30;
                    break;
                case 138:
                    seed = 188;
                    break;
                case 139:
                    seed = 79;
                    break;
                case 140:
                    seed = 21;
                    break;
                case 141:
                    seed = 72;
                    break;
                case 142:
                    seed = 171;
                    break;
                case 143:
                    seed = 215;
                    break;
                case 144:
                    seed = 154;
                    break;
                case 145:
                    seed = 66;
                    break;
                case 146:
                    seed = 89;
                    break;
                case 147:
                    seed = 240;
                    break;
                case 148:
                    seed = 150;
                    break;
                case 149:
                    seed = 242;
                    break;
                case 150:
                    seed = 69;
                    break;
                case 151:
                    seed = 18;
                    break;
                case 152:
                    seed = 77;
                    break;
                case 153:
                    seed = 70;
                    break;
                case 154:
                    seed = 2;
                    break;
                case 155:
                    seed = 183;
                    break;
                case 156:
                    seed = 97;
                    break;
                case 157:
                    seed = 33;
                    break;
                case 158:
                    seed = 238;
                    break;
                case 159:
                    seed = 109;
                    break;
                case 160:
                    seed = 157;
                    break;
                case 161:
                    seed = 37;
                    break;
                case 162:
                    seed = 16;
                    break;
                case 163:
                    seed = 126;
                    break;
                case 164:
                    seed = 198;
                    break;
                case 165:
                    seed = 46;
                    break;
                case 166:
                    seed = 230;
                    break;
                case 167:
                    seed = 86;
                    break;
                case 168:
                    seed = 219;
                    break;
                case 169:
                    seed = 14;
                    break;
                case 170:
                    seed = 145;
                    break;
                case 171:
                    seed = 146;
                    break;
                case 172:
                    seed = 19;
                    break;
                case 173:
                    seed = 180;
                    break;
                case 174:
                    seed = 197;
                    break;
                case 175:
                    seed = 178;
                    break;
                case 176:
                    seed = 122;
                    break;
                case 177:
                    seed = 104;
                    break;
                case 178:
                    seed = 106;
                    break;
                case 179:
                    seed = 13;
                    break;
                case 180:
                    seed = 71;
                    break;
                case 181:
                    seed = 144;
                    break;
                case 182:
                    seed = 229;
                    break;
                case 183:
                    seed = 88;
                    break;
                case 184:
                    seed = 169;
                    break;
                case 185:
                    seed = 95;
                    break;
                case 186:
                    seed = 93;
                    break;
                case 187:
                    seed = 43;
                    break;
                case 188:
                    seed = 255;
                    break;
                case 189:
                    seed = 191;
                    break;
                case 190:
                    seed = 165;
                    break;
                case 191:
                    seed = 10;
                    break;
                case 192:
                    seed = 34;
                    break;
                case 193:
                    seed = 74;
                    break;
                case 194:
                    seed = 73;
                    break;
                case 195:
                    seed = 25;
                    break;
                case 196:
                    seed = 113;
                    break;
                case 197:
                    seed = 210;
                    break;
                case 198:
                    seed = 54;
                    break;
                case 199:
                    seed = 254;
                    break;
                case 200:
                    seed = 131;
                    break;
                case 201:
                    seed = 212;
                    break;
                case 202:
                    seed = 162;
                    break;
                case 203:
                    seed = 222;
                    break;
                case 204:
                    seed = 141;
                    break;
                case 205:
                    seed = 142;
                    break;
                case 206:
                    seed = 251;
                    break;
                case 207:
                    seed = 20;
                    break;
                case 208:
                    seed = 90;
                    break;
                case 209:
                    seed = 102;
                    break;
                case 210:
                    seed = 246;
                    break;
                case 211:
                    seed = 149;
                    break;
                case 212:
                    seed = 193;
                    break;
                case 213:
                    seed = 39;
                    break;
                case 214:
                    seed = 172;
                    break;
                case 215:
                    seed = 185;
                    break;
                case 216:
                    seed = 250;
                    break;
                case 217:
                    seed = 161;
                    break;
                case 218:
                    seed = 187;
                    break;
                case 219:
                    seed = 227;
                    break;
                case 220:
                    seed = 94;
                    break;
                case 221:
                    seed = 0;
                    break;
                case 222:
                    seed = 78;
                    break;
                case 223:
                    seed = 173;
                    break;
                case 224:
                    seed = 99;
                    break;
                case 225:
                    seed = 217;
                    break;
                case 226:
                    seed = 195;
                    break;
                case 227:
                    seed = 167;
                    break;
                case 228:
                    seed = 221;
                    break;
                case 229:
                    seed = 1;
                    break;
                case 230:
                    seed = 204;
                    break;
                case 231:
                    seed = 211;
                    break;
                case 232:
                    seed = 6;
                    break;
                case 233:
                    seed = 220;
                    break;
                case 234:
                    seed = 176;
                    break;
                case 235:
                    seed = 136;
                    break;
                case 236:
                    seed = 56;
                    break;
                case 237:
                    seed = 115;
                    break;
                case 238:
                    seed = 48;
                    break;
                case 239:
                    seed = 105;
                    break;
                case 240:
                    seed = 85;
                    break;
                case 241:
                    seed = 239;
                    break;
                case 242:
                    seed = 160;
                    break;
                case 243:
                    seed = 27;
                    break;
                case 244:
                    seed = 228;
                    break;
                case 245:
                    seed = 213;
                    break;
                case 246:
                    seed = 200;
                    break;
                case 247:
                    seed = 216;
                    break;
                case 248:
                    seed = 29;
                    break;
                case 249:
                    seed = 202;
                    break;
                case 250:
                    seed = 184;
                    break;
                case 251:
                    seed = 203;
                    break;
                case 252:
                    seed = 121;
                    break;
                case 253:
                    seed = 174;
                    break;
                case 254:
                    seed = 100;
                    break;
                default:
                    seed = 119;
                    break;
            }

            // Both per-parity keys come from cacheSlotEncoding ^ linkNonce: the low byte for even
            // positions and the next byte for odd positions.
            int keyBits = cacheSlotEncoding ^ linkNonce;
            // The subtraction is taken modulo 256 by adding 256 when negative. For example, a low
            // byte of 0x10 with seed 0x20 gives 16 - 32 = -16, and then 240.
            int evenKey = (keyBits & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }

            // The mask keeps 16 bits and the shift drops the low byte, so this is the second byte
            // of keyBits, reduced by the seed the same way.
            int oddKey = ((keyBits & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }

            // Even and odd positions use separate running keys, so each parity's chain depends
            // only on characters of that parity.
            for (int index = 0; index < chars.length; ++index) {
                switch (index % 2) {
                    case 0:
                        chars[index] = (char) (chars[index] ^ evenKey);
                        // On an 8-bit key, << 5 | >>> 3 followed by & 255 is a left rotate by
                        // five. The decoded character is mixed in, so each key depends on all
                        // earlier output of its parity.
                        evenKey = evenKey << 5 | evenKey >>> 3;
                        evenKey ^= chars[index];
                        evenKey &= 255;
                        break;
                    default:
                        chars[index] = (char) (chars[index] ^ oddKey);
                        oddKey = oddKey << 5 | oddKey >>> 3;
                        oddKey ^= chars[index];
                        oddKey &= 255;
                }
            }

            // The decoded text is interned and cached, so the table walk and XOR chain run at most
            // once per slot unless two threads decode it at the same time.
            CACHE[slot] = (new String(chars)).intern();
        }

        return CACHE[slot];
    }
}
