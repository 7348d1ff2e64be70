package com.intellij.ide.I.G;

import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.licensing.FlowGuard;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;
import com.jetbrains.codeWithMe.model.x;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extends Ib with a session object that records its constructor inputs and makes most of its calls
 * through java.lang.reflect.Method objects returned by x.d for a long id and a key, with argument
 * arrays built by x.a and handles from x.c that are read and written with get, set, getBoolean,
 * getInt and setBoolean. The constructor stores dates, ids, strings, a participant collection, a
 * Project future and two BiConsumer callbacks. d(l, long) builds an IP registry, maps participants
 * to Ii items and schedules one or both of two callbacks depending on a Boolean state, and G(long)
 * tears the registry down before delegating to Ib. F and d(long, int) reach the stored consumers
 * only through Runnables handed to the Application together with a ModalityState. Most methods
 * catch Throwable and rethrow it through sneakyThrow after unwrapping InvocationTargetException,
 * and constant text comes from decodeString, which decodes entries of o lazily into t.
 */
public class IL extends Ib {
  /**
   * Assigned once in the static block: a string from decodeString followed by the String returned
   * by a reflective call.
   */
  private static final String v;
  /**
   * Holds the object returned by a reflective call on this, made in the constructor with a new
   * com.intellij.ide.I.I.z built from the parent store's name.
   */
  private final com.intellij.ide.I.j u;
  /**
   * Receives CALLBACK_KEY_DELETE2 from the constructor as passed; it is a consumer that takes a
   * Project and a Boolean.
   */
  private final BiConsumer<? super Project, Boolean> O;
  private final BiConsumer<? super Project, ? super LicensingFacade> l;
  /**
   * The Project future exactly as it was handed to the constructor.
   */
  private final Future<? extends Project> j;
  /**
   * The parent store passed first to the constructor, which also gives it to the sv built for the
   * superclass.
   */
  private final com.intellij.ide.I.z N;
  /**
   * The start date: when FlowGuard.flags() returns non-null, a null date argument is replaced by
   * the construction time, otherwise the argument is kept as is.
   */
  private final Date D;
  /**
   * The session id as passed, stored without validation.
   */
  private final int T;
  /**
   * eventsType, which also goes into the sv passed to the superclass.
   */
  private final String f;
  /**
   * Stores whatever a reflective static call returns for the constructor's collection argument,
   * not necessarily the argument itself.
   */
  private final Collection<com.intellij.ide.I.I.s> p;
  /**
   * licenseInfo as passed.
   */
  private final String q;
  /**
   * feedbackSurveyLink as passed.
   */
  private final String w;
  private volatile boolean Y;
  @NotNull
  private File M;
  /**
   * Strings produced by the static block, indexed by decodeString; they stay undecoded until
   * decodeString needs them.
   */
  private static final String[] o;
  /**
   * Cache parallel to o: entry i stays null until decodeString first decodes o[i], after which the
   * same interned string is returned.
   */
  private static final String[] t;

