/*
 * Builds BuildInfo records, reads the application's major-release and build dates, and returns a
 * validator lambda that accepts, rejects or expires a license entry. Most work goes through
 * MethodTable, which returns a reflective Method or field for a numeric id and a key. Every
 * reflective call unwraps InvocationTargetException, and each public method ends in sneakyThrow,
 * so any Throwable, checked or not, leaves unchanged. Exception messages come from a table method
 * fed with strings from decryptString. decryptString decodes entries of encodedStrings on first
 * use and caches them in decodedStrings, and both arrays are filled by the static initializer
 * before any method here can run.
 */
package com.intellij.ide.licensing;

import com.intellij.ide.licensing.BuildInfoSource;
import com.intellij.ide.licensing.LicenseValidator;
import com.intellij.license.model.RejectedEntry;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.jetbrains.codeWithMe.model.MethodTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Implements BuildInfoSource through its own members plus reflective calls looked up in
 * MethodTable; the two static string arrays are its only state and are shared by every instance
 * and subclass.
 */
public abstract class BuildInfoProvider implements BuildInfoSource {
    /**
     * Filled once by the static initializer with the segments it decodes from the packed strings;
     * decryptString reads entries from it by slot and decodes them a second time.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings, created with 7 null slots at the end of the static
     * initializer; a slot stays null until decryptString first decodes it.
     */
    private static final String[] decodedStrings;

    /**
     * Scales the value by 100 and adds 2000000: value 5 gives 2000500 and value 0 gives 2000000.
     * The int arithmetic wraps for values above 21454836, and negative values give numbers below
     * 2000000.
     */
    public static int toBuildNumber(int value) {
        return 2000000 + value * 100;
    }

    /**
     * Passes most arguments straight to the BuildInfo constructor but splits approx_date. It is
     * XORed with a fixed mask, then the upper 32 bits become a long and the lower 32 bits an int.
     * For example, if the XOR gives 0x0000000300000007, the constructor receives 3 and 7.
     * build_date is passed unchanged.
     */
    @Override
    public BuildInfo createBuildInfo(final String build_num, long build_date, String buildString, String displayName, int approx_version, long approx_date, final String edition, String update, String customId) {
        // Shifting left and then unsigned-right by 32 clears the upper half, so the int cast keeps
        // only the low word; using >>> for the high half keeps a set sign bit from spreading into
        // the long.
        return new BuildInfo(build_num, build_date, (approx_date ^ 0x950550f8626L) >>> 32, (int)((((approx_date ^ 0x950550f8626L) << 32) >>> 32)), buildString, displayName, approx_version, edition, update, customId);
    }

    /**
     * Protected and static so subclasses can read application data directly instead of through
     * MethodTable.
     */
    protected static ApplicationInfoEx getApplicationInfo() {
        return ApplicationInfoImpl.getShadowInstance();
    }

