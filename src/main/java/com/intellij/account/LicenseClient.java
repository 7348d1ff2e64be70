package com.intellij.account;

import com.intellij.ide.session.SessionContext;
import com.intellij.ide.dialog.Identity;
import com.intellij.ide.licensing.model.EntryManifest;
import com.intellij.ide.licensing.LicensedResponse;
import com.intellij.ide.licensing.StreamException;
import com.jetbrains.crypto.ValueFormatter;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.MessageBus;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.crypto.ModelItem;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LicenseClient {

    private static String key;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Splits the two packed tables into length-prefixed segments and unmasks each one.
    static {
        String[] strings = new String[23];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char segmentLength = '\u0006';
        setKey("");
        int mask = 20;
        int index = -1;
        boolean secondTable = false;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + segmentLength).toCharArray();
            int i4 = 0;
            do {
                int i3;
                switch (i4 % 7) {
                    case 0:
                        i3 = 0x00000021;
                        break;
                    case 1:
                        i3 = 0x00000057;
                        break;
                    case 2:
                        i3 = 0x0000000F;
                        break;
                    case 3:
                        i3 = 0x00000064;
                        break;
                    case 4:
                        i3 = 0x00000077;
                        break;
                    case 5:
                        i3 = 0x00000021;
                        break;
                    default:
                        i3 = 0x0000004B;
                        break;
                }
                chars[i4] = (char) (chars[i4] ^ (mask ^ i3));
                i4++;
            } while (i4 < chars.length);
            strings[count++] = new String(chars).intern();
            if ((index += segmentLength) < dataLength) {
                segmentLength = data.charAt(index);
                continue;
            }
            if (secondTable) {
                break;
            }
            secondTable = true;
            data = "";
            dataLength = data.length();
            segmentLength = '\u001e';
            mask = 2;
            index = -1;
        }
        encodedStrings = strings;
        decodedStrings = new String[23];
    }

    @Nullable
    public static JBAccountInfoService.JBAData fetchJbaData(@Nullable Identity token, long timestamp) {
        try {
            long fullNameKey = timestamp ^ 0x57990451dd51L;
            long usernameKey = timestamp ^ 0x36faf77900c3L;
            long emailKey = timestamp ^ 0x40edea8daecaL;
            if (token == null) {
                return null;
            }
            Object[] params = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.resolve(-6076713477598746067L, timestamp);
            String accountId;
            try {
                accountId = (String) method.invoke(token, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (accountId == null) {
                return null;
            }
            params = ReflectionHelper.args(fullNameKey);
            method = ReflectionHelper.resolve(-6084370532384745793L, timestamp);
            String fullName;
            try {
                fullName = (String) method.invoke(token, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(usernameKey);
            method = ReflectionHelper.resolve(-6325614591625251953L, timestamp);
            String username;
            try {
                username = (String) method.invoke(token, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(emailKey);
            method = ReflectionHelper.resolve(-6080315961793199036L, timestamp);
            String email;
            try {
                email = (String) method.invoke(token, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new JBAccountInfoService.JBAData(accountId, fullName, username, email);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public static JBAccountInfoService.LicenseListResult.LicenseList fetchLicenseList(@NotNull long timestamp, @NotNull EntryManifest response) {
        try {
            Object[] params = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.resolve(-8737672811864630961L, timestamp);
            List licenses;
            try {
                licenses = (List) method.invoke(response, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List licenseList = ContainerUtil.map(licenses, item -> {
                try {
                    long seed = 12152133349194L;
                    Object[] itemParams = ReflectionHelper.args((LicensedResponse) item, seed ^ 0x3c36ba1e49f7L);
                    Method itemMethod = ReflectionHelper.resolve(7846246420532027774L, seed);
                    try {
                        return (JBAccountInfoService.JbaLicense) itemMethod.invoke(null, itemParams);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            return new JBAccountInfoService.LicenseListResult.LicenseList(licenseList);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public static JBAccountInfoService.JbaLicense fetchJbaLicense(@NotNull LicensedResponse resp, long seed) {
        try {
            long licenseIdKey = seed ^ 0x76e1c3705ccaL;
            long accountIdKey = seed ^ 0xeea0c7b151bL;
            long accountIdHigh = accountIdKey >>> 32;
            int accountIdLow = (int) (accountIdKey << 32 >>> 32);
            long kindKey = seed ^ 0x50fc11f4cb70L;
            long licenseTypeKey = seed ^ 0x671aa81c3741L;
            long packKey = seed ^ 0x21d8e433848eL;
            long emailKey = seed ^ 0x3142b298eb8cL;
            long emailHigh = emailKey >>> 32;
            int emailLow = (int) (emailKey << 32 >>> 32);
            long expirationKey = seed ^ 0x4065f1a815b4L;
            long expirationHigh = expirationKey >>> 32;
            int expirationLow = (int) (expirationKey << 32 >>> 32);

            Object[] params = ReflectionHelper.args(licenseIdKey);
            Method method = ReflectionHelper.resolve(2659445697687578206L, seed);
            String licenseId;
            try {
                licenseId = (String) method.invoke(resp, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(accountIdHigh, accountIdLow);
            method = ReflectionHelper.resolve(2842466942628804677L, seed);
            String accountId;
            try {
                accountId = (String) method.invoke(resp, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(kindKey, resp);
            method = ReflectionHelper.resolve(2673745386009989663L, seed);
            JBAccountInfoService.LicenseKind kind;
            try {
                kind = (JBAccountInfoService.LicenseKind) method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(licenseTypeKey, resp);
            method = ReflectionHelper.resolve(2673805560062541464L, seed);
            JBAccountInfoService.LicenseeType licenseType;
            try {
                licenseType = (JBAccountInfoService.LicenseeType) method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(resp, packKey);
            method = ReflectionHelper.resolve(2673931964816655628L, seed);
            JBAccountInfoService.LicensePack pack;
            try {
                pack = (JBAccountInfoService.LicensePack) method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(emailHigh, emailLow);
            method = ReflectionHelper.resolve(2819899598355243896L, seed);
            String email;
            try {
                email = (String) method.invoke(resp, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(expirationHigh, expirationLow);
            method = ReflectionHelper.resolve(2644135359470914389L, seed);
            Date expirationDate;
            try {
                expirationDate = (Date) method.invoke(resp, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Instant expiration = expirationDate == null ? null : expirationDate.toInstant();
            return new JBAccountInfoService.JbaLicense(licenseId, accountId, kind, licenseType, pack, email, expiration);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicensePack fetchLicensePack(@NotNull LicensedResponse response, long timestamp) {
        try {
            long firstKey = timestamp ^ 0x1a2b8ec99f37L;
            long firstHigh = firstKey >>> 32;
            int firstLow = (int) (firstKey << 32 >>> 32);
            long secondKey = timestamp ^ 0x43af44cf4408L;
            long thirdKey = timestamp ^ 0x43988b5a1bceL;

            Object[] params = ReflectionHelper.args(firstHigh, firstLow);
            Method method = ReflectionHelper.resolve(-6803792374485059340L, timestamp);
            boolean detected;
            try {
                detected = (Boolean) method.invoke(response, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (detected) {
                return JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
            }
            params = ReflectionHelper.args(secondKey);
            method = ReflectionHelper.resolve(-6803694579068374676L, timestamp);
            try {
                detected = (Boolean) method.invoke(response, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (detected) {
                return JBAccountInfoService.LicensePack.DOTULTIMATE;
            }
            params = ReflectionHelper.args(thirdKey);
            method = ReflectionHelper.resolve(-6803612808697151179L, timestamp);
            try {
                detected = (Boolean) method.invoke(response, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (detected) {
                return JBAccountInfoService.LicensePack.STUDENT;
            }
            return JBAccountInfoService.LicensePack.NONE;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicenseeType fetchLicenseeType(@NotNull long timestamp, @NotNull LicensedResponse response) {
        try {
            long firstKey = timestamp ^ 0x1f922d7e943dL;
            long secondKey = timestamp ^ 0x437252ef6339L;
            long thirdKey = timestamp ^ 0x7307d3958bf7L;
            long thirdHigh = thirdKey >>> 32;
            int thirdLow = (int) (thirdKey << 32 >>> 32);
            long fourthKey = timestamp ^ 0x20d56092acd2L;
            long fifthKey = timestamp ^ 0x34aced0f48c6L;

            Object[] params = ReflectionHelper.args(firstKey);
            Method method = ReflectionHelper.resolve(1322836811171588630L, timestamp);
            boolean detected;
            try {
                detected = (Boolean) method.invoke(response, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (detected) {
                return JBAccountInfoService.LicenseeType.COMPANY;
            }
            params = ReflectionHelper.args(secondKey);
            method = ReflectionHelper.resolve(1320751188567084879L, timestamp);
            try {
                detected = (Boolean) method.invoke(response, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (detected) {
                return JBAccountInfoService.LicenseeType.INDIVIDUAL;
            }
            params = ReflectionHelper.args(thirdHigh, thirdLow);
            method = ReflectionHelper.resolve(1320744857254309919L, timestamp);
            try {
                detected = (Boolean) method.invoke(response, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (detected) {
                return JBAccountInfoService.LicenseeType.INDIVIDUAL;
            }
            params = ReflectionHelper.args(fourthKey);
            method = ReflectionHelper.resolve(1320952458346418278L, timestamp);
            try {
                detected = (Boolean) method.invoke(response, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (detected) {
                return JBAccountInfoService.LicenseeType.STUDENT;
            }
            params = ReflectionHelper.args(fifthKey);
            method = ReflectionHelper.resolve(1320884880154568169L, timestamp);
            try {
                detected = (Boolean) method.invoke(response, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (detected) {
                return JBAccountInfoService.LicenseeType.CLASSROOM;
            }
            return JBAccountInfoService.LicenseeType.UNKNOWN;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicenseKind fetchLicenseKind(@NotNull long timestamp, @NotNull LicensedResponse response) {
        try {
            long sourceKey = timestamp ^ 0x2cd241287f3bL;
            long formatKey = timestamp ^ 0x6eae2d32c50L;
            String responseText;
            if (response instanceof StreamException) {
                StreamException streamException = (StreamException) response;
                Object[] params = ReflectionHelper.args(sourceKey);
                Method method = ReflectionHelper.resolve(-1389549961946705661L, timestamp);
                Object source;
                try {
                    source = method.invoke(streamException, params);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                params = ReflectionHelper.args(formatKey, new ValueFormatter());
                method = ReflectionHelper.resolve(-1389595904847505014L, timestamp);
                Object formatted;
                try {
                    formatted = method.invoke(source, params);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                responseText = String.valueOf(formatted);
            } else {
                responseText = "";
            }
            String licensePrefix = decodeString(931252350 + (char) -25271, 931252350 + 30049, (int) timestamp);
            boolean prefixMatched = responseText.startsWith(licensePrefix);
            if (prefixMatched) {
                return JBAccountInfoService.LicenseKind.TRIAL;
            }
            licensePrefix = decodeString(931252350 + (char) -25272, -931252350 + -(char) -28133, (int) timestamp);
            prefixMatched = responseText.startsWith(licensePrefix);
            if (prefixMatched) {
                return JBAccountInfoService.LicenseKind.FREE;
            }
            return JBAccountInfoService.LicenseKind.STANDARD;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public static JBAccountInfoService.JbaServiceConfiguration fetchServiceConfiguration(long timestamp) throws IOException {
        try {
            long firstKey = timestamp ^ 0x6711623d201bL;
            long secondKey = timestamp ^ 0x3d8052ab3cbeL;
            long thirdKey = timestamp ^ 0x3eb54649d55fL;
            long holderKey = timestamp ^ 0x7cb90c622631L;
            long providersKey = timestamp ^ 0x21ba1e1a8968L;

            Object[] params = ReflectionHelper.args(firstKey);
            Method method = ReflectionHelper.resolve(7088679510184403836L, timestamp);
            String a;
            try {
                a = (String) method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(secondKey);
            method = ReflectionHelper.resolve(7182672171112694158L, timestamp);
            String b;
            try {
                b = (String) method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(thirdKey);
            method = ReflectionHelper.resolve(7087971168354391332L, timestamp);
            String c;
            try {
                c = (String) method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(holderKey);
            method = ReflectionHelper.resolve(7158184832900121232L, timestamp);
            Object holder;
            try {
                holder = method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(providersKey);
            method = ReflectionHelper.resolve(7124592325620345159L, timestamp);
            List items;
            try {
                items = (List) method.invoke(holder, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List jbaProviders = ContainerUtil.map(items, item -> toOAuthProvider((ModelItem) item));
            return new JBAccountInfoService.JbaServiceConfiguration(a, b, c, jbaProviders);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    private static JBAccountInfoService.JbaOAuthProvider toOAuthProvider(@NotNull ModelItem question) {
        try {
            long counter = 7826042385924L;
            long nameKey = counter ^ 0x5d112833444aL;
            long scopeKey = counter ^ 0x2cb750f2def1L;
            long callbackKey = counter ^ 0x1293c29b0faL;
            long classNameKey = counter ^ 0x2752b09db803L;

            Object[] params = ReflectionHelper.args(nameKey);
            Method method = ReflectionHelper.resolve(-789907370746575190L, counter);
            String name;
            try {
                name = (String) method.invoke(question, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(scopeKey);
            method = ReflectionHelper.resolve(-748416557649432959L, counter);
            String scopeInformation;
            try {
                scopeInformation = (String) method.invoke(question, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(callbackKey);
            method = ReflectionHelper.resolve(-748232502682006345L, counter);
            String callbackUri;
            try {
                callbackUri = (String) method.invoke(question, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ReflectionHelper.args(classNameKey);
            method = ReflectionHelper.resolve(-748333809304371798L, counter);
            String className;
            try {
                className = (String) method.invoke(question, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new JBAccountInfoService.JbaOAuthProvider(name, scopeInformation, callbackUri, className);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Nullable
    private static String readSetting(long counter) {
        try {
            long settingKey = counter ^ 0x41f9ee424324L;
            try {
                Object[] params = ReflectionHelper.args(settingKey);
                Method method = ReflectionHelper.resolve(-5256421018253928806L, counter);
                try {
                    return (String) method.invoke(null, params);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IOException ignored) {
                return null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void publishAuthState(@Nullable JBAccountInfoService.JBAData jbaData, long length) {
        try {
            Application application = ApplicationManager.getApplication();
            if (application == null) {
                return;
            }
            Object[] params = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.resolve(32810610575435224L, length);
            MessageBus messageBus;
            try {
                messageBus = (MessageBus) method.invoke(application, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JBAccountInfoService.AuthStateListener LOCAL_BUFFER = messageBus.syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
            LOCAL_BUFFER.authStateChanged(jbaData);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public static SessionContext fetchCurrentLicense(long length) {
        try {
            long checkKey = length ^ 0x421b269741eL;
            long checkHigh = checkKey >>> 32;
            int checkLow = (int) (checkKey << 32 >>> 32);
            long instanceKey = length ^ 0x180ca17879c5L;

            Object[] params = ReflectionHelper.args(checkHigh, checkLow);
            Method method = ReflectionHelper.resolve(768810627114197086L, length);
            boolean targetItemIsNull;
            try {
                targetItemIsNull = (Boolean) method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (!targetItemIsNull) {
                String errorParameter = decodeString(-805425150 + -(char) -21371, -805425150 - 32312, (int) length);
                throw new IllegalStateException(errorParameter);
            }
            params = ReflectionHelper.args(instanceKey);
            method = ReflectionHelper.resolve(721106507166926164L, length);
            SessionContext instance;
            try {
                instance = (SessionContext) method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return instance;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /*
      Only letters, digits and underscores are allowed.
    */
    public static void validateIdentifier(@NotNull long length, @NotNull String message) {
        for (char c : message.toCharArray()) {
            if (c != '_' && !Character.isLetterOrDigit(c)) {
                String errorPrefix = decodeString(707646930 + 7274, 707646930 - 9947, (int) length);
                throw new IllegalArgumentException(errorPrefix + message);
            }
        }
    }

    public static void setKey(String key) {
        LicenseClient.key = key;
    }

    public static String getKey() {
        return key;
    }

    private static String decodeString(int indexKey, int seedKey, int mask) {
        int i = (indexKey ^ mask ^ 0xffff880a) & 0xffff;
        if (decodedStrings[i] == null) {
            char[] data = encodedStrings[i].toCharArray();
            int ret;
            switch (data[0] & 0xFF) {
                case 0:
                    ret = 250;
                    break;
                case 1:
                    ret = 114;
                    break;
                case 2:
                    ret = 217;
                    break;
                case 3:
                    ret = 136;
                    break;
                case 4:
                    ret = 162;
                    break;
                case 5:
                    ret = 228;
                    break;
                case 6:
                    ret = 226;
                    break;
                case 7:
                    ret = 189;
                    break;
                case 8:
                    ret = 58;
                    break;
                case 9:
                    ret = 167;
                    break;
                case 10:
                    ret = 212;
                    break;
                case 11:
                    ret = 239;
                    break;
                case 12:
                    ret = 152;
                    break;
                case 13:
                    ret = 73;
                    break;
                case 14:
                    ret = 248;
                    break;
                case 15:
                    ret = 61;
                    break;
                case 16:
                    ret = 20;
                    break;
                case 17:
                    ret = 125;
                    break;
                case 18:
                    ret = 69;
                    break;
                case 19:
                    ret = 214;
                    break;
                case 20:
                    ret = 45;
                    break;
                case 21:
                    ret = 96;
                    break;
                case 22:
                    ret = 153;
                    break;
                case 23:
                    ret = 174;
                    break;
                case 24:
                    ret = 71;
                    break;
                case 25:
                    ret = 202;
                    break;
                case 26:
                    ret = 13;
                    break;
                case 27:
                    ret = 48;
                    break;
                case 28:
                    ret = 193;
                    break;
                case 29:
                    ret = 215;
                    break;
                case 30:
                    ret = 98;
                    break;
                case 31:
                    ret = 103;
                    break;
                case 32:
                    ret = 93;
                    break;
                case 33:
                    ret = 246;
                    break;
                case 34:
                    ret = 63;
                    break;
                case 35:
                    ret = 92;
                    break;
                case 36:
                    ret = 102;
                    break;
                case 37:
                    ret = 130;
                    break;
                case 38:
                    ret = 34;
                    break;
                case 39:
                    ret = 141;
                    break;
                case 40:
                    ret = 91;
                    break;
                case 41:
                    ret = 59;
                    break;
                case 42:
                    ret = 54;
                    break;
                case 43:
                    ret = 133;
                    break;
                case 44:
                    ret = 207;
                    break;
                case 45:
                    ret = 197;
                    break;
                case 46:
                    ret = 198;
                    break;
                case 47:
                    ret = 43;
                    break;
                case 48:
                    ret = 123;
                    break;
                case 49:
                    ret = 119;
                    break;
                case 50:
                    ret = 74;
                    break;
                case 51:
                    ret = 218;
                    break;
                case 52:
                    ret = 19;
                    break;
                case 53:
                    ret = 52;
                    break;
                case 54:
                    ret = 251;
                    break;
                case 55:
                    ret = 135;
                    break;
                case 56:
                    ret = 108;
                    break;
                case 57:
                    ret = 177;
                    break;
                case 58:
                    ret = 253;
                    break;
                case 59:
                    ret = 128;
                    break;
                case 60:
                    ret = 85;
                    break;
                case 61:
                    ret = 10;
                    break;
                case 62:
                    ret = 196;
                    break;
                case 63:
                    ret = 140;
                    break;
                case 64:
                    ret = 169;
                    break;
                case 65:
                    ret = 90;
                    break;
                case 66:
                    ret = 120;
                    break;
                case 67:
                    ret = 99;
                    break;
                case 68:
                    ret = 176;
                    break;
                case 69:
                    ret = 245;
                    break;
                case 70:
                    ret = 11;
                    break;
                case 71:
                    ret = 175;
                    break;
                case 72:
                    ret = 205;
                    break;
                case 73:
                    ret = 30;
                    break;
                case 74:
                    ret = 179;
                    break;
                case 75:
                    ret = 53;
                    break;
                case 76:
                    ret = 249;
                    break;
                case 77:
                    ret = 67;
                    break;
                case 78:
                    ret = 5;
                    break;
                case 79:
                    ret = 190;
                    break;
                case 80:
                    ret = 115;
                    break;
                case 81:
                    ret = 241;
                    break;
                case 82:
                    ret = 192;
                    break;
                case 83:
                    ret = 145;
                    break;
                case 84:
                    ret = 208;
                    break;
                case 85:
                    ret = 195;
                    break;
                case 86:
                    ret = 160;
                    break;
                case 87:
                    ret = 112;
                    break;
                case 88:
                    ret = 82;
                    break;
                case 89:
                    ret = 220;
                    break;
                case 90:
                    ret = 144;
                    break;
                case 91:
                    ret = 9;
                    break;
                case 92:
                    ret = 161;
                    break;
                case 93:
                    ret = 222;
                    break;
                case 94:
                    ret = 51;
                    break;
                case 95:
                    ret = 2;
                    break;
                case 96:
                    ret = 236;
                    break;
                case 97:
                    ret = 80;
                    break;
                case 98:
                    ret = 18;
                    break;
                case 99:
                    ret = 148;
                    break;
                case 100:
                    ret = 132;
                    break;
                case 101:
                    ret = 134;
                    break;
                case 102:
                    ret = 1;
                    break;
                case 103:
                    ret = 97;
                    break;
                case 104:
                    ret = 151;
                    break;
                case 105:
                    ret = 47;
                    break;
                case 106:
                    ret = 243;
                    break;
                case 107:
                    ret = 106;
                    break;
                case 108:
                    ret = 15;
                    break;
                case 109:
                    ret = 35;
                    break;
                case 110:
                    ret = 158;
                    break;
                case 111:
                    ret = 170;
                    break;
                case 112:
                    ret = 87;
                    break;
                case 113:
                    ret = 6;
                    break;
                case 114:
                    ret = 89;
                    break;
                case 115:
                    ret = 12;
                    break;
                case 116:
                    ret = 181;
                    break;
                case 117:
                    ret = 41;
                    break;
                case 118:
                    ret = 254;
                    break;
                case 119:
                    ret = 138;
                    break;
                case 120:
                    ret = 122;
                    break;
                case 121:
                    ret = 70;
                    break;
                case 122:
                    ret = 234;
                    break;
                case 123:
                    ret = 227;
                    break;
                case 124:
                    ret = 95;
                    break;
                case 125:
                    ret = 171;
                    break;
                case 126:
                    ret = 21;
                    break;
                case 127:
                    ret = 255;
                    break;
                case 128:
                    ret = 83;
                    break;
                case 129:
                    ret = 27;
                    break;
                case 130:
                    ret = 65;
                    break;
                case 131:
                    ret = 219;
                    break;
                case 132:
                    ret = 126;
                    break;
                case 133:
                    ret = 199;
                    break;
                case 134:
                    ret = 127;
                    break;
                case 135:
                    ret = 124;
                    break;
                case 136:
                    ret = 216;
                    break;
                case 137:
                    ret = 204;
                    break;
                case 138:
                    ret = 104;
                    break;
                case 139:
                    ret = 23;
                    break;
                case 140:
                    ret = 155;
                    break;
                case 141:
                    ret = 247;
                    break;
                case 142:
                    ret = 188;
                    break;
                case 143:
                    ret = 129;
                    break;
                case 144:
                    ret = 113;
                    break;
                case 145:
                    ret = 40;
                    break;
                case 146:
                    ret = 231;
                    break;
                case 147:
                    ret = 131;
                    break;
                case 148:
                    ret = 183;
                    break;
                case 149:
                    ret = 105;
                    break;
                case 150:
                    ret = 4;
                    break;
                case 151:
                    ret = 206;
                    break;
                case 152:
                    ret = 156;
                    break;
                case 153:
                    ret = 209;
                    break;
                case 154:
                    ret = 26;
                    break;
                case 155:
                    ret = 178;
                    break;
                case 156:
                    ret = 109;
                    break;
                case 157:
                    ret = 225;
                    break;
                case 158:
                    ret = 88;
                    break;
                case 159:
                    ret = 66;
                    break;
                case 160:
                    ret = 29;
                    break;
                case 161:
                    ret = 150;
                    break;
                case 162:
                    ret = 191;
                    break;
                case 163:
                    ret = 221;
                    break;
                case 164:
                    ret = 14;
                    break;
                case 165:
                    ret = 233;
                    break;
                case 166:
                    ret = 86;
                    break;
                case 167:
                    ret = 94;
                    break;
                case 168:
                    ret = 33;
                    break;
                case 169:
                    ret = 252;
                    break;
                case 170:
                    ret = 235;
                    break;
                case 171:
                    ret = 224;
                    break;
                case 172:
                    ret = 211;
                    break;
                case 173:
                    ret = 79;
                    break;
                case 174:
                    ret = 172;
                    break;
                case 175:
                    ret = 244;
                    break;
                case 176:
                    ret = 203;
                    break;
                case 177:
                    ret = 200;
                    break;
                case 178:
                    ret = 166;
                    break;
                case 179:
                    ret = 210;
                    break;
                case 180:
                    ret = 117;
                    break;
                case 181:
                    ret = 3;
                    break;
                case 182:
                    ret = 44;
                    break;
                case 183:
                    ret = 78;
                    break;
                case 184:
                    ret = 149;
                    break;
                case 185:
                    ret = 173;
                    break;
                case 186:
                    ret = 163;
                    break;
                case 187:
                    ret = 146;
                    break;
                case 188:
                    ret = 137;
                    break;
                case 189:
                    ret = 50;
                    break;
                case 190:
                    ret = 64;
                    break;
                case 191:
                    ret = 7;
                    break;
                case 192:
                    ret = 157;
                    break;
                case 193:
                    ret = 28;
                    break;
                case 194:
                    ret = 22;
                    break;
                case 195:
                    ret = 121;
                    break;
                case 196:
                    ret = 55;
                    break;
                case 197:
                    ret = 32;
                    break;
                case 198:
                    ret = 25;
                    break;
                case 199:
                    ret = 49;
                    break;
                case 200:
                    ret = 143;
                    break;
                case 201:
                    ret = 194;
                    break;
                case 202:
                    ret = 168;
                    break;
                case 203:
                    ret = 75;
                    break;
                case 204:
                    ret = 100;
                    break;
                case 205:
                    ret = 238;
                    break;
                case 206:
                    ret = 57;
                    break;
                case 207:
                    ret = 118;
                    break;
                case 208:
                    ret = 223;
                    break;
                case 209:
                    ret = 101;
                    break;
                case 210:
                    ret = 24;
                    break;
                case 211:
                    ret = 232;
                    break;
                case 212:
                    ret = 182;
                    break;
                case 213:
                    ret = 201;
                    break;
                case 214:
                    ret = 142;
                    break;
                case 215:
                    ret = 147;
                    break;
                case 216:
                    ret = 36;
                    break;
                case 217:
                    ret = 77;
                    break;
                case 218:
                    ret = 186;
                    break;
                case 219:
                    ret = 240;
                    break;
                case 220:
                    ret = 107;
                    break;
                case 221:
                    ret = 62;
                    break;
                case 222:
                    ret = 81;
                    break;
                case 223:
                    ret = 31;
                    break;
                case 224:
                    ret = 111;
                    break;
                case 225:
                    ret = 38;
                    break;
                case 226:
                    ret = 242;
                    break;
                case 227:
                    ret = 164;
                    break;
                case 228:
                    ret = 46;
                    break;
                case 229:
                    ret = 37;
                    break;
                case 230:
                    ret = 185;
                    break;
                case 231:
                    ret = 154;
                    break;
                case 232:
                    ret = 187;
                    break;
                case 233:
                    ret = 60;
                    break;
                case 234:
                    ret = 16;
                    break;
                case 235:
                    ret = 110;
                    break;
                case 236:
                    ret = 230;
                    break;
                case 237:
                    ret = 39;
                    break;
                case 238:
                    ret = 84;
                    break;
                case 239:
                    ret = 0;
                    break;
                case 240:
                    ret = 72;
                    break;
                case 241:
                    ret = 159;
                    break;
                case 242:
                    ret = 42;
                    break;
                case 243:
                    ret = 165;
                    break;
                case 244:
                    ret = 184;
                    break;
                case 245:
                    ret = 180;
                    break;
                case 246:
                    ret = 68;
                    break;
                case 247:
                    ret = 116;
                    break;
                case 248:
                    ret = 213;
                    break;
                case 249:
                    ret = 8;
                    break;
                case 250:
                    ret = 229;
                    break;
                case 251:
                    ret = 139;
                    break;
                case 252:
                    ret = 237;
                    break;
                case 253:
                    ret = 56;
                    break;
                case 254:
                    ret = 17;
                    break;
                default:
                    ret = 76;
                    break;
            }
            int mixed = seedKey ^ mask;
            int lo = (mixed & 0xff) - ret;
            if (lo < 0) {
                lo += 256;
            }
            int hi = ((mixed & 0xffff) >>> 8) - ret;
            if (hi < 0) {
                hi += 256;
            }
            // Even and odd positions use separate rolling masks fed by the decoded characters.
            for (int count = 0; count < data.length; count++) {
                if (count % 2 == 0) {
                    data[count] = (char) (data[count] ^ lo);
                    lo = ((lo >>> 3 | lo << 5) ^ data[count]) & 0xff;
                } else {
                    data[count] = (char) (data[count] ^ hi);
                    hi = ((hi >>> 3 | hi << 5) ^ data[count]) & 0xff;
                }
            }
            decodedStrings[i] = new String(data).intern();
        }
        return decodedStrings[i];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
}