  static {
    // The whole initializer sits in one try so that any throwable, including one from the
    // reflective call, leaves it through sneakyThrow and causes class initialization to fail.
    try {
      long key = 33091680432758L;
      // A second key derived by XOR from the first and passed through x.a as the only argument of
      // the reflective call that yields the suffix for v.
      long suffixKey = key ^ 0x3e64673fda34L;
      // Room for 14 results; t is allocated with the same length so both arrays share indexes.
      String[] strings = new String[14];
      int count = 0;
      // Two encoded blobs, each made of length-prefixed chunks.
      String blob = "";
      int blobLength = "".length();
      // The first chunk length is given directly; each later length is read from the character
      // that follows the previous chunk.
      char chunkLength = '\u001a';
      // Starts at -1 because every iteration increments first, so the first chunk begins at 0 and
      // each later chunk begins just past its length character.
      int position = -1;
      while (true) {
        position++;
        char[] chars = blob.substring(position, position + chunkLength).toCharArray();
        int index = 0;
        do {
          int mix;
          // The XOR value cycles through seven constants by index % 7, each combined with 93 here;
          // for example index 8 gives 8 % 7 = 1, mix 87, and 93 ^ 87 = 10 is XORed into that
          // character.
          switch (index % 7) {
            case 0:
              mix = 11;
              break;
            case 1:
              mix = 87;
              break;
            case 2:
              mix = 43;
              break;
            case 3:
              mix = 82;
              break;
            case 4:
              mix = 18;
              break;
            case 5:
              mix = 103;
              break;
            default:
              mix = 71;
              break;
          }
          chars[index] = (char) (chars[index] ^ (93 ^ mix));
          index++;
        } while (index < chars.length);
        // Interned so that equal strings decoded here share one instance.
        strings[count++] = new String(chars).intern();
        // Moves past the chunk; the loop stops once position reaches the blob length, so the
        // number of chunks is set by the length characters and must fit the 14 slots.
        if ((position += chunkLength) >= blobLength) {
          break;
        }
        // The character at position is the next chunk's length; the increment at the top of the
        // loop then skips it.
        chunkLength = blob.charAt(position);
      }
      // The second blob is decoded by the same scheme with its own starting length and base value,
      // and its results follow those of the first blob in the same array.
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0019';
      position = -1;
      while (true) {
        position++;
        char[] chars = blob.substring(position, position + chunkLength).toCharArray();
        int index = 0;
        do {
          int mix;
          switch (index % 7) {
            case 0:
              mix = 11;
              break;
            case 1:
              mix = 87;
              break;
            case 2:
              mix = 43;
              break;
            case 3:
              mix = 82;
              break;
            case 4:
              mix = 18;
              break;
            case 5:
              mix = 103;
              break;
            default:
              mix = 71;
              break;
          }
          // Same seven-step cycle as above, but combined with 91 instead of 93, so identical input
          // characters decode differently in the two blobs.
          chars[index] = (char) (chars[index] ^ (91 ^ mix));
          index++;
        } while (index < chars.length);
        strings[count++] = new String(chars).intern();
        if ((position += chunkLength) >= blobLength) {
          break;
        }
        chunkLength = blob.charAt(position);
      }
      // o is published only after both blobs are done; t starts empty and is filled on demand by
      // decodeString.
      o = strings;
      t = new String[14];
      // The call target is a value read statically, get(null), through a handle from x.c; the
      // method is then invoked on it with the arguments built from suffixKey.
      Object target = x.c(8327392682276645433L, key).get(null);
      Object[] args = x.a(suffixKey);
      Method method = x.d(8287267490421682742L, key);
      String suffix;
      try {
        suffix = (String) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so the invoked method's own exception propagates; the
        // same pattern follows each Method.invoke in this class.
        throw e.getTargetException();
      }
      // The (char) casts turn negative literals into values from 0 to 65535, for example (char)
      // -11528 is 54008, so both arguments are fixed constants that decodeString turns into a
      // table index and a seed.
      v = decodeString(-1042661850 - -(char) -11528, 1042661850 - (char) -3349, (int) key) + suffix + "";
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  public IL(com.intellij.ide.I.z parentStore2, Date date, int sessionId2, long keyCreateListener, String eventsType, String feedbackSurveyLink, Collection collection, String licenseInfo, Future projectFuture2, BiConsumer CALLBACK_KEY_DELETE2, @NotNull BiConsumer ideaProductMode, @NotNull File gatewaySettingsDir) {
    // Each key is the caller's key XORed with a constant; keys passed on as two values are split
    // into the high 32 bits and the low 32 bits, e.g. 0x0000000500000007 gives 5 and 7, since <<
    // 32 >>> 32 clears the high half.
    long superKey = keyCreateListener ^ 0x46655fbb5251L;
    long superHigh = superKey >>> 32;
    int superLow = (int) (superKey << 32 >>> 32);
    long nameKey = keyCreateListener ^ 0x3f28a6deccbaL;
    long infoKey = keyCreateListener ^ 0x8a242ff1d16L;
    long infoHigh = infoKey >>> 32;
    int infoLow = (int) (infoKey << 32 >>> 32);
    long handlerKey = keyCreateListener ^ 0x6a662e6ee69cL;
    // Throughout this class the array from FlowGuard.flags() is only ever compared with null,
    // never indexed, and that comparison selects between alternative paths.
    int[] guard = FlowGuard.flags();
    // Checked before super is called, so a null directory stops construction before the superclass
    // exists; G(int) ends by throwing on every path, so it never returns here.
    if (gatewaySettingsDir == null) {
      G(0);
    }
    // The superclass receives an sv wrapping the events type and parent store, plus the key halves
    // from superKey.
    super(new sv(eventsType, parentStore2), superHigh, superLow);

    try {
      // A boolean on this is set to true through a handle before any other field is assigned.
      x.c(-4499171056398470840L, keyCreateListener).setBoolean(this, true);
      N = parentStore2;
      Date startDate = date;
      // With a null guard the passed date is kept even if it is null; otherwise a missing date
      // falls back to now.
      if (guard != null) {
        startDate = startDate != null ? date : new Date();
      }
      D = startDate;
      T = sessionId2;
      this.f = eventsType;
      this.w = feedbackSurveyLink;
      this.q = licenseInfo;
      // The collection is passed to a static method found through x.d, and the returned collection
      // is what p holds.
      Object[] args = x.a(collection);
      Method method = x.d(-4484059250057941437L, keyCreateListener);
      Collection items;
      try {
        items = (Collection) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      p = items;
      j = projectFuture2;
      // The name comes from a reflective call on the parent store with nameKey as its argument.
      args = x.a(nameKey);
      method = x.d(-4473490698334460086L, keyCreateListener);
      String name;
      try {
        name = (String) method.invoke(parentStore2, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The com.intellij.ide.I.I.z gets the name and the two halves of infoKey; together with
      // handlerKey it forms the arguments of a reflective call on this whose result becomes u.
      args = x.a(new com.intellij.ide.I.I.z(name, infoHigh, infoLow), handlerKey);
      method = x.d(-4499619698760130539L, keyCreateListener);
      com.intellij.ide.I.j handler;
      try {
        handler = (com.intellij.ide.I.j) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      u = handler;
      O = CALLBACK_KEY_DELETE2;
      l = ideaProductMode;
      // The settings directory is written last through a handle, after the null check above has
      // passed.
      x.c(-4499539449980144095L, keyCreateListener).set(this, gatewaySettingsDir);
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  /**
   * Recombines the split key and reads a boolean through the matching handle: the caller's high
   * half is shifted up and the low int is masked to 32 bits, so 5 and 7 give 0x0000000500000007
   * and a low half of -1 becomes 0xFFFFFFFF rather than sign-extending over the high half.
   */
  @Override
  protected boolean V(long keyCreateListener, int nestingLevel) {
    try {
      return x.c(-3707983699145819059L, keyCreateListener << 32 | (long) nestingLevel << 32 >>> 32).getBoolean(this);
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  /**
   * Reads an object through a handle and casts it to com.intellij.ide.I.j; the caller's key
   * selects the handle.
   */
  @Override
  public com.intellij.ide.I.j d_5(long keyCreateListener) {
    try {
      return (com.intellij.ide.I.j) x.c(-7651596999291493752L, keyCreateListener).get(this);
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  /**
   * Builds a dg for this and the callback, passing handlerKey split into its high 32 bits and low
   * 32 bits.
   */
  private com.intellij.ide.I.j d(com.intellij.ide.I.X.dK callback, long keyCreateListener) {
    long handlerKey = keyCreateListener ^ 0x542c6cf0eab3L;
    return new dg(this, callback, handlerKey >>> 32, (int) (handlerKey << 32 >>> 32));
  }

  /**
   * Builds a dx from values read through handles; the same int handle is read twice, once passed
   * as an int and once through String.valueOf, so a stored 42 arrives as both 42 and "42".
   */
  @Override
  @NotNull
  protected com.intellij.ide.I.O I(long keyCreateListener) {
    try {
      return new dx(this, (com.intellij.ide.I.z) x.c(-8495319166717066273L, keyCreateListener).get(this), x.c(-8495201687066773292L, keyCreateListener).getInt(this), String.valueOf(x.c(-8495201687066773292L, keyCreateListener).getInt(this)), keyCreateListener ^ 0x52114ce860ceL, (String) x.c(-8495723644610122573L, keyCreateListener).get(this), this, (File) x.c(-8497058377296839237L, keyCreateListener).get(this));
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  @Override
  @NotNull
  protected com.intellij.ide.I.X.h d(com.intellij.ide.I.z parentController, @NotNull long keyCreateListener, @NotNull com.intellij.ide.I.X.D gatewaySettingsDir, com.intellij.ide.I.X.dh projectContext, com.intellij.ide.I.@Nullable l userInfo, @Nullable String sessionModel) {
    try {
      long requestKey = keyCreateListener ^ 0x540da6d3ac67L;
      long requestHigh = requestKey >>> 32;
      int requestLow = (int) (requestKey << 32 >>> 32);
      // A null gatewaySettingsDir leads to a static call with the code 1.
      if (gatewaySettingsDir == null) {
        Object[] args = x.a(1);
        Method method = x.d(-7316604725020128660L, keyCreateListener);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The projectContext check runs only for non-negative keys, and a null context then leads to
      // a static call with the code 2.
      if (keyCreateListener >= 0L && projectContext == null) {
        Object[] args = x.a(2);
        Method method = x.d(-7316604725020128660L, keyCreateListener);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return new O(this, (String) x.c(-7316264461832734653L, keyCreateListener).get(this), parentController, gatewaySettingsDir, requestHigh, projectContext, userInfo, requestLow, sessionModel);
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  /**
   * Builds the registry, runs the listener, then evaluates a gate object and a Boolean state to
   * decide which of two callbacks to schedule.
   */
  @Override
  public void d(@NotNull com.intellij.ide.I.l handlerPingListener, long keyCreateListener) {
    try {
      // Every key below is the caller's key XORed with its own constant; those used as two
      // arguments are also split into high and low halves.
      long handlerKey = keyCreateListener ^ 0x794e65c73ad5L;
      long registryKey = keyCreateListener ^ 0x22c252194a6cL;
      long itemsKey = keyCreateListener ^ 0x72045ec3811L;
      long sessionsKey = keyCreateListener ^ 0xfeac2eeec5cL;
      long sessionsHigh = sessionsKey >>> 32;
      int sessionsLow = (int) (sessionsKey << 32 >>> 32);
      long requestKey = keyCreateListener ^ 0x4a6755be5f5eL;
      long dateKey = keyCreateListener ^ 0x2fa082a0bb46L;
      long stateKey = keyCreateListener ^ 0x412c229f9d56L;
      long stateHigh = stateKey >>> 32;
      int stateLow = (int) (stateKey << 32 >>> 32);
      long statusKey = keyCreateListener ^ 0x4ce92d31da56L;
      long statusHigh = statusKey >>> 32;
      int statusLow = (int) (statusKey << 32 >>> 32);
      long scheduleKey = keyCreateListener ^ 0x5200f9d63babL;
      long scheduleHigh = scheduleKey >>> 32;
      int scheduleLow = (int) (scheduleKey << 32 >>> 32);
      long intervalKey = keyCreateListener ^ 0x10b2bb0fa594L;
      long pingKey = keyCreateListener ^ 0x4da32f414848L;
      int[] guard = FlowGuard.flags();
      // With a non-null guard, a null listener first leads to a static call with the code 3, then
      // an IP registry is built from a reflective call on this and stored through the same handle
      // that is read back later in this method.
      if (guard != null) {
        if (handlerPingListener == null) {
          Object[] args = x.a(3);
          Method method = x.d(-3845218356796368199L, keyCreateListener);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args = x.a(handlerKey);
        Method method = x.d(-3833906712944273059L, keyCreateListener);
        com.intellij.ide.I.O handler;
        try {
          handler = (com.intellij.ide.I.O) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        IP registry = new IP(this, registryKey, handler);
        x.c(-3832679798970453700L, keyCreateListener).set(this, registry);
      }
      // The listener call sits in a try whose finally holds the rest of the method, so the
      // registry lookup and scheduling still run when the listener call throws, and that exception
      // propagates afterwards.
      try {
        Object[] args = x.d();
        Method method = x.d(-3828200041891442816L, keyCreateListener);
        try {
          method.invoke(handlerPingListener, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        // Passed as an Iterable, not a list: every iterator() call re-reads the source through its
        // handle and maps it again, so each pass sees the current contents and produces fresh Ii
        // objects.
        Object[] args = x.a(itemsKey, (Iterable<Object>) () -> {
          try {
            long lambdaKey = 39264721345252L;
            Object[] callArgs = x.a(lambdaKey ^ 0x2b18b30fd84L, x.c(-7274088658410407800L, lambdaKey).get(this));
            Method call = x.d(-7274222865223352010L, lambdaKey);
            Object source;
            try {
              source = call.invoke(null, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Each participant becomes an Ii that holds the participant and a
            // com.intellij.ide.I.I.I built from it, a String and a File read through handles.
            Object[] mapArgs = x.a(source, (Function<com.intellij.ide.I.I.s, Ii>) participant -> {
              try {
                long mapKey = 52442195138194L;
                return new Ii(this, mapKey ^ 0x103031535df3L, participant, new com.intellij.ide.I.I.I(participant, (String) x.c(-7532221908226706990L, mapKey).get(this), (File) x.c(-7532993702236659494L, mapKey).get(this), mapKey ^ 0x47c0312b4dddL));
              } catch (Throwable th) {
                throw sneakyThrow(th);
              }
            });
            Method mapCall = x.d(-7257565256824565052L, lambdaKey);
            try {
              return (Iterator) mapCall.invoke(null, mapArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable th) {
            throw sneakyThrow(th);
          }
        });
        Method method = x.d(-3828671959402448498L, keyCreateListener);
        F gate;
        try {
          // The gate object F comes from a reflective call on this that receives the itemsKey and
          // the Iterable above.
          gate = (F) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        F pluginResolver = gate;
        // A second reflective call on this with true, null and the two halves of sessionsKey
        // returns the collection that the callbacks below use.
        args = x.a(true, null, sessionsHigh, sessionsLow);
        method = x.d(-3828120919855206105L, keyCreateListener);
        Collection result;
        try {
          result = (Collection) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Collection items = result;
        // A boolean on this is set to true only after the collection has been obtained.
        x.c(-3828251123690908884L, keyCreateListener).setBoolean(this, true);
        Object registry = x.c(-3832679798970453700L, keyCreateListener).get(this);
        args = x.a(requestKey);
        method = x.d(-3832607525037027619L, keyCreateListener);
        com.intellij.account.I.G request;
        try {
          // The request is read from the registry stored above and may be null, which the record
          // step checks.
          request = (com.intellij.account.I.G) method.invoke(registry, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The state starts as the gate object itself and is replaced by a Boolean result from the
        // gate for non-negative keys.
        Object state = pluginResolver;
        if (keyCreateListener >= 0L) {
          // F values are compared by reference: only when the gate is the very static value read
          // here, the request is non-null and the guard is non-null, the registry's store, the
          // request, dateKey and the current Date go to the session object.
          if (guard != null && pluginResolver == (F) x.c(-3829728079889067069L, keyCreateListener).get(null) && request != null) {
            Object session = x.c(-3829151827064717220L, keyCreateListener).get(this);
            Object currentRegistry = x.c(-3832679798970453700L, keyCreateListener).get(this);
            args = x.d();
            method = x.d(-3833676208459356364L, keyCreateListener);
            Object store;
            try {
              store = method.invoke(currentRegistry, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            args = x.a(store, request, dateKey, new Date());
            method = x.d(-3875100013669262875L, keyCreateListener);
            try {
              method.invoke(session, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          args = x.a(stateHigh, stateLow);
          method = x.d(-3833551572173918215L, keyCreateListener);
          try {
            state = method.invoke(pluginResolver, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        boolean enabled = (Boolean) state;
        // With a non-null guard an enabled state is narrowed further by a no-argument call on the
        // collection.
        if (guard != null && enabled) {
          args = x.d();
          method = x.d(-3832820320564996252L, keyCreateListener);
          try {
            enabled = (Boolean) method.invoke(items, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // In the enabled case a status call on this comes first, then a callback is handed to a
        // static scheduling method.
        if (enabled) {
          args = x.a(x.c(-3831941559734626071L, keyCreateListener).get(null), statusHigh, statusLow);
          method = x.d(-3831842117038142088L, keyCreateListener);
          try {
            method.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The argument order interleaves the key halves with the real arguments: high half, a
          // value read from this, low half, then the callback.
          args = x.a(scheduleHigh, x.c(-3845130547399339872L, keyCreateListener).get(this), scheduleLow, (com.intellij.ide.I.X.d8) application -> {
            // The callback acts only when the guard is non-null and an activity check on this
            // passes; a further build object must report true before the consent pair is examined.
            try {
              long lambdaKey = 103703803829090L;
              long activeKey = lambdaKey ^ 0x33d4bf47c860L;
              long buildKey = lambdaKey ^ 0x6a867f51788aL;
              long buildHigh = buildKey >>> 32;
              int buildLow = (int) (buildKey << 32 >>> 32);
              long eapKey = lambdaKey ^ 0x136d228b502cL;
              long doneKey = lambdaKey ^ 0x722ca411e183L;
              long doneHigh = doneKey >>> 32;
              int doneLow = (int) (doneKey << 32 >>> 32);
              int[] lambdaGuard = FlowGuard.flags();
              try {
                if (lambdaGuard != null) {
                  Object[] callArgs = x.a(activeKey);
                  Method call = x.d(-7283717922904749629L, lambdaKey);
                  boolean active;
                  try {
                    active = (Boolean) call.invoke(this, callArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (active) {
                    callArgs = x.a(buildHigh, buildLow);
                    call = x.d(-7284354216869764876L, lambdaKey);
                    Object build;
                    try {
                      build = call.invoke(this, callArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    callArgs = x.a(eapKey);
                    call = x.d(-7284426487738911683L, lambdaKey);
                    boolean eap;
                    try {
                      eap = (Boolean) call.invoke(build, callArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    // Both conditions must hold: the build's flag from eapKey and a true second
                    // element in the Pair that ConsentOptions returns for condEAPFeedbackConsent.
                    if (eap && (Boolean) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getSecond()) {
                      // The queued Runnable calls a method on this with true and the halves of
                      // flagKey, and is posted with ModalityState.nonModal().
                      callArgs = x.a((Runnable) () -> {
                        try {
                          long runKey = 100381466453659L;
                          long flagKey = runKey ^ 0xeb9511f417eL;
                          Object[] runArgs = x.a(true, flagKey >>> 32, (int) (flagKey << 32 >>> 32));
                          Method run = x.d(7426436125304860582L, runKey);
                          try {
                            run.invoke(this, runArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        } catch (Throwable th) {
                          throw sneakyThrow(th);
                        }
                      }, ModalityState.nonModal());
                      call = x.d(-7278312930658251177L, lambdaKey);
                      try {
                        call.invoke(application, callArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    }
                  }
                }
              } finally {
                // In a finally so the call with doneKey's halves runs after every outcome,
                // including an early exit or an exception above.
                Object[] callArgs = x.a(doneHigh, doneLow);
                Method call = x.d(-7312640945716571159L, lambdaKey);
                try {
                  call.invoke(this, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            } catch (Throwable th) {
              throw sneakyThrow(th);
            }
          });
          method = x.d(-3845253161465243750L, keyCreateListener);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Runs when the state is false or the guard is null, so with a null guard and a true state
        // both this block and the block above run.
        if (!enabled || guard == null) {
          Object session = x.c(-3829151827064717220L, keyCreateListener).get(this);
          args = x.a(intervalKey);
          method = x.d(-3829109542046276954L, keyCreateListener);
          long interval;
          try {
            interval = (Long) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The interval is clamped to at least 5000 and at most 900000: 1000 becomes 5000, 60000
          // stays 60000 and 2000000 becomes 900000.
          args = x.a(Math.min(Math.max(5000L, interval), 900000L), pingKey, this);
          method = x.d(-3835257498315885242L, keyCreateListener);
          try {
            method.invoke(session, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The second callback is scheduled through the same static method and the same value
          // read from this as the first.
          args = x.a(scheduleHigh, x.c(-3845130547399339872L, keyCreateListener).get(this), scheduleLow, (com.intellij.ide.I.X.d8) application -> {
            try {
              long lambdaKey = 78672286269822L;
              long activeKey = lambdaKey ^ 0x2a088289127cL;
              long openKey = lambdaKey ^ 0x3461317d7e60L;
              long openHigh = openKey >>> 32;
              int openLow = (int) (openKey << 32 >>> 32);
              long checkKey = lambdaKey ^ 0x7677aa45fa84L;
              long noticeKey = lambdaKey ^ 0x37c16fd2506eL;
              long noticeHigh = noticeKey >>> 32;
              int noticeLow = (int) (noticeKey << 32 >>> 32);
              long gateKey = lambdaKey ^ 0x3a04607c176eL;
              long gateHigh = gateKey >>> 32;
              int gateLow = (int) (gateKey << 32 >>> 32);
              long validKey = lambdaKey ^ 0x56e578dbfe82L;
              long serverKey = lambdaKey ^ 0x314f175dd566L;
              long contextKey = lambdaKey ^ 0x7b6a67aadb2dL;
              long messageKey = lambdaKey ^ 0x5c9d43ddcbffL;
              long showKey = lambdaKey ^ 0x23cd0255be7fL;
              long showHigh = showKey >>> 32;
              int showLow = (int) (showKey << 32 >>> 32);
              int[] lambdaGuard = FlowGuard.flags();
              // When the gate is the specific static F, the activity check and the open call run
              // here, and with a non-null guard the callback ends after the open call.
              if (pluginResolver == (F) x.c(4678509270819102069L, lambdaKey).get(null)) {
                if (lambdaGuard != null) {
                  Object[] callArgs = x.a(activeKey);
                  Method call = x.d(4681229029050880991L, lambdaKey);
                  boolean active;
                  try {
                    active = (Boolean) call.invoke(this, callArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!active) {
                    return;
                  }
                }
                Object[] callArgs = x.a(application, openHigh, openLow);
                Method call = x.d(4678099448147617255L, lambdaKey);
                try {
                  call.invoke(this, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (lambdaGuard != null) {
                  return;
                }
              }
              // Without a guard the check is skipped and accepted stays true, so the notice call
              // always runs in that case.
              boolean accepted = true;
              if (lambdaGuard != null) {
                Object[] callArgs = x.a(checkKey, pluginResolver, items);
                Method call = x.d(4677995755243080157L, lambdaKey);
                try {
                  accepted = (Boolean) call.invoke(this, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              // An accepted check leads to the notice call with a static value, and with a
              // non-null guard nothing further runs.
              if (accepted) {
                Object[] callArgs = x.a(x.c(4677637321918878417L, lambdaKey).get(null), noticeHigh, noticeLow);
                Method call = x.d(4677820327511459648L, lambdaKey);
                try {
                  call.invoke(this, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (lambdaGuard != null) {
                  return;
                }
              }
              // Stays null unless the loop below finds an item without a server, and is passed to
              // the final call either way.
              com.intellij.ide.I.z context = null;
              Object[] callArgs = x.a(gateHigh, gateLow);
              Method call = x.d(4680372577368892865L, lambdaKey);
              boolean proceed;
              try {
                proceed = (Boolean) call.invoke(pluginResolver, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // With a non-null guard and a request of type u, the gate's answer must also be
              // confirmed by a validity call on that request.
              if (lambdaGuard != null && proceed && request instanceof u) {
                u checked = (u) request;
                callArgs = x.a(validKey);
                call = x.d(4678544443807851723L, lambdaKey);
                try {
                  proceed = (Boolean) call.invoke(checked, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              if (proceed) {
                callArgs = x.d();
                call = x.d(4621004646705478226L, lambdaKey);
                Iterator iterator;
                try {
                  iterator = (Iterator) call.invoke(items, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Takes the context of the first item that has no server yet.
                while (true) {
                  callArgs = x.d();
                  call = x.d(4624063261225615822L, lambdaKey);
                  boolean hasNext;
                  try {
                    hasNext = (Boolean) call.invoke(iterator, callArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!hasNext) {
                    break;
                  }
                  callArgs = x.d();
                  call = x.d(4623942519619379223L, lambdaKey);
                  Object next;
                  try {
                    next = call.invoke(iterator, callArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Ii candidate = (Ii) next;
                  // Without a guard the callback returns at the first item, so the choice of
                  // description and the final call are skipped whenever the collection has an
                  // element.
                  if (lambdaGuard == null) {
                    return;
                  }
                  callArgs = x.a(serverKey);
                  call = x.d(4681400464339518693L, lambdaKey);
                  com.intellij.account.I.G server;
                  try {
                    server = (com.intellij.account.I.G) call.invoke(candidate, callArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // Items that already report a server are skipped.
                  if (server != null) {
                    continue;
                  }
                  callArgs = x.a(contextKey);
                  call = x.d(4677576897406628201L, lambdaKey);
                  try {
                    context = (com.intellij.ide.I.z) call.invoke(candidate, callArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  break;
                }
              }
              // With a null guard the expected gate selects one static description type and
              // anything else a second; with a non-null guard the expected gate selects a third,
              // another specific static F the first, and anything else the second.
              com.intellij.ide.I.X.dh descriptionType;
              F expected = (F) x.c(4678192841683712802L, lambdaKey).get(null);
              if (lambdaGuard == null) {
                if (pluginResolver == expected) {
                  descriptionType = (com.intellij.ide.I.X.dh) x.c(4682549179785874279L, lambdaKey).get(null);
                } else {
                  descriptionType = (com.intellij.ide.I.X.dh) x.c(4682479812954615022L, lambdaKey).get(null);
                }
              } else if (pluginResolver == expected) {
                descriptionType = (com.intellij.ide.I.X.dh) x.c(4677082931766390508L, lambdaKey).get(null);
              } else if (pluginResolver == (F) x.c(4677919417432039377L, lambdaKey).get(null)) {
                descriptionType = (com.intellij.ide.I.X.dh) x.c(4682549179785874279L, lambdaKey).get(null);
              } else {
                descriptionType = (com.intellij.ide.I.X.dh) x.c(4682479812954615022L, lambdaKey).get(null);
              }
              com.intellij.ide.I.X.D mode = (com.intellij.ide.I.X.D) x.c(4681599259848897467L, lambdaKey).get(null);
              // The same gate call as above runs again; under a non-null guard its answer is
              // inverted, true becoming false and false deferring to the activity check.
              callArgs = x.a(gateHigh, gateLow);
              call = x.d(4680372577368892865L, lambdaKey);
              boolean showMessage;
              try {
                showMessage = (Boolean) call.invoke(pluginResolver, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (lambdaGuard != null) {
                if (showMessage) {
                  showMessage = false;
                } else {
                  callArgs = x.a(activeKey);
                  call = x.d(4681229029050880991L, lambdaKey);
                  try {
                    showMessage = (Boolean) call.invoke(this, callArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              }
              // The message stays null unless showMessage holds; its text comes from a static call
              // with a decoded string, messageKey and an empty argument array, wrapped in a y
              // whose first slot is null.
              com.jetbrains.d.d.y message = null;
              if (showMessage) {
                callArgs = x.a(decodeString(1370336850 - (char) -29637, -1370336850 - -13642, (int) lambdaKey), messageKey, new Object[]{});
                call = x.d(4619123272658007408L, lambdaKey);
                String text;
                try {
                  text = (String) call.invoke(null, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                message = new com.jetbrains.d.d.y<>(null, text);
              }
              // The final call receives the key halves, the application, the context (possibly
              // null), the mode, the description type and the message (possibly null).
              callArgs = x.a(showHigh, showLow, application, context, mode, descriptionType, message);
              call = x.d(4677242745108974453L, lambdaKey);
              try {
                call.invoke(this, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable th) {
              throw sneakyThrow(th);
            }
          });
          method = x.d(-3845253161465243750L, keyCreateListener);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  @Override
  @Nullable
  protected F d(com.intellij.ide.I.O messageDispatcher, boolean enabled, long keyCreateListener) {
    try {
      long contextKey = keyCreateListener ^ 0x49e4cbf98d49L;
      long licensedKey = keyCreateListener ^ 0x6dc5e4d6ac1cL;
      long allowedKey = keyCreateListener ^ 0x698bd047d876L;
      long scheduleKey = keyCreateListener ^ 0x6aabe9fb7b99L;
      long scheduleHigh = scheduleKey >>> 32;
      int scheduleLow = (int) (scheduleKey << 32 >>> 32);
      // XOR with 0 leaves the key unchanged, so the superclass receives the caller's own key.
      long superKey = keyCreateListener ^ 0L;
      int[] guard = FlowGuard.flags();
      Object[] args = x.a(contextKey);
      Method method = x.d(-8502496559416004610L, keyCreateListener);
      com.intellij.ide.I.z context;
      try {
        context = (com.intellij.ide.I.z) method.invoke(messageDispatcher, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = x.a(licensedKey);
      method = x.d(-8461247826929714516L, keyCreateListener);
      boolean licensed;
      try {
        licensed = (Boolean) method.invoke(context, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Entered when the guard is null or the context reports true; with a non-null guard that
      // answer is then replaced by a check on this with allowedKey, so only the second answer
      // matters there.
      if (guard == null || licensed) {
        if (guard != null) {
          args = x.a(allowedKey);
          method = x.d(-8431491132137023019L, keyCreateListener);
          try {
            licensed = (Boolean) method.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (!licensed) {
          // The scheduled callback hands the application a Runnable that fetches a store from this
          // and passes it the context, updateKey, false and the enabled flag given to this method.
          args = x.a(scheduleHigh, x.c(-8461873885788303214L, keyCreateListener).get(this), scheduleLow, (com.intellij.ide.I.X.d8) application -> {
            try {
              long lambdaKey = 74886780129733L;
              Object[] callArgs = x.a((Runnable) () -> {
                try {
                  long runKey = 64634040240747L;
                  long storeKey = runKey ^ 0x48dea1b8de51L;
                  long updateKey = runKey ^ 0xdb4d66ac5faL;
                  Object[] runArgs = x.a(storeKey);
                  Method run = x.d(5441010760870203115L, runKey);
                  Object store;
                  try {
                    store = run.invoke(this, runArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  runArgs = x.a(context, updateKey, false, enabled);
                  run = x.d(5470877451867139336L, runKey);
                  try {
                    run.invoke(store, runArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable th) {
                  throw sneakyThrow(th);
                }
              });
              Method call = x.d(-8060946057606693930L, lambdaKey);
              try {
                call.invoke(application, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable th) {
              throw sneakyThrow(th);
            }
          });
          method = x.d(-8462032577047832664L, keyCreateListener);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Returns a static F without consulting the superclass; only the path that skips the
          // update reaches super.d.
          return (F) x.c(-8437734799895586945L, keyCreateListener).get(null);
        }
      }
      // Reached when the guard is non-null and the context reports false, or when the final answer
      // above is true.
      return super.d(messageDispatcher, enabled, superKey);
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  /**
   * Calls a method on this with the halves of flagKey around false; that high half, boolean, low
   * half order matches the parameters of F.
   */
  @Override
  protected final void d_12(long keyCreateListener) {
    try {
      long flagKey = keyCreateListener ^ 0xe0a97a84f2L;
      Object[] args = x.a(flagKey >>> 32, false, (int) (flagKey << 32 >>> 32));
      Method method = x.d(2025928192670989446L, keyCreateListener);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  /**
   * Recombines the key as V does, XORs it with a constant and calls a method on this with that
   * key's halves around true.
   */
  @Override
  protected final void I_3(long keyCreateListener, int nestingLevel) {
    try {
      long fullKey = keyCreateListener << 32 | (long) nestingLevel << 32 >>> 32;
      long flagKey = fullKey ^ 0x715937b777d3L;
      Object[] args = x.a(flagKey >>> 32, true, (int) (flagKey << 32 >>> 32));
      Method method = x.d(-1207814293952163929L, fullKey);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  /**
   * Waits briefly for the Project and hands the consumer the project and the flag on the
   * application, swallowing every failure.
   */
  private void F(long keyCreateListener, boolean state, int nestingLevel) {
    long fullKey = keyCreateListener << 32 | (long) nestingLevel << 32 >>> 32;
    int[] guard = FlowGuard.flags();
    try {
      Object future = x.c(-7430858641462525213L, fullKey).get(this);
      // The call on the value read through the handle receives 10 and TimeUnit.MILLISECONDS, and
      // its result is cast to Project.
      Object[] args = x.a(10L, TimeUnit.MILLISECONDS);
      Method method = x.d(-7430755926690433447L, fullKey);
      Object value;
      try {
        value = method.invoke(future, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project project = (Project) value;
      // With a non-null guard a missing project ends the method; without a guard the isDisposed
      // call on null throws and the outer catch drops it.
      if (guard != null && project == null) {
        return;
      }
      if (!project.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        // A negative low half ends the method before anything is scheduled.
        if (nestingLevel < 0) {
          return;
        }
        if (guard != null && application == null) {
          return;
        }
        // The Runnable checks isDisposed again because the project can be disposed between
        // scheduling and running; it then passes the project and the Boolean flag to the consumer
        // read through a handle.
        args = x.a((Runnable) () -> {
          try {
            long lambdaKey = 109745173375700L;
            if (!project.isDisposed()) {
              Object consumer = x.c(3115443954783724716L, lambdaKey).get(this);
              Object[] callArgs = x.a(project, Boolean.valueOf(state));
              Method call = x.d(3148691717152859565L, lambdaKey);
              try {
                call.invoke(consumer, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } catch (Throwable th) {
            throw sneakyThrow(th);
          }
        }, ModalityState.nonModal());
        method = x.d(-7450839119948116944L, fullKey);
        try {
          method.invoke(application, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable ignored) {
    }
  }

  @Override
  @NotNull
  public Deferred d(long keyCreateListener, int nestingLevel) {
    try {
      long fullKey = keyCreateListener << 32 | (long) nestingLevel << 32 >>> 32;
      long superKey = fullKey ^ 0L;
      long superHigh = superKey >>> 32;
      int superLow = (int) (superKey << 32 >>> 32);
      long mapKey = fullKey ^ 0x575d029db397L;
      int[] guard = FlowGuard.flags();
      Deferred deferred = super.d(superHigh, superLow);
      Object future = x.c(8864292410289479943L, fullKey).get(this);
      Object[] args = x.d();
      Method method = x.d(8902827023519178419L, fullKey);
      boolean ready;
      try {
        // With a null guard the first check alone decides; otherwise a false first check counts as
        // unchanged and a true one defers to a second no-argument call on the same future.
        ready = (Boolean) method.invoke(future, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean unchanged;
      if (guard == null) {
        unchanged = ready;
      } else if (!ready) {
        unchanged = true;
      } else {
        future = x.c(8864292410289479943L, fullKey).get(this);
        args = x.d();
        method = x.d(8865739110865230926L, fullKey);
        try {
          unchanged = (Boolean) method.invoke(future, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!unchanged) {
        // The mapping runs in GlobalScope and returns each value unchanged; only a LicensingFacade
        // value triggers the side effect, and only when the guard is non-null.
        args = x.a(mapKey, GlobalScope.INSTANCE, deferred, (Function<Object, Object>) value -> {
          try {
            long lambdaKey = 38143295611010L;
            int[] lambdaGuard = FlowGuard.flags();
            if (lambdaGuard == null) {
              return value;
            }
            if (value instanceof LicensingFacade) {
              try {
                // The project comes from a no-argument call on the future read through a handle,
                // and the Runnable passes it with the facade to the consumer under
                // ModalityState.any().
                Object projectFuture = x.c(-2204718492620850332L, lambdaKey).get(this);
                Object[] callArgs = x.d();
                Method call = x.d(-2204551147069520632L, lambdaKey);
                Object result;
                try {
                  result = call.invoke(projectFuture, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Project project = (Project) result;
                Application application = ApplicationManager.getApplication();
                callArgs = x.a((Runnable) () -> {
                  try {
                    long runKey = 10384097994984L;
                    Object consumer = x.c(-1652833103539680315L, runKey).get(this);
                    Object[] runArgs = x.a(project, (LicensingFacade) value);
                    Method run = x.d(-1617341134685100143L, runKey);
                    try {
                      run.invoke(consumer, runArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (Throwable th) {
                    throw sneakyThrow(th);
                  }
                }, ModalityState.any());
                call = x.d(-2225270719249517129L, lambdaKey);
                try {
                  call.invoke(application, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable ignored) {
              }
            }
            return value;
          } catch (Throwable th) {
            throw sneakyThrow(th);
          }
        });
        method = x.d(8865767942214105909L, fullKey);
        Deferred mapped;
        try {
          mapped = (Deferred) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A negative low half combined with a null mapped result leads to a static call with the
        // code 5 before returning.
        if (nestingLevel < 0 && mapped == null) {
          args = x.a(5);
          method = x.d(8864239233090186014L, fullKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return mapped;
      }
      // A null superclass Deferred leads to a static call with the code 4; if that call returns,
      // null is returned.
      if (deferred != null) {
        return deferred;
      }
      args = x.a(4);
      method = x.d(8864239233090186014L, fullKey);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return deferred;
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  /**
   * Stops the session, disposes the registry and another object, and runs the superclass teardown.
   */
  @Override
  protected void G(long keyCreateListener) {
    try {
      long stopKey = keyCreateListener ^ 0x43b7f89a3731L;
      long disposeKey = keyCreateListener ^ 0x4ffad6e50abfL;
      long superKey = keyCreateListener ^ 0L;
      int[] guard = FlowGuard.flags();
      try {
        // A boolean on this is cleared first, then a stop call with stopKey and null goes to the
        // session object.
        x.c(-8329523854174569312L, keyCreateListener).setBoolean(this, false);
        Object session = x.c(-8351926418371428836L, keyCreateListener).get(this);
        Object[] args = x.a(stopKey, null);
        Method method = x.d(-8350021925072765519L, keyCreateListener);
        try {
          method.invoke(session, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        SmartList list = new SmartList();
        IP registry = (IP) x.c(-8356241732580689925L, keyCreateListener).get(this);
        // This return is inside the inner try, so with a null guard super.G is never reached: it
        // runs only in the catch or after the try.
        if (guard == null) {
          return;
        }
        // Objects are added only for positive keys, the registry only when it is non-null; for
        // other keys the empty list is still passed on.
        if (keyCreateListener > 0L) {
          if (registry != null) {
            args = x.a(registry);
            method = x.d(-8345613482739818489L, keyCreateListener);
            try {
              method.invoke(list, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          args = x.a(x.c(-8351399756932402298L, keyCreateListener).get(this));
          method = x.d(-8329592047407010480L, keyCreateListener);
          try {
            method.invoke(list, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        args = x.a(list, disposeKey);
        method = x.d(-8340098586010322313L, keyCreateListener);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable th) {
        // Runs the superclass teardown before rethrowing, so it happens on the failure path as
        // well as after a normal finish.
        super.G(superKey);
        throw th;
      }
      super.G(superKey);
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  /**
   * Formats a message for the given code and always throws it; codes 4 and 5 produce an
   * IllegalStateException and all others an IllegalArgumentException.
   */
  private static void G(int code) {
    try {
      long key = 8236006048715L;
      int[] guard = FlowGuard.flags();
      String text;
      // Codes 4 and 5 share one format text; every other code, 0 included, uses a second text.
      switch (code) {
        case 4:
        case 5:
          text = decodeString(-1741264950 - -(char) -1833, 1741264950 - (char) -16731, (int) key);
          break;
        default:
          text = decodeString(-1741264950 - -(char) -1834, 1741264950 - (char) -8020, (int) key);
          break;
      }
      // With a non-null guard the array has 2 slots for codes 4 and 5 and 3 otherwise, matching
      // the indexes filled below; with a null guard its length is the code itself.
      int count;
      if (guard == null) {
        count = code;
      } else {
        switch (code) {
          case 4:
          case 5:
            count = 2;
            break;
          default:
            count = 3;
            break;
        }
      }
      Object[] args = new Object[count];
      if (guard != null) {
        // Slot 0 has its own string for codes 1, 2 and 3, a shared one for 4 and 5, and a default
        // for all other codes, 0 included.
        switch (code) {
          case 1:
            args[0] = decodeString(-1741264950 - -(char) -1827, -1741264950 - -(char) -19812, (int) key);
            break;
          case 2:
            args[0] = decodeString(-1741264950 - -(char) -1830, 1741264950 - (char) -20774, (int) key);
            break;
          case 3:
            args[0] = decodeString(-1741264950 - -(char) -1829, 1741264950 - (char) -4762, (int) key);
            break;
          case 4:
          case 5:
            args[0] = decodeString(-1741264950 - -(char) -1824, 1741264950 - (char) -13440, (int) key);
            break;
          default:
            args[0] = decodeString(-1741264950 - -(char) -1828, 1741264950 - (char) -1101, (int) key);
            break;
        }
      }
      switch (code) {
        case 4:
        case 5:
          args[1] = decodeString(-1741264950 - -(char) -1826, -1741264950 - -(char) -11500, (int) key);
          break;
        default:
          args[1] = decodeString(-1741264950 - -(char) -1823, -1741133880 + -(char) -3805, (int) key);
          if (guard == null) {
            args[1] = decodeString(-1741264950 - -(char) -1826, -1741264950 - -(char) -11500, (int) key);
          }
          break;
      }
      // Codes 1 and 2 share slot 2's string and code 3 has its own; codes 4 and 5 leave slot 2
      // unset because their array has only two slots.
      switch (code) {
        case 1:
        case 2:
          args[2] = decodeString(-1741264950 - -(char) -1820, -1741264950 - -(char) -16912, (int) key);
          if (guard == null) {
            args[2] = decodeString(-1741264950 - -(char) -1819, 1741264950 - (char) -9789, (int) key);
          }
          break;
        case 3:
          args[2] = decodeString(-1741264950 - -(char) -1819, 1741264950 - (char) -9789, (int) key);
          break;
        case 4:
        case 5:
          break;
        default:
          args[2] = decodeString(-1741264950 - -(char) -1825, 1741133880 + (char) -2663, (int) key);
          if (guard == null) {
            args[2] = decodeString(-1741264950 - -(char) -1820, -1741264950 - -(char) -16912, (int) key);
            args[2] = decodeString(-1741264950 - -(char) -1819, 1741264950 - (char) -9789, (int) key);
          }
          break;
      }
      // String.format fills the placeholders from args and ignores any surplus arguments.
      String format = String.format(text, args);
      switch (code) {
        case 4:
        case 5:
          throw new IllegalStateException(format);
        default:
          throw new IllegalArgumentException(format);
      }
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  /**
   * Returns the decoded string at the table index derived from id and key, decoding o[index] on
   * first use and caching the result in t.
   */
  private static String decodeString(int id, int mask, int key) {
    // The index keeps only the low 16 bits, and it has to fall between 0 and 13 to stay within o
    // and t.
    int index = (id ^ key ^ 0x6369) & 0xffff;
    if (t[index] == null) {
      char[] chars = o[index].toCharArray();
      int shift;
      // The low byte of the first stored character selects a shift; each of cases 0 to 254 has its
      // own value and the default covers 255.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 67;
          break;
        case 1:
          shift = 84;
          break;
        case 2:
          shift = 110;
          break;
        case 3:
          shift = 45;
          break;
        case 4:
          shift = 117;
          break;
        case 5:
          shift = 214;
          break;
        case 6:
          shift = 210;
          break;
        case 7:
          shift = 166;
          break;
        case 8:
          shift = 103;
          break;
        case 9:
          shift = 225;
          break;
        case 10:
          shift = 82;
          break;
        case 11:
          shift = 56;
          break;
        case 12:
          shift = 215;
          break;
        case 13:
          shift = 178;
          break;
        case 14:
          shift = 6;
          break;
        case 15:
          shift = 44;
          break;
        case 16:
          shift = 223;
          break;
        case 17:
          shift = 184;
          break;
        case 18:
          shift = 180;
          break;
        case 19:
          shift = 89;
          break;
        case 20:
          shift = 128;
          break;
        case 21:
          shift = 36;
          break;
        case 22:
          shift = 172;
          break;
        case 23:
          shift = 63;
          break;
        case 24:
          shift = 157;
          break;
        case 25:
          shift = 26;
          break;
        case 26:
          shift = 147;
          break;
        case 27:
          shift = 13;
          break;
        case 28:
          shift = 11;
          break;
        case 29:
          shift = 106;
          break;
        case 30:
          shift = 165;
          break;
        case 31:
          shift = 54;
          break;
        case 32:
          shift = 30;
          break;
        case 33:
          shift = 134;
          break;
        case 34:
          shift = 87;
          break;
        case 35:
          shift = 100;
          break;
        case 36:
          shift = 64;
          break;
        case 37:
          shift = 116;
          break;
        case 38:
          shift = 244;
          break;
        case 39:
          shift = 168;
          break;
        case 40:
          shift = 1;
          break;
        case 41:
          shift = 235;
          break;
        case 42:
          shift = 95;
          break;
        case 43:
          shift = 141;
          break;
        case 44:
          shift = 196;
          break;
        case 45:
          shift = 5;
          break;
        case 46:
          shift = 120;
          break;
        case 47:
          shift = 199;
          break;
        case 48:
          shift = 245;
          break;
        case 49:
          shift = 158;
          break;
        case 50:
          shift = 71;
          break;
        case 51:
          shift = 140;
          break;
        case 52:
          shift = 7;
          break;
        case 53:
          shift = 83;
          break;
        case 54:
          shift = 221;
          break;
        case 55:
          shift = 86;
          break;
        case 56:
          shift = 236;
          break;
        case 57:
          shift = 239;
          break;
        case 58:
          shift = 222;
          break;
        case 59:
          shift = 174;
          break;
        case 60:
          shift = 231;
          break;
        case 61:
          shift = 247;
          break;
        case 62:
          shift = 10;
          break;
        case 63:
          shift = 24;
          break;
        case 64:
          shift = 252;
          break;
        case 65:
          shift = 228;
          break;
        case 66:
          shift = 186;
          break;
        case 67:
          shift = 255;
          break;
        case 68:
          shift = 249;
          break;
        case 69:
          shift = 143;
          break;
        case 70:
          shift = 155;
          break;
        case 71:
          shift = 163;
          break;
        case 72:
          shift = 72;
          break;
        case 73:
          shift = 148;
          break;
        case 74:
          shift = 66;
          break;
        case 75:
          shift = 27;
          break;
        case 76:
          shift = 50;
          break;
        case 77:
          shift = 96;
          break;
        case 78:
          shift = 76;
          break;
        case 79:
          shift = 75;
          break;
        case 80:
          shift = 61;
          break;
        case 81:
          shift = 33;
          break;
        case 82:
          shift = 206;
          break;
        case 83:
          shift = 123;
          break;
        case 84:
          shift = 185;
          break;
        case 85:
          shift = 41;
          break;
        case 86:
          shift = 12;
          break;
        case 87:
          shift = 131;
          break;
        case 88:
          shift = 20;
          break;
        case 89:
          shift = 139;
          break;
        case 90:
          shift = 53;
          break;
        case 91:
          shift = 209;
          break;
        case 92:
          shift = 88;
          break;
        case 93:
          shift = 176;
          break;
        case 94:
          shift = 8;
          break;
        case 95:
          shift = 65;
          break;
        case 96:
          shift = 90;
          break;
        case 97:
          shift = 113;
          break;
        case 98:
          shift = 60;
          break;
        case 99:
          shift = 146;
          break;
        case 100:
          shift = 73;
          break;
        case 101:
          shift = 78;
          break;
        case 102:
          shift = 234;
          break;
        case 103:
          shift = 77;
          break;
        case 104:
          shift = 238;
          break;
        case 105:
          shift = 85;
          break;
        case 106:
          shift = 101;
          break;
        case 107:
          shift = 230;
          break;
        case 108:
          shift = 104;
          break;
        case 109:
          shift = 22;
          break;
        case 110:
          shift = 14;
          break;
        case 111:
          shift = 9;
          break;
        case 112:
          shift = 129;
          break;
        case 113:
          shift = 111;
          break;
        case 114:
          shift = 200;
          break;
        case 115:
          shift = 102;
          break;
        case 116:
          shift = 207;
          break;
        case 117:
          shift = 251;
          break;
        case 118:
          shift = 188;
          break;
        case 119:
          shift = 119;
          break;
        case 120:
          shift = 121;
          break;
        case 121:
          shift = 32;
          break;
        case 122:
          shift = 218;
          break;
        case 123:
          shift = 79;
          break;
        case 124:
          shift = 254;
          break;
        case 125:
          shift = 162;
          break;
        case 126:
          shift = 145;
          break;
        case 127:
          shift = 29;
          break;
        case 128:
          shift = 224;
          break;
        case 129:
          shift = 97;
          break;
        case 130:
          shift = 38;
          break;
        case 131:
          shift = 34;
          break;
        case 132:
          shift = 183;
          break;
        case 133:
          shift = 149;
          break;
        case 134:
          shift = 4;
          break;
        case 135:
          shift = 191;
          break;
        case 136:
          shift = 242;
          break;
        case 137:
          shift = 203;
          break;
        case 138:
          shift = 122;
          break;
        case 139:
          shift = 246;
          break;
        case 140:
          shift = 243;
          break;
        case 141:
          shift = 233;
          break;
        case 142:
          shift = 43;
          break;
        case 143:
          shift = 170;
          break;
        case 144:
          shift = 190;
          break;
        case 145:
          shift = 59;
          break;
        case 146:
          shift = 118;
          break;
        case 147:
          shift = 18;
          break;
        case 148:
          shift = 232;
          break;
        case 149:
          shift = 47;
          break;
        case 150:
          shift = 15;
          break;
        case 151:
          shift = 62;
          break;
        case 152:
          shift = 173;
          break;
        case 153:
          shift = 42;
          break;
        case 154:
          shift = 130;
          break;
        case 155:
          shift = 52;
          break;
        case 156:
          shift = 182;
          break;
        case 157:
          shift = 17;
          break;
        case 158:
          shift = 189;
          break;
        case 159:
          shift = 175;
          break;
        case 160:
          shift = 31;
          break;
        case 161:
          shift = 46;
          break;
        case 162:
          shift = 58;
          break;
        case 163:
          shift = 69;
          break;
        case 164:
          shift = 205;
          break;
        case 165:
          shift = 49;
          break;
        case 166:
          shift = 227;
          break;
        case 167:
          shift = 159;
          break;
        case 168:
          shift = 253;
          break;
        case 169:
          shift = 114;
          break;
        case 170:
          shift = 70;
          break;
        case 171:
          shift = 137;
          break;
        case 172:
          shift = 105;
          break;
        case 173:
          shift = 201;
          break;
        case 174:
          shift = 112;
          break;
        case 175:
          shift = 160;
          break;
        case 176:
          shift = 197;
          break;
        case 177:
          shift = 57;
          break;
        case 178:
          shift = 138;
          break;
        case 179:
          shift = 208;
          break;
        case 180:
          shift = 127;
          break;
        case 181:
          shift = 217;
          break;
        case 182:
          shift = 144;
          break;
        case 183:
          shift = 250;
          break;
        case 184:
          shift = 181;
          break;
        case 185:
          shift = 19;
          break;
        case 186:
          shift = 161;
          break;
        case 187:
          shift = 21;
          break;
        case 188:
          shift = 74;
          break;
        case 189:
          shift = 237;
          break;
        case 190:
          shift = 150;
          break;
        case 191:
          shift = 154;
          break;
        case 192:
          shift = 98;
          break;
        case 193:
          shift = 99;
          break;
        case 194:
          shift = 108;
          break;
        case 195:
          shift = 202;
          break;
        case 196:
          shift = 219;
          break;
        case 197:
          shift = 229;
          break;
        case 198:
          shift = 212;
          break;
        case 199:
          shift = 169;
          break;
        case 200:
          shift = 211;
          break;
        case 201:
          shift = 156;
          break;
        case 202:
          shift = 35;
          break;
        case 203:
          shift = 177;
          break;
        case 204:
          shift = 124;
          break;
        case 205:
          shift = 107;
          break;
        case 206:
          shift = 171;
          break;
        case 207:
          shift = 0;
          break;
        case 208:
          shift = 179;
          break;
        case 209:
          shift = 241;
          break;
        case 210:
          shift = 167;
          break;
        case 211:
          shift = 248;
          break;
        case 212:
          shift = 93;
          break;
        case 213:
          shift = 92;
          break;
        case 214:
          shift = 192;
          break;
        case 215:
          shift = 109;
          break;
        case 216:
          shift = 187;
          break;
        case 217:
          shift = 68;
          break;
        case 218:
          shift = 51;
          break;
        case 219:
          shift = 151;
          break;
        case 220:
          shift = 226;
          break;
        case 221:
          shift = 94;
          break;
        case 222:
          shift = 135;
          break;
        case 223:
          shift = 132;
          break;
        case 224:
          shift = 126;
          break;
        case 225:
          shift = 153;
          break;
        case 226:
          shift = 40;
          break;
        case 227:
          shift = 213;
          break;
        case 228:
          shift = 37;
          break;
        case 229:
          shift = 240;
          break;
        case 230:
          shift = 48;
          break;
        case 231:
          shift = 3;
          break;
        case 232:
          shift = 136;
          break;
        case 233:
          shift = 80;
          break;
        case 234:
          shift = 198;
          break;
        case 235:
          shift = 195;
          break;
        case 236:
          shift = 25;
          break;
        case 237:
          shift = 91;
          break;
        case 238:
          shift = 193;
          break;
        case 239:
          shift = 133;
          break;
        case 240:
          shift = 23;
          break;
        case 241:
          shift = 2;
          break;
        case 242:
          shift = 142;
          break;
        case 243:
          shift = 216;
          break;
        case 244:
          shift = 115;
          break;
        case 245:
          shift = 55;
          break;
        case 246:
          shift = 220;
          break;
        case 247:
          shift = 28;
          break;
        case 248:
          shift = 81;
          break;
        case 249:
          shift = 16;
          break;
        case 250:
          shift = 164;
          break;
        case 251:
          shift = 204;
          break;
        case 252:
          shift = 39;
          break;
        case 253:
          shift = 125;
          break;
        case 254:
          shift = 152;
          break;
        default:
          shift = 194;
          break;
      }
      // Both rolling keys come from mask ^ key minus the shift, wrapped into 0..255: for a seed of
      // 0x1234 and a shift of 67, the even key is 0x34 - 67 = -15 + 256 = 241 and the odd key is
      // 0x12 - 67 = -49 + 256 = 207.
      int seed = mask ^ key;
      int even = (seed & 0xff) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((seed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      // Even and odd positions use separate keys; after each character its key is rotated right by
      // 3 within 8 bits and XORed with the decoded character, so 241 rotates to 62 and a decoded
      // 'a' (97) leaves 62 ^ 97 = 95 for the next even position.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and cached, so later calls with the same index skip decoding.
      t[index] = new String(chars).intern();
    }
    return t[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
    // The unchecked cast lets a checked Throwable leave without a throws clause, and the
    // RuntimeException return type lets callers write throw sneakyThrow(th) so the compiler sees
    // the path end.
    throw (T) th;
  }
}
