/*
 * Builds display texts for the item or context objects it is given and returns them as strings.
 * Most methods get their collaborators at run time: they invoke a Method that x.d returns for a
 * fixed id and the call key, unwrap any InvocationTargetException and pass every throwable to
 * rethrow. Each call key is XORed with fixed constants to make sub-keys, which are passed on to
 * those calls. The texts come from a static table that the class initializer unpacks into a and
 * that a(int, int, int) decodes lazily into the shared cache b. Null inputs lead to numbered
 * codes, and d(int) turns those codes into formatted exceptions.
 */
package com.intellij.ide.I.X;

import com.intellij.ide.licensing.FlowGuard;
import com.intellij.ide.I.G.I;
import com.intellij.ide.I.G.Ih;
import com.intellij.ide.I.G.dN;
import com.intellij.ide.I.G.sf;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.x;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each instance holds only the final delegate. The two static arrays are shared by every instance,
 * so a text decoded by one instance is reused by all the others.
 */
public class dA implements d6 {
    /**
     * Assigned once by the constructor, which rejects a null delegate before the assignment runs.
     */
    @NotNull
    private final h d;
    // Encoded string table and the cache of decoded entries.
    private static final String[] a;
    /**
     * Slot i caches the decoded form of a[i] once a(...) has asked for it, and null means that
     * slot has not been decoded yet. It has the same length as a, 33, so a slot index picks the
     * same entry in both arrays.
     */
    private static final String[] b;

    // Unpacks the encoded string table from its two packed blocks.
    static {
        // Has room for exactly 33 entries. Each decoded chunk takes the next index in order, all
        // of the first block and then all of the second. A combined chunk count above 33 would
        // make the store at count++ throw ArrayIndexOutOfBoundsException.
        String[] decoded = new String[33];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0018';
        // Starts at -1 because the loop increments before it reads, so the first chunk begins at
        // 0. For example, a chunk of length 3 at 0 covers 0 to 2. Position then becomes 3, where
        // the next length character sits, and the next increment moves the next chunk's start to
        // 4.
        int position = -1;
        // XORed with the rotating mask, so the same character value decodes differently at
        // different places in a chunk and in the two blocks.
        int key = 32;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles through seven values by index modulo 7 and restarts at 0 for
                // each chunk. Each character is XORed with key ^ mask, and because XOR undoes
                // itself, running the same step again restores the packed character.
                switch (index % 7) {
                    case 0:
                        mask = 95;
                        break;
                    case 1:
                        mask = 109;
                        break;
                    case 2:
                        mask = 70;
                        break;
                    case 3:
                        mask = 122;
                        break;
                    case 4:
                        mask = 15;
                        break;
                    case 5:
                        mask = 42;
                        break;
                    default:
                        mask = 106;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interning makes equal decoded entries share one String instance.
            decoded[count++] = new String(chars).intern();
            // Moves past the chunk just decoded. If characters remain in the current block, the
            // character there gives the next chunk's length and the loop continues with it.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // Reached when the current block is used up. After the second block the loop ends;
            // after the first block it switches to the second.
            if (lastBlock) {
                break;
            }
            // The second block uses its own starting chunk length ('\f' is 12) and key 78. Setting
            // lastBlock guarantees that the loop stops once this block is used up.
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '\f';
            position = -1;
            key = 78;
            lastBlock = true;
        }
        // Both arrays are published only after the whole table is unpacked. Class initialization
        // finishes before any method of this class can call a(...), so a lookup never sees a
        // partial table.
        a = decoded;
        b = new String[33];
    }

    /**
     * The key arguments do not change what this constructor stores; only the null check on the
     * delegate affects the outcome.
     */
    public dA(@NotNull h delegate, long key, int keyPart) {
        // Joins key into the high 32 bits and keyPart, zero-extended, into the low 32 bits. For
        // example, key 1 and keyPart -1 give 0x1_FFFFFFFF. The shift pair clears the sign
        // extension that a plain cast of a negative int would spread into the high half.
        long mergedKey = key << 32 | (long) keyPart << 32 >>> 32;
        // d(0) always throws an IllegalArgumentException, because code 0 takes the default
        // branches there. The assignment below therefore never stores null.
        if (delegate == null) {
            d(0);
        }
        this.d = delegate;
    }

