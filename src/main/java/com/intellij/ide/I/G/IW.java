package com.intellij.ide.I.G;

import com.intellij.ide.licensing.FlowGuard;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public class IW extends Iv {
    private final com.intellij.ide.I.p v;
    private final com.intellij.ide.I.O q;
    private final com.intellij.ide.I.j f;
    private final BiConsumer<? super Project, Boolean> n;
    private final BiConsumer<? super Project, ? super LicensingFacade> m;
    private final Future<? extends Project> N;
    private final com.intellij.ide.I.z r;
    private final String T;
    private final File w;
    private final Collection<com.intellij.ide.I.I.s> B;
    private final String l;
    private volatile boolean S;
    private static final String[] i;
    private static final String[] j;

    // Decodes the packed string table read by c(int, int, int).
    static {
        String[] table = new String[13];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0015';
        int offset = -1;
        nextChunk: while (true) {
            int salt = 53;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                int passCopy = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                int limit = charCount;
                char[] buffer = chars;
                int activeSalt = salt;
                int checkEnd;
                if (charCount <= 1) {
                    checkEnd = 0;
                } else {
                    checkEnd = 1;
                }
                while (true) {
                    if (checkEnd != 0) {
                        int savedLimit = limit;
                        char[] savedBuffer = buffer;
                        int savedSalt = activeSalt;
                        limit = savedLimit;
                        if (savedLimit <= pos) {
                            String value = new String(buffer).intern();
                            int finalLimit = limit;
                            switch (currentPass) {
                                case 0:
                                    table[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    i = table;
                                    j = new String[13];
                                    break nextChunk;
                                default:
                                    table[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue nextChunk;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0006';
                                    offset = -1;
                                    break;
                            }
                            salt = 34;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        checkEnd = 0;
                        continue;
                    }
                    int loopSalt = activeSalt;
                    char[] source = buffer;
                    int sourceIndex = pos;
                    while (true) {
                        char[] targetChars = source;
                        int charIndex = sourceIndex;
                        int saltValue = loopSalt;
                        char original = source[sourceIndex];
                        int mask;
                        switch (pos % 7) {
                            case 0:
                                mask = 73;
                                break;
                            case 1:
                                mask = 50;
                                break;
                            case 2:
                                mask = 114;
                                break;
                            case 3:
                                mask = 36;
                                break;
                            case 4:
                                mask = 107;
                                break;
                            case 5:
                                mask = 45;
                                break;
                            default:
                                mask = 53;
                                break;
                        }
                        targetChars[charIndex] = (char) (original ^ (saltValue ^ mask));
                        pos++;
                        if (activeSalt != 0) {
                            checkEnd = 1;
                            break;
                        }
                        loopSalt = activeSalt;
                        source = buffer;
                        sourceIndex = activeSalt;
                    }
                }
            }
        }
    }

    public IW(com.intellij.ide.I.z context, int sessionPort, String name, Collection participants, String remoteHost,
            Future pendingProject, BiConsumer projectReadyCallback, BiConsumer licenseCallback,
            @NotNull File storageDir, long key) {
        long superKey = key ^ 0x4a1b04a1a41fL;
        long superKeyHigh = superKey >>> 32;
        int superKeyLow = (int) (superKey << 32 >>> 32);
        long dsKey = key ^ 0x6b784acd4269L;
        long dsKeyHigh = dsKey >>> 32;
        int dsKeyLow = (int) (dsKey << 32 >>> 32);
        long ownerKey = key ^ 0x1e2ac6fa8fe0L;
        long nameKey = key ^ 0x59c0901e9567L;
        long modelKey = key ^ 0x6e4a743f44cbL;
        long modelKeyHigh = modelKey >>> 32;
        int modelKeyLow = (int) (modelKey << 32 >>> 32);
        long facadeKey = key ^ 0x63484e540fc3L;
        if (storageDir == null) {
            F(0);
        }
        super(superKeyHigh, superKeyLow, new sL(() -> null));
        try {
            com.jetbrains.codeWithMe.model.x.c(-7269245843102866639L, key).setBoolean(this, true);
            this.r = context;
            l = remoteHost;
            Object[] args = com.jetbrains.codeWithMe.model.x.a(participants);
            Method method = com.jetbrains.codeWithMe.model.x.d(-7487219852395038818L, key);
            Collection copy;
            try {
                copy = (Collection) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            B = copy;
            N = pendingProject;
            T = name;
            this.w = storageDir;
            q = new ds(context, name, sessionPort, dsKeyHigh, dsKeyLow);
            v = new com.intellij.ide.I.p(ownerKey, context);
            Object[] nameArgs = com.jetbrains.codeWithMe.model.x.a(nameKey);
            Method nameMethod = com.jetbrains.codeWithMe.model.x.d(-7478349221049729385L, key);
            String text;
            try {
                text = (String) nameMethod.invoke(context, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            f = new com.intellij.ide.I.X.dM(new com.intellij.ide.I.I.z(text, modelKeyHigh, modelKeyLow), facadeKey);
            this.n = projectReadyCallback;
            this.m = licenseCallback;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected boolean V(long keyHigh, int keyLow) {
        try {
            return com.jetbrains.codeWithMe.model.x.c(-3475030444519376919L, keyHigh << 32 | (long) keyLow << 32 >>> 32)
                    .getBoolean(this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public com.intellij.ide.I.j d_5(long key) {
        try {
            return (com.intellij.ide.I.j) com.jetbrains.codeWithMe.model.x.c(-7597412501032100723L, key).get(this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @NotNull
    public com.intellij.ide.I.p d_6(long key) {
        try {
            try {
                com.intellij.ide.I.p value = (com.intellij.ide.I.p) com.jetbrains.codeWithMe.model.x.c(-7537012898053372957L,
                        key).get(this);
                if (key > 0L && value == null) {
                    Object[] args = com.jetbrains.codeWithMe.model.x.a(1);
                    Method method = com.jetbrains.codeWithMe.model.x.d(-7537504734835965706L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return value;
            } catch (IllegalArgumentException e) {
                throw b(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public String d_7(long keyHigh, int keyLow) {
        try {
            long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
            Object[] args = com.jetbrains.codeWithMe.model.x.a(c(-55966890 - 16832, 55966890 + 18899, (int) key),
                    key ^ 0x7b801126a7b0L,
                    new Object[]{});
            Method method = com.jetbrains.codeWithMe.model.x.d(3194542222674385215L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @NotNull
    public com.intellij.ide.I.O d_8(long key) {
        try {
            try {
                com.intellij.ide.I.O value = (com.intellij.ide.I.O) com.jetbrains.codeWithMe.model.x.c(-920916122961892981L,
                        key).get(this);
                if (key > 0L && value == null) {
                    Object[] args = com.jetbrains.codeWithMe.model.x.a(2);
                    Method method = com.jetbrains.codeWithMe.model.x.d(-920405391329499991L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return value;
            } catch (IllegalArgumentException e) {
                throw b(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected final boolean b(long key) {
        return false;
    }

    @Override
    public void d(@NotNull com.intellij.ide.I.l listener, long key) {
        try {
            long sourceKey = key ^ 0x72045ec3811L;
            long listKey = key ^ 0xfeac2eeec5cL;
            long listKeyHigh = listKey >>> 32;
            int listKeyLow = (int) (listKey << 32 >>> 32);
            long emptyKey = key ^ 0x4ce92d31da56L;
            long emptyKeyHigh = emptyKey >>> 32;
            int emptyKeyLow = (int) (emptyKey << 32 >>> 32);
            long timeoutKey = key ^ 0x10b2bb0fa594L;
            long scheduleKey = key ^ 0x4da32f414848L;
            long ownerKey = key ^ 0x4225495115L;
            long dispatchKey = key ^ 0x5200f9d63babL;
            long dispatchKeyHigh = dispatchKey >>> 32;
            int dispatchKeyLow = (int) (dispatchKey << 32 >>> 32);
            int[] guard = FlowGuard.flags();
            Throwable failure;
            primary: {
                com.intellij.ide.I.l current;
                listenerReady: {
                    listenerChecked: {
                        IllegalArgumentException caught;
                        try {
                            current = listener;
                            if (guard == null) {
                                break listenerReady;
                            }
                            try {
                                if (current == null) {
                                    Object[] args = com.jetbrains.codeWithMe.model.x.a(3);
                                    Method method = com.jetbrains.codeWithMe.model.x.d(-3895779282123465092L, key);
                                    try {
                                        method.invoke(null, args);
                                    } catch (InvocationTargetException inner) {
                                        throw inner.getTargetException();
                                    }
                                }
                                break listenerChecked;
                            } catch (IllegalArgumentException inner) {
                                caught = inner;
                            }
                        } catch (IllegalArgumentException inner) {
                            try {
                                throw b(inner);
                            } catch (IllegalArgumentException nested) {
                                caught = nested;
                            }
                        }
                        throw b(caught);
                    }
                    try {
                        current = listener;
                    } catch (Throwable caught) {
                        failure = caught;
                        break primary;
                    }
                }
                try {
                    Object[] args = com.jetbrains.codeWithMe.model.x.d();
                    Method method = com.jetbrains.codeWithMe.model.x.d(-3828200041891442816L, key);
                    com.intellij.ide.I.l invokeTarget = current;
                    try {
                        method.invoke(invokeTarget, args);
                    } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                    }
                } catch (Throwable caught) {
                    failure = caught;
                    break primary;
                }
                Object[] args = com.jetbrains.codeWithMe.model.x.a(sourceKey, (Iterable<Object>) () -> {
                    try {
                        long lambdaKey = 43572793131296L;
                        Object[] sourceArgs = com.jetbrains.codeWithMe.model.x.a(lambdaKey ^ 0x6a6982f2640L,
                                com.jetbrains.codeWithMe.model.x.c(4867265260046541189L, lambdaKey).get(this));
                        Method sourceMethod = com.jetbrains.codeWithMe.model.x.d(4668193009702623986L, lambdaKey);
                        Object source;
                        try {
                            source = sourceMethod.invoke(null, sourceArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                        Object[] mapArgs = com.jetbrains.codeWithMe.model.x.a(source,
                                (Function<com.intellij.ide.I.I.s, Ii>) item -> {
                            try {
                                long itemKey = 22439439691264L;
                                return new Ii(this, itemKey ^ 0x2bea81ee2561L, item,
                                        new com.intellij.ide.I.I.I(item,
                                        (String) com.jetbrains.codeWithMe.model.x.c(-1392716365179186948L, itemKey)
                                        .get(this),
                                        (File) com.jetbrains.codeWithMe.model.x.c(-1392602087444138157L, itemKey).get(this),
                                        itemKey ^ 0x7c1a8196354fL));
                            } catch (Throwable undeclared$) {
                                throw rethrow$(undeclared$);
                            }
                        });
                        Method mapMethod = com.jetbrains.codeWithMe.model.x.d(4648830609158736128L, lambdaKey);
                        try {
                            return (Iterator) mapMethod.invoke(null, mapArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                });
                Method method = com.jetbrains.codeWithMe.model.x.d(-3851031357778109357L, key);
                try {
                    method.invoke(this, args);
                } catch (InvocationTargetException caught) {
                    throw caught.getTargetException();
                }
                Object[] listArgs = com.jetbrains.codeWithMe.model.x.a(true, null, listKeyHigh, listKeyLow);
                Method listMethod = com.jetbrains.codeWithMe.model.x.d(-3828120919855206105L, key);
                Collection collection;
                try {
                    collection = (Collection) listMethod.invoke(this, listArgs);
                } catch (InvocationTargetException caught) {
                    throw caught.getTargetException();
                }
                Object selected;
                InvocationTargetException caught;
                resolved: {
                    firstSelected: {
                        IllegalArgumentException inner;
                        failed: {
                            scheduleNext: {
                                IllegalArgumentException nested;
                                try {
                                    com.jetbrains.codeWithMe.model.x.c(-3828251123690908884L, key).setBoolean(this, true);
                                    selected = collection;
                                    if (key < 0L) {
                                        break resolved;
                                    }
                                    if (guard == null) {
                                        break firstSelected;
                                    }
                                    try {
                                        Object[] stepArgs = com.jetbrains.codeWithMe.model.x.d();
                                        Method stepMethod = com.jetbrains.codeWithMe.model.x.d(-3832820320564996252L, key);
                                        Object receiver = selected;
                                        boolean booleanValue;
                                        try {
                                            booleanValue = (Boolean) stepMethod.invoke(receiver, stepArgs);
                                        } catch (InvocationTargetException deeper) {
                                            throw deeper.getTargetException();
                                        }
                                        if (booleanValue) {
                                            try {
                                                Object[] nextArgs = com.jetbrains.codeWithMe.model.x.a(com.jetbrains.codeWithMe.model.x.c(-3831941559734626071L,
                                                        key).get(null), emptyKeyHigh, emptyKeyLow);
                                                Method nextMethod = com.jetbrains.codeWithMe.model.x.d(-3850989172795119330L,
                                                        key);
                                                try {
                                                    nextMethod.invoke(this, nextArgs);
                                                } catch (InvocationTargetException deeper) {
                                                    throw deeper.getTargetException();
                                                }
                                                if (guard != null) {
                                                    return;
                                                }
                                            } catch (IllegalArgumentException deeper) {
                                                inner = deeper;
                                                break failed;
                                            }
                                        }
                                        break scheduleNext;
                                    } catch (IllegalArgumentException deeper) {
                                        nested = deeper;
                                    }
                                } catch (IllegalArgumentException deeper) {
                                    try {
                                        throw b(deeper);
                                    } catch (IllegalArgumentException deepest) {
                                        nested = deepest;
                                    }
                                }
                                try {
                                    throw b(nested);
                                } catch (IllegalArgumentException deeper) {
                                    inner = deeper;
                                    break failed;
                                }
                            }
                            try {
                                Object receiver = com.jetbrains.codeWithMe.model.x.c(-3829151827064717220L, key).get(this);
                                Object[] stepArgs = com.jetbrains.codeWithMe.model.x.a(timeoutKey);
                                Method stepMethod = com.jetbrains.codeWithMe.model.x.d(-3829109542046276954L, key);
                                long longValue;
                                try {
                                    longValue = (Long) stepMethod.invoke(null, stepArgs);
                                } catch (InvocationTargetException nested) {
                                    throw nested.getTargetException();
                                }
                                Object[] nextArgs = com.jetbrains.codeWithMe.model.x.a(Math.min(Math.max(5000L, longValue),
                                        900000L), scheduleKey, this);
                                Method nextMethod = com.jetbrains.codeWithMe.model.x.d(-3835257498315885242L, key);
                                try {
                                    nextMethod.invoke(receiver, nextArgs);
                                } catch (InvocationTargetException nested) {
                                    throw nested.getTargetException();
                                }
                                Object[] iteratorArgs = com.jetbrains.codeWithMe.model.x.d();
                                Method iteratorMethod = com.jetbrains.codeWithMe.model.x.d(-3883967553966657430L, key);
                                Object iterator;
                                try {
                                    iterator = iteratorMethod.invoke(collection, iteratorArgs);
                                } catch (InvocationTargetException nested) {
                                    throw nested.getTargetException();
                                }
                                Object[] firstArgs = com.jetbrains.codeWithMe.model.x.d();
                                Method firstMethod = com.jetbrains.codeWithMe.model.x.d(-3885498096387397073L, key);
                                try {
                                    selected = (Object) firstMethod.invoke(iterator, firstArgs);
                                    break firstSelected;
                                } catch (InvocationTargetException nested) {
                                    throw nested.getTargetException();
                                }
                            } catch (IllegalArgumentException nested) {
                                inner = nested;
                            }
                        }
                        throw b(inner);
                    }
                    Ii entry = (Ii) selected;
                    Object[] stepArgs = com.jetbrains.codeWithMe.model.x.a(ownerKey);
                    Method stepMethod = com.jetbrains.codeWithMe.model.x.d(-3831881244206073007L, key);
                    try {
                        selected = stepMethod.invoke(entry, stepArgs);
                    } catch (InvocationTargetException inner) {
                        caught = inner;
                        throw caught.getTargetException();
                    }
                }
                com.intellij.ide.I.z owner;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    owner = (com.intellij.ide.I.z) selected;
                } catch (InvocationTargetException inner) {
                    caught = inner;
                    throw caught.getTargetException();
                }
                Object[] dispatchArgs = com.jetbrains.codeWithMe.model.x.a(dispatchKeyHigh,
                        com.jetbrains.codeWithMe.model.x.c(-3895733209266297878L, key).get(this), dispatchKeyLow,
                        (com.intellij.ide.I.X.d8) application -> {
                    try {
                        long callbackKey = 15827489972587L;
                        Object[] callbackArgs = com.jetbrains.codeWithMe.model.x.a(application, callbackKey ^ 0x625fb1613fdfL, owner, null);
                        Method callbackMethod = com.jetbrains.codeWithMe.model.x.d(-2253488312809790333L, callbackKey);
                        try {
                            callbackMethod.invoke(this, callbackArgs);
                            return;
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                });
                Method dispatchMethod = com.jetbrains.codeWithMe.model.x.d(-3845253161465243750L, key);
                try {
                    dispatchMethod.invoke(null, dispatchArgs);
                    return;
                } catch (InvocationTargetException inner) {
                    throw inner.getTargetException();
                }
            }
            Object[] args = com.jetbrains.codeWithMe.model.x.a(sourceKey, (Iterable<Object>) () -> {
                try {
                    long lambdaKey = 43572793131296L;
                    Object[] sourceArgs = com.jetbrains.codeWithMe.model.x.a(lambdaKey ^ 0x6a6982f2640L,
                            com.jetbrains.codeWithMe.model.x.c(4867265260046541189L, lambdaKey).get(this));
                    Method sourceMethod = com.jetbrains.codeWithMe.model.x.d(4668193009702623986L, lambdaKey);
                    Object source;
                    try {
                        source = sourceMethod.invoke(null, sourceArgs);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                    Object[] mapArgs = com.jetbrains.codeWithMe.model.x.a(source, (Function<com.intellij.ide.I.I.s, Ii>) item -> {
                        try {
                            long itemKey = 22439439691264L;
                            return new Ii(this, itemKey ^ 0x2bea81ee2561L, item,
                                    new com.intellij.ide.I.I.I(item,
                                    (String) com.jetbrains.codeWithMe.model.x.c(-1392716365179186948L, itemKey).get(this),
                                    (File) com.jetbrains.codeWithMe.model.x.c(-1392602087444138157L, itemKey).get(this),
                                    itemKey ^ 0x7c1a8196354fL));
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    });
                    Method mapMethod = com.jetbrains.codeWithMe.model.x.d(4648830609158736128L, lambdaKey);
                    try {
                        return (Iterator) mapMethod.invoke(null, mapArgs);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            });
            Method method = com.jetbrains.codeWithMe.model.x.d(-3851031357778109357L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
            Object[] listArgs = com.jetbrains.codeWithMe.model.x.a(true, null, listKeyHigh, listKeyLow);
            Method listMethod = com.jetbrains.codeWithMe.model.x.d(-3828120919855206105L, key);
            Collection collection;
            try {
                collection = (Collection) listMethod.invoke(this, listArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
            secondary: {
                Object selected;
                InvocationTargetException caught;
                resolvedAgain: {
                    selectedAgain: {
                        IllegalArgumentException inner;
                        scheduleAgain: {
                            IllegalArgumentException nested;
                            checkFailed: {
                                try {
                                    com.jetbrains.codeWithMe.model.x.c(-3828251123690908884L, key).setBoolean(this, true);
                                    selected = collection;
                                    if (key <= 0L) {
                                        break resolvedAgain;
                                    }
                                    if (guard == null) {
                                        break selectedAgain;
                                    }
                                    Object[] stepArgs = com.jetbrains.codeWithMe.model.x.d();
                                    Method stepMethod = com.jetbrains.codeWithMe.model.x.d(-3832820320564996252L, key);
                                    Object receiver = selected;
                                    boolean booleanValue;
                                    try {
                                        booleanValue = (Boolean) stepMethod.invoke(receiver, stepArgs);
                                    } catch (InvocationTargetException deeper) {
                                        throw deeper.getTargetException();
                                    }
                                    if (!booleanValue) {
                                        break scheduleAgain;
                                    }
                                } catch (IllegalArgumentException deeper) {
                                    try {
                                        throw b(deeper);
                                    } catch (IllegalArgumentException deepest) {
                                        nested = deepest;
                                        break checkFailed;
                                    }
                                }
                                try {
                                    try {
                                        Object[] stepArgs = com.jetbrains.codeWithMe.model.x.a(com.jetbrains.codeWithMe.model.x.c(-3831941559734626071L,
                                                key).get(null), emptyKeyHigh, emptyKeyLow);
                                        Method stepMethod = com.jetbrains.codeWithMe.model.x.d(-3850989172795119330L, key);
                                        try {
                                            stepMethod.invoke(this, stepArgs);
                                        } catch (InvocationTargetException deeper) {
                                            throw deeper.getTargetException();
                                        }
                                        if (guard == null) {
                                            break scheduleAgain;
                                        }
                                        break secondary;
                                    } catch (IllegalArgumentException deeper) {
                                        nested = deeper;
                                    }
                                } catch (IllegalArgumentException deeper) {
                                    inner = deeper;
                                    throw b(inner);
                                }
                            }
                            try {
                                throw b(nested);
                            } catch (IllegalArgumentException deeper) {
                                inner = deeper;
                                throw b(inner);
                            }
                        }
                        try {
                            Object receiver = com.jetbrains.codeWithMe.model.x.c(-3829151827064717220L, key).get(this);
                            Object[] stepArgs = com.jetbrains.codeWithMe.model.x.a(timeoutKey);
                            Method stepMethod = com.jetbrains.codeWithMe.model.x.d(-3829109542046276954L, key);
                            long longValue;
                            try {
                                longValue = (Long) stepMethod.invoke(null, stepArgs);
                            } catch (InvocationTargetException nested) {
                                throw nested.getTargetException();
                            }
                            Object[] nextArgs = com.jetbrains.codeWithMe.model.x.a(Math.min(Math.max(5000L, longValue),
                                    900000L), scheduleKey, this);
                            Method nextMethod = com.jetbrains.codeWithMe.model.x.d(-3835257498315885242L, key);
                            try {
                                nextMethod.invoke(receiver, nextArgs);
                            } catch (InvocationTargetException nested) {
                                throw nested.getTargetException();
                            }
                            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.x.d();
                            Method iteratorMethod = com.jetbrains.codeWithMe.model.x.d(-3883967553966657430L, key);
                            Object iterator;
                            try {
                                iterator = iteratorMethod.invoke(collection, iteratorArgs);
                            } catch (InvocationTargetException nested) {
                                throw nested.getTargetException();
                            }
                            Object[] firstArgs = com.jetbrains.codeWithMe.model.x.d();
                            Method firstMethod = com.jetbrains.codeWithMe.model.x.d(-3885498096387397073L, key);
                            try {
                                selected = (Object) firstMethod.invoke(iterator, firstArgs);
                                break selectedAgain;
                            } catch (InvocationTargetException nested) {
                                throw nested.getTargetException();
                            }
                        } catch (IllegalArgumentException nested) {
                            inner = nested;
                        }
                        throw b(inner);
                    }
                    Ii entry = (Ii) selected;
                    Object[] stepArgs = com.jetbrains.codeWithMe.model.x.a(ownerKey);
                    Method stepMethod = com.jetbrains.codeWithMe.model.x.d(-3831881244206073007L, key);
                    try {
                        selected = stepMethod.invoke(entry, stepArgs);
                    } catch (InvocationTargetException inner) {
                        caught = inner;
                        throw caught.getTargetException();
                    }
                }
                com.intellij.ide.I.z owner;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    owner = (com.intellij.ide.I.z) selected;
                } catch (InvocationTargetException inner) {
                    caught = inner;
                    throw caught.getTargetException();
                }
                Object[] dispatchArgs = com.jetbrains.codeWithMe.model.x.a(dispatchKeyHigh,
                        com.jetbrains.codeWithMe.model.x.c(-3895733209266297878L, key).get(this), dispatchKeyLow,
                        (com.intellij.ide.I.X.d8) application -> {
                    try {
                        long callbackKey = 15827489972587L;
                        Object[] callbackArgs = com.jetbrains.codeWithMe.model.x.a(application, callbackKey ^ 0x625fb1613fdfL, owner, null);
                        Method callbackMethod = com.jetbrains.codeWithMe.model.x.d(-2253488312809790333L, callbackKey);
                        try {
                            callbackMethod.invoke(this, callbackArgs);
                            return;
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                });
                Method dispatchMethod = com.jetbrains.codeWithMe.model.x.d(-3845253161465243750L, key);
                try {
                    dispatchMethod.invoke(null, dispatchArgs);
                } catch (InvocationTargetException inner) {
                    throw inner.getTargetException();
                }
            }
            throw failure;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected final void d_12(long key) {
        try {
            Object[] args = com.jetbrains.codeWithMe.model.x.a(key ^ 0xec6e0879d5aL, false);
            Method method = com.jetbrains.codeWithMe.model.x.d(2259828672641761107L, key);
            try {
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected final void I_3(long keyHigh, int keyLow) {
        try {
            long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
            Object[] args = com.jetbrains.codeWithMe.model.x.a(key ^ 0x7f7f7e4a6e7bL, true);
            Method method = com.jetbrains.codeWithMe.model.x.d(-1405695319533941646L, key);
            try {
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void d(long key, boolean active) {
        int[] guard = FlowGuard.flags();
        try {
            Object future = com.jetbrains.codeWithMe.model.x.c(-9077974667825895423L, key).get(this);
            Object[] getArgs = com.jetbrains.codeWithMe.model.x.a(10L, TimeUnit.MILLISECONDS);
            Method method = com.jetbrains.codeWithMe.model.x.d(-9130862441909850127L, key);
            Object result;
            try {
                result = method.invoke(future, getArgs);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
            Project project = (Project) result;
            Project checked;
            try {
                checked = project;
                if (guard != null) {
                    if (checked == null) {
                        return;
                    }
                    checked = project;
                }
            } catch (Throwable error) {
                throw b(error);
            }
            if (!checked.isDisposed()) {
                Application application = ApplicationManager.getApplication();
                Application checkedApplication;
                try {
                    checkedApplication = application;
                    if (key < 0L) {
                        return;
                    }
                    if (guard != null) {
                        if (checkedApplication == null) {
                            return;
                        }
                        checkedApplication = application;
                    }
                } catch (Throwable error) {
                    throw b(error);
                }
                Object[] invokeArgs = com.jetbrains.codeWithMe.model.x.a((Runnable) () -> {
                    try {
                        long lambdaKey = 1095020530639L;
                        try {
                            if (!project.isDisposed()) {
                                Object callback = com.jetbrains.codeWithMe.model.x.c(5288819541240486228L, lambdaKey).get(this);
                                Object[] callbackArgs = com.jetbrains.codeWithMe.model.x.a(project, Boolean.valueOf(active));
                                Method callbackMethod = com.jetbrains.codeWithMe.model.x.d(5379837010129192118L, lambdaKey);
                                try {
                                    callbackMethod.invoke(callback, callbackArgs);
                                } catch (InvocationTargetException caught) {
                                    throw caught.getTargetException();
                                }
                            }
                            return;
                        } catch (IllegalArgumentException caught) {
                            throw b(caught);
                        }
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }, ModalityState.nonModal());
                Method invokeMethod = com.jetbrains.codeWithMe.model.x.d(-9137448030422329960L, key);
                Application receiver = checkedApplication;
                try {
                    invokeMethod.invoke(receiver, invokeArgs);
                } catch (InvocationTargetException error) {
                    throw error.getTargetException();
                }
            }
        } catch (Throwable error) {}
    }

    @Override
    @NotNull
    public Deferred d(long keyHigh, int keyLow) {
        try {
            long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
            long superKey = key ^ 0L;
            long superKeyHigh = superKey >>> 32;
            int superKeyLow = (int) (superKey << 32 >>> 32);
            long launchKey = key ^ 0x575d029db397L;
            int[] guard = FlowGuard.flags();
            Deferred deferred = super.d(superKeyHigh, superKeyLow);
            int[] guardCopy = guard;
            IllegalArgumentException failure;
            IllegalArgumentException caught;
            failed: {
                useOriginal: {
                    boolean booleanValue;
                    checked: {
                        IllegalArgumentException inner;
                        try {
                            Object holder = com.jetbrains.codeWithMe.model.x.c(8667322144801280589L, key).get(this);
                            Object[] args = com.jetbrains.codeWithMe.model.x.d();
                            Method method = com.jetbrains.codeWithMe.model.x.d(8902827023519178419L, key);
                            try {
                                booleanValue = (Boolean) method.invoke(holder, args);
                            } catch (InvocationTargetException nested) {
                                throw nested.getTargetException();
                            }
                            if (guardCopy == null) {
                                break checked;
                            }
                            if (!booleanValue) {
                                break useOriginal;
                            }
                        } catch (IllegalArgumentException nested) {
                            try {
                                throw b(nested);
                            } catch (IllegalArgumentException deeper) {
                                inner = deeper;
                                throw b(inner);
                            }
                        }
                        try {
                            Object holder = com.jetbrains.codeWithMe.model.x.c(8667322144801280589L, key).get(this);
                            Object[] args = com.jetbrains.codeWithMe.model.x.d();
                            Method method = com.jetbrains.codeWithMe.model.x.d(8865739110865230926L, key);
                            try {
                                booleanValue = (Boolean) method.invoke(holder, args);
                                break checked;
                            } catch (InvocationTargetException nested) {
                                throw nested.getTargetException();
                            }
                        } catch (IllegalArgumentException nested) {
                            inner = nested;
                        }
                        throw b(inner);
                    }
                    try {
                        if (booleanValue) {
                            break useOriginal;
                        }
                    } catch (IllegalArgumentException inner) {
                        failure = inner;
                        break failed;
                    }
                    try {
                        Object[] args = com.jetbrains.codeWithMe.model.x.a(launchKey, GlobalScope.INSTANCE, deferred,
                                (Function<Object, Object>) value -> {
                            try {
                                long lambdaKey = 37985770653720L;
                                int[] lambdaGuard = FlowGuard.flags();
                                Object mapped;
                                passThrough: {
                                    try {
                                        mapped = value;
                                        if (lambdaGuard == null) {
                                            return mapped;
                                        }
                                        if (!(mapped instanceof LicensingFacade)) {
                                            break passThrough;
                                        }
                                    } catch (Throwable problem) {
                                        throw b(problem);
                                    }
                                    try {
                                        Object futureHolder = com.jetbrains.codeWithMe.model.x.c(-3841133562859462476L, lambdaKey)
                                                .get(this);
                                        Object[] projectArgs = com.jetbrains.codeWithMe.model.x.d();
                                        Method projectMethod = com.jetbrains.codeWithMe.model.x.d(-3891712241716302446L, lambdaKey);
                                        Object projectValue;
                                        try {
                                            projectValue = projectMethod.invoke(futureHolder, projectArgs);
                                        } catch (InvocationTargetException problem) {
                                            throw problem.getTargetException();
                                        }
                                        Project project = (Project) projectValue;
                                        Application application = ApplicationManager.getApplication();
                                        Object[] runArgs = com.jetbrains.codeWithMe.model.x.a((Runnable) () -> {
                                            try {
                                                long innerKey = 1599836022197L;
                                                Object callback = com.jetbrains.codeWithMe.model.x.c(7430734229729336848L, innerKey)
                                                        .get(this);
                                                Object[] callbackArgs = com.jetbrains.codeWithMe.model.x.a(project,
                                                        (LicensingFacade) value);
                                                Method callbackMethod = com.jetbrains.codeWithMe.model.x.d(7265155895341296332L,
                                                        innerKey);
                                                try {
                                                    callbackMethod.invoke(callback, callbackArgs);
                                                    return;
                                                } catch (InvocationTargetException invocationError) {
                                                    throw invocationError.getTargetException();
                                                }
                                            } catch (Throwable undeclared$) {
                                                throw rethrow$(undeclared$);
                                            }
                                        }, ModalityState.any());
                                        Method runMethod = com.jetbrains.codeWithMe.model.x.d(-3925942406435447507L, lambdaKey);
                                        try {
                                            runMethod.invoke(application, runArgs);
                                        } catch (InvocationTargetException problem) {
                                            throw problem.getTargetException();
                                        }
                                    } catch (Throwable problem) {}
                                }
                                mapped = value;
                                return mapped;
                            } catch (Throwable undeclared$) {
                                throw rethrow$(undeclared$);
                            }
                        });
                        Method method = com.jetbrains.codeWithMe.model.x.d(8865767942214105909L, key);
                        Deferred result;
                        try {
                            result = (Deferred) method.invoke(null, args);
                        } catch (InvocationTargetException inner) {
                            throw inner.getTargetException();
                        }
                        if (keyLow < 0 && result == null) {
                            Object[] reportArgs = com.jetbrains.codeWithMe.model.x.a(5);
                            Method reportMethod = com.jetbrains.codeWithMe.model.x.d(8667311326647349211L, key);
                            try {
                                reportMethod.invoke(null, reportArgs);
                            } catch (InvocationTargetException inner) {
                                throw inner.getTargetException();
                            }
                        }
                        return result;
                    } catch (IllegalArgumentException inner) {
                        throw b(inner);
                    }
                }
                try {
                    try {
                        if (deferred != null) {
                            return deferred;
                        }
                    } catch (IllegalArgumentException inner) {
                        failure = inner;
                        break failed;
                    }
                    Object[] args = com.jetbrains.codeWithMe.model.x.a(4);
                    Method method = com.jetbrains.codeWithMe.model.x.d(8667311326647349211L, key);
                    try {
                        method.invoke(null, args);
                        return deferred;
                    } catch (InvocationTargetException inner) {
                        throw inner.getTargetException();
                    }
                } catch (IllegalArgumentException inner) {
                    caught = inner;
                    throw b(caught);
                }
            }
            try {
                throw b(failure);
            } catch (IllegalArgumentException inner) {
                caught = inner;
            }
            throw b(caught);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected void G(long key) {
        try {
            long closeKey = key ^ 0x4ffad6e50abfL;
            long superKey = key ^ 0L;
            try {
                com.jetbrains.codeWithMe.model.x.c(-8130342648693098748L, key).setBoolean(this, false);
                Object[] args = com.jetbrains.codeWithMe.model.x.a(com.jetbrains.codeWithMe.model.x.c(-8351399756932402298L,
                        key).get(this), closeKey);
                Method method = com.jetbrains.codeWithMe.model.x.d(-8340098586010322313L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } finally {
                super.G(superKey);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Throws IllegalArgumentException for a null argument and IllegalStateException for a null result.
    private static void F(int kind) {
        try {
            long key = 17856055427088L;
            int[] guard = FlowGuard.flags();
            String format;
            formatChosen: {
                try {
                    switch (kind) {
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                            break;
                        default:
                            format = c(-1876398120 - -15581, -1876398120 - -23419, (int) key);
                            break formatChosen;
                    }
                } catch (IllegalArgumentException error) {
                    throw b(error);
                }
                format = c(-1876398120 - -15580, -1876398120 - -12349, (int) key);
            }
            int size;
            sizeChosen: {
                IllegalArgumentException error;
                try {
                    size = kind;
                    if (guard == null) {
                        break sizeChosen;
                    }
                    switch (size) {
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                            size = 2;
                            break sizeChosen;
                        default:
                            break;
                    }
                } catch (IllegalArgumentException caught) {
                    try {
                        throw b(caught);
                    } catch (IllegalArgumentException inner) {
                        error = inner;
                        throw b(error);
                    }
                }
                try {
                    size = 3;
                    break sizeChosen;
                } catch (IllegalArgumentException caught) {
                    error = caught;
                }
                throw b(error);
            }
            Object[] args;
            firstSet: {
                IllegalArgumentException error;
                firstThird: {
                    IllegalArgumentException caught;
                    firstFailed: {
                        firstNamed: {
                            IllegalArgumentException inner;
                            firstSwitchFailed: {
                                try {
                                    args = new Object[size];
                                    if (guard == null) {
                                        break firstSet;
                                    }
                                    switch (kind) {
                                        case 1:
                                        case 2:
                                        case 4:
                                        case 5:
                                            break firstNamed;
                                        case 3:
                                            break firstThird;
                                        default:
                                            break;
                                    }
                                } catch (IllegalArgumentException nested) {
                                    try {
                                        throw b(nested);
                                    } catch (IllegalArgumentException deeper) {
                                        inner = deeper;
                                        break firstSwitchFailed;
                                    }
                                }
                                try {
                                    try {
                                        args[0] = c(-1876398120 - -15579, -1876398120 - -22990, (int) key);
                                        if (guard == null) {
                                            break firstNamed;
                                        }
                                        break firstSet;
                                    } catch (IllegalArgumentException nested) {
                                        inner = nested;
                                    }
                                } catch (IllegalArgumentException nested) {
                                    caught = nested;
                                    break firstFailed;
                                }
                            }
                            try {
                                throw b(inner);
                            } catch (IllegalArgumentException nested) {
                                caught = nested;
                                break firstFailed;
                            }
                        }
                        try {
                            try {
                                args[0] = c(-1876398120 - -15578, 1876398120 - 7259, (int) key);
                                if (guard == null) {
                                    break firstThird;
                                }
                                break firstSet;
                            } catch (IllegalArgumentException inner) {
                                caught = inner;
                            }
                        } catch (IllegalArgumentException inner) {
                            error = inner;
                            throw b(error);
                        }
                    }
                    try {
                        throw b(caught);
                    } catch (IllegalArgumentException inner) {
                        error = inner;
                        throw b(error);
                    }
                }
                try {
                    args[0] = c(-1876398120 - -15577, 1876398120 - 30268, (int) key);
                    break firstSet;
                } catch (IllegalArgumentException caught) {
                    error = caught;
                }
                throw b(error);
            }
            secondSet: {
                IllegalArgumentException error;
                secondLater: {
                    IllegalArgumentException caught;
                    secondFailed: {
                        secondMiddle: {
                            IllegalArgumentException inner;
                            secondSwitchFailed: {
                                try {
                                    switch (kind) {
                                        case 1:
                                            break;
                                        case 2:
                                            break secondMiddle;
                                        case 4:
                                        case 5:
                                            break secondLater;
                                        default:
                                            args[1] = c(-1876398120 - -15576, -1876398120 - -28184, (int) key);
                                            if (guard == null) {
                                                break;
                                            }
                                            break secondSet;
                                    }
                                } catch (IllegalArgumentException nested) {
                                    try {
                                        throw b(nested);
                                    } catch (IllegalArgumentException deeper) {
                                        inner = deeper;
                                        break secondSwitchFailed;
                                    }
                                }
                                try {
                                    try {
                                        args[1] = c(-1876398120 - -15591, -1876398120 - -20978, (int) key);
                                        if (guard == null) {
                                            break secondMiddle;
                                        }
                                        break secondSet;
                                    } catch (IllegalArgumentException nested) {
                                        inner = nested;
                                    }
                                } catch (IllegalArgumentException nested) {
                                    caught = nested;
                                    break secondFailed;
                                }
                            }
                            try {
                                throw b(inner);
                            } catch (IllegalArgumentException nested) {
                                caught = nested;
                                break secondFailed;
                            }
                        }
                        try {
                            try {
                                args[1] = c(-1876398120 - -15590, -1876398120 - -29060, (int) key);
                                if (guard == null) {
                                    break secondLater;
                                }
                                break secondSet;
                            } catch (IllegalArgumentException inner) {
                                caught = inner;
                            }
                        } catch (IllegalArgumentException inner) {
                            error = inner;
                            throw b(error);
                        }
                    }
                    try {
                        throw b(caught);
                    } catch (IllegalArgumentException inner) {
                        error = inner;
                        throw b(error);
                    }
                }
                try {
                    args[1] = c(-1876398120 - -15589, -1876398120 - -27024, (int) key);
                    break secondSet;
                } catch (IllegalArgumentException caught) {
                    error = caught;
                }
                throw b(error);
            }
            thirdSet: {
                IllegalArgumentException error;
                thirdNamed: {
                    IllegalArgumentException caught;
                    thirdFailed: {
                        try {
                            switch (kind) {
                                case 1:
                                case 2:
                                case 4:
                                case 5:
                                    break;
                                case 3:
                                    break thirdNamed;
                                default:
                                    args[2] = c(-1876398120 - -15588, 1876398120 - 28012, (int) key);
                                    if (guard == null) {
                                        break;
                                    }
                                    break thirdSet;
                            }
                        } catch (IllegalArgumentException inner) {
                            try {
                                throw b(inner);
                            } catch (IllegalArgumentException nested) {
                                caught = nested;
                                break thirdFailed;
                            }
                        }
                        try {
                            try {
                                if (guard == null) {
                                    break thirdNamed;
                                }
                                break thirdSet;
                            } catch (IllegalArgumentException inner) {
                                caught = inner;
                            }
                        } catch (IllegalArgumentException inner) {
                            error = inner;
                            throw b(error);
                        }
                    }
                    try {
                        throw b(caught);
                    } catch (IllegalArgumentException inner) {
                        error = inner;
                        throw b(error);
                    }
                }
                try {
                    args[2] = c(-1876398120 - -15587, 1876398120 - (char) -30728, (int) key);
                    break thirdSet;
                } catch (IllegalArgumentException caught) {
                    error = caught;
                }
                throw b(error);
            }
            RuntimeException error;
            errorChosen: {
                String message;
                try {
                    message = String.format(format, args);
                    switch (kind) {
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                            break;
                        default:
                            error = new IllegalArgumentException(message);
                            break errorChosen;
                    }
                } catch (IllegalArgumentException caught) {
                    throw b(caught);
                }
                error = new IllegalStateException(message);
            }
            throw error;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static Throwable b(Throwable e) {
        return e;
    }

    // Decodes and caches the string table entry selected by the arguments.
    private static String c(int id, int keyBits, int salt) {
        int index = (id ^ salt ^ 0xffffeca7) & 0xffff;
        if (j[index] == null) {
            char[] chars = IW.i[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 38;
                    break;
                case 1:
                    shift = 82;
                    break;
                case 2:
                    shift = 10;
                    break;
                case 3:
                    shift = 234;
                    break;
                case 4:
                    shift = 183;
                    break;
                case 5:
                    shift = 219;
                    break;
                case 6:
                    shift = 8;
                    break;
                case 7:
                    shift = 174;
                    break;
                case 8:
                    shift = 26;
                    break;
                case 9:
                    shift = 212;
                    break;
                case 10:
                    shift = 201;
                    break;
                case 11:
                    shift = 79;
                    break;
                case 12:
                    shift = 158;
                    break;
                case 13:
                    shift = 148;
                    break;
                case 14:
                    shift = 130;
                    break;
                case 15:
                    shift = 199;
                    break;
                case 16:
                    shift = 230;
                    break;
                case 17:
                    shift = 63;
                    break;
                case 18:
                    shift = 93;
                    break;
                case 19:
                    shift = 40;
                    break;
                case 20:
                    shift = 88;
                    break;
                case 21:
                    shift = 21;
                    break;
                case 22:
                    shift = 224;
                    break;
                case 23:
                    shift = 25;
                    break;
                case 24:
                    shift = 149;
                    break;
                case 25:
                    shift = 240;
                    break;
                case 26:
                    shift = 7;
                    break;
                case 27:
                    shift = 205;
                    break;
                case 28:
                    shift = 247;
                    break;
                case 29:
                    shift = 17;
                    break;
                case 30:
                    shift = 51;
                    break;
                case 31:
                    shift = 125;
                    break;
                case 32:
                    shift = 159;
                    break;
                case 33:
                    shift = 162;
                    break;
                case 34:
                    shift = 135;
                    break;
                case 35:
                    shift = 114;
                    break;
                case 36:
                    shift = 202;
                    break;
                case 37:
                    shift = 104;
                    break;
                case 38:
                    shift = 101;
                    break;
                case 39:
                    shift = 160;
                    break;
                case 40:
                    shift = 203;
                    break;
                case 41:
                    shift = 253;
                    break;
                case 42:
                    shift = 133;
                    break;
                case 43:
                    shift = 150;
                    break;
                case 44:
                    shift = 115;
                    break;
                case 45:
                    shift = 246;
                    break;
                case 46:
                    shift = 92;
                    break;
                case 47:
                    shift = 167;
                    break;
                case 48:
                    shift = 111;
                    break;
                case 49:
                    shift = 248;
                    break;
                case 50:
                    shift = 176;
                    break;
                case 51:
                    shift = 226;
                    break;
                case 52:
                    shift = 20;
                    break;
                case 53:
                    shift = 151;
                    break;
                case 54:
                    shift = 194;
                    break;
                case 55:
                    shift = 225;
                    break;
                case 56:
                    shift = 117;
                    break;
                case 57:
                    shift = 152;
                    break;
                case 58:
                    shift = 251;
                    break;
                case 59:
                    shift = 75;
                    break;
                case 60:
                    shift = 145;
                    break;
                case 61:
                    shift = 16;
                    break;
                case 62:
                    shift = 109;
                    break;
                case 63:
                    shift = 254;
                    break;
                case 64:
                    shift = 231;
                    break;
                case 65:
                    shift = 6;
                    break;
                case 66:
                    shift = 144;
                    break;
                case 67:
                    shift = 71;
                    break;
                case 68:
                    shift = 55;
                    break;
                case 69:
                    shift = 213;
                    break;
                case 70:
                    shift = 169;
                    break;
                case 71:
                    shift = 120;
                    break;
                case 72:
                    shift = 186;
                    break;
                case 73:
                    shift = 108;
                    break;
                case 74:
                    shift = 5;
                    break;
                case 75:
                    shift = 147;
                    break;
                case 76:
                    shift = 177;
                    break;
                case 77:
                    shift = 197;
                    break;
                case 78:
                    shift = 33;
                    break;
                case 79:
                    shift = 41;
                    break;
                case 80:
                    shift = 94;
                    break;
                case 81:
                    shift = 39;
                    break;
                case 82:
                    shift = 23;
                    break;
                case 83:
                    shift = 1;
                    break;
                case 84:
                    shift = 136;
                    break;
                case 85:
                    shift = 140;
                    break;
                case 86:
                    shift = 192;
                    break;
                case 87:
                    shift = 57;
                    break;
                case 88:
                    shift = 237;
                    break;
                case 89:
                    shift = 239;
                    break;
                case 90:
                    shift = 123;
                    break;
                case 91:
                    shift = 154;
                    break;
                case 92:
                    shift = 188;
                    break;
                case 93:
                    shift = 80;
                    break;
                case 94:
                    shift = 105;
                    break;
                case 95:
                    shift = 198;
                    break;
                case 96:
                    shift = 99;
                    break;
                case 97:
                    shift = 35;
                    break;
                case 98:
                    shift = 132;
                    break;
                case 99:
                    shift = 243;
                    break;
                case 100:
                    shift = 53;
                    break;
                case 101:
                    shift = 112;
                    break;
                case 102:
                    shift = 127;
                    break;
                case 103:
                    shift = 107;
                    break;
                case 104:
                    shift = 58;
                    break;
                case 105:
                    shift = 182;
                    break;
                case 106:
                    shift = 157;
                    break;
                case 107:
                    shift = 222;
                    break;
                case 108:
                    shift = 76;
                    break;
                case 109:
                    shift = 241;
                    break;
                case 110:
                    shift = 156;
                    break;
                case 111:
                    shift = 116;
                    break;
                case 112:
                    shift = 195;
                    break;
                case 113:
                    shift = 70;
                    break;
                case 114:
                    shift = 165;
                    break;
                case 115:
                    shift = 47;
                    break;
                case 116:
                    shift = 221;
                    break;
                case 117:
                    shift = 72;
                    break;
                case 118:
                    shift = 235;
                    break;
                case 119:
                    shift = 168;
                    break;
                case 120:
                    shift = 27;
                    break;
                case 121:
                    shift = 141;
                    break;
                case 122:
                    shift = 34;
                    break;
                case 123:
                    shift = 61;
                    break;
                case 124:
                    shift = 62;
                    break;
                case 125:
                    shift = 171;
                    break;
                case 126:
                    shift = 28;
                    break;
                case 127:
                    shift = 170;
                    break;
                case 128:
                    shift = 84;
                    break;
                case 129:
                    shift = 46;
                    break;
                case 130:
                    shift = 9;
                    break;
                case 131:
                    shift = 175;
                    break;
                case 132:
                    shift = 36;
                    break;
                case 133:
                    shift = 187;
                    break;
                case 134:
                    shift = 95;
                    break;
                case 135:
                    shift = 179;
                    break;
                case 136:
                    shift = 119;
                    break;
                case 137:
                    shift = 89;
                    break;
                case 138:
                    shift = 184;
                    break;
                case 139:
                    shift = 245;
                    break;
                case 140:
                    shift = 153;
                    break;
                case 141:
                    shift = 91;
                    break;
                case 142:
                    shift = 13;
                    break;
                case 143:
                    shift = 173;
                    break;
                case 144:
                    shift = 172;
                    break;
                case 145:
                    shift = 250;
                    break;
                case 146:
                    shift = 129;
                    break;
                case 147:
                    shift = 227;
                    break;
                case 148:
                    shift = 233;
                    break;
                case 149:
                    shift = 22;
                    break;
                case 150:
                    shift = 90;
                    break;
                case 151:
                    shift = 244;
                    break;
                case 152:
                    shift = 138;
                    break;
                case 153:
                    shift = 60;
                    break;
                case 154:
                    shift = 220;
                    break;
                case 155:
                    shift = 252;
                    break;
                case 156:
                    shift = 211;
                    break;
                case 157:
                    shift = 223;
                    break;
                case 158:
                    shift = 121;
                    break;
                case 159:
                    shift = 204;
                    break;
                case 160:
                    shift = 56;
                    break;
                case 161:
                    shift = 2;
                    break;
                case 162:
                    shift = 65;
                    break;
                case 163:
                    shift = 52;
                    break;
                case 164:
                    shift = 191;
                    break;
                case 165:
                    shift = 102;
                    break;
                case 166:
                    shift = 238;
                    break;
                case 167:
                    shift = 86;
                    break;
                case 168:
                    shift = 255;
                    break;
                case 169:
                    shift = 210;
                    break;
                case 170:
                    shift = 232;
                    break;
                case 171:
                    shift = 217;
                    break;
                case 172:
                    shift = 49;
                    break;
                case 173:
                    shift = 215;
                    break;
                case 174:
                    shift = 122;
                    break;
                case 175:
                    shift = 118;
                    break;
                case 176:
                    shift = 3;
                    break;
                case 177:
                    shift = 68;
                    break;
                case 178:
                    shift = 78;
                    break;
                case 179:
                    shift = 110;
                    break;
                case 180:
                    shift = 12;
                    break;
                case 181:
                    shift = 81;
                    break;
                case 182:
                    shift = 100;
                    break;
                case 183:
                    shift = 14;
                    break;
                case 184:
                    shift = 67;
                    break;
                case 185:
                    shift = 83;
                    break;
                case 186:
                    shift = 32;
                    break;
                case 187:
                    shift = 137;
                    break;
                case 188:
                    shift = 85;
                    break;
                case 189:
                    shift = 228;
                    break;
                case 190:
                    shift = 196;
                    break;
                case 191:
                    shift = 209;
                    break;
                case 192:
                    shift = 44;
                    break;
                case 193:
                    shift = 178;
                    break;
                case 194:
                    shift = 30;
                    break;
                case 195:
                    shift = 19;
                    break;
                case 196:
                    shift = 166;
                    break;
                case 197:
                    shift = 18;
                    break;
                case 198:
                    shift = 193;
                    break;
                case 199:
                    shift = 97;
                    break;
                case 200:
                    shift = 185;
                    break;
                case 201:
                    shift = 66;
                    break;
                case 202:
                    shift = 143;
                    break;
                case 203:
                    shift = 74;
                    break;
                case 204:
                    shift = 87;
                    break;
                case 205:
                    shift = 45;
                    break;
                case 206:
                    shift = 190;
                    break;
                case 207:
                    shift = 31;
                    break;
                case 208:
                    shift = 134;
                    break;
                case 209:
                    shift = 0;
                    break;
                case 210:
                    shift = 242;
                    break;
                case 211:
                    shift = 24;
                    break;
                case 212:
                    shift = 59;
                    break;
                case 213:
                    shift = 96;
                    break;
                case 214:
                    shift = 155;
                    break;
                case 215:
                    shift = 42;
                    break;
                case 216:
                    shift = 37;
                    break;
                case 217:
                    shift = 48;
                    break;
                case 218:
                    shift = 236;
                    break;
                case 219:
                    shift = 163;
                    break;
                case 220:
                    shift = 106;
                    break;
                case 221:
                    shift = 207;
                    break;
                case 222:
                    shift = 200;
                    break;
                case 223:
                    shift = 189;
                    break;
                case 224:
                    shift = 29;
                    break;
                case 225:
                    shift = 206;
                    break;
                case 226:
                    shift = 54;
                    break;
                case 227:
                    shift = 139;
                    break;
                case 228:
                    shift = 4;
                    break;
                case 229:
                    shift = 180;
                    break;
                case 230:
                    shift = 214;
                    break;
                case 231:
                    shift = 146;
                    break;
                case 232:
                    shift = 128;
                    break;
                case 233:
                    shift = 124;
                    break;
                case 234:
                    shift = 77;
                    break;
                case 235:
                    shift = 208;
                    break;
                case 236:
                    shift = 218;
                    break;
                case 237:
                    shift = 50;
                    break;
                case 238:
                    shift = 216;
                    break;
                case 239:
                    shift = 98;
                    break;
                case 240:
                    shift = 161;
                    break;
                case 241:
                    shift = 103;
                    break;
                case 242:
                    shift = 11;
                    break;
                case 243:
                    shift = 229;
                    break;
                case 244:
                    shift = 181;
                    break;
                case 245:
                    shift = 126;
                    break;
                case 246:
                    shift = 64;
                    break;
                case 247:
                    shift = 43;
                    break;
                case 248:
                    shift = 69;
                    break;
                case 249:
                    shift = 113;
                    break;
                case 250:
                    shift = 131;
                    break;
                case 251:
                    shift = 15;
                    break;
                case 252:
                    shift = 164;
                    break;
                case 253:
                    shift = 142;
                    break;
                case 254:
                    shift = 73;
                    break;
                default:
                    shift = 249;
                    break;
            }
            int base = shift;
            int mixed;
            int evenKey = ((mixed = keyBits ^ salt) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            j[index] = new String(chars).intern();
        }
        return j[index];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
