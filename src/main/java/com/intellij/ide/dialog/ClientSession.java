/*
 * Connects an IDE component to up to four plugin roles and runs licensing and session work for
 * them on the application's shared thread pool, handing each result back as a CompletableFuture.
 * The constructor asks the handler for a collection of RpcPlugin objects and keeps the first
 * plugin of each role type. Each public entry point works the same way. When FlowGuard.flags()
 * returns null it checks a plugin field and, if needed, logs an error and returns a future built
 * from a CacheEntry. Otherwise it wraps the real work in a ThrowableComputable and hands it, with
 * a key derived from its long argument, to a method whose argument shape matches runAsync. Members
 * are reached through ReflectionHelper lookups keyed by long constants, and the decoded string
 * table is shared static state.
 */
package com.intellij.ide.dialog;

import com.intellij.account.model.ActionResult;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.AppServices;
import com.intellij.ide.licensing.FlowGuard;
import com.intellij.ide.licensing.StatusCheck;
import com.intellij.ide.session.CancelException;
import com.intellij.ide.licensing.LicenseStatus;
import com.intellij.ide.session.PluginConnection;
import com.intellij.ide.session.RpcPlugin;
import com.intellij.ide.session.ServiceUnavailableException;
import com.intellij.ide.session.SessionLostException;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.session.consent.ConsentState;
import com.intellij.ide.session.licensing.ActionPlugin;
import com.intellij.ide.session.licensing.BrowsablePlugin;
import com.intellij.ide.licensing.DisableablePlugin;
import com.intellij.ide.session.licensing.EntryKind;
import com.intellij.ide.licensing.LicensedResponse;
import com.intellij.ide.dialog.NotificationData;
import com.intellij.ide.session.licensing.RemoteEntry;
import com.intellij.ide.session.licensing.SessionRequest;
import com.intellij.ide.licensing.SessionToken;
import com.intellij.ide.licensing.StreamException;
import com.intellij.ide.licensing.WorkspacePlugin;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds four role fields that are filled once in the constructor and never reassigned, so one
 * session serves one fixed set of plugins for its whole life.
 */
public class ClientSession {
    /**
     * Initialised last in the static block, after both string tables exist.
     */
    private static final Logger LOG;

    @NotNull
    private final ExecutorService executor;

    @NotNull
    private final ConsentController connection;

    @NotNull
    private final ComponentSource handler;

    @NotNull
    private final ActionContext context;

    @Nullable
    private final WorkspacePlugin dataService;

    @Nullable
    private final BrowsablePlugin lifecycle;

    @Nullable
    private final ActionPlugin eventSink;

    @Nullable
    private final DisableablePlugin stateStore;

    /**
     * Raw entries unpacked by the static block; decryptString reads an entry by slot number and
     * never changes this array.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings: a slot stays null until decryptString first decodes
     * it, and is reused after that.
     */
    private static final String[] decodedStrings;

    // Unpacks the encoded string table: two packed sources, each split into length-prefixed chunks.
    static {
        // Holds up to 18 entries, the same size as decodedStrings, so a slot number means the same
        // entry in both arrays.
        String[] strings = new String[18];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the next chunk, held as a char; the char right before each chunk in the packed
        // text holds that chunk's length.
        char chunkLength = '0';
        // Starts at -1 because the loop increments it before reading, which skips the length char
        // that precedes each chunk.
        int position = -1;
        // XORed with a per-position mask, so the effective key changes from one char to the next
        // within a chunk.
        int chunkKey = 91;
        boolean secondSource = false;
        while (true) {
            // Steps over the length char, so position now points at the first char of the chunk.
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles with period 7 over the index inside the chunk. For example, the
                // chars at index 0 and index 7 both use 39, and the char at index 3 uses 93.
                switch (index % 7) {
                    case 0:
                        mask = 39;
                        break;
                    case 1:
                        mask = 36;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 93;
                        break;
                    case 4:
                        mask = 3;
                        break;
                    case 5:
                        mask = 44;
                        break;
                    default:
                        mask = 3;
                        break;
                }
                // Each char is XORed with the source's chunk key combined with the positional
                // mask. With chunkKey 91 and index 0, the char is XORed with 91 ^ 39.
                chars[index] = (char) (chars[index] ^ (chunkKey ^ mask));
                index++;
            } while (index < chars.length);
            // Interning makes equal decoded entries share one String instance.
            strings[count++] = new String(chars).intern();
            // Moves position to the char after the chunk. If that char is still inside the packed
            // text, it is the next chunk's length and the loop goes round again.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // Runs once the current source is used up. The second time through, the loop ends; the
            // first time, it switches to the second source.
            if (secondSource) {
                break;
            }
            packed = "";
            packedLength = "".length();
            // The second source does not read its first length from the text: its first chunk has
            // a fixed length of 16 chars.
            chunkLength = '\u0010';
            position = -1;
            // The second source uses its own chunk key; the mask cycle is the same for both.
            chunkKey = 26;
            secondSource = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[18];
        LOG = Logger.getInstance(ClientSession.class);
    }

    /**
     * Builds the session from a handler that supplies the plugins. Failures inside the handler's
     * method are unwrapped from InvocationTargetException and rethrown unchecked, so a caller sees
     * the handler's own exception rather than a reflection wrapper.
     */
    public ClientSession(
            @NotNull
                    ConsentController connection,
            @NotNull
                    ComponentSource handler,
            @NotNull
                    long key,
            @NotNull
                    ActionContext context
    ) {
        try {
            // The key passed to the handler is the caller's key XORed with a fixed constant, so
            // the handler never receives the raw key.
            long contextKey = key ^ 0x7479066b2f7bL;
            executor = AppExecutorUtil.getAppExecutorService();
            this.connection = connection;
            this.handler = handler;
            this.context = context;

            Object[] pluginArgs = ReflectionHelper.args(context, contextKey);
            Method pluginMethod = ReflectionHelper.method(-1095676689695425746L, key);
            Collection<RpcPlugin> plugins;
            try {
                // The result is cast to a collection of RpcPlugin without being checked; a wrong
                // element type would only show up later, when the role searches below test each
                // element.
                plugins = (Collection<RpcPlugin>) pluginMethod.invoke(handler, pluginArgs);
            } catch (InvocationTargetException e) {
                // Unwrapping here lets the outer catch rethrow the handler's real exception.
                throw e.getTargetException();
            }

            // ContainerUtil.find returns the first element that matches, or null. If two plugins
            // are BrowsablePlugin instances, only the first in iteration order is kept. One plugin
            // that implements several role interfaces fills each of those fields.
            this.lifecycle = (BrowsablePlugin) ContainerUtil.find(plugins, plugin -> plugin instanceof BrowsablePlugin);
            this.dataService = (WorkspacePlugin) ContainerUtil.find(plugins, plugin -> plugin instanceof WorkspacePlugin);
            this.eventSink = (ActionPlugin) ContainerUtil.find(plugins, plugin -> plugin instanceof ActionPlugin);
            this.stateStore = (DisableablePlugin) ContainerUtil.find(plugins, plugin -> plugin instanceof DisableablePlugin);
        } catch (Throwable t) {
            // Any Throwable, checked or not, leaves the constructor unchecked, so callers do not
            // need to handle checked exceptions.
            throw rethrow(t);
        }
    }