    // Methods and fields are reached through MethodTable by numeric id.
    @Override
    @NotNull
    public Date getMajorReleaseDate(long key) {
        // The inner try only catches IllegalStateException and rethrows it through passThrough;
        // the outer try catches every Throwable, including that rethrow, and hands it to
        // sneakyThrow, so callers see the original exception object whatever its type.
        try {
            try {
                Object[] infoArgs = MethodTable.noArgs();
                // Every lookup in this method receives the caller's key along with its id; this
                // first method is invoked statically with no arguments, and its result is cast to
                // ApplicationInfoEx, so a result of another type fails with ClassCastException.
                Method infoMethod = MethodTable.method(2254970388984031824L, key);
                ApplicationInfoEx info;
                try {
                    info = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
                } catch (InvocationTargetException e) {
                    // Unwrapping replaces the reflection wrapper with the exception the invoked
                    // method threw, so callers see that cause and not InvocationTargetException;
                    // every invoke in this file follows the same pattern.
                    throw e.getTargetException();
                }
                // The Calendar obtained here becomes the receiver of the next reflective call and
                // is not converted directly; a null info fails here with NullPointerException.
                Calendar majorReleaseBuildDate = info.getMajorReleaseBuildDate();
                Object[] timeArgs = MethodTable.noArgs();
                Method timeMethod = MethodTable.method(2288077520522346175L, key);
                Date date;
                try {
                    // Invoked on the Calendar with no arguments and cast to Date; a null Calendar
                    // makes invoke throw NullPointerException, which leaves through sneakyThrow.
                    date = (Date) timeMethod.invoke(majorReleaseBuildDate, timeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Only a positive key combined with a null date triggers the third call, a static
                // method given the single argument 0; with a key of 0 or below, or a non-null
                // date, it is skipped. If that call returns normally, the null date is still
                // returned.
                if (key > 0L && date == null) {
                    Object[] failArgs = MethodTable.args(0);
                    Method failMethod = MethodTable.method(2255037880423354575L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return date;
            } catch (IllegalStateException e) {
                // passThrough returns its argument, so this throws the same IllegalStateException;
                // the outer catch then receives it and rethrows it unchanged.
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword in front only tells the compiler this
            // path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the build time from the application info and turns it into a Date, both through table
     * methods selected by key. Unlike getMajorReleaseDate it does no null check on the result and
     * has no separate IllegalStateException catch, though such an exception still leaves unchanged
     * through sneakyThrow.
     */
    @Override
    public Date getBuildDate(long key) {
        try {
            Object[] infoArgs = MethodTable.noArgs();
            Method infoMethod = MethodTable.method(870942184290384141L, key);
            ApplicationInfoEx info;
            try {
                info = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The build time is converted to an Instant and passed as the only argument of a
            // static table method whose result is cast to Date; a null build time fails here with
            // NullPointerException.
            Object[] dateArgs = MethodTable.args(info.getBuildTime().toInstant());
            Method dateMethod = MethodTable.method(871059269032353368L, key);
            try {
                return (Date) dateMethod.invoke(null, dateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a lambda that checks one entry. It returns false for null, throws for rejected,
     * mismatched or expired entries, and returns true only when every check that applies passes
     * and the entry is not expired. The checks run in a fixed order: rejected type, LocalEntry
     * record checks, BuildInfo edition check, then expiry.
     */
    @Override
    public LicenseValidator createValidator() {
        // The lambda captures this, so the infoMethod calls below run on the provider that created
        // the validator.
        return entry -> {
            try {
                // All per-call keys derive from this one base value by XOR with fixed masks, so
                // changing it changes every key passed to MethodTable and to decryptString at
                // once.
                long key = 99219809417846L;
                long messageKey = key ^ 0x412d7b0e30f7L;
                long recordKey = key ^ 0x1128e02b2880L;
                long infoKey = key ^ 0x17d7a1e4bc4bL;
                long codeKey = key ^ 0x7a41cf9a1234L;
                long checkKey = key ^ 0x3b1043d07bebL;
                long nestedRecordKey = key ^ 0x1a07e300a10aL;
                long expiryKey = key ^ 0x2206b2ae72e3L;
                long limitKey = key ^ 0x4b554008058aL;
                long binKey = key ^ 0x244d4612f29aL;
                long valueKey = key ^ 0x48daf8dfca2fL;
                // Keys used as two-part arguments are split the same way as approx_date in
                // createBuildInfo: unsigned upper 32 bits as a long, lower 32 bits as an int.
                long valueKeyHigh = valueKey >>> 32;
                int valueKeyLow = (int) (valueKey << 32 >>> 32);
                long expectedKey = key ^ 0x6bd2c59c7ff1L;
                long expectedKeyHigh = expectedKey >>> 32;
                int expectedKeyLow = (int) (expectedKey << 32 >>> 32);
                long dateKey = key ^ 0x2d63415f897fL;
                long dateKeyHigh = dateKey >>> 32;
                int dateKeyLow = (int) (dateKey << 32 >>> 32);
                long expiredKey = key ^ 0x1c2b057bd348L;
                // flags is read once per call, and in this method only whether it is null matters.
                int[] flags = FlowGuard.flags();
                // Without the flag array only the entry's type decides the result.
                if (flags == null) {
                    return entry instanceof RejectedEntry;
                }
                // Reached only when flags is present; with flags null, a null entry also yields
                // false because instanceof is false for null.
                if (entry == null) {
                    return false;
                }
                // A RejectedEntry never reaches the later checks: its message is built by a static
                // table method from a decoded string, messageKey and an empty argument array, and
                // LicenseException is thrown with it.
                if (entry instanceof RejectedEntry) {
                    // The arithmetic on the first two arguments yields the index and seed that
                    // decryptString turns into a table slot and key bytes; the cast passes the low
                    // 32 bits of key.
                    Object[] messageArgs = MethodTable.args(decryptString(1769969280 - (char) -1038,
                            1769969280 - (char) -25907, (int) key), messageKey, new Object[0]);
                    Method messageMethod = MethodTable.method(-4966782556279746952L, key);
                    String message;
                    try {
                        message = (String) messageMethod.invoke(null, messageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    throw new LicenseException(message);
                }
                // All LocalEntry checks use one record obtained from the entry with recordKey.
                // Each later check on it goes through the same method id with checkKey and a
                // different check object, and its result is compared with Boolean.TRUE, so null
                // counts as false.
                if (entry instanceof LocalEntry) {
                    LocalEntry localEntry = (LocalEntry) entry;
                    Object[] recordArgs = MethodTable.args(recordKey);
                    Method recordMethod = MethodTable.method(-4968474993223465288L, key);
                    ResultRecord record;
                    try {
                        record = (ResultRecord) recordMethod.invoke(localEntry, recordArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] infoArgs = MethodTable.args(infoKey);
                    Method infoMethod = MethodTable.method(-4971043398017736964L, key);
                    Object info;
                    try {
                        // Invoked on this with infoKey; the result only serves as the receiver of
                        // the next call, which returns the code string.
                        info = infoMethod.invoke(this, infoArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] codeArgs = MethodTable.args(codeKey);
                    Method codeMethod = MethodTable.method(-4971395670102509002L, key);
                    String code;
                    try {
                        code = (String) codeMethod.invoke(info, codeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // NameCheck wraps the code string; any result other than Boolean.TRUE,
                    // including null, leads to ValidationException below.
                    Object[] nameArgs = MethodTable.args(checkKey, new NameCheck(code));
                    Method nameMethod = MethodTable.method(-4968574188349993423L, key);
                    Object nameMatches;
                    try {
                        nameMatches = nameMethod.invoke(record, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!Boolean.TRUE.equals(nameMatches)) {
                        Object[] messageArgs = MethodTable.args(decryptString(1769969280 - (char) -1039,
                                1769969280 - (char) -12301, (int) key), messageKey, new Object[0]);
                        Method messageMethod = MethodTable.method(-4966782556279746952L, key);
                        String message;
                        try {
                            message = (String) messageMethod.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        throw new ValidationException(message);
                    }
                    // Builds a Function through a static table method given null, an empty Class
                    // array and the current value of a static field read through MethodTable; the
                    // cast is to the raw Function type, so an object of another type fails here
                    // with ClassCastException.
                    Object[] functionArgs = MethodTable.args(null, new Class[]{},
                            MethodTable.field(-5101809590424135123L, key).get(null));
                    Method functionMethod = MethodTable.method(-5141441827828371348L, key);
                    Object functionObject;
                    try {
                        functionObject = functionMethod.invoke(null, functionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Function function = (Function) functionObject;
                    // ValueQuery extracts a value from the same record; the Function is then
                    // applied to it reflectively, and the result is wrapped in a new ResultRecord
                    // keyed by nestedRecordKey.
                    Object[] queryArgs = MethodTable.args(checkKey, new ValueQuery());
                    Method queryMethod = MethodTable.method(-4968574188349993423L, key);
                    Object queried;
                    try {
                        queried = queryMethod.invoke(record, queryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] applyArgs = MethodTable.args(queried);
                    Method applyMethod = MethodTable.method(-4916470739507450737L, key);
                    Object applied;
                    try {
                        applied = applyMethod.invoke(function, applyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    ResultRecord nestedRecord = new ResultRecord(applied, nestedRecordKey);
                    // This check has the opposite sense to the name check: Boolean.TRUE is the
                    // failing case and throws ValidationException, while false or null lets
                    // validation go on.
                    Object[] valueCheckArgs = MethodTable.args(checkKey, new ValueCheck());
                    Method valueCheckMethod = MethodTable.method(-4968574188349993423L, key);
                    Object valueChecked;
                    try {
                        valueChecked = valueCheckMethod.invoke(nestedRecord, valueCheckArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (Boolean.TRUE.equals(valueChecked)) {
                        Object[] messageArgs = MethodTable.args(decryptString(1769969280 - (char) -1036,
                                -1769838210 + -(char) -2034, (int) key), messageKey, new Object[0]);
                        Method messageMethod = MethodTable.method(-4966782556279746952L, key);
                        String message;
                        try {
                            message = (String) messageMethod.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        throw new ValidationException(message);
                    }
                    // StatusCheck on the original record gates an early expiry test. Only when it
                    // returns TRUE is the entry asked whether it is expired, and an expired entry
                    // then gets LicenseRejectedException instead of the LicenseExpiredException
                    // the general expiry path below would raise for a non-trial entry.
                    Object[] statusArgs = MethodTable.args(checkKey, new StatusCheck());
                    Method statusMethod = MethodTable.method(-4968574188349993423L, key);
                    Object statusChecked;
                    try {
                        statusChecked = statusMethod.invoke(record, statusArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (Boolean.TRUE.equals(statusChecked)) {
                        Object[] localExpiryArgs = MethodTable.args(expiryKey);
                        Method localExpiryMethod = MethodTable.method(-4968451047242381010L, key);
                        boolean localExpired;
                        try {
                            // The result is unboxed, so a null return fails with
                            // NullPointerException; the same holds for the other unboxed Boolean
                            // results below.
                            localExpired = (Boolean) localExpiryMethod.invoke(entry, localExpiryArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (localExpired) {
                            throw new LicenseRejectedException();
                        }
                    }
                }
                // This test is independent of the LocalEntry branch, so an entry of both types
                // goes through both sets of checks before the expiry test.
                if (entry instanceof BuildInfo) {
                    BuildInfo buildInfo = (BuildInfo) entry;
                    Object[] limitArgs = MethodTable.args(limitKey);
                    Method limitMethod = MethodTable.method(-4907345991950622781L, key);
                    boolean limited;
                    try {
                        limited = (Boolean) limitMethod.invoke(buildInfo, limitArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Only limited builds have their edition checked; others go straight to the
                    // expiry test.
                    if (limited) {
                        Object[] binArgs = MethodTable.args(binKey);
                        Method binMethod = MethodTable.method(-4934408151854088545L, key);
                        String buildName;
                        try {
                            buildName = (String) binMethod.invoke(buildInfo, binArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The build name is wrapped so a table method can read a value from it
                        // using the split valueKey; a null value skips the comparison and leaves
                        // matches false, which fails below.
                        ValueWrapper relatedEditionParam = new ValueWrapper(buildName);
                        Object[] valueArgs = MethodTable.args(valueKeyHigh, valueKeyLow);
                        Method valueMethod = MethodTable.method(-5070372670974737419L, key);
                        String value;
                        try {
                            value = (String) valueMethod.invoke(relatedEditionParam, valueArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        boolean matches = false;
                        if (value != null) {
                            Object[] infoArgs = MethodTable.args(infoKey);
                            Method infoMethod = MethodTable.method(-4971043398017736964L, key);
                            Object info;
                            try {
                                info = infoMethod.invoke(this, infoArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] codeArgs = MethodTable.args(codeKey);
                            Method codeMethod = MethodTable.method(-4971395670102509002L, key);
                            Object code;
                            try {
                                code = codeMethod.invoke(info, codeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // The expected string comes from a static table method given the same
                            // code string the name check used plus the split expectedKey.
                            Object[] expectedArgs = MethodTable.args(code, expectedKeyHigh, expectedKeyLow);
                            Method expectedMethod = MethodTable.method(-5159103771566527951L, key);
                            String expected;
                            try {
                                expected = (String) expectedMethod.invoke(null, expectedArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // String.equals returns false for a null argument, so a missing
                            // expected value also fails.
                            matches = value.equals(expected);
                        }
                        if (!matches) {
                            // Built like the other failure messages, from its own decoded string,
                            // then thrown as ValidationException.
                            Object[] messageArgs = MethodTable.args(decryptString(1769969280 - (char) -1037,
                                    1769969280 - (char) -5280, (int) key), messageKey, new Object[0]);
                            Method messageMethod = MethodTable.method(-4966782556279746952L, key);
                            String message;
                            try {
                                message = (String) messageMethod.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            throw new ValidationException(message);
                        }
                    }
                }
                // Every entry that reaches this point gets the same expiry test; a non-expired
                // entry yields true, the only path that returns true when flags is present.
                Object[] expiryArgs = MethodTable.args(expiryKey);
                Method expiryMethod = MethodTable.method(-4968451047242381010L, key);
                boolean expired;
                try {
                    expired = (Boolean) expiryMethod.invoke(entry, expiryArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!expired) {
                    return true;
                }
                // An expired TrialEntry is rejected without a date. Any other expired entry has
                // its date read through a table method with the split dateKey, and that date goes
                // into LicenseExpiredException together with expiredKey.
                if (entry instanceof TrialEntry) {
                    throw new LicenseRejectedException();
                }
                Object[] dateArgs = MethodTable.args(dateKeyHigh, dateKeyLow);
                Method dateMethod = MethodTable.method(-5153606578914994274L, key);
                Date date;
                try {
                    date = (Date) dateMethod.invoke(entry, dateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                throw new LicenseExpiredException(expiredKey, date);
            } catch (Throwable thrown) {
                // Checked and unchecked exceptions alike, including the license exceptions thrown
                // above, leave the lambda as they are.
                throw sneakyThrow(thrown);
            }
        };
    }

    /**
     * Formats one decoded string as a pattern with two more decoded strings as its arguments, and
     * always throws IllegalStateException with the result, so it never returns normally.
     */
    private static void throwIllegalState(int code) {
        long key = 101006560512611L;
        String message = String.format(decryptString(1814664150 - (char) -22217, 1814664150 - (char) -10795, (int) key),
                decryptString(1814664150 - (char) -22216, 1814664150 - (char) -11997, (int) key),
                decryptString(1814664150 - (char) -22215, -1814664150 - -(char) -4390, (int) key));
        throw new IllegalStateException(message);
    }

    /**
     * Returns its argument so a caller can write throw passThrough(e) and still throw the original
     * exception object.
     */
    private static Exception passThrough(Exception e) {
        return e;
    }

    // Decodes one entry of the string table and caches it.
    private static String decryptString(int index, int seed, int key) {
        // The slot is the low 16 bits of index XOR key XOR a fixed mask. It must fall in 0 to 6,
        // the length of both tables, or the array access throws ArrayIndexOutOfBoundsException.
        int slot = ((index ^ key ^ 0x20f8) & 0xffff);
        // Decoding runs only while the cache slot is null, and later calls for a slot return the
        // cached string even if they pass a different seed, so the first seed used for a slot
        // fixes its text.
        if (decodedStrings[slot] == null) {
            int shift, offset;
            char[] chars = encodedStrings[slot].toCharArray();
            // The low byte of the first encoded character selects the offset: values 0 to 254 each
            // have a case and 255 falls to the default. The selector is read before chars[0]
            // itself is decoded below.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 46;
                    break;
                case 1:
                    shift = 218;
                    break;
                case 2:
                    shift = 188;
                    break;
                case 3:
                    shift = 150;
                    break;
                case 4:
                    shift = 103;
                    break;
                case 5:
                    shift = 252;
                    break;
                case 6:
                    shift = 149;
                    break;
                case 7:
                    shift = 83;
                    break;
                case 8:
                    shift = 39;
                    break;
                case 9:
                    shift = 215;
                    break;
                case 10:
                    shift = 59;
                    break;
                case 11:
                    shift = 191;
                    break;
                case 12:
                    shift = 196;
                    break;
                case 13:
                    shift = 255;
                    break;
                case 14:
                    shift = 251;
                    break;
                case 15:
                    shift = 67;
                    break;
                case 16:
                    shift = 198;
                    break;
                case 17:
                    shift = 244;
                    break;
                case 18:
                    shift = 51;
                    break;
                case 19:
                    shift = 40;
                    break;
                case 20:
                    shift = 26;
                    break;
                case 21:
                    shift = 21;
                    break;
                case 22:
                    shift = 130;
                    break;
                case 23:
                    shift = 187;
                    break;
                case 24:
                    shift = 31;
                    break;
                case 25:
                    shift = 18;
                    break;
                case 26:
                    shift = 75;
                    break;
                case 27:
                    shift = 180;
                    break;
                case 28:
                    shift = 246;
                    break;
                case 29:
                    shift = 106;
                    break;
                case 30:
                    shift = 74;
                    break;
                case 31:
                    shift = 199;
                    break;
                case 32:
                    shift = 28;
                    break;
                case 33:
                    shift = 144;
                    break;
                case 34:
                    shift = 9;
                    break;
                case 35:
                    shift = 225;
                    break;
                case 36:
                    shift = 220;
                    break;
                case 37:
                    shift = 57;
                    break;
                case 38:
                    shift = 190;
                    break;
                case 39:
                    shift = 77;
                    break;
                case 40:
                    shift = 22;
                    break;
                case 41:
                    shift = 227;
                    break;
                case 42:
                    shift = 69;
                    break;
                case 43:
                    shift = 134;
                    break;
                case 44:
                    shift = 178;
                    break;
                case 45:
                    shift = 88;
                    break;
                case 46:
                    shift = 56;
                    break;
                case 47:
                    shift = 12;
                    break;
                case 48:
                    shift = 137;
                    break;
                case 49:
                    shift = 61;
                    break;
                case 50:
                    shift = 212;
                    break;
                case 51:
                    shift = 87;
                    break;
                case 52:
                    shift = 232;
                    break;
                case 53:
                    shift = 127;
                    break;
                case 54:
                    shift = 119;
                    break;
                case 55:
                    shift = 108;
                    break;
                case 56:
                    shift = 176;
                    break;
                case 57:
                    shift = 242;
                    break;
                case 58:
                    shift = 182;
                    break;
                case 59:
                    shift = 141;
                    break;
                case 60:
                    shift = 183;
                    break;
                case 61:
                    shift = 13;
                    break;
                case 62:
                    shift = 24;
                    break;
                case 63:
                    shift = 123;
                    break;
                case 64:
                    shift = 42;
                    break;
                case 65:
                    shift = 86;
                    break;
                case 66:
                    shift = 96;
                    break;
                case 67:
                    shift = 35;
                    break;
                case 68:
                    shift = 135;
                    break;
                case 69:
                    shift = 174;
                    break;
                case 70:
                    shift = 2;
                    break;
                case 71:
                    shift = 235;
                    break;
                case 72:
                    shift = 248;
                    break;
                case 73:
                    shift = 114;
                    break;
                case 74:
                    shift = 30;
                    break;
                case 75:
                    shift = 34;
                    break;
                case 76:
                    shift = 221;
                    break;
                case 77:
                    shift = 4;
                    break;
                case 78:
                    shift = 91;
                    break;
                case 79:
                    shift = 43;
                    break;
                case 80:
                    shift = 55;
                    break;
                case 81:
                    shift = 95;
                    break;
                case 82:
                    shift = 162;
                    break;
                case 83:
                    shift = 207;
                    break;
                case 84:
                    shift = 203;
                    break;
                case 85:
                    shift = 20;
                    break;
                case 86:
                    shift = 72;
                    break;
                case 87:
                    shift = 104;
                    break;
                case 88:
                    shift = 165;
                    break;
                case 89:
                    shift = 217;
                    break;
                case 90:
                    shift = 237;
                    break;
                case 91:
                    shift = 249;
                    break;
                case 92:
                    shift = 70;
                    break;
                case 93:
                    shift = 254;
                    break;
                case 94:
                    shift = 231;
                    break;
                case 95:
                    shift = 131;
                    break;
                case 96:
                    shift = 16;
                    break;
                case 97:
                    shift = 105;
                    break;
                case 98:
                    shift = 66;
                    break;
                case 99:
                    shift = 10;
                    break;
                case 100:
                    shift = 79;
                    break;
                case 101:
                    shift = 7;
                    break;
                case 102:
                    shift = 132;
                    break;
                case 103:
                    shift = 204;
                    break;
                case 104:
                    shift = 5;
                    break;
                case 105:
                    shift = 100;
                    break;
                case 106:
                    shift = 120;
                    break;
                case 107:
                    shift = 219;
                    break;
                case 108:
                    shift = 148;
                    break;
                case 109:
                    shift = 44;
                    break;
                case 110:
                    shift = 107;
                    break;
                case 111:
                    shift = 97;
                    break;
                case 112:
                    shift = 49;
                    break;
                case 113:
                    shift = 160;
                    break;
                case 114:
                    shift = 124;
                    break;
                case 115:
                    shift = 115;
                    break;
                case 116:
                    shift = 172;
                    break;
                case 117:
                    shift = 170;
                    break;
                case 118:
                    shift = 11;
                    break;
                case 119:
                    shift = 197;
                    break;
                case 120:
                    shift = 52;
                    break;
                case 121:
                    shift = 8;
                    break;
                case 122:
                    shift = 6;
                    break;
                case 123:
                    shift = 62;
                    break;
                case 124:
                    shift = 111;
                    break;
                case 125:
                    shift = 99;
                    break;
                case 126:
                    shift = 25;
                    break;
                case 127:
                    shift = 60;
                    break;
                case 128:
                    shift = 37;
                    break;
                case 129:
                    shift = 189;
                    break;
                case 130:
                    shift = 68;
                    break;
                case 131:
                    shift = 90;
                    break;
                case 132:
                    shift = 98;
                    break;
                case 133:
                    shift = 173;
                    break;
                case 134:
                    shift = 109;
                    break;
                case 135:
                    shift = 117;
                    break;
                case 136:
                    shift = 216;
                    break;
                case 137:
                    shift = 92;
                    break;
                case 138:
                    shift = 163;
                    break;
                case 139:
                    shift = 184;
                    break;
                case 140:
                    shift = 71;
                    break;
                case 141:
                    shift = 121;
                    break;
                case 142:
                    shift = 206;
                    break;
                case 143:
                    shift = 41;
                    break;
                case 144:
                    shift = 63;
                    break;
                case 145:
                    shift = 159;
                    break;
                case 146:
                    shift = 50;
                    break;
                case 147:
                    shift = 168;
                    break;
                case 148:
                    shift = 208;
                    break;
                case 149:
                    shift = 45;
                    break;
                case 150:
                    shift = 102;
                    break;
                case 151:
                    shift = 38;
                    break;
                case 152:
                    shift = 116;
                    break;
                case 153:
                    shift = 146;
                    break;
                case 154:
                    shift = 27;
                    break;
                case 155:
                    shift = 143;
                    break;
                case 156:
                    shift = 64;
                    break;
                case 157:
                    shift = 94;
                    break;
                case 158:
                    shift = 78;
                    break;
                case 159:
                    shift = 167;
                    break;
                case 160:
                    shift = 53;
                    break;
                case 161:
                    shift = 139;
                    break;
                case 162:
                    shift = 239;
                    break;
                case 163:
                    shift = 213;
                    break;
                case 164:
                    shift = 84;
                    break;
                case 165:
                    shift = 138;
                    break;
                case 166:
                    shift = 36;
                    break;
                case 167:
                    shift = 171;
                    break;
                case 168:
                    shift = 200;
                    break;
                case 169:
                    shift = 230;
                    break;
                case 170:
                    shift = 175;
                    break;
                case 171:
                    shift = 241;
                    break;
                case 172:
                    shift = 147;
                    break;
                case 173:
                    shift = 128;
                    break;
                case 174:
                    shift = 236;
                    break;
                case 175:
                    shift = 238;
                    break;
                case 176:
                    shift = 194;
                    break;
                case 177:
                    shift = 186;
                    break;
                case 178:
                    shift = 110;
                    break;
                case 179:
                    shift = 133;
                    break;
                case 180:
                    shift = 192;
                    break;
                case 181:
                    shift = 179;
                    break;
                case 182:
                    shift = 151;
                    break;
                case 183:
                    shift = 129;
                    break;
                case 184:
                    shift = 85;
                    break;
                case 185:
                    shift = 73;
                    break;
                case 186:
                    shift = 205;
                    break;
                case 187:
                    shift = 93;
                    break;
                case 188:
                    shift = 58;
                    break;
                case 189:
                    shift = 202;
                    break;
                case 190:
                    shift = 222;
                    break;
                case 191:
                    shift = 154;
                    break;
                case 192:
                    shift = 14;
                    break;
                case 193:
                    shift = 234;
                    break;
                case 194:
                    shift = 229;
                    break;
                case 195:
                    shift = 169;
                    break;
                case 196:
                    shift = 211;
                    break;
                case 197:
                    shift = 33;
                    break;
                case 198:
                    shift = 140;
                    break;
                case 199:
                    shift = 89;
                    break;
                case 200:
                    shift = 19;
                    break;
                case 201:
                    shift = 142;
                    break;
                case 202:
                    shift = 158;
                    break;
                case 203:
                    shift = 48;
                    break;
                case 204:
                    shift = 0;
                    break;
                case 205:
                    shift = 161;
                    break;
                case 206:
                    shift = 101;
                    break;
                case 207:
                    shift = 210;
                    break;
                case 208:
                    shift = 23;
                    break;
                case 209:
                    shift = 152;
                    break;
                case 210:
                    shift = 81;
                    break;
                case 211:
                    shift = 181;
                    break;
                case 212:
                    shift = 214;
                    break;
                case 213:
                    shift = 240;
                    break;
                case 214:
                    shift = 247;
                    break;
                case 215:
                    shift = 157;
                    break;
                case 216:
                    shift = 243;
                    break;
                case 217:
                    shift = 226;
                    break;
                case 218:
                    shift = 17;
                    break;
                case 219:
                    shift = 80;
                    break;
                case 220:
                    shift = 47;
                    break;
                case 221:
                    shift = 164;
                    break;
                case 222:
                    shift = 82;
                    break;
                case 223:
                    shift = 233;
                    break;
                case 224:
                    shift = 245;
                    break;
                case 225:
                    shift = 209;
                    break;
                case 226:
                    shift = 29;
                    break;
                case 227:
                    shift = 250;
                    break;
                case 228:
                    shift = 253;
                    break;
                case 229:
                    shift = 65;
                    break;
                case 230:
                    shift = 126;
                    break;
                case 231:
                    shift = 201;
                    break;
                case 232:
                    shift = 166;
                    break;
                case 233:
                    shift = 155;
                    break;
                case 234:
                    shift = 54;
                    break;
                case 235:
                    shift = 122;
                    break;
                case 236:
                    shift = 118;
                    break;
                case 237:
                    shift = 195;
                    break;
                case 238:
                    shift = 32;
                    break;
                case 239:
                    shift = 185;
                    break;
                case 240:
                    shift = 177;
                    break;
                case 241:
                    shift = 145;
                    break;
                case 242:
                    shift = 136;
                    break;
                case 243:
                    shift = 3;
                    break;
                case 244:
                    shift = 113;
                    break;
                case 245:
                    shift = 153;
                    break;
                case 246:
                    shift = 15;
                    break;
                case 247:
                    shift = 223;
                    break;
                case 248:
                    shift = 193;
                    break;
                case 249:
                    shift = 224;
                    break;
                case 250:
                    shift = 76;
                    break;
                case 251:
                    shift = 156;
                    break;
                case 252:
                    shift = 1;
                    break;
                case 253:
                    shift = 112;
                    break;
                case 254:
                    shift = 125;
                    break;
                default:
                    shift = 228;
                    break;
            }
            // offset is subtracted from both key bytes, so one selector value shifts both halves
            // by the same amount.
            offset = shift;
            // lowKey is the low byte of seed XOR key minus offset, wrapped back into 0 to 255: a
            // low byte of 10 with offset 46 gives -36, then 220.
            int lowKey = ((((seed ^ key)) & 0xff) - offset);
            if (lowKey < 0) {
                lowKey += 256;
            }
            // highKey does the same with bits 8 to 15 of seed XOR key.
            int highKey = ((((seed ^ key) & 0xffff) >>> 8) - offset);
            if (highKey < 0) {
                highKey += 256;
            }
            // Even positions use lowKey and odd positions highKey. After each character the key is
            // rotated right by 3 within 8 bits and XORed with the decoded character, so the loop
            // must run in order from position 0. For lowKey 220 the rotation gives 155 before that
            // XOR.
            for (int pos = 0; pos < chars.length; pos++) {
                if (pos % 2 == 0) {
                    chars[pos] = (char) (chars[pos] ^ lowKey);
                    lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (chars[pos] ^ highKey);
                    highKey = ((highKey >>> 3 | highKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // The interned string is what every later call for this slot returns.
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    /**
     * The type parameter is inferred as RuntimeException at each call site, so the compiler
     * accepts rethrowing any Throwable without a throws clause; the cast is erased at run time and
     * the original object is thrown. The RuntimeException return type only lets callers write
     * throw sneakyThrow(e), since the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Unpacks the segments of the string table.
    static {
        // Holds seven decoded segments across both packed strings; more segments would overflow it
        // with ArrayIndexOutOfBoundsException, and fewer would leave null entries in
        // encodedStrings.
        String[] parts = new String[7];
        int partCount = 0;
        // The code reads each packed string as a sequence of segments, each preceded by a
        // one-character length except the first, whose length is set separately.
        String packed = "";
        int packedLength = "".length();
        // Length of the first segment of the first packed string; later lengths are read from the
        // character that follows each segment.
        char segmentLength = '\u001f';
        // offset starts at -1 because each round increments it before reading, which also steps
        // over the length character of the previous segment.
        int offset = -1;
        outer:
        while (true) {
            // Segments of the first packed string are decoded with key 57 and handled by the
            // default branch below; those of the second use key 54 and mode 0.
            int key = 57;
            offset++;
            String segment = packed.substring(offset, offset + segmentLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                char[] chars = segment.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int segmentKey = key;
                // For a one-character segment the end test is skipped at first so its only
                // character is decoded before the test; longer segments test first and then
                // decode.
                boolean checkDone = charCount > 1;
                while (true) {
                    if (checkDone) {
                        if (charCount <= index) {
                            String part = new String(chars).intern();
                            // currentMode is the mode at the start of this middle round, so the
                            // segment just decoded is routed by the packed string it came from,
                            // not by the mode set afterwards.
                            switch (currentMode) {
                                case 0:
                                    parts[partCount++] = part;
                                    // Adding the segment length moves offset onto the next length
                                    // character; reading it here and incrementing offset at the
                                    // next round skips it.
                                    if ((offset += segmentLength) < packedLength) {
                                        segmentLength = packed.charAt(offset);
                                        break;
                                    }
                                    // After the last segment of the second packed string, the
                                    // collected parts become encodedStrings and a cache of the
                                    // same size, 7, is allocated; breaking out of outer ends the
                                    // initializer.
                                    encodedStrings = parts;
                                    decodedStrings = new String[7];
                                    break outer;
                                default:
                                    parts[partCount++] = part;
                                    if ((offset += segmentLength) < packedLength) {
                                        segmentLength = packed.charAt(offset);
                                        // More segments in the first packed string restart outer,
                                        // which resets key to 57 and reads the next segment.
                                        continue outer;
                                    }
                                    // When the first packed string is used up, the state is reset
                                    // for the second one: its first segment length is fixed and
                                    // offset goes back to -1.
                                    packed = "";
                                    packedLength = "".length();
                                    segmentLength = '\u0017';
                                    offset = -1;
                                    break;
                            }
                            // Reached from both modes: key 54 and mode 0 apply to the next
                            // segment, which is read at once and decoded in the next middle round.
                            key = 54;
                            offset++;
                            segment = packed.substring(offset, offset + segmentLength);
                            mode = 0;
                            break;
                        }
                        checkDone = false;
                        continue;
                    }
                    // One character is decoded per pass; the XOR value combines the segment key
                    // with a mask chosen by the position modulo 7, so the masks repeat every seven
                    // characters.
                    int charKey = segmentKey;
                    int position = index;
                    while (true) {
                        char ch = chars[position];
                        int mask;
                        // At position 8, for example, 8 mod 7 is 1, so mask 126 is used and a
                        // first-string character is XORed with 57 XOR 126, which is 71.
                        switch (index % 7) {
                            case 0:
                                mask = 72;
                                break;
                            case 1:
                                mask = 126;
                                break;
                            case 2:
                                mask = 11;
                                break;
                            case 3:
                                mask = 53;
                                break;
                            case 4:
                                mask = 90;
                                break;
                            case 5:
                                mask = 127;
                                break;
                            default:
                                mask = 50;
                                break;
                        }
                        chars[position] = (char) (ch ^ (charKey ^ mask));
                        index++;
                        // Both segment keys are non-zero, so each pass decodes exactly one
                        // character and sets checkDone so the end test runs before the next one.
                        if (segmentKey != 0) {
                            checkDone = true;
                            break;
                        }
                        charKey = segmentKey;
                        position = segmentKey;
                    }
                }
            }
        }
    }
}