    @Override
    @NlsSafe
    @NotNull
    public String d(@NotNull com.intellij.ide.I.z context, long key) {
        try {
            Object result = context;
            // The sign of the key gates everything in this branch. A negative key skips both the
            // null check and the call, and result keeps the context object itself.
            if (key >= 0L) {
                try {
                    if (result == null) {
                        // Code 1 marks a null context here. The same method id is used again below
                        // with code 2 for a null result.
                        Object[] args = x.a(1);
                        Method method = x.d(4413854055098252062L, key);
                        try {
                            method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw a(e);
                }
                // The object returned by x.c is read with get(this), and that value becomes the
                // receiver of the following call.
                Object target = x.c(4415422596451358861L, key).get(this);
                Object[] args = x.a(context);
                Method method = x.d(4393383152706995339L, key);
                try {
                    result = method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String text = (String) result;
            try {
                // Only a null result with a non-negative key triggers the code 2 call. A non-null
                // text is returned as it is.
                if (key >= 0L && text == null) {
                    Object[] args = x.a(2);
                    Method method = x.d(4413854055098252062L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            return text;
        } catch (Throwable thrown) {
            // Any failure, including the unwrapped target exception, leaves through rethrow.
            // Checked throwables therefore reach the caller unwrapped, even though the method
            // declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    @Nullable
    public String I(@NotNull com.intellij.ide.I.z context, long key) {
        try {
            // Each sub-key is the call key XORed with a fixed constant. The same call key always
            // gives the same sub-key, and XORing with the constant again gives back the call key.
            long nameKey = key ^ 0x18678e0a0e8bL;
            try {
                if (context == null) {
                    Object[] args = x.a(3);
                    Method method = x.d(5952390019264419012L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object target = x.c(5952827124429436759L, key).get(this);
            Object[] args = x.a(nameKey, context);
            Method method = x.d(5953000221968731577L, key);
            try {
                return (String) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @Nullable
    public String F(@NotNull com.intellij.d.I.G item, long key, int keyPart) {
        try {
            // Sub-keys for the three checks and for the formatting call are all derived from the
            // merged key. Each call therefore sees a different value.
            long mergedKey = key << 32 | (long) keyPart << 32 >>> 32;
            long permissionKey = mergedKey ^ 0x33339389909fL;
            long compatibilityKey = mergedKey ^ 0x6d8665a7d9dL;
            long formatKey = mergedKey ^ 0x3518684bb90bL;
            long kindKey = mergedKey ^ 0x1ec3ef5436b3L;
            // The third check takes its sub-key as two parts. The high 32 bits go as a long and
            // the low 32 bits as an int, the same split used by the other methods here.
            long kindKeyHigh = kindKey >>> 32;
            int kindKeyLow = (int) (kindKey << 32 >>> 32);
            // The result is kept for the whole method. Whether it is null decides which checks run
            // and which exits are possible.
            int[] flags = FlowGuard.flags();
            try {
                if (item == null) {
                    Object[] args = x.a(4);
                    Method method = x.d(3459133418335794782L, mergedKey);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            // Holds the result of the last check as 1 for true and 0 for false. On one path it is
            // later replaced by a fixed table index.
            int state;
            Object[] args = x.a(permissionKey, item);
            Method method = x.d(3460470539756048859L, mergedKey);
            try {
                state = ((Boolean) method.invoke(this, args)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Starts out as the flags value and is assigned it again before the second test, so
            // both guard tests look at the same result.
            int[] guard = flags;
            // Breaking out of this block skips the remaining checks and goes straight to the final
            // formatting at the end of the method.
            checks:
            {
                // Trace with a non-negative key and null flags: if the first check is true, the
                // fixed entry is returned at once; otherwise the second check runs. With keyPart
                // at most 0 the block stops there. With a positive keyPart, a true second check
                // returns the fixed entry, and otherwise the third check runs.
                if (key >= 0L) {
                    if (guard == null) {
                        if (state != 0) {
                            // The negative literals make this index the same fixed one used at the
                            // block's other early return. The (int) cast passes only the low 32
                            // bits of the merged key to the decoder.
                            args = x.a(a(2050721220 - 2982, -2050721220 - -25239, (int) mergedKey), formatKey,
                                    new Object[0]);
                            method = x.d(3669876938003138436L, mergedKey);
                            try {
                                return (String) method.invoke(null, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        args = x.a(item, compatibilityKey);
                        method = x.d(3460563555078246922L, mergedKey);
                        try {
                            state = ((Boolean) method.invoke(this, args)).booleanValue() ? 1 : 0;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // When keyPart is 0 or negative, the result of the second check goes directly
                    // to the final lookup below.
                    if (keyPart <= 0) {
                        break checks;
                    }
                    guard = flags;
                }
                if (guard != null) {
                    break checks;
                }
                // Reached with a negative key and null flags, or after the second check with a
                // positive keyPart. A true result returns the same fixed entry as the early exit
                // above.
                if (state != 0) {
                    args = x.a(a(2050721220 - 2982, -2050721220 - -25239, (int) mergedKey), formatKey,
                            new Object[0]);
                    method = x.d(3669876938003138436L, mergedKey);
                    try {
                        return (String) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The third check gets the kind sub-key already split into its high long and low
                // int parts, followed by the item.
                args = x.a(kindKeyHigh, kindKeyLow, item);
                method = x.d(3460605932839328838L, mergedKey);
                try {
                    state = ((Boolean) method.invoke(this, args)).booleanValue() ? 1 : 0;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With a positive keyPart, all three checks being false returns null. Otherwise the
            // state becomes a fixed index that selects a different entry from the early exits.
            if (keyPart > 0) {
                if (state == 0) {
                    return null;
                }
                state = 2050721220 - 2981;
            }
            // When keyPart is at most 0, state is still 0 or 1 and is passed to the decoder as the
            // index. The result of the last check therefore chooses between two neighbouring
            // slots.
            args = x.a(a(state, 2050721220 - 5934, (int) mergedKey), formatKey, new Object[0]);
            method = x.d(3669876938003138436L, mergedKey);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs a boolean check on the item through a call resolved at run time, passing only a sub-key
     * derived from the call key. When the flags are null, a null item first leads to the code 5
     * call.
     */
    protected boolean I_3(@NotNull long key, @NotNull com.intellij.d.I.G item) {
        try {
            long permissionKey = key ^ 0x6dcff8b51e3bL;
            int[] flags = FlowGuard.flags();
            try {
                // The null check runs only when FlowGuard.flags() returns null; when the flags are
                // set it is skipped.
                if (flags == null && item == null) {
                    Object[] args = x.a(5);
                    Method method = x.d(-6872918852324301119L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object[] args = x.a(permissionKey);
            Method method = x.d(-6843766166252173169L, key);
            try {
                // The reflective result is cast to Boolean and unboxed to the primitive return
                // value.
                return (Boolean) method.invoke(item, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs a boolean check on the item, passing a sub-key split into its high and low 32 bits.
     * When the flags are null, a null item leads to the code 6 call first.
     */
    protected boolean d(@NotNull com.intellij.d.I.G item, long key) {
        try {
            long compatibilityKey = key ^ 0xbf6be61d41cL;
            // For example, 0x1_00000002 splits into a high part of 1 and a low part of 2. The low
            // part comes from shifting left and then logically right by 32, which clears the high
            // half.
            long compatibilityKeyHigh = compatibilityKey >>> 32;
            int compatibilityKeyLow = (int) (compatibilityKey << 32 >>> 32);
            int[] flags = FlowGuard.flags();
            try {
                if (flags == null && item == null) {
                    Object[] args = x.a(6);
                    Method method = x.d(5592425497323375555L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object[] args = x.a(compatibilityKeyHigh, compatibilityKeyLow);
            Method method = x.d(5477600764565979193L, key);
            try {
                return (Boolean) method.invoke(item, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reports whether a value looked up for the item equals Boolean.TRUE. The value comes from a
     * handle that the item returns. When the flags are null, only dN items can give true, and
     * every other item gives false.
     */
    protected boolean s(@NotNull long key, int keyPart, @NotNull com.intellij.d.I.G item) {
        try {
            long mergedKey = key << 32 | (long) keyPart << 32 >>> 32;
            long handleKey = mergedKey ^ 0x7bde1c3a97cfL;
            long valueKey = mergedKey ^ 0x51e6bfc1c4a4L;
            int[] flags = FlowGuard.flags();
            try {
                if (flags == null && item == null) {
                    Object[] args = x.a(7);
                    Method method = x.d(482537478314672365L, mergedKey);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            // When the flags are set, the item is cast to dN without an instanceof test.
            if (flags != null || item instanceof dN) {
                dN entry = (dN) item;
                Boolean expected = Boolean.TRUE;
                Object[] args = x.a(handleKey);
                Method method = x.d(307094317675100663L, mergedKey);
                Object handle;
                try {
                    // The handle comes from the entry itself, and a fresh dZ object is passed with
                    // the next call to choose the value that is read from it.
                    handle = method.invoke(entry, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] valueArgs = x.a(valueKey, new com.intellij.ide.I.G.dZ());
                Method valueMethod = x.d(307228765948801406L, mergedKey);
                Object value;
                try {
                    value = valueMethod.invoke(handle, valueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // equals on Boolean.TRUE is false for null, for Boolean.FALSE and for any
                // non-Boolean value, so only a real true gives true.
                boolean matches = expected.equals(value);
                // When the flags are set, the comparison is returned as it is. Otherwise true
                // returns at once and false falls through to the shared false below.
                if (flags != null) {
                    return matches;
                }
                if (matches) {
                    return true;
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NlsSafe
    @NotNull
    public String G(@NotNull long key, @NotNull com.intellij.d.I.G item) {
        try {
            // Sub-keys for the handle, the handle's values, the item's own text and the final
            // formatting are all derived from one call key.
            long handleKey = key ^ 0x3323c1b50f95L;
            long valueKey = key ^ 0x191b624e5cfeL;
            long nameKey = key ^ 0x7e4f23f15052L;
            long nameKeyHigh = nameKey >>> 32;
            int nameKeyLow = (int) (nameKey << 32 >>> 32);
            long formatKey = key ^ 0x63265a9017e2L;
            int[] flags = FlowGuard.flags();
            Object result = item;
            try {
                if (flags == null && result == null) {
                    Object[] args = x.a(8);
                    Method method = x.d(-6996313732514195273L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            String text;
            // The prefix-and-suffix path needs all three conditions: a non-negative key, null
            // flags and a dN item. Any other combination takes the else branch.
            if (key >= 0L && flags == null && result instanceof dN) {
                dN entry = (dN) item;
                Object[] args = x.a(handleKey);
                Method method = x.d(-7198638577928953427L, key);
                com.intellij.ide.I.G.c handle;
                try {
                    handle = (com.intellij.ide.I.G.c) method.invoke(entry, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] suffixArgs = x.a(valueKey, new sf());
                Method suffixMethod = x.d(-7198663076044379868L, key);
                Object suffixValue;
                try {
                    suffixValue = suffixMethod.invoke(handle, suffixArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // String.valueOf turns a null value into the text null, so only an empty string
                // counts as empty in the test below.
                String suffixText = String.valueOf(suffixValue);
                Object[] prefixArgs = x.a(valueKey, new I());
                Method prefixMethod = x.d(-7198663076044379868L, key);
                Object prefixValue;
                try {
                    prefixValue = prefixMethod.invoke(handle, prefixArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                String prefix = String.valueOf(prefixValue);
                String suffix;
                try {
                    // An empty suffix adds nothing. Otherwise a separator entry from the table is
                    // placed before the suffix. The (char) casts wrap negative literals into 0 to
                    // 65535 before the subtraction.
                    if (StringUtil.isEmpty(suffixText)) {
                        suffix = "";
                    } else {
                        suffix = a(1222752030 - (char) -7639, -1222752030 - -(char) -491, (int) key) + suffixText;
                    }
                } catch (IllegalArgumentException e) {
                    throw a(e);
                }
                text = prefix + suffix;
            } else {
                // Items that are not dN are asked for their own text with the split name sub-key.
                // With a negative key, result stays the item object itself.
                if (key >= 0L) {
                    Object[] args = x.a(nameKeyHigh, nameKeyLow);
                    Method method = x.d(-7134822542424762202L, key);
                    try {
                        result = method.invoke(item, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                text = (String) result;
            }
            String message;
            int code;
            try {
                // This entry is the message template. With a negative key it is returned
                // unformatted, and no text is filled in.
                message = a(1222752030 - (char) -7638, -1222620960 + -(char) -10118, (int) key);
                if (key < 0L) {
                    return message;
                }
                code = 1;
                // When the flags are null, the template is formatted with the text as its single
                // argument. Any non-null result is returned, and a null one moves on with code 9.
                if (flags == null) {
                    Object[] formatArgs = new Object[1];
                    formatArgs[0] = text;
                    Object[] args = x.a(message, formatKey, formatArgs);
                    Method method = x.d(-7203697133742397075L, key);
                    try {
                        message = (String) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (message != null) {
                        return message;
                    }
                    code = 9;
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            // The same static method id used for the null-item check is called here with code 9,
            // or with code 1 when the flags are set. The template is returned only if that call
            // completes normally.
            Object[] args = x.a(code);
            Method method = x.d(-6996313732514195273L, key);
            try {
                method.invoke(null, args);
                return message;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NlsSafe
    @Nullable
    public String I(@NotNull long key, @NotNull com.intellij.d.I.G item) {
        try {
            long startKey = key ^ 0x604302485e3L;
            long endKey = key ^ 0x35ae90882740L;
            long formatKey = key ^ 0x6379e07d36deL;
            int[] flags = FlowGuard.flags();
            try {
                if (item == null) {
                    Object[] args = x.a(10);
                    Method method = x.d(-4624042442597795445L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            // The start date is taken from a call on this with the start sub-key and the item. The
            // end date is taken from a separate call that gets the item first and then the end
            // sub-key.
            Object[] startArgs = x.a(startKey, item);
            Method startMethod = x.d(-4623827803557488937L, key);
            Date start;
            try {
                start = (Date) startMethod.invoke(this, startArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] endArgs = x.a(item, endKey);
            Method endMethod = x.d(-4623872770827430084L, key);
            Date end;
            try {
                end = (Date) endMethod.invoke(this, endArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Trace with a positive key and null flags: a null start returns null, subject becomes
            // end, a null end returns null, and subject becomes the current time. With a key of 0
            // or less, only start is tested before it is replaced by the current time.
            Object subject = start;
            try {
                if (key > 0L && flags == null) {
                    if (subject == null) {
                        return null;
                    }
                    subject = end;
                }
                if (flags == null) {
                    if (subject == null) {
                        return null;
                    }
                    subject = new Date();
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            // The comparison method is invoked on subject with the end date as its argument, and
            // the Boolean it returns becomes the selector.
            Object[] compareArgs = x.a(end);
            Method compareMethod = x.d(-4724640067195779470L, key);
            try {
                subject = compareMethod.invoke(subject, compareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int selector = ((Boolean) subject).booleanValue() ? 1 : 0;
            try {
                // With a non-negative key, a true comparison returns one fixed entry; a false one
                // sets the selector to the index next to it. With a negative key, the 0 or 1
                // result is used directly as the index.
                if (key >= 0L) {
                    if (selector != 0) {
                        Object[] args = x.a(a(-233959950 - 6179, -233959950 - 13821, (int) key), formatKey,
                                new Object[]{});
                        Method method = x.d(-4811159692495173551L, key);
                        try {
                            return (String) method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    selector = -233959950 - 6180;
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object[] args = x.a(a(selector, 233959950 + (char) -30966, (int) key), formatKey, new Object[]{});
            Method method = x.d(-4811159692495173551L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Nullable
    protected Date I_4(@NotNull long key, @NotNull com.intellij.d.I.G item) {
        try {
            long dateKey = key ^ 0x933ea080ab5L;
            long dateKeyHigh = dateKey >>> 32;
            int dateKeyLow = (int) (dateKey << 32 >>> 32);
            int[] flags = FlowGuard.flags();
            try {
                if (flags == null && item == null) {
                    Object[] args = x.a(11);
                    Method method = x.d(4194856633417104488L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object[] args = x.a(dateKeyHigh, dateKeyLow);
            Method method = x.d(4301098515308762196L, key);
            try {
                return (Date) method.invoke(item, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Nullable
    protected Date d_3(@NotNull com.intellij.d.I.G item, long key) {
        try {
            long handleKey = key ^ 0x6d2ebd009e9L;
            long idKey = key ^ 0x78cac60e9387L;
            long lookupKey = key ^ 0x250ac348c5c8L;
            long valueKey = key ^ 0x2cea482b5a82L;
            int[] flags = FlowGuard.flags();
            try {
                if (item == null) {
                    Object[] args = x.a(12);
                    Method method = x.d(-7452282781177422133L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Date date = null;
            try {
                // This return ends the method for items that are not dN only when the flags are
                // null. With the flags set, the cast below is attempted anyway.
                if (flags == null && !(item instanceof dN)) {
                    return date;
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            dN entry = (dN) item;
            Object[] args = x.a(handleKey);
            Method method = x.d(-7321311842490767407L, key);
            com.intellij.ide.I.G.c handle;
            try {
                handle = (com.intellij.ide.I.G.c) method.invoke(entry, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] idArgs = x.a(idKey);
            Method idMethod = x.d(-7322762770358969712L, key);
            String id;
            try {
                id = (String) idMethod.invoke(entry, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The U selector combines the entry's id with its own sub-key, while the value call
            // receives a separate sub-key. Each lookup is therefore tied to this particular entry.
            Object[] valueArgs = x.a(valueKey, new com.intellij.ide.I.G.U(id, lookupKey));
            Method valueMethod = x.d(-7321441342964207784L, key);
            Object value;
            try {
                value = valueMethod.invoke(handle, valueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The handle's value is cast to Date, so a value of any other type throws
            // ClassCastException here.
            date = (Date) value;
            return date;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NlsSafe
    @Nullable
    public String s(@NotNull com.intellij.d.I.G item, long key) {
        try {
            long textKey = key ^ 0x31193778175dL;
            long textKeyHigh = textKey >>> 32;
            int textKeyLow = (int) (textKey << 32 >>> 32);
            int[] flags = FlowGuard.flags();
            try {
                if (flags == null && item == null) {
                    Object[] args = x.a(13);
                    Method method = x.d(355834022644761263L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object[] args = x.a(textKeyHigh, textKeyLow);
            Method method = x.d(380894505568664793L, key);
            try {
                return (String) method.invoke(item, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NlsSafe
    @Nullable
    public String d(@NotNull long key, @NotNull com.intellij.d.I.G item) {
        try {
            long handleKey = key ^ 0x4e53d8f22ae3L;
            long valueKey = key ^ 0x646b7b097988L;
            long formatKey = key ^ 0x1e5643d73294L;
            int[] flags = FlowGuard.flags();
            try {
                if (flags == null && item == null) {
                    Object[] args = x.a(14);
                    Method method = x.d(-4927390121721135679L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            String value = null;
            // With null flags, only dN items reach the handle lookup, and other items keep a null
            // value.
            if (flags != null || item instanceof dN) {
                dN entry = (dN) item;
                Object[] args = x.a(handleKey);
                Method method = x.d(-5084791396186454821L, key);
                com.intellij.ide.I.G.c handle;
                try {
                    handle = (com.intellij.ide.I.G.c) method.invoke(entry, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] valueArgs = x.a(valueKey, new Ih());
                Method valueMethod = x.d(-5084762567451063214L, key);
                Object raw;
                try {
                    raw = valueMethod.invoke(handle, valueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A null raw value with null flags gives null. Otherwise toString is used. With a
                // non-negative key and the flags set, the value is cleared again below.
                value = raw != null || flags != null ? raw.toString() : null;
                if (key >= 0L && flags != null) {
                    value = null;
                }
            }
            String text = value;
            try {
                if (key < 0L) {
                    return text;
                }
                // With null flags, the looked-up value only decides whether a text is returned.
                // When present it is replaced by a fixed table entry, so its own content never
                // reaches the formatting call.
                if (flags == null) {
                    if (text == null) {
                        return null;
                    }
                    text = a(1369943640 + 17199, 1369943640 - 10684, (int) key);
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            // The entry is formatted with an empty argument array, so a template containing format
            // specifiers has no values to fill them.
            Object[] args = x.a(text, formatKey, new Object[]{});
            Method method = x.d(-5084230897330303973L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @Nullable
    public String d(@NotNull long key, @NotNull com.intellij.d.I.G item, int keyPart,
                    @NotNull com.intellij.ide.I.z context) {
        try {
            long mergedKey = key << 32 | (long) keyPart << 32 >>> 32;
            long compatibilityKey = mergedKey ^ 0x36ca1addbe92L;
            long serviceKey = mergedKey ^ 0x26c097c68235L;
            long providerKey = mergedKey ^ 0x6c0c6e0664bfL;
            long renderKey = mergedKey ^ 0xb0fd030e57L;
            long renderKeyHigh = renderKey >>> 32;
            int renderKeyLow = (int) (renderKey << 32 >>> 32);
            long formatKey = mergedKey ^ 0x50a14cc7a04L;
            try {
                if (item == null) {
                    Object[] args = x.a(15);
                    Method method = x.d(-932667789623052975L, mergedKey);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object result = context;
            // With a negative key, the null check and the compatibility call are skipped, and
            // result stays the context object before the Boolean cast below.
            if (key >= 0L) {
                try {
                    if (result == null) {
                        Object[] args = x.a(16);
                        Method method = x.d(-932667789623052975L, mergedKey);
                        try {
                            method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw a(e);
                }
                // The check on this receives the item first and then the compatibility sub-key.
                Object[] args = x.a(item, compatibilityKey);
                Method method = x.d(-934122927335550715L, mergedKey);
                try {
                    result = method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean compatible = (Boolean) result;
            if (compatible) {
                // Runs a chain in which each call's result is the receiver of the next. A static
                // call with the service sub-key gives a service object, and the service gives a
                // provider. The provider is then called with the context, false and the split
                // render sub-key.
                Object[] serviceArgs = x.a(serviceKey);
                Method serviceMethod = x.d(-1012786273706393948L, mergedKey);
                Object service;
                try {
                    service = serviceMethod.invoke(null, serviceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] providerArgs = x.a(providerKey);
                Method providerMethod = x.d(-1080556936136200839L, mergedKey);
                Object provider;
                try {
                    provider = providerMethod.invoke(service, providerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] renderArgs = x.a(context, false, renderKeyHigh, renderKeyLow);
                Method renderMethod = x.d(-1079753506354194945L, mergedKey);
                String rendered;
                try {
                    rendered = (String) renderMethod.invoke(provider, renderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The returned text is a fixed table entry formatted with no arguments.
                Object[] args = x.a(a(112982340 + (char) -16430, 112982340 + (char) -6659, (int) mergedKey),
                        formatKey, new Object[]{});
                Method method = x.d(-1017472994008333173L, mergedKey);
                try {
                    return (String) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws the error for a failed null check; codes 2 and 9 concern returned values.
    private static void d(int code) {
        // A fixed key, so the texts this method looks up never depend on any caller's key. The
        // codes 1 to 16 are the values that this class's methods pass in their null-check calls,
        // and code 0 comes from the constructor.
        long key = 49963670558850L;
        int[] flags = FlowGuard.flags();
        String format;
        try {
            // Codes 2 and 9 use one template and every other code uses a second one.
            switch (code) {
                case 2:
                case 9:
                    format = a(316009770 - 23563, 316009770 - 2202, (int) key);
                    break;
                default:
                    format = a(316009770 - 23564, 316009770 - 20964, (int) key);
                    break;
            }
        } catch (IllegalArgumentException e) {
            throw a(e);
        }
        Object[] args;
        try {
            // With null flags the array holds two elements for codes 2 and 9 and three for every
            // other code. With the flags set, its length equals the code.
            int argCount = code;
            if (flags == null) {
                switch (code) {
                    case 2:
                    case 9:
                        argCount = 2;
                        break;
                    default:
                        argCount = 3;
                        break;
                }
            }
            args = new Object[argCount];
            // The first argument is shared by groups of codes: 1 and 3; 4 to 7 with 15; 8 and 10
            // to 14; 16 alone; every other code, including 0, uses the default.
            if (flags == null) {
                switch (code) {
                    case 1:
                    case 3:
                        args[0] = a(316009770 - 23565, -316009770 - -6048, (int) key);
                        break;
                    case 2:
                    case 9:
                        args[0] = a(316009770 - 23568, -316009770 - -24249, (int) key);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 15:
                        args[0] = a(316009770 - 23567, -316009770 - -3583, (int) key);
                        break;
                    case 8:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        args[0] = a(316009770 - 23570, -316009770 - -16871, (int) key);
                        break;
                    case 16:
                        args[0] = a(316009770 - 23569, 316009770 - 15266, (int) key);
                        break;
                    default:
                        args[0] = a(316009770 - 23566, -316009770 - -3921, (int) key);
                        break;
                }
            }
            // With flags set, each entry falls through to the following ones.
            switch (code) {
                // With null flags, codes 2 and 9 each get their own second argument and all other
                // codes share the default. With the flags set, every path falls through to case 9,
                // so its entry is the one that remains.
                default:
                    args[1] = a(316009770 - 23588, 316009770 - 22137, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 2:
                    args[1] = a(316009770 - 23587, -316009770 - -4866, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 9:
                    args[1] = a(316009770 - 23590, -316009770 - -18381, (int) key);
                    break;
            }
            // With null flags, each code from 1 to 14 gets its own third argument, 15 and 16 share
            // one, and codes 2 and 9 get none because their array has only two elements. With the
            // flags set, every path ends at the case 15 and 16 entry.
            switch (code) {
                default:
                    args[2] = a(316009770 - 23589, -316009770 - -11892, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 1:
                    args[2] = a(316009770 - 23592, -316009770 - -26125, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 2:
                case 9:
                    if (flags == null) {
                        break;
                    }
                case 3:
                    args[2] = a(316009770 - 23591, -316009770 - -23079, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 4:
                    args[2] = a(316009770 - 23594, 316009770 - 17617, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 5:
                    args[2] = a(316009770 - 23593, 316009770 + 1533, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 6:
                    args[2] = a(316009770 - 23580, 316009770 - 16242, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 7:
                    args[2] = a(316009770 - 23579, 316009770 - 23867, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 8:
                    args[2] = a(316009770 - 23582, -316009770 - -15819, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 10:
                    args[2] = a(316009770 - 23581, -316009770 - -14268, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 11:
                    args[2] = a(316009770 - 23584, 316009770 - 18913, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 12:
                    args[2] = a(316009770 - 23583, -316009770 - -3179, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 13:
                    args[2] = a(316009770 - 23586, -316009770 - -22457, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 14:
                    args[2] = a(316009770 - 23585, 316009770 - 24456, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 15:
                case 16:
                    args[2] = a(316009770 - 23540, -316009770 - 3232, (int) key);
                    break;
            }
        } catch (IllegalArgumentException e) {
            throw a(e);
        }
        // The exception is built inside the try and thrown only after it, so the surrounding catch
        // never intercepts it.
        RuntimeException error;
        try {
            String message = String.format(format, args);
            switch (code) {
                case 2:
                case 9:
                    // Codes 2 and 9 give IllegalStateException. Every other code, including the
                    // constructor's code 0, gives IllegalArgumentException.
                    error = new IllegalStateException(message);
                    break;
                default:
                    error = new IllegalArgumentException(message);
                    break;
            }
        } catch (IllegalArgumentException e) {
            throw a(e);
        }
        // Every path through this method ends in a throw, so a call to it never returns normally.
        throw error;
    }

    /**
     * Returns its argument unchanged, so each catch block that uses it rethrows exactly the
     * exception it caught.
     */
    private static IllegalArgumentException a(IllegalArgumentException e) {
        return e;
    }

    // Decodes the table entry selected by the keys and caches the result.
    private static String a(int index, int seed, int key) {
        // Only the low 16 bits of index ^ key ^ 0x4994 select the slot, and the seed plays no part
        // in it. For example, index 0x4990 with key 5 gives 0x4995 ^ 0x4994, which is slot 1. A
        // result of 33 or more throws ArrayIndexOutOfBoundsException.
        int slot = (index ^ key ^ 0x4994) & 0xffff;
        // Decoding happens only on the first request for a slot. The seed and key of that first
        // call decide the cached text, and later calls for the same slot get it whatever seed they
        // pass.
        if (b[slot] == null) {
            char[] chars = a[slot].toCharArray();
            int shift;
            // The low byte of the entry's first character picks a shift from this fixed 256-case
            // table, and the shift is taken off both running keys below.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 72;
                    break;
                case 1:
                    shift = 200;
                    break;
                case 2:
                    shift = 153;
                    break;
                case 3:
                    shift = 20;
                    break;
                case 4:
                    shift = 195;
                    break;
                case 5:
                    shift = 203;
                    break;
                case 6:
                    shift = 146;
                    break;
                case 7:
                    shift = 122;
                    break;
                case 8:
                    shift = 163;
                    break;
                case 9:
                    shift = 24;
                    break;
                case 10:
                    shift = 159;
                    break;
                case 11:
                    shift = 252;
                    break;
                case 12:
                    shift = 177;
                    break;
                case 13:
                    shift = 40;
                    break;
                case 14:
                    shift = 80;
                    break;
                case 15:
                    shift = 76;
                    break;
                case 16:
                    shift = 61;
                    break;
                case 17:
                    shift = 186;
                    break;
                case 18:
                    shift = 27;
                    break;
                case 19:
                    shift = 79;
                    break;
                case 20:
                    shift = 167;
                    break;
                case 21:
                    shift = 175;
                    break;
                case 22:
                    shift = 32;
                    break;
                case 23:
                    shift = 187;
                    break;
                case 24:
                    shift = 201;
                    break;
                case 25:
                    shift = 161;
                    break;
                case 26:
                    shift = 110;
                    break;
                case 27:
                    shift = 9;
                    break;
                case 28:
                    shift = 111;
                    break;
                case 29:
                    shift = 106;
                    break;
                case 30:
                    shift = 87;
                    break;
                case 31:
                    shift = 22;
                    break;
                case 32:
                    shift = 164;
                    break;
                case 33:
                    shift = 50;
                    break;
                case 34:
                    shift = 208;
                    break;
                case 35:
                    shift = 121;
                    break;
                case 36:
                    shift = 225;
                    break;
                case 37:
                    shift = 125;
                    break;
                case 38:
                    shift = 166;
                    break;
                case 39:
                    shift = 34;
                    break;
                case 40:
                    shift = 150;
                    break;
                case 41:
                    shift = 56;
                    break;
                case 42:
                    shift = 71;
                    break;
                case 43:
                    shift = 97;
                    break;
                case 44:
                    shift = 64;
                    break;
                case 45:
                    shift = 212;
                    break;
                case 46:
                    shift = 192;
                    break;
                case 47:
                    shift = 70;
                    break;
                case 48:
                    shift = 112;
                    break;
                case 49:
                    shift = 133;
                    break;
                case 50:
                    shift = 84;
                    break;
                case 51:
                    shift = 168;
                    break;
                case 52:
                    shift = 29;
                    break;
                case 53:
                    shift = 5;
                    break;
                case 54:
                    shift = 3;
                    break;
                case 55:
                    shift = 114;
                    break;
                case 56:
                    shift = 95;
                    break;
                case 57:
                    shift = 96;
                    break;
                case 58:
                    shift = 238;
                    break;
                case 59:
                    shift = 57;
                    break;
                case 60:
                    shift = 120;
                    break;
                case 61:
                    shift = 109;
                    break;
                case 62:
                    shift = 173;
                    break;
                case 63:
                    shift = 202;
                    break;
                case 64:
                    shift = 30;
                    break;
                case 65:
                    shift = 131;
                    break;
                case 66:
                    shift = 44;
                    break;
                case 67:
                    shift = 147;
                    break;
                case 68:
                    shift = 228;
                    break;
                case 69:
                    shift = 128;
                    break;
                case 70:
                    shift = 115;
                    break;
                case 71:
                    shift = 117;
                    break;
                case 72:
                    shift = 223;
                    break;
                case 73:
                    shift = 184;
                    break;
                case 74:
                    shift = 18;
                    break;
                case 75:
                    shift = 199;
                    break;
                case 76:
                    shift = 41;
                    break;
                case 77:
                    shift = 253;
                    break;
                case 78:
                    shift = 23;
                    break;
                case 79:
                    shift = 240;
                    break;
                case 80:
                    shift = 36;
                    break;
                case 81:
                    shift = 156;
                    break;
                case 82:
                    shift = 65;
                    break;
                case 83:
                    shift = 191;
                    break;
                case 84:
                    shift = 226;
                    break;
                case 85:
                    shift = 60;
                    break;
                case 86:
                    shift = 21;
                    break;
                case 87:
                    shift = 93;
                    break;
                case 88:
                    shift = 245;
                    break;
                case 89:
                    shift = 148;
                    break;
                case 90:
                    shift = 250;
                    break;
                case 91:
                    shift = 52;
                    break;
                case 92:
                    shift = 92;
                    break;
                case 93:
                    shift = 67;
                    break;
                case 94:
                    shift = 211;
                    break;
                case 95:
                    shift = 234;
                    break;
                case 96:
                    shift = 165;
                    break;
                case 97:
                    shift = 74;
                    break;
                case 98:
                    shift = 62;
                    break;
                case 99:
                    shift = 149;
                    break;
                case 100:
                    shift = 232;
                    break;
                case 101:
                    shift = 69;
                    break;
                case 102:
                    shift = 255;
                    break;
                case 103:
                    shift = 6;
                    break;
                case 104:
                    shift = 126;
                    break;
                case 105:
                    shift = 172;
                    break;
                case 106:
                    shift = 2;
                    break;
                case 107:
                    shift = 113;
                    break;
                case 108:
                    shift = 17;
                    break;
                case 109:
                    shift = 13;
                    break;
                case 110:
                    shift = 188;
                    break;
                case 111:
                    shift = 220;
                    break;
                case 112:
                    shift = 51;
                    break;
                case 113:
                    shift = 176;
                    break;
                case 114:
                    shift = 182;
                    break;
                case 115:
                    shift = 53;
                    break;
                case 116:
                    shift = 135;
                    break;
                case 117:
                    shift = 158;
                    break;
                case 118:
                    shift = 207;
                    break;
                case 119:
                    shift = 136;
                    break;
                case 120:
                    shift = 143;
                    break;
                case 121:
                    shift = 218;
                    break;
                case 122:
                    shift = 38;
                    break;
                case 123:
                    shift = 198;
                    break;
                case 124:
                    shift = 47;
                    break;
                case 125:
                    shift = 160;
                    break;
                case 126:
                    shift = 235;
                    break;
                case 127:
                    shift = 246;
                    break;
                case 128:
                    shift = 77;
                    break;
                case 129:
                    shift = 58;
                    break;
                case 130:
                    shift = 130;
                    break;
                case 131:
                    shift = 236;
                    break;
                case 132:
                    shift = 124;
                    break;
                case 133:
                    shift = 119;
                    break;
                case 134:
                    shift = 142;
                    break;
                case 135:
                    shift = 215;
                    break;
                case 136:
                    shift = 88;
                    break;
                case 137:
                    shift = 25;
                    break;
                case 138:
                    shift = 224;
                    break;
                case 139:
                    shift = 233;
                    break;
                case 140:
                    shift = 247;
                    break;
                case 141:
                    shift = 129;
                    break;
                case 142:
                    shift = 48;
                    break;
                case 143:
                    shift = 157;
                    break;
                case 144:
                    shift = 28;
                    break;
                case 145:
                    shift = 219;
                    break;
                case 146:
                    shift = 241;
                    break;
                case 147:
                    shift = 104;
                    break;
                case 148:
                    shift = 55;
                    break;
                case 149:
                    shift = 73;
                    break;
                case 150:
                    shift = 169;
                    break;
                case 151:
                    shift = 39;
                    break;
                case 152:
                    shift = 181;
                    break;
                case 153:
                    shift = 98;
                    break;
                case 154:
                    shift = 144;
                    break;
                case 155:
                    shift = 222;
                    break;
                case 156:
                    shift = 86;
                    break;
                case 157:
                    shift = 12;
                    break;
                case 158:
                    shift = 248;
                    break;
                case 159:
                    shift = 194;
                    break;
                case 160:
                    shift = 170;
                    break;
                case 161:
                    shift = 26;
                    break;
                case 162:
                    shift = 190;
                    break;
                case 163:
                    shift = 243;
                    break;
                case 164:
                    shift = 101;
                    break;
                case 165:
                    shift = 151;
                    break;
                case 166:
                    shift = 108;
                    break;
                case 167:
                    shift = 78;
                    break;
                case 168:
                    shift = 91;
                    break;
                case 169:
                    shift = 116;
                    break;
                case 170:
                    shift = 54;
                    break;
                case 171:
                    shift = 154;
                    break;
                case 172:
                    shift = 229;
                    break;
                case 173:
                    shift = 155;
                    break;
                case 174:
                    shift = 174;
                    break;
                case 175:
                    shift = 231;
                    break;
                case 176:
                    shift = 107;
                    break;
                case 177:
                    shift = 33;
                    break;
                case 178:
                    shift = 145;
                    break;
                case 179:
                    shift = 206;
                    break;
                case 180:
                    shift = 196;
                    break;
                case 181:
                    shift = 59;
                    break;
                case 182:
                    shift = 10;
                    break;
                case 183:
                    shift = 179;
                    break;
                case 184:
                    shift = 46;
                    break;
                case 185:
                    shift = 49;
                    break;
                case 186:
                    shift = 210;
                    break;
                case 187:
                    shift = 100;
                    break;
                case 188:
                    shift = 11;
                    break;
                case 189:
                    shift = 83;
                    break;
                case 190:
                    shift = 66;
                    break;
                case 191:
                    shift = 37;
                    break;
                case 192:
                    shift = 193;
                    break;
                case 193:
                    shift = 197;
                    break;
                case 194:
                    shift = 14;
                    break;
                case 195:
                    shift = 19;
                    break;
                case 196:
                    shift = 139;
                    break;
                case 197:
                    shift = 214;
                    break;
                case 198:
                    shift = 102;
                    break;
                case 199:
                    shift = 227;
                    break;
                case 200:
                    shift = 217;
                    break;
                case 201:
                    shift = 45;
                    break;
                case 202:
                    shift = 1;
                    break;
                case 203:
                    shift = 0;
                    break;
                case 204:
                    shift = 213;
                    break;
                case 205:
                    shift = 4;
                    break;
                case 206:
                    shift = 43;
                    break;
                case 207:
                    shift = 118;
                    break;
                case 208:
                    shift = 171;
                    break;
                case 209:
                    shift = 138;
                    break;
                case 210:
                    shift = 89;
                    break;
                case 211:
                    shift = 140;
                    break;
                case 212:
                    shift = 189;
                    break;
                case 213:
                    shift = 244;
                    break;
                case 214:
                    shift = 251;
                    break;
                case 215:
                    shift = 230;
                    break;
                case 216:
                    shift = 81;
                    break;
                case 217:
                    shift = 134;
                    break;
                case 218:
                    shift = 103;
                    break;
                case 219:
                    shift = 68;
                    break;
                case 220:
                    shift = 7;
                    break;
                case 221:
                    shift = 237;
                    break;
                case 222:
                    shift = 85;
                    break;
                case 223:
                    shift = 209;
                    break;
                case 224:
                    shift = 178;
                    break;
                case 225:
                    shift = 221;
                    break;
                case 226:
                    shift = 185;
                    break;
                case 227:
                    shift = 105;
                    break;
                case 228:
                    shift = 141;
                    break;
                case 229:
                    shift = 249;
                    break;
                case 230:
                    shift = 63;
                    break;
                case 231:
                    shift = 162;
                    break;
                case 232:
                    shift = 183;
                    break;
                case 233:
                    shift = 137;
                    break;
                case 234:
                    shift = 254;
                    break;
                case 235:
                    shift = 82;
                    break;
                case 236:
                    shift = 15;
                    break;
                case 237:
                    shift = 216;
                    break;
                case 238:
                    shift = 75;
                    break;
                case 239:
                    shift = 180;
                    break;
                case 240:
                    shift = 99;
                    break;
                case 241:
                    shift = 123;
                    break;
                case 242:
                    shift = 205;
                    break;
                case 243:
                    shift = 94;
                    break;
                case 244:
                    shift = 8;
                    break;
                case 245:
                    shift = 31;
                    break;
                case 246:
                    shift = 242;
                    break;
                case 247:
                    shift = 16;
                    break;
                case 248:
                    shift = 90;
                    break;
                case 249:
                    shift = 132;
                    break;
                case 250:
                    shift = 239;
                    break;
                case 251:
                    shift = 127;
                    break;
                case 252:
                    shift = 152;
                    break;
                case 253:
                    shift = 35;
                    break;
                case 254:
                    shift = 42;
                    break;
                default:
                    shift = 204;
                    break;
            }
            // Only the low 16 bits of seed ^ key matter. The low byte starts the key for even
            // positions and the next byte starts the key for odd positions.
            int mixed = seed ^ key;
            // The subtraction wraps into 0 to 255. For example, a low byte of 16 with a shift of
            // 72 gives -56, which becomes 200.
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions each use their own running key, so changing one character
            // changes how every later character of the same parity decodes.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    // Rotates the 8-bit key right by 3 and XORs in the decoded character, keeping
                    // 8 bits. For example, 200 (11001000) rotates to 25 (00011001) before that
                    // XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned and stored in the cache before it is returned, so later lookups of this
            // slot skip decoding.
            b[slot] = new String(chars).intern();
        }
        return b[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T is never checked at run time, so any throwable,
        // checked ones included, is thrown as it is without wrapping. The declared
        // RuntimeException return type only lets callers write throw rethrow(thrown); the method
        // never returns.
        throw (T) thrown;
    }
}