    /**
     * Schedules work for the selected files, after checking that they are accepted and that
     * consent is in the expected state. The result is a future that completes with the task's
     * ActionResult or fails with an IllegalStateException.
     */
    public CompletableFuture invokeAsync(long origin, List selectedFiles) {
        try {
            // All per-call keys come from origin XORed with different constants, so each step gets
            // its own key and one caller value controls them all.
            long messageKey = origin ^ 0xce6e7cce854L;
            long stateKey = origin ^ 0x7f8af3b777a0L;
            long servicesKey = origin ^ 0x62982424b811L;
            long entryKey = origin ^ 0x551272119abfL;
            long runKey = origin ^ 0x7de0ca382ec9L;
            int[] flags = FlowGuard.flags();
            // The checks and the scheduled work run only when FlowGuard.flags() returns null. With
            // a non-null array the method goes straight to the CacheEntry future at the end.
            if (flags == null) {
                Object accepted = (WorkspacePlugin) ReflectionHelper.field(6946327371607639067L, origin).get(this);
                // A missing plugin is logged at error level through the Logger held in a static
                // field. The method then goes to the CacheEntry future instead of scheduling work.
                if (origin >= 0L && accepted == null) {
                    ((Logger) ReflectionHelper.field(6946412584722753819L, origin).get(null))
                            .error(new IllegalStateException(decryptString(-172225980 - -4017, -172225980 - -13883,
                                    (int) origin)));
                } else {
                    // Only for a non-negative origin is the acceptance answer taken from a
                    // reflective call on the selectedFiles list, with one decoded string as its
                    // argument.
                    if (origin >= 0L) {
                        Object[] checkArgs = ReflectionHelper.args(decryptString(-172225980 - -4016, 172225980 - 20924,
                                (int) origin));
                        Method checkMethod = ReflectionHelper.method(6980465672733307515L, origin);
                        try {
                            accepted = checkMethod.invoke(selectedFiles, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }

                    // The check result is unboxed as a Boolean: false gives a failed future, and
                    // anything other than a Boolean would throw ClassCastException, which rethrow
                    // passes to the caller.
                    if (!(Boolean) accepted) {
                        Object[] messageArgs = ReflectionHelper.args(decryptString(-172225980 - -4019, 172225980 - 14273,
                                (int) origin), messageKey, new Object[0]);
                        Method messageMethod = ReflectionHelper.method(7183589259697460955L, origin);
                        String message;
                        try {
                            message = (String) messageMethod.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] failArgs = ReflectionHelper.args(new IllegalStateException(message));
                        Method failMethod = ReflectionHelper.method(6937701206099045375L, origin);
                        try {
                            // The failed future is returned synchronously. No task is submitted,
                            // so the files are never sent.
                            return (CompletableFuture) failMethod.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }

                    Object consent = ReflectionHelper.field(6945943669992345103L, origin).get(this);
                    Object[] stateArgs = ReflectionHelper.args(stateKey);
                    Method stateMethod = ReflectionHelper.method(6960978384642477099L, origin);
                    ConsentState state;
                    try {
                        // The state is read from the object in the field with its own stateKey,
                        // then compared by identity with a ConsentState held in a static field.
                        // For enum-like constants, identity is the intended comparison.
                        state = (ConsentState) stateMethod.invoke(consent, stateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Any state other than the expected constant gives a failed future with its
                    // own decoded message, before the services are touched.
                    if (state != (ConsentState) ReflectionHelper.field(6958614679696449129L, origin).get(null)) {
                        Object[] messageArgs = ReflectionHelper.args(decryptString(-172225980 - -4018, 172225980 + 1059,
                                (int) origin), messageKey, new Object[0]);
                        Method messageMethod = ReflectionHelper.method(7183589259697460955L, origin);
                        String message;
                        try {
                            message = (String) messageMethod.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] failArgs = ReflectionHelper.args(new IllegalStateException(message));
                        Method failMethod = ReflectionHelper.method(6937701206099045375L, origin);
                        try {
                            return (CompletableFuture) failMethod.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }

                    // Reads the same field as the consent check, now to get the AppServices that
                    // are bundled into the outgoing entry.
                    Object source = ReflectionHelper.field(6945943669992345103L, origin).get(this);
                    Object[] servicesArgs = ReflectionHelper.args(servicesKey);
                    Method servicesMethod = ReflectionHelper.method(6988042755080205488L, origin);
                    AppServices services;
                    try {
                        services = (AppServices) servicesMethod.invoke(source, servicesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    // The entry bundles the services, a fixed EntryKind from a static field, the
                    // caller's file list as given, and entryKey.
                    RemoteEntry data = new RemoteEntry(services,
                            (EntryKind) ReflectionHelper.field(6961334262819936803L, origin).get(null), selectedFiles,
                            entryKey);

                    // The task runs later on the executor thread. It captures data and this, so
                    // the entry is built on the calling thread while sending happens in the
                    // background.
                    Object[] runArgs = ReflectionHelper.args(runKey, (ThrowableComputable) () -> {
                        // The task uses its own fixed seed instead of origin, so its keys do not
                        // depend on the caller's value.
                        long seed = 53277007354137L;
                        long sendKey = seed ^ 0x39ba54ada52cL;
                        // The 64-bit key is split into its high 32 bits, kept as a long, and its
                        // low 32 bits as an int. For example, 0x0000000100000002 gives high 1 and
                        // low 2, and both are passed around the data argument.
                        long sendHigh = sendKey >>> 32;
                        int sendLow = (int) (sendKey << 32 >>> 32);
                        long resultKey = seed ^ 0x447a06641eb0L;
                        Object target = ReflectionHelper.field(1993520626158698455L, seed).get(this);
                        Object[] sendArgs = ReflectionHelper.args(sendHigh, data, sendLow);
                        Method sendMethod = ReflectionHelper.method(1767662937712166985L, seed);
                        try {
                            // The send's return value is ignored; only an exception thrown by it
                            // matters, and that fails the future.
                            sendMethod.invoke(target, sendArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] resultArgs = ReflectionHelper.args(resultKey,
                                ReflectionHelper.field(1993520626158698455L, seed).get(this));
                        Method resultMethod = ReflectionHelper.method(1993898628185254719L, seed);
                        try {
                            // The result call takes a key and a field value, the same argument
                            // shape as findHandler(long, RpcPlugin). Its ActionResult becomes the
                            // future's value.
                            return (ActionResult) resultMethod.invoke(this, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    });
                    Method runMethod = ReflectionHelper.method(6946638973358982891L, origin);
                    try {
                        // The scheduling call takes runKey and the task, the same shape as
                        // runAsync, and returns the future without waiting for the task.
                        return (CompletableFuture) runMethod.invoke(this, runArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }

            // Reached when flags is non-null or the plugin is missing: a future created by a
            // static method from a new CacheEntry.
            Object[] fallbackArgs = ReflectionHelper.args(new CacheEntry());
            Method fallbackMethod = ReflectionHelper.method(6937701206099045375L, origin);
            try {
                return (CompletableFuture) fallbackMethod.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Starts a browsing session for the BrowsablePlugin role. The scheduled task opens a source,
     * reads the result, then runs the browse step, and the result is the future's value.
     */
    public CompletableFuture startSession(final long origin) {
        try {
            long runKey = origin ^ 0x4a0daab58912L;
            int[] flags = FlowGuard.flags();
            if (flags == null) {
                // As in the other entry points, the null check and log run only when flags is
                // null. A missing plugin gives an early CacheEntry future, and nothing is
                // scheduled.
                if ((BrowsablePlugin) ReflectionHelper.field(-4054180617403188513L, origin).get(this) == null) {
                    ((Logger) ReflectionHelper.field(-4053896501242474816L, origin).get(null))
                            .error(new IllegalStateException(decryptString(-1791857970 + -(char) -21340,
                                    -1791857970 + -(char) -27362, (int) origin)));
                    Object[] failArgs = ReflectionHelper.args(new CacheEntry());
                    Method failMethod = ReflectionHelper.method(-4063199521258566620L, origin);
                    try {
                        return (CompletableFuture) failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }

            // Everything below runs on the executor, after startSession has returned.
            Object[] runArgs = ReflectionHelper.args(runKey, (ThrowableComputable) () -> {
                long seed = 37491670453708L;
                long sourceKey = seed ^ 0x375862b49483L;
                long openKey = seed ^ 0x32ba7855ead4L;
                long openHigh = openKey >>> 32;
                int openLow = (int) (openKey << 32 >>> 32);
                long resultKey = seed ^ 0x5617b6ce0a65L;
                long browseKey = seed ^ 0xba88ab5a569L;
                // receiver and provider are the same field read twice, so the object that supplies
                // the source is also the one the source is opened on.
                Object receiver = ReflectionHelper.field(1116516915077607965L, seed).get(this);
                Object provider = ReflectionHelper.field(1116516915077607965L, seed).get(this);
                Object[] sourceArgs = ReflectionHelper.args(sourceKey);
                Method sourceMethod = ReflectionHelper.method(882848058546861344L, seed);
                Object source;
                try {
                    // source is opaque here. It is only passed on to the open call.
                    source = sourceMethod.invoke(provider, sourceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The open key is split into high and low halves that surround the source
                // argument, as with the send keys in the other tasks.
                Object[] openArgs = ReflectionHelper.args(openHigh, source, openLow);
                Method openMethod = ReflectionHelper.method(882953733588161289L, seed);
                try {
                    openMethod.invoke(receiver, openArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] resultArgs = ReflectionHelper.args(resultKey,
                        ReflectionHelper.field(1116516915077607965L, seed).get(this));
                Method resultMethod = ReflectionHelper.method(1116561004238798826L, seed);
                ActionResult inspectMenu;
                try {
                    // The result is read before the browse step, so a failing browse step fails
                    // the future even though the result was already computed.
                    inspectMenu = (ActionResult) resultMethod.invoke(this, resultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The browse call takes the field value and a key, the same argument shape as
                // openBrowser(BrowsablePlugin, long), and it runs last.
                Object[] browseArgs = ReflectionHelper.args(ReflectionHelper.field(1116516915077607965L, seed).get(this),
                        browseKey);
                Method browseMethod = ReflectionHelper.method(1114715560746860851L, seed);
                try {
                    browseMethod.invoke(this, browseArgs);
                    return inspectMenu;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            });
            Method runMethod = ReflectionHelper.method(-4054263610514349776L, origin);
            try {
                return (CompletableFuture) runMethod.invoke(this, runArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Runs a three-stage pipeline over a source derived from plugin: map each BrowsablePlugin to
     * an ActionResult, keep only confirmed results, then open a browser URL for each one kept. Any
     * failure in a stage is rethrown unchecked.
     */
    private void openBrowser(BrowsablePlugin plugin, long origin) {
        try {
            Object[] sourceArgs = ReflectionHelper.args(plugin);
            Method sourceMethod = ReflectionHelper.method(-6128329173118912880L, origin);
            Object source;
            try {
                // A static method turns plugin into the object the map stage runs on. If that
                // method throws, nothing later runs.
                source = sourceMethod.invoke(null, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The mapping function calls a no-argument method on each BrowsablePlugin and returns
            // its ActionResult. Failures are rethrown unchecked, because a Function cannot declare
            // checked exceptions.
            Object[] mapArgs = ReflectionHelper.args((Function<BrowsablePlugin, ActionResult>) browsable -> {
                try {
                    long seed = 48333223375040L;
                    Object[] runArgs = ReflectionHelper.noArgs();
                    Method runMethod = ReflectionHelper.method(3552286907829830478L, seed);
                    try {
                        return (ActionResult) runMethod.invoke(browsable, runArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Method mapMethod = ReflectionHelper.method(-6128834956757642244L, origin);
            Object mapped;
            try {
                mapped = mapMethod.invoke(source, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] filterArgs = ReflectionHelper.args((Predicate<ActionResult>) actionResult -> {
                try {
                    long seed = 38074871923437L;
                    long streamKey = seed ^ 0x69b57662d01bL;
                    long checkKey = seed ^ 0x438dd5998370L;
                    int[] flags = FlowGuard.flags();
                    // When flags is null, a result that is not a StreamException is dropped at
                    // once. A non-null flags array sends every result to the StreamException cast.
                    if (flags == null && !(actionResult instanceof StreamException)) {
                        return false;
                    }
                    StreamException stream = (StreamException) actionResult;
                    Object[] streamArgs = ReflectionHelper.args(streamKey);
                    Method streamMethod = ReflectionHelper.method(4870386590939676195L, seed);
                    Object status;
                    try {
                        // Reads a status object from the stream with streamKey, then tests it with
                        // a new StatusCheck, so every test starts with a fresh checker.
                        status = streamMethod.invoke(stream, streamArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] checkArgs = ReflectionHelper.args(checkKey, new StatusCheck());
                    Method checkMethod = ReflectionHelper.method(4870480837179651754L, seed);
                    Object outcome;
                    try {
                        outcome = checkMethod.invoke(status, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Boolean.TRUE.equals keeps a result only on a true Boolean. A null, false or
                    // non-Boolean outcome drops it.
                    return Boolean.TRUE.equals(outcome);
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Method filterMethod = ReflectionHelper.method(-6128659113420975039L, origin);
            Object filtered;
            try {
                filtered = filterMethod.invoke(mapped, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The consumer builds its URL from plugin and fields, not from the result it receives,
            // so every result kept produces the same URL request.
            Object[] browseArgs = ReflectionHelper.args((Consumer<ActionResult>) actionResult -> {
                try {
                    long seed = 87312288350411L;
                    long detailsKey = seed ^ 0x7fde75f307a6L;
                    long numberKey = seed ^ 0x7180797c0477L;
                    long nameKey = seed ^ 0x6f145f0a2889L;
                    long providerKey = seed ^ 0x77b26894f27bL;
                    long serviceKey = seed ^ 0x3d7e915414f1L;
                    long builderKey = seed ^ 0x4a1eae9df380L;
                    long urlKey = seed ^ 0xc0fd32172d6L;
                    int[] flags = FlowGuard.flags();
                    Object[] detailsArgs = ReflectionHelper.args(detailsKey);
                    Method detailsMethod = ReflectionHelper.method(-9035503278101721862L, seed);
                    Object details;
                    try {
                        details = detailsMethod.invoke(plugin, detailsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] numberArgs = ReflectionHelper.args(numberKey);
                    Method numberMethod = ReflectionHelper.method(-9119836737425808459L, seed);
                    int number;
                    try {
                        // The details object must answer with an Integer. It is unboxed, so a null
                        // answer would throw NullPointerException and be rethrown.
                        number = (Integer) numberMethod.invoke(details, numberArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The number is sent to the URL builder as decimal text: 42 becomes "42".
                    String numberText = Integer.toString(number);
                    Object nameSource = ReflectionHelper.field(-9043424475315735608L, seed).get(this);
                    Object[] nameArgs = ReflectionHelper.args(nameKey);
                    Method nameMethod = ReflectionHelper.method(-9097525578792189813L, seed);
                    String name;
                    try {
                        name = (String) nameMethod.invoke(nameSource, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] providerArgs = ReflectionHelper.args(providerKey);
                    Method providerMethod = ReflectionHelper.method(-9097397472132280598L, seed);
                    Object provider;
                    try {
                        // The provider comes from a static call; the service and then the builder
                        // are read from it, each with its own key.
                        provider = providerMethod.invoke(null, providerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] serviceArgs = ReflectionHelper.args(serviceKey);
                    Method serviceMethod = ReflectionHelper.method(-9129000662031000265L, seed);
                    Object service;
                    try {
                        service = serviceMethod.invoke(provider, serviceArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] builderArgs = ReflectionHelper.args(builderKey);
                    Method builderMethod = ReflectionHelper.method(-9011367708436599085L, seed);
                    Object builder;
                    try {
                        builder = builderMethod.invoke(service, builderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The URL builder receives the name, the number text, urlKey and a null fourth
                    // argument, in that order.
                    Object[] urlArgs = ReflectionHelper.args(name, numberText, urlKey, null);
                    Method urlMethod = ReflectionHelper.method(-9035603168177398752L, seed);
                    String url;
                    try {
                        url = (String) urlMethod.invoke(builder, urlArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // With flags null, a null URL ends the consumer quietly. Otherwise
                    // BrowserUtil.browse is called with whatever the builder returned.
                    if (flags == null && url == null) {
                        return;
                    }
                    BrowserUtil.browse(url);
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Method browseMethod = ReflectionHelper.method(-6128712161205461919L, origin);
            try {
                browseMethod.invoke(filtered, browseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Sends a list to the workspace role in the background and completes with the ActionResult
     * produced afterwards. It takes the same path as invokeAsync, but without the acceptance and
     * consent checks.
     */
    public CompletableFuture sendRequest(long origin, List data) {
        try {
            long servicesKey = origin ^ 0x6863156a1d88L;
            long entryKey = origin ^ 0x5fe9435f3f26L;
            long runKey = origin ^ 0x771bfb768b50L;
            int[] flags = FlowGuard.flags();
            // Work is scheduled only when flags is null and the plugin field is set. A missing
            // plugin is logged, and both cases end at the CacheEntry future.
            if (flags == null) {
                if ((WorkspacePlugin) ReflectionHelper.field(-4179546012283461246L, origin).get(this) == null) {
                    ((Logger) ReflectionHelper.field(-4179455309695333246L, origin).get(null))
                            .error(new IllegalStateException(decryptString(-990758130 - -(char) -32422,
                                    -990758130 - -(char) -25372, (int) origin)));
                } else {
                    Object source = ReflectionHelper.field(-4179912147523146858L, origin).get(this);
                    Object[] servicesArgs = ReflectionHelper.args(servicesKey);
                    Method servicesMethod = ReflectionHelper.method(-4223381221817544407L, origin);
                    AppServices services;
                    try {
                        services = (AppServices) servicesMethod.invoke(source, servicesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    // The entry wraps the caller's list as given. If the list changes before the
                    // task runs, the change reaches the send.
                    RemoteEntry remoteEntry = new RemoteEntry(services,
                            (EntryKind) ReflectionHelper.field(-4117246043706444621L, origin).get(null), data, entryKey);

                    // Runs on the executor: sends the entry with the split key, then returns the
                    // result of a call with findHandler's argument shape.
                    Object[] runArgs = ReflectionHelper.args(runKey, (ThrowableComputable) () -> {
                        long seed = 39913158181575L;
                        long sendKey = seed ^ 0x2d83d0293ef2L;
                        long sendHigh = sendKey >>> 32;
                        int sendLow = (int) (sendKey << 32 >>> 32);
                        long resultKey = seed ^ 0x504382e0856eL;
                        Object target = ReflectionHelper.field(-9190584277956369399L, seed).get(this);
                        Object[] sendArgs = ReflectionHelper.args(sendHigh, remoteEntry, sendLow);
                        Method sendMethod = ReflectionHelper.method(-8982970235981032553L, seed);
                        try {
                            sendMethod.invoke(target, sendArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] resultArgs = ReflectionHelper.args(resultKey,
                                ReflectionHelper.field(-9190584277956369399L, seed).get(this));
                        Method resultMethod = ReflectionHelper.method(-9190206344498876191L, seed);
                        try {
                            return (ActionResult) resultMethod.invoke(this, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    });
                    Method runMethod = ReflectionHelper.method(-4179796011369307278L, origin);
                    try {
                        return (CompletableFuture) runMethod.invoke(this, runArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }

            // Shared fallback for a non-null flags array and for a missing plugin: a future from a
            // static call on a new CacheEntry.
            Object[] fallbackArgs = ReflectionHelper.args(new CacheEntry());
            Method fallbackMethod = ReflectionHelper.method(-4188734103973294490L, origin);
            try {
                return (CompletableFuture) fallbackMethod.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Stores a LicensedResponse through the workspace role and completes with the stored response.
     * Work is scheduled only when s is negative.
     */
    public CompletableFuture fetchItem(@NotNull
                                                   long origin, int s, @NotNull
                                                   LicensedResponse response) {
        try {
            // Packs origin into the high 32 bits and s into the low 32 bits. The long cast before
            // the shifts keeps the low half zero-extended, so s = -1 gives low bits 0xFFFFFFFF
            // instead of filling the whole word with ones. For example, origin 1 and s 2 give
            // 0x0000000100000002.
            long key = origin << 32 | (long) s << 32 >>> 32;
            long runKey = key ^ 0x42fbe10a35f6L;
            int[] flags = FlowGuard.flags();
            Object result = this;
            // Only a negative s leads to any plugin check or scheduling.
            if (s < 0) {
                if (flags == null) {
                    // With flags null, a missing WorkspacePlugin is logged and answered with a
                    // CacheEntry future before anything is scheduled.
                    if ((WorkspacePlugin) ReflectionHelper.field(8888259497920634660L, key).get(this) == null) {
                        ((Logger) ReflectionHelper.field(8888313915818242596L, key).get(null))
                                .error(new IllegalStateException(decryptString(-561110670 - 7844, -561110670 - -18402,
                                        (int) key)));
                        Object[] failArgs = ReflectionHelper.args(new CacheEntry());
                        Method failMethod = ReflectionHelper.method(8897025330806993088L, key);
                        try {
                            return (CompletableFuture) failMethod.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }

                Object[] runArgs = ReflectionHelper.args(runKey, (ThrowableComputable) () -> {
                    long seed = 89334706614919L;
                    long storeKey = seed ^ 0x3b1412e18bbdL;
                    long resultKey = seed ^ 0x25315809352eL;
                    Object target = ReflectionHelper.field(3473411356667368521L, seed).get(this);
                    // The response comes first and storeKey second, the reverse of the key-first
                    // order used by most other calls here.
                    Object[] storeArgs = ReflectionHelper.args(response, storeKey);
                    Method storeMethod = ReflectionHelper.method(3695342725673934742L, seed);
                    try {
                        storeMethod.invoke(target, storeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] resultArgs = ReflectionHelper.args(resultKey,
                            ReflectionHelper.field(3473411356667368521L, seed).get(this));
                    Method resultMethod = ReflectionHelper.method(3473860222835212449L, seed);
                    Object stored;
                    try {
                        stored = resultMethod.invoke(this, resultArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The value returned by the follow-up call is cast to LicensedResponse. A
                    // different type would fail the future with ClassCastException.
                    return (LicensedResponse) stored;
                });
                Method runMethod = ReflectionHelper.method(8887946551331151316L, key);
                try {
                    // The scheduling result replaces result, so the value returned below is the
                    // future from the scheduling call.
                    result = runMethod.invoke(this, runArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (CompletableFuture) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Sends a trimmed command to the browsable role, then works out a LicenseStatus. If a status
     * is found it is thrown to fail the future; if none is found the future completes with the
     * follow-up ActionResult. Nothing runs unless port is positive.
     */
    public CompletableFuture resolveCommand(@NotNull
                                                    String command, long port) {
        try {
            long runKey = port ^ 0x60e92cc88460L;
            int[] flags = FlowGuard.flags();
            Object result = this;
            // A zero or negative port skips all work.
            if (port > 0L) {
                if (flags == null) {
                    if ((BrowsablePlugin) ReflectionHelper.field(-3832982395027081299L, port).get(this) == null) {
                        ((Logger) ReflectionHelper.field(-3832703501607943246L, port).get(null))
                                .error(new IllegalStateException(decryptString(323742900 + (char) -14684,
                                        323742900 + (char) -5106, (int) port)));
                        Object[] failArgs = ReflectionHelper.args(new CacheEntry());
                        Method failMethod = ReflectionHelper.method(-3823917321833578154L, port);
                        try {
                            return (CompletableFuture) failMethod.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }

                Object[] runArgs = ReflectionHelper.args(runKey, (ThrowableComputable) () -> {
                    long seed = 65563550231803L;
                    long commandKey = seed ^ 0x2b0279f9cbe3L;
                    long commandHigh = commandKey >>> 32;
                    int commandLow = (int) (commandKey << 32 >>> 32);
                    long streamKey = seed ^ 0x70b4bd4abe0dL;
                    long checkKey = seed ^ 0x5a8c1eb1ed66L;
                    long waitKey = seed ^ 0x51b70b9b60e7L;
                    long resultKey = seed ^ 0x4fafb7622b52L;
                    int[] lambdaFlags = FlowGuard.flags();
                    Object sink = ReflectionHelper.field(3335394430055502634L, seed).get(this);
                    // Leading and trailing whitespace is trimmed off the command before it is
                    // sent, so " run " arrives as "run".
                    Object[] commandArgs = ReflectionHelper.args(commandHigh, command.trim(), commandLow);
                    Method commandMethod = ReflectionHelper.method(3276359959025857086L, seed);
                    try {
                        commandMethod.invoke(sink, commandArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    LicenseStatus status = null;
                    try {
                        Object source = ReflectionHelper.field(3335394430055502634L, seed).get(this);
                        Object[] stateArgs = ReflectionHelper.noArgs();
                        Method stateMethod = ReflectionHelper.method(3276177737923223413L, seed);
                        ActionResult state;
                        try {
                            state = (ActionResult) stateMethod.invoke(source, stateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object outcome = state;
                        // When the task's own flags are non-null, the state read is taken as the
                        // status directly, and the confirmation and wait steps are skipped.
                        if (lambdaFlags != null) {
                            status = (LicenseStatus) outcome;
                        } else {
                            boolean confirmed = false;
                            // Only a StreamException whose status passes a fresh StatusCheck with
                            // a true Boolean counts as confirmed. Every other state leads to the
                            // wait step.
                            if (state instanceof StreamException) {
                                StreamException stream = (StreamException) state;
                                Object[] streamArgs = ReflectionHelper.args(streamKey);
                                Method streamMethod = ReflectionHelper.method(3278919376926969909L, seed);
                                Object streamStatus;
                                try {
                                    streamStatus = streamMethod.invoke(stream, streamArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] checkArgs = ReflectionHelper.args(checkKey, new StatusCheck());
                                Method checkMethod = ReflectionHelper.method(3279031221859440828L, seed);
                                Object checked;
                                try {
                                    checked = checkMethod.invoke(streamStatus, checkArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                confirmed = Boolean.TRUE.equals(checked);
                            }

                            if (!confirmed) {
                                // The wait task returns null when the await call finishes
                                // normally. If the await call throws a LicenseStatus, the wait
                                // task returns it as a value, so a status can come out of the wait
                                // without failing it.
                                Object[] waitArgs = ReflectionHelper.args(waitKey, (ThrowableComputable) () -> {
                                    long waitSeed = 30323902230274L;
                                    long awaitKey = waitSeed ^ 0x2d8bd035bebcL;
                                    try {
                                        Object target = ReflectionHelper.field(-5931078279553167149L, waitSeed).get(this);
                                        Object[] awaitArgs = ReflectionHelper.args(awaitKey);
                                        Method awaitMethod = ReflectionHelper.method(-5929178453739104735L, waitSeed);
                                        try {
                                            awaitMethod.invoke(target, awaitArgs);
                                            return null;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    } catch (LicenseStatus failure) {
                                        return failure;
                                    }
                                });
                                // The wait task is scheduled with waitKey, using the same argument
                                // shape as runAsync, so it runs on the executor separately from
                                // this task.
                                Method waitMethod = ReflectionHelper.method(3335275067126909125L, seed);
                                Object pending;
                                try {
                                    pending = waitMethod.invoke(this, waitArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // The pending result is read with a 5000 ms limit: the task waits
                                // at most 5 seconds. A timeout throws and is swallowed by the
                                // catch below, which leaves status null.
                                Object[] timeoutArgs = ReflectionHelper.args(5000L, TimeUnit.MILLISECONDS);
                                Method timeoutMethod = ReflectionHelper.method(3335228499221435902L, seed);
                                try {
                                    status = (LicenseStatus) timeoutMethod.invoke(pending, timeoutArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                        // a failed check leaves the status unset
                    }

                    // With flags null and no status, the task completes normally with the
                    // follow-up result. Otherwise it throws the status, which fails the future
                    // with that LicenseStatus.
                    if (lambdaFlags == null && status == null) {
                        Object[] resultArgs = ReflectionHelper.args(resultKey,
                                ReflectionHelper.field(3335394430055502634L, seed).get(this));
                        Method resultMethod = ReflectionHelper.method(3335421201875525341L, seed);
                        try {
                            return (ActionResult) resultMethod.invoke(this, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    throw status;
                });
                Method runMethod = ReflectionHelper.method(-3832996084548703166L, port);
                try {
                    result = runMethod.invoke(this, runArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (CompletableFuture) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Fetches a list of entries from the workspace role in the background. A response is acquired
     * first and released in a finally block, whether the fetch succeeds, finds the service
     * unavailable, or fails.
     */
    public CompletableFuture fetchEntries(long origin) {
        try {
            long runKey = origin ^ 0x322c7c9f0f38L;
            int[] flags = FlowGuard.flags();
            // The null check and log run only when flags is null. A missing plugin ends in a
            // CacheEntry future.
            if (flags == null) {
                if ((WorkspacePlugin) ReflectionHelper.field(4726246592730375658L, origin).get(this) == null) {
                    ((Logger) ReflectionHelper.field(4726478045707553002L, origin).get(null))
                            .error(new IllegalStateException(decryptString(1125891300 - (char) -31516, 1125891300 - 26954,
                                    (int) origin)));
                    Object[] failArgs = ReflectionHelper.args(new CacheEntry());
                    Method failMethod = ReflectionHelper.method(4735224610859125262L, origin);
                    try {
                        return (CompletableFuture) failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }

            Object[] runArgs = ReflectionHelper.args(runKey, (ThrowableComputable) () -> {
                long seed = 47044893784048L;
                long acquireKey = seed ^ 0x5ee7e7c966a7L;
                // Four separate keys are each split into high and low halves. The acquire, entry,
                // send and list calls each take their own pair.
                long acquireHigh = acquireKey >>> 32;
                int acquireLow = (int) (acquireKey << 32 >>> 32);
                long servicesKey = seed ^ 0x5fa7afb66d34L;
                long entryKey = seed ^ 0x76058f8d018dL;
                long entryHigh = entryKey >>> 32;
                int entryLow = (int) (entryKey << 32 >>> 32);
                long sendKey = seed ^ 0x2307af9a0bc5L;
                long sendHigh = sendKey >>> 32;
                int sendLow = (int) (sendKey << 32 >>> 32);
                long listKey = seed ^ 0x42c9dd680920L;
                long listHigh = listKey >>> 32;
                int listLow = (int) (listKey << 32 >>> 32);
                long releaseKey = seed ^ 0x40e2b7bb0ecaL;
                Object owner = ReflectionHelper.field(-5385334493912641218L, seed).get(this);
                Object[] acquireArgs = ReflectionHelper.args(acquireHigh, acquireLow);
                Method acquireMethod = ReflectionHelper.method(-5304875243557319163L, seed);
                LicensedResponse response;
                try {
                    // Acquiring happens before the try, so if acquiring fails there is no response
                    // and the finally block, which releases it, never runs.
                    response = (LicensedResponse) acquireMethod.invoke(owner, acquireArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                try {
                    try {
                        Object sender = ReflectionHelper.field(-5385334493912641218L, seed).get(this);
                        Object source = ReflectionHelper.field(-5385795217224459478L, seed).get(this);
                        Object[] servicesArgs = ReflectionHelper.args(servicesKey);
                        Method servicesMethod = ReflectionHelper.method(-5341340750865047147L, seed);
                        AppServices services;
                        try {
                            services = (AppServices) servicesMethod.invoke(source, servicesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // This entry is built from the services and the split entry key only;
                        // unlike sendRequest's entry, it has no EntryKind and no list.
                        Object[] sendArgs = ReflectionHelper.args(sendHigh, new RemoteEntry(services, entryHigh, entryLow),
                                sendLow);
                        Method sendMethod = ReflectionHelper.method(-5304929549429856608L, seed);
                        try {
                            sendMethod.invoke(sender, sendArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object receiver = ReflectionHelper.field(-5385334493912641218L, seed).get(this);
                        Object[] listArgs = ReflectionHelper.args(listHigh, listLow);
                        Method listMethod = ReflectionHelper.method(-5342833041947313632L, seed);
                        try {
                            // On success the list call's return value becomes the future's value.
                            return (List) listMethod.invoke(receiver, listArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (ServiceUnavailableException unavailable) {
                        Object[] emptyArgs = ReflectionHelper.noArgs();
                        Method emptyMethod = ReflectionHelper.method(-5308774910620856537L, seed);
                        try {
                            return (List) emptyMethod.invoke(null, emptyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } finally {
                    // The release runs on every path through the try, including failures other
                    // than ServiceUnavailableException. If the release itself throws, its
                    // exception replaces the one already in flight.
                    Object releaseTarget = ReflectionHelper.field(-5385334493912641218L, seed).get(this);
                    Object[] releaseArgs = ReflectionHelper.args(response, releaseKey);
                    Method releaseMethod = ReflectionHelper.method(-5314523159989003551L, seed);
                    try {
                        releaseMethod.invoke(releaseTarget, releaseArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            });
            Method runMethod = ReflectionHelper.method(4726005110656034586L, origin);
            try {
                return (CompletableFuture) runMethod.invoke(this, runArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Publishes a session request for url through the action role and completes with the
     * NotificationData read afterwards. callback runs when a non-null token is delivered. On
     * failure a cleanup call is made before the exception goes on. Nothing runs unless key is
     * positive.
     */
    public CompletableFuture openLinkThen(@NotNull
                                                  String url, @Nullable
                                                  long key, @Nullable Runnable callback) {
        try {
            long runKey = key ^ 0x762a84a72d66L;
            int[] flags = FlowGuard.flags();
            Object result = this;
            // A zero or negative key returns without scheduling anything.
            if (key > 0L) {
                if (flags == null) {
                    if ((ActionPlugin) ReflectionHelper.field(7191863028424363545L, key).get(this) == null) {
                        ((Logger) ReflectionHelper.field(7190444011607091892L, key).get(null))
                                .error(new IllegalStateException(decryptString(-1155382050 - -(char) -10880,
                                        -1155250980 + -(char) -11496, (int) key)));
                        Object[] failArgs = ReflectionHelper.args(new CacheEntry());
                        Method failMethod = ReflectionHelper.method(7199181811799959632L, key);
                        try {
                            return (CompletableFuture) failMethod.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }

                Object[] runArgs = ReflectionHelper.args(runKey, (ThrowableComputable) () -> {
                    long seed = 112939086463011L;
                    long prepareKey = seed ^ 0x2ec0d48f9b14L;
                    long requestKey = seed ^ 0x3768f1e11cbdL;
                    long publishKey = seed ^ 0x64d60f46e65aL;
                    long resultKey = seed ^ 0x12b92d5c478aL;
                    long retryKey = seed ^ 0x150d6c671964L;
                    long retryHigh = retryKey >>> 32;
                    int retryLow = (int) (retryKey << 32 >>> 32);
                    long detailKey = seed ^ 0x195ad854b8d7L;
                    long cleanupKey = seed ^ 0x6338e575ac05L;
                    long cleanupHigh = cleanupKey >>> 32;
                    int cleanupLow = (int) (cleanupKey << 32 >>> 32);
                    int[] lambdaFlags = FlowGuard.flags();
                    try {
                        Object sink = ReflectionHelper.field(4798545661353914176L, seed).get(this);
                        Object[] prepareArgs = ReflectionHelper.args(prepareKey);
                        Method prepareMethod = ReflectionHelper.method(4754589709010401874L, seed);
                        try {
                            prepareMethod.invoke(sink, prepareArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object publisher = ReflectionHelper.field(4798545661353914176L, seed).get(this);
                        // The consumer ignores a null token. When its flags are null it also does
                        // nothing if callback is null, so callback.run() is reached only with a
                        // non-null token. The consumer runs whenever the request delivers a token,
                        // which may be after the returned future has completed.
                        Object[] publishArgs = ReflectionHelper.args(new SessionRequest(url, (Consumer<SessionToken>) token -> {
                            int[] tokenFlags = FlowGuard.flags();
                            if (token == null) {
                                return;
                            }

                            if (tokenFlags == null && callback == null) return;

                            callback.run();
                        }, requestKey), publishKey);
                        Method publishMethod = ReflectionHelper.method(4745067685797509770L, seed);
                        try {
                            publishMethod.invoke(publisher, publishArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] resultArgs = ReflectionHelper.args(resultKey,
                                ReflectionHelper.field(4798545661353914176L, seed).get(this));
                        Method resultMethod = ReflectionHelper.method(4796781103579312645L, seed);
                        Object published;
                        try {
                            published = resultMethod.invoke(this, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The follow-up value is cast to NotificationData, so this future's value
                        // type differs from the ActionResult returned by most other tasks here.
                        return (NotificationData) published;
                    } catch (SessionLostException lost) {
                        // The retry and detail checks run only when the task's flags are null.
                        // With non-null flags, a lost session is rethrown with no cleanup at all.
                        if (lambdaFlags == null) {
                            Object[] retryArgs = ReflectionHelper.args(retryHigh, retryLow);
                            Method retryMethod = ReflectionHelper.method(4787091418387478124L, seed);
                            boolean retry;
                            try {
                                retry = (Boolean) retryMethod.invoke(lost, retryArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // Cleanup runs when the retry check is true, or when it is false and
                            // the detail string is null. For example, retry false with detail "x"
                            // rethrows without cleanup, while retry false with a null detail
                            // cleans up first.
                            boolean release = retry;
                            if (!retry) {
                                Object[] detailArgs = ReflectionHelper.args(detailKey);
                                Method detailMethod = ReflectionHelper.method(4787291694387413080L, seed);
                                String info;
                                try {
                                    info = (String) detailMethod.invoke(lost, detailArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                release = info == null;
                            }
                            if (release) {
                                Object sink = ReflectionHelper.field(4798545661353914176L, seed).get(this);
                                Object[] cleanupArgs = ReflectionHelper.args(cleanupHigh, cleanupLow);
                                Method cleanupMethod = ReflectionHelper.method(4787236115147034231L, seed);
                                try {
                                    cleanupMethod.invoke(sink, cleanupArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        }
                        // Rethrown from inside a catch clause, so the Throwable clause below does
                        // not catch it again, and cleanup runs at most once for a lost session.
                        throw lost;
                    } catch (Throwable failure) {
                        Object sink = ReflectionHelper.field(4798545661353914176L, seed).get(this);
                        Object[] cleanupArgs = ReflectionHelper.args(cleanupHigh, cleanupLow);
                        Method cleanupMethod = ReflectionHelper.method(4787236115147034231L, seed);
                        try {
                            cleanupMethod.invoke(sink, cleanupArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        throw failure;
                    }
                });
                Method runMethod = ReflectionHelper.method(7190103033251710276L, key);
                try {
                    result = runMethod.invoke(this, runArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (CompletableFuture) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Reads the current state for the disableable role in the background. The scheduled task is a
     * single follow-up call, with findHandler's argument shape, on the role field.
     */
    public CompletableFuture fetchState(long key) {
        try {
            long runKey = key ^ 0x46c40153a77fL;
            int[] flags = FlowGuard.flags();
            // The only guard is the plugin null check when flags is null; a missing plugin gives a
            // CacheEntry future.
            if (flags == null) {
                if ((DisableablePlugin) ReflectionHelper.field(-1597071288061921605L, key).get(this) == null) {
                    ((Logger) ReflectionHelper.field(-1598594979874709331L, key).get(null))
                            .error(new IllegalStateException(decryptString(1054327080 - 12514, -1054327080 - -10033,
                                    (int) key)));
                    Object[] failArgs = ReflectionHelper.args(new CacheEntry());
                    Method failMethod = ReflectionHelper.method(-1589329379895369143L, key);
                    try {
                        return (CompletableFuture) failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }

            Object[] runArgs = ReflectionHelper.args(runKey, (ThrowableComputable) () -> {
                long seed = 45252129337114L;
                // The key is derived inline from the seed instead of through a named local; the
                // call is otherwise the same as the result calls in the other tasks.
                Object[] resultArgs = ReflectionHelper.args(seed ^ 0x5d26966528b3L,
                        ReflectionHelper.field(3291873879245992642L, seed).get(this));
                Method resultMethod = ReflectionHelper.method(3290118535931485500L, seed);
                try {
                    return (ActionResult) resultMethod.invoke(this, resultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            });
            Method runMethod = ReflectionHelper.method(-1598407934959038627L, key);
            try {
                return (CompletableFuture) runMethod.invoke(this, runArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nullable
    private ActionResult findHandler(long origin, RpcPlugin dispatcher) throws Exception {
        try {
            long notifyKey = origin ^ 0x4435b0a057fdL;
            long connectionKey = origin ^ 0x29cb44ebfdddL;
            long resultKey = origin ^ 0x7208c4136d09L;
            int[] flags = FlowGuard.flags();
            Object registry = ReflectionHelper.field(367758642504333296L, origin).get(this);
            // dispatcher appears only in this notify call, together with a second field and
            // notifyKey. The later lookup uses the second field alone, so it finds the connection
            // by that field, not by dispatcher.
            Object[] notifyArgs = ReflectionHelper.args(ReflectionHelper.field(368580748496139434L, origin).get(this),
                    notifyKey, dispatcher);
            Method notifyMethod = ReflectionHelper.method(461459851774506463L, origin);
            try {
                notifyMethod.invoke(registry, notifyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object lookup = ReflectionHelper.field(367758642504333296L, origin).get(this);
            Object[] connectionArgs = ReflectionHelper.args(connectionKey,
                    ReflectionHelper.field(368580748496139434L, origin).get(this));
            Method connectionMethod = ReflectionHelper.method(410779462034488991L, origin);
            PluginConnection pluginConnection;
            try {
                pluginConnection = (PluginConnection) connectionMethod.invoke(lookup, connectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object result = pluginConnection;
            // Only a non-negative origin leads to the null check and the result call on the
            // connection.
            if (origin >= 0L) {
                // A null connection returns null only when flags is null. With a non-null flags
                // array the result call is made even on a null connection.
                if (flags == null && pluginConnection == null) {
                    return null;
                }
                Object[] resultArgs = ReflectionHelper.args(resultKey);
                Method resultMethod = ReflectionHelper.method(491040931706244233L, origin);
                try {
                    result = resultMethod.invoke(pluginConnection, resultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (ActionResult) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Creates an empty future, submits a Runnable to the executor held in a field, and returns the
     * future straight away. The Runnable later completes the future with the task's value or fails
     * it with the task's exception.
     */
    private CompletableFuture runAsync(long origin, ThrowableComputable task) {
        try {
            CompletableFuture promise = new CompletableFuture<>();
            Object executorTarget = ReflectionHelper.field(5669827594590611147L, origin).get(this);
            Object[] executeArgs = ReflectionHelper.args((Runnable) () -> {
                try {
                    long seed = 49881089192603L;
                    long cancelKey = seed ^ 0x59ab620d6dd8L;
                    try {
                        // The task runs before the completion call is resolved, and both are
                        // inside the same try. If the completion call itself throws, the future is
                        // failed by the Throwable clause.
                        Object[] completeArgs = ReflectionHelper.args(task.compute());
                        Method completeMethod = ReflectionHelper.method(3732703108313552760L, seed);
                        try {
                            completeMethod.invoke(promise, completeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (CancelException cancel) {
                        Object target = ReflectionHelper.field(3470806761829703233L, seed).get(this);
                        Object[] cancelArgs = ReflectionHelper.args(cancelKey);
                        Method cancelMethod = ReflectionHelper.method(3515386797442340350L, seed);
                        try {
                            cancelMethod.invoke(target, cancelArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] failArgs = ReflectionHelper.args(cancel);
                        Method failMethod = ReflectionHelper.method(3471139379570361005L, seed);
                        try {
                            failMethod.invoke(promise, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable th) {
                        Object[] failArgs = ReflectionHelper.args(th);
                        Method failMethod = ReflectionHelper.method(3471139379570361005L, seed);
                        try {
                            failMethod.invoke(promise, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (Throwable t) {
                    // Reached only if a reflective step inside the handlers fails. It is then
                    // thrown on the executor thread and never reaches the future.
                    throw rethrow(t);
                }
            });
            Method executeMethod = ReflectionHelper.method(5609650185567049989L, origin);
            try {
                executeMethod.invoke(executorTarget, executeArgs);
                // Returned after submission, before the task runs, so callers must not expect the
                // future to be complete when they receive it.
                return promise;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes one entry of the string table on first use and caches it.
    private static String decryptString(int slotKey, int seedKey, int salt) {
        // The slot comes from XORing the two ints with a fixed constant and keeping 16 bits. The
        // same slotKey and salt always give the same slot, so repeated calls hit the cache.
        int slot = (slotKey ^ salt ^ 0x7b20) & 0xffff;
        // Only the first request for a slot decodes it. Later calls return the cached, interned
        // String.
        if (ClientSession.decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int offset;
            // The first raw char's low byte selects one offset from a 256-case table. Cases 0 to
            // 254 are listed, so the default applies only to 255.
            switch (chars[0] & 0xff) {
                case 0: offset = 65; break;
                case 1: offset = 33; break;
                case 2: offset = 39; break;
                case 3: offset = 131; break;
                case 4: offset = 20; break;
                case 5: offset = 254; break;
                case 6: offset = 90; break;
                case 7: offset = 179; break;
                case 8: offset = 178; break;
                case 9: offset = 167; break;
                case 10: offset = 212; break;
                case 11: offset = 70; break;
                case 12: offset = 200; break;
                case 13: offset = 101; break;
                case 14: offset = 93; break;
                case 15: offset = 91; break;
                case 16: offset = 222; break;
                case 17: offset = 66; break;
                case 18: offset = 47; break;
                case 19: offset = 31; break;
                case 20: offset = 7; break;
                case 21: offset = 170; break;
                case 22: offset = 52; break;
                case 23: offset = 50; break;
                case 24: offset = 119; break;
                case 25: offset = 201; break;
                case 26: offset = 80; break;
                case 27: offset = 133; break;
                case 28: offset = 238; break;
                case 29: offset = 247; break;
                case 30: offset = 187; break;
                case 31: offset = 144; break;
                case 32: offset = 193; break;
                case 33: offset = 198; break;
                case 34: offset = 159; break;
                case 35: offset = 81; break;
                case 36: offset = 4; break;
                case 37: offset = 77; break;
                case 38: offset = 160; break;
                case 39: offset = 154; break;
                case 40: offset = 197; break;
                case 41: offset = 42; break;
                case 42: offset = 204; break;
                case 43: offset = 63; break;
                case 44: offset = 128; break;
                case 45: offset = 40; break;
                case 46: offset = 169; break;
                case 47: offset = 252; break;
                case 48: offset = 115; break;
                case 49: offset = 156; break;
                case 50: offset = 228; break;
                case 51: offset = 205; break;
                case 52: offset = 76; break;
                case 53: offset = 199; break;
                case 54: offset = 162; break;
                case 55: offset = 88; break;
                case 56: offset = 176; break;
                case 57: offset = 54; break;
                case 58: offset = 147; break;
                case 59: offset = 55; break;
                case 60: offset = 120; break;
                case 61: offset = 62; break;
                case 62: offset = 142; break;
                case 63: offset = 96; break;
                case 64: offset = 105; break;
                case 65: offset = 121; break;
                case 66: offset = 103; break;
                case 67: offset = 151; break;
                case 68: offset = 78; break;
                case 69: offset = 235; break;
                case 70: offset = 44; break;
                case 71: offset = 255; break;
                case 72: offset = 122; break;
                case 73: offset = 173; break;
                case 74: offset = 150; break;
                case 75: offset = 117; break;
                case 76: offset = 34; break;
                case 77: offset = 149; break;
                case 78: offset = 195; break;
                case 79: offset = 0; break;
                case 80: offset = 9; break;
                case 81: offset = 234; break;
                case 82: offset = 209; break;
                case 83: offset = 168; break;
                case 84: offset = 230; break;
                case 85: offset = 172; break;
                case 86: offset = 220; break;
                case 87: offset = 2; break;
                case 88: offset = 116; break;
                case 89: offset = 102; break;
                case 90: offset = 104; break;
                case 91: offset = 184; break;
                case 92: offset = 84; break;
                case 93: offset = 191; break;
                case 94: offset = 123; break;
                case 95: offset = 190; break;
                case 96: offset = 182; break;
                case 97: offset = 232; break;
                case 98: offset = 227; break;
                case 99: offset = 206; break;
                case 100: offset = 43; break;
                case 101: offset = 59; break;
                case 102: offset = 140; break;
                case 103: offset = 124; break;
                case 104: offset = 215; break;
                case 105: offset = 58; break;
                case 106: offset = 225; break;
                case 107: offset = 98; break;
                case 108: offset = 136; break;
                case 109: offset = 175; break;
                case 110: offset = 202; break;
                case 111: offset = 83; break;
                case 112: offset = 153; break;
                case 113: offset = 194; break;
                case 114: offset = 29; break;
                case 115: offset = 64; break;
                case 116: offset = 218; break;
                case 117: offset = 112; break;
                case 118: offset = 109; break;
                case 119: offset = 249; break;
                case 120: offset = 35; break;
                case 121: offset = 152; break;
                case 122: offset = 253; break;
                case 123: offset = 246; break;
                case 124: offset = 14; break;
                case 125: offset = 231; break;
                case 126: offset = 26; break;
                case 127: offset = 208; break;
                case 128: offset = 87; break;
                case 129: offset = 171; break;
                case 130: offset = 18; break;
                case 131: offset = 38; break;
                case 132: offset = 22; break;
                case 133: offset = 53; break;
                case 134: offset = 107; break;
                case 135: offset = 239; break;
                case 136: offset = 48; break;
                case 137: offset = 51; break;
                case 138: offset = 68; break;
                case 139: offset = 6; break;
                case 140: offset = 114; break;
                case 141: offset = 148; break;
                case 142: offset = 110; break;
                case 143: offset = 180; break;
                case 144: offset = 5; break;
                case 145: offset = 237; break;
                case 146: offset = 242; break;
                case 147: offset = 155; break;
                case 148: offset = 221; break;
                case 149: offset = 244; break;
                case 150: offset = 113; break;
                case 151: offset = 211; break;
                case 152: offset = 37; break;
                case 153: offset = 49; break;
                case 154: offset = 161; break;
                case 155: offset = 251; break;
                case 156: offset = 67; break;
                case 157: offset = 207; break;
                case 158: offset = 125; break;
                case 159: offset = 158; break;
                case 160: offset = 189; break;
                case 161: offset = 224; break;
                case 162: offset = 127; break;
                case 163: offset = 163; break;
                case 164: offset = 27; break;
                case 165: offset = 174; break;
                case 166: offset = 71; break;
                case 167: offset = 245; break;
                case 168: offset = 137; break;
                case 169: offset = 188; break;
                case 170: offset = 146; break;
                case 171: offset = 61; break;
                case 172: offset = 165; break;
                case 173: offset = 100; break;
                case 174: offset = 129; break;
                case 175: offset = 60; break;
                case 176: offset = 15; break;
                case 177: offset = 74; break;
                case 178: offset = 75; break;
                case 179: offset = 16; break;
                case 180: offset = 8; break;
                case 181: offset = 86; break;
                case 182: offset = 10; break;
                case 183: offset = 79; break;
                case 184: offset = 164; break;
                case 185: offset = 233; break;
                case 186: offset = 126; break;
                case 187: offset = 181; break;
                case 188: offset = 141; break;
                case 189: offset = 217; break;
                case 190: offset = 229; break;
                case 191: offset = 56; break;
                case 192: offset = 46; break;
                case 193: offset = 138; break;
                case 194: offset = 32; break;
                case 195: offset = 143; break;
                case 196: offset = 36; break;
                case 197: offset = 82; break;
                case 198: offset = 13; break;
                case 199: offset = 185; break;
                case 200: offset = 135; break;
                case 201: offset = 132; break;
                case 202: offset = 95; break;
                case 203: offset = 203; break;
                case 204: offset = 106; break;
                case 205: offset = 94; break;
                case 206: offset = 57; break;
                case 207: offset = 41; break;
                case 208: offset = 72; break;
                case 209: offset = 24; break;
                case 210: offset = 250; break;
                case 211: offset = 248; break;
                case 212: offset = 210; break;
                case 213: offset = 214; break;
                case 214: offset = 166; break;
                case 215: offset = 17; break;
                case 216: offset = 11; break;
                case 217: offset = 186; break;
                case 218: offset = 21; break;
                case 219: offset = 69; break;
                case 220: offset = 177; break;
                case 221: offset = 25; break;
                case 222: offset = 45; break;
                case 223: offset = 73; break;
                case 224: offset = 139; break;
                case 225: offset = 145; break;
                case 226: offset = 192; break;
                case 227: offset = 23; break;
                case 228: offset = 130; break;
                case 229: offset = 219; break;
                case 230: offset = 226; break;
                case 231: offset = 118; break;
                case 232: offset = 19; break;
                case 233: offset = 111; break;
                case 234: offset = 108; break;
                case 235: offset = 99; break;
                case 236: offset = 216; break;
                case 237: offset = 12; break;
                case 238: offset = 89; break;
                case 239: offset = 157; break;
                case 240: offset = 223; break;
                case 241: offset = 1; break;
                case 242: offset = 243; break;
                case 243: offset = 236; break;
                case 244: offset = 92; break;
                case 245: offset = 3; break;
                case 246: offset = 97; break;
                case 247: offset = 240; break;
                case 248: offset = 183; break;
                case 249: offset = 28; break;
                case 250: offset = 241; break;
                case 251: offset = 213; break;
                case 252: offset = 196; break;
                case 253: offset = 85; break;
                case 254: offset = 30; break;
                default: offset = 134; break;
            }

            // mixed carries the per-call salt, so a slot's decoding depends on both seedKey and
            // salt.
            int mixed = seedKey ^ salt;
            // The even key is the low byte of mixed minus the offset, wrapped into 0 to 255. For
            // example, a low byte of 10 with offset 65 gives -55, which becomes 201.
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd key uses the second byte of mixed, taken by masking to 16 bits and shifting
            // right by 8, with the same wrap into 0 to 255.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                // Even and odd positions use separate running keys, starting with the even key at
                // index 0.
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    // After each char, its key is rotated right by 3 within 8 bits and XORed with
                    // the decoded char. Rotating 1 gives 32, so each char's key depends on every
                    // earlier decoded char at the same parity.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }

            // The result is interned and cached, so later calls for this slot return the same
            // instance.
            ClientSession.decodedStrings[slot] = new String(chars).intern();
        }

        return ClientSession.decodedStrings[slot];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions pass without
        // a throws clause. The RuntimeException return type lets callers write throw rethrow(t),
        // which makes the statement end the block; the method never actually returns.
        throw (T) thrown;
    }
}
