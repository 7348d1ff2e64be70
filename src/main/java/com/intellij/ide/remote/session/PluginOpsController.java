/*
 * Drives a dialog over ActionContext items. It stores session, consent and component
 * collaborators, rebuilds the listed items and the selection, wires listeners for pairs, change
 * events and component events, and opens URLs with BrowserUtil. Most field reads and method calls
 * go through ReflectionHelper, which resolves a field or method from a long constant plus a key.
 * Each method derives its callees' keys by XORing its own key with constants, and splits a key
 * into a high long and a low int where a callee takes two parts. The ClientInfo.marker() result,
 * null or not, picks between branches in several methods, and exceptions from reflective calls are
 * unwrapped and rethrown unchecked through sneakyThrow.
 */
package com.intellij.ide.remote.session;

import com.intellij.account.model.ActionResult;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.session.SessionContext;
import com.intellij.ide.licensing.SessionModel;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.usage.events.ChangeEvent;
import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.remote.session.ComponentData;
import com.intellij.ide.dialog.ComponentEvent;
import com.intellij.ide.dialog.ComponentSource;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class PluginOpsController extends ReflectiveBridge implements LicenseDialog {
  /**
   * Created last in the static initializer, after both string tables are in place.
   */
  private static final Logger logger;
  @NotNull
  private final SessionContext owner;
  /**
   * Raw map handed in by the constructor and stored as given, declared with ActionContext keys and
   * SessionListener values.
   */
  private final Map<ActionContext, SessionListener> handlers;
  private final ComponentSource componentSource;
  private final ConsentController context;
  private final Executor executor = AppExecutorUtil.getAppExecutorService();
  /**
   * Twelve entries produced by the static initializer; each is still encoded and becomes readable
   * text only through decodeString.
   */
  private static final String[] strings;
  /**
   * Same length as strings; slot i stays null until decodeString first decodes strings[i], after
   * which that call and every later one for the slot return the cached, interned value.
   */
  private static final String[] stringCache;

  // Unpacks the length-prefixed string table from two encoded blocks.
  static {
    // Sized for twelve segments; count indexes the next free slot and is not reset between the two
    // blocks, so both blocks fill one table.
    String[] decoded = new String[12];
    int count = 0;
    String encoded = "";
    int encodedLength = "".length();
    // The first segment has no length prefix in the text, so its length is preset here as a char
    // value; '+' is 43.
    char segmentLength = '+';
    // Starts at -1 because the loop pre-increments offset, and that same increment skips each
    // one-char length prefix.
    int offset = -1;
    int key = 71;
    boolean lastBlock = false;
    // Each pass decodes one segment. Trace: offset becomes 0 and chars covers positions 0 to 42;
    // offset then moves to 43, the char there becomes the next length, and the increment after
    // continue makes the next segment start at 44.
    while (true) {
      offset++;
      char[] chars = encoded.substring(offset, offset + segmentLength).toCharArray();
      int k = 0;
      do {
        int mask;
        // The mask repeats every seven characters, so position 7 reuses the mask of position 0; it
        // is XORed with the block key before being applied.
        switch (k % 7) {
          case 0:
            mask = 116;
            break;
          case 1:
            mask = 81;
            break;
          case 2:
            mask = 64;
            break;
          case 3:
            mask = 123;
            break;
          case 4:
            mask = 48;
            break;
          case 5:
            mask = 57;
            break;
          default:
            mask = 91;
            break;
        }
        // Example: at k = 8, 8 % 7 is 1, so that char is XORed with key ^ 81.
        chars[k] = (char)(chars[k] ^ (key ^ mask));
        k++;
      } while (k < chars.length);
      // Interned so that equal entries share one instance.
      decoded[count++] = new String(chars).intern();
      offset += segmentLength;
      // More text is left in this block, so the char at offset is taken as the next segment's
      // length.
      if (offset < encodedLength) {
        segmentLength = encoded.charAt(offset);
        continue;
      }
      // Reaching the end of the second block ends the loop; reaching the end of the first block
      // instead resets the state below.
      if (lastBlock) {
        break;
      }
      // Switches to the second block with its own starting length, key and offset; setting
      // lastBlock makes the end of that block final.
      encoded = "";
      encodedLength = "".length();
      segmentLength = '\u0010';
      offset = -1;
      key = 97;
      lastBlock = true;
    }
    strings = decoded;
    stringCache = new String[12];
    logger = Logger.getInstance(PluginOpsController.class);
  }
  
  /**
   * Stores the four collaborators, then runs a setup call and an init call on this, both resolved
   * by ReflectionHelper; the key arrives as keyHigh and keyLow and is rebuilt into one long.
   */
  PluginOpsController(
    @NotNull SessionContext sessionContext,
    @NotNull ConsentController consentController,
    @NotNull ComponentSource componentSource,
    @NotNull Map handlers,
    long keyHigh, int keyLow) throws IllegalAccessException {
    // The superclass gets an ActionHandler read from a static field and a key derived from the
    // combined value. The combination puts the low 32 bits of keyHigh in the high half and
    // zero-extends keyLow: keyHigh = 1 with keyLow = -1 gives 0x1FFFFFFFF, where a plain
    // (long)keyLow would have sign-extended and set every high bit.
    super((ActionHandler)ReflectionHelper.field(5867613413416925383L, keyHigh << 32 | (long)keyLow << 32 >>> 32).get(null),
          (keyHigh << 32 | (long)keyLow << 32 >>> 32) ^ 0x3ff8064dbcd4L);
    long key = keyHigh << 32 | (long)keyLow << 32 >>> 32;
    // The setup callee takes its key in two parts, so it is split: the high part is the upper 32
    // bits, the low int the lower 32.
    long setupKey = key ^ 0x168db7befb55L;
    long setupKeyHigh = setupKey >>> 32;
    int setupKeyLow = (int)(setupKey << 32 >>> 32);
    long initKey = key ^ 0x3f96badcd306L;
    try {
      // Fields are assigned before either reflective call, so both calls find them already set.
      owner = sessionContext;
      this.handlers = handlers;
      this.componentSource = componentSource;
      context = consentController;
      Object[] setupArgs = ReflectionHelper.args(setupKeyHigh, setupKeyLow);
      Method setupMethod = ReflectionHelper.method(5823327847038559452L, key);
      try {
        // Setup runs before init, and that order is fixed here.
        setupMethod.invoke(this, setupArgs);
      } catch (InvocationTargetException e) {
        // Rethrows the callee's own exception instead of the reflection wrapper, so callers see
        // the real failure; each reflective invoke below follows the same pattern.
        throw e.getTargetException();
      }
      Object[] initArgs = ReflectionHelper.args(initKey);
      Method initMethod = ReflectionHelper.method(5823547787414402259L, key);
      try {
        initMethod.invoke(this, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      // Any Throwable, checked or not, leaves the constructor unwrapped; sneakyThrow never
      // returns, and the throw keyword only satisfies the compiler.
      throw sneakyThrow(throwable);
    }
  }
  
  @Override
  public void refresh(long key) {
    try {
      long argKey = key ^ 0x692199f53b14L;
      Object target = ReflectionHelper.field(2209404611795133294L, key).get(this);
      Object[] args = ReflectionHelper.args(null, argKey);
      Method method = ReflectionHelper.method(2291511639852294771L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  
  @Override
  public void dispose(long key) {
    try {
      Object[] args = ReflectionHelper.args(ReflectionHelper.field(-7381285499817155497L, key).get(this),
                                            key ^ 0x2bc097ee0a85L, true, null);
      Method method = ReflectionHelper.method(-7425329288086518449L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  
  @Override
  public void handleSelection(long keyHigh, int keyLow) {
    try {
      // Same high and low combination as in the constructor.
      long key = keyHigh << 32 | (long)keyLow << 32 >>> 32;
      long checkKey = key ^ 0x3b2ea603a0bdL;
      long checkKeyHigh = checkKey >>> 32;
      int checkKeyLow = (int)(checkKey << 32 >>> 32);
      long resetKey = key ^ 0x446cf86b0692L;
      long selectKey = key ^ 0x3aaf40764658L;
      long selectKeyHigh = selectKey >>> 32;
      int selectKeyLow = (int)(selectKey << 32 >>> 32);
      String flag = ClientInfo.marker();
      ComponentSource source;
      try {
        source = (ComponentSource)ReflectionHelper.field(6550093779077787924L, key).get(this);
        if (flag != null) {
          Object[] args = ReflectionHelper.args(checkKeyHigh, checkKeyLow);
          Method method = ReflectionHelper.method(6551150692575605489L, key);
          boolean ready;
          try {
            ready = (Boolean)method.invoke(source, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Not ready: leave without the reset or the select call.
          if (!ready) {
            return;
          }
          Object target = ReflectionHelper.field(6550051815226140449L, key).get(this);
          args = ReflectionHelper.args(resetKey);
          method = ReflectionHelper.method(6594171922823544500L, key);
          try {
            method.invoke(target, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Read again after the reset so the select call targets the field's value as it stands
          // after reset, not the one read before it.
          source = (ComponentSource)ReflectionHelper.field(6550093779077787924L, key).get(this);
        }
      }
      catch (IllegalStateException illegalStateException) {
        // unwrap returns its argument unchanged, so an IllegalStateException from these steps
        // propagates as is.
        throw unwrap(illegalStateException);
      }
      Object[] selectArgs = ReflectionHelper.args(selectKeyHigh, selectKeyLow);
      Method selectMethod = ReflectionHelper.method(6551231974854884709L, key);
      try {
        // Runs on both paths: directly when the marker is null, and after a ready check and reset
        // otherwise.
        selectMethod.invoke(source, selectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  
  @Override
  public void openBrowser(long key) {
    try {
      Object target = ReflectionHelper.field(91182532209877920L, key).get(this);
      Object[] args = ReflectionHelper.args((Runnable)() -> {
        try {
          // The Runnable uses a fixed key rather than the method's argument, so what it does does
          // not depend on the key passed to openBrowser.
          long lambdaKey = 138003937378186L;
          long urlKey = lambdaKey ^ 0x2cd5d8c362cfL;
          try {
            Object[] urlArgs = ReflectionHelper.args(urlKey);
            Method urlMethod = ReflectionHelper.method(4457696242237562879L, lambdaKey);
            String url;
            try {
              // A null target means the resolved URL method is static.
              url = (String)urlMethod.invoke(null, urlArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            BrowserUtil.browse(url);
          }
          catch (Exception exception) {
            ((Logger)ReflectionHelper.field(4373035679601841157L, lambdaKey).get(null)).error(exception);
          }
        } catch (Throwable throwable) {
          // Exceptions from the URL lookup or from browsing are logged through a Logger read from
          // a static field and not rethrown; only what escapes that, such as an Error or a failure
          // in the logging itself, reaches this rethrow.
          throw sneakyThrow(throwable);
        }
      });
      Method method = ReflectionHelper.method(1783854593964212L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  
  /**
   * Fetches the current ActionContext and, when keyLow is positive, passes it to a check on
   * another field: a null context or a passing check returns quietly, and a failing check throws
   * an IllegalStateException whose message comes from decodeString.
   */
  private void applyState(long keyHigh, int keyLow) {
    try {
      long key = keyHigh << 32 | (long)keyLow << 32 >>> 32;
      long currentKey = key ^ 0xf9581b11e3fL;
      Object source = ReflectionHelper.field(-6086383685912526726L, key).get(this);
      Object[] args = ReflectionHelper.args(currentKey);
      Method method = ReflectionHelper.method(-6149771836009002476L, key);
      ActionContext currentContext;
      try {
        currentContext = (ActionContext)method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object result = currentContext;
        // keyLow, the low half exactly as passed in, selects the checking path, and the null test
        // applies only on that path.
        if (keyLow > 0) {
          if (result == null) {
            return;
          }
          Object checker = ReflectionHelper.field(-6086458461245097903L, key).get(this);
          Object[] checkArgs = ReflectionHelper.args(currentContext);
          Method checkMethod = ReflectionHelper.method(-6251849617854361311L, key);
          try {
            result = checkMethod.invoke(checker, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        boolean valid = (Boolean)result;
        if (valid) {
          return;
        }
      }
      catch (IllegalStateException illegalStateException) {
        throw unwrap(illegalStateException);
      }
      // The seed is the low 32 bits of the combined key, so the slot decodeString picks and the
      // text it returns depend on the caller's key.
      throw new IllegalStateException(decodeString(870435870 + (char)-8103, -870566940 - -(char)-5760, (int)key));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  
  /**
   * Rebuilds the dialog state in a fixed order: two properties copied from the model, a listener
   * factory, listeners on the current item's listener, the item list, the selection, component
   * data for a found listener, a component-event handler and a final static bind call. A negative
   * key skips the selection step and the event wiring, and inside the current-item branch it also
   * skips the empty flag and the source reload. A null marker returns right after the listener
   * lookup, before the data, event wiring and bind steps.
   */
  private void rebuildItems(long key) {
    try {
      long firstValueKey = key ^ 0x3823388b9599L;
      // putKey and dataPutKey below come from the same constant and are equal, as are changeKey
      // and eventKey.
      long putKey = key ^ 0x1353fe7d9e4eL;
      long secondValueKey = key ^ 0x2531ef185a28L;
      long listenerKey = key ^ 0x256ab2cfa256L;
      long listenerKeyHigh = listenerKey >>> 32;
      int listenerKeyLow = (int)(listenerKey << 32 >>> 32);
      long currentKey = key ^ 0x268e8cd3366cL;
      long resultKey = key ^ 0x68cdd4d932adL;
      long changeKey = key ^ 0x7d0e4960e44eL;
      long changeKeyHigh = changeKey >>> 32;
      int changeKeyLow = (int)(changeKey << 32 >>> 32);
      long selectedKey = key ^ 0x9ec3b45a931L;
      long pluginKey = key ^ 0x6dbe754a325fL;
      long pluginKeyHigh = pluginKey >>> 32;
      int pluginKeyLow = (int)(pluginKey << 32 >>> 32);
      long dataKey = key ^ 0x44ff0198f254L;
      long listenerLookupKey = key ^ 0x73f193b924b2L;
      long dataPutKey = key ^ 0x1353fe7d9e4eL;
      long eventKey = key ^ 0x7d0e4960e44eL;
      long eventKeyHigh = eventKey >>> 32;
      int eventKeyLow = (int)(eventKey << 32 >>> 32);
      long bindKey = key ^ 0x1a1356e21b39L;
      String flag = ClientInfo.marker();

      // The property identifier is read from a static field; the value to store comes from a
      // getter on the model followed by a static conversion.
      Object firstProperty = ReflectionHelper.field(-9038214363220612496L, key).get(null);
      Object model = ReflectionHelper.field(-8945532417527497188L, key).get(this);
      Object[] args = ReflectionHelper.args(firstValueKey);
      Method method = ReflectionHelper.method(-9033346345440285166L, key);
      Object firstValue;
      try {
        firstValue = method.invoke(model, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(firstValue);
      method = ReflectionHelper.method(-9035080372878729709L, key);
      Object firstConverted;
      try {
        firstConverted = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Stores the converted value under the property through a method on this; every property
      // store in this method uses this same resolved method and putKey.
      args = ReflectionHelper.args(putKey, firstProperty, firstConverted);
      method = ReflectionHelper.method(-9017316715222677140L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The second property goes through the same read, convert and store steps; the model field
      // is read again instead of being reused.
      Object secondProperty = ReflectionHelper.field(-9042204966500305147L, key).get(null);
      model = ReflectionHelper.field(-8945532417527497188L, key).get(this);
      args = ReflectionHelper.args(secondValueKey);
      method = ReflectionHelper.method(-9024153220440598903L, key);
      Object secondValue;
      try {
        secondValue = method.invoke(model, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(secondValue);
      method = ReflectionHelper.method(-9035080372878729709L, key);
      Object secondConverted;
      try {
        secondConverted = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(putKey, secondProperty, secondConverted);
      method = ReflectionHelper.method(-9017316715222677140L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String flagCopy = flag;
      // Registers a factory with two static values, a split key and a Function that produces the
      // SessionListener for a given ActionContext.
      args = ReflectionHelper.args(ReflectionHelper.field(-8947395883562629940L, key).get(null),
                                   ReflectionHelper.field(-8947525492575936110L, key).get(null), listenerKeyHigh, listenerKeyLow,
                                   (Function<ActionContext, SessionListener>)actionContext -> {
                                     try {
                                       long lambdaKey = 59552575324159L;
                                       long initKey = lambdaKey ^ 0x7554f2cf2ab2L;
                                       String lambdaFlag = ClientInfo.marker();
                                       // Asks an object held in a field of this for the listener
                                       // of the given context.
                                       Object handlerMap = ReflectionHelper.field(-231722988290248943L, lambdaKey).get(this);
                                       Object[] lambdaArgs = ReflectionHelper.args(actionContext);
                                       Method lambdaMethod = ReflectionHelper.method(-100135207312431929L, lambdaKey);
                                       Object created;
                                       try {
                                         created = lambdaMethod.invoke(handlerMap, lambdaArgs);
                                       } catch (InvocationTargetException e) {
                                         throw e.getTargetException();
                                       }
                                       SessionListener listener = (SessionListener)created;
                                       // Only with a non-null marker, and only for an
                                       // ExtendedSessionListener, does the new listener get an
                                       // extra init call before it is returned; otherwise it is
                                       // returned as created.
                                       if (lambdaFlag != null && listener instanceof ExtendedSessionListener) {
                                         ExtendedSessionListener extended = (ExtendedSessionListener)listener;
                                         Object[] initArgs = ReflectionHelper.args(initKey);
                                         Method initMethod = ReflectionHelper.method(-232304630490988113L, lambdaKey);
                                         try {
                                           initMethod.invoke(extended, initArgs);
                                         } catch (InvocationTargetException e) {
                                           throw e.getTargetException();
                                         }
                                       }
                                       return listener;
                                     } catch (Throwable throwable) {
                                       throw sneakyThrow(throwable);
                                     }
                                   });
      method = ReflectionHelper.method(-9043481474050468926L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object items = ReflectionHelper.field(-8945279896929589207L, key).get(this);
      args = ReflectionHelper.args(currentKey);
      method = ReflectionHelper.method(-9010376834392956345L, key);
      ActionContext current;
      try {
        // The current item may be null; the branch below depends on it.
        current = (ActionContext)method.invoke(items, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object listSource = null;
      boolean markEmpty = true;
      boolean loadSource = true;
      // Entered when the marker is null or a current item exists. With a non-null marker and no
      // current item, the listener wiring is skipped and both markEmpty and loadSource stay true.
      if (flagCopy == null || current != null) {
        Object listenerObject = current;
        // With a marker, the listener is looked up for the current item; without one, the current
        // value itself is used as the listener object.
        if (flagCopy != null) {
          Object lookup = ReflectionHelper.field(-8945372213071933438L, key).get(this);
          args = ReflectionHelper.args(current);
          method = ReflectionHelper.method(-9110964592242484268L, key);
          try {
            listenerObject = method.invoke(lookup, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        ExtendedSessionListener currentListener = (ExtendedSessionListener)listenerObject;
        // Registers a Consumer of pairs of ParticipantInfo and ActionResult; each pair recomputes
        // one enabled flag and applies it through a method on this, together with a DialogState
        // read from a static field.
        args = ReflectionHelper.args(ReflectionHelper.field(-9042375678755656194L, key).get(null), resultKey,
                                     ReflectionHelper.field(-9037148697217726413L, key).get(null),
                                     (Consumer<Pair>)pair -> {
                                       try {
                                         long lambdaKey = 26299149261852L;
                                         long checkKey = lambdaKey ^ 0x1cc36285b1e1L;
                                         long checkKeyHigh = checkKey >>> 32;
                                         int checkKeyLow = (int)(checkKey << 32 >>> 32);
                                         long infoKey = lambdaKey ^ 0xb3c5122743fL;
                                         long applyKey = lambdaKey ^ 0x54e7ff8e02beL;
                                         String lambdaFlag = ClientInfo.marker();
                                         ParticipantInfo first = (ParticipantInfo)pair.first;
                                         ActionResult second = (ActionResult)pair.second;
                                         DialogState state = (DialogState)ReflectionHelper.field(2195725408290129483L, lambdaKey).get(null);
                                         Object info = first;
                                         boolean checkSecond = false;
                                         if (lambdaFlag != null) {
                                           Object[] lambdaArgs = ReflectionHelper.args(checkKeyHigh, checkKeyLow);
                                           Method lambdaMethod = ReflectionHelper.method(2192505742724236712L, lambdaKey);
                                           boolean ready;
                                           try {
                                             ready = (Boolean)lambdaMethod.invoke(first, lambdaArgs);
                                           } catch (InvocationTargetException e) {
                                             throw e.getTargetException();
                                           }
                                           // The ready result decides which half of the pair
                                           // counts: ready defers to the ActionResult alone, while
                                           // not ready replaces the ParticipantInfo with the value
                                           // of an info call on it.
                                           if (ready) {
                                             checkSecond = true;
                                           } else {
                                             lambdaArgs = ReflectionHelper.args(infoKey);
                                             lambdaMethod = ReflectionHelper.method(2194275190014267025L, lambdaKey);
                                             try {
                                               info = lambdaMethod.invoke(first, lambdaArgs);
                                             } catch (InvocationTargetException e) {
                                               throw e.getTargetException();
                                             }
                                           }
                                         }
                                         // Cases: with a null marker, info is the ParticipantInfo,
                                         // so enabled is first != null || second != null; with a
                                         // marker and ready, it is second != null; with a marker
                                         // and not ready, it is info != null || second != null for
                                         // the looked-up info.
                                         boolean enabled = (!checkSecond && info != null) || second != null;
                                         Object[] applyArgs = ReflectionHelper.args(applyKey, state, Boolean.valueOf(enabled));
                                         Method applyMethod = ReflectionHelper.method(2174193590723827100L, lambdaKey);
                                         try {
                                           applyMethod.invoke(this, applyArgs);
                                         } catch (InvocationTargetException e) {
                                           throw e.getTargetException();
                                         }
                                       } catch (Throwable throwable) {
                                         throw sneakyThrow(throwable);
                                       }
                                     });
        method = ReflectionHelper.method(-9046089806080856840L, key);
        try {
          method.invoke(currentListener, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Registers a Consumer of ChangeEvent that forwards each event, along with a derived key
        // and a static value, to a method on this.
        args = ReflectionHelper.args(ReflectionHelper.field(-9040564355956897913L, key).get(null), changeKeyHigh, changeKeyLow,
                                     (Consumer<ChangeEvent>)changeEvent -> {
                                       try {
                                         long lambdaKey = 5728289219001L;
                                         Object[] lambdaArgs = ReflectionHelper.args(lambdaKey ^ 0x46397859ff1bL,
                                                                                     ReflectionHelper.field(-2027706199129594158L, lambdaKey).get(null),
                                                                                     changeEvent);
                                         Method lambdaMethod = ReflectionHelper.method(-2051007740300384199L, lambdaKey);
                                         try {
                                           lambdaMethod.invoke(this, lambdaArgs);
                                         } catch (InvocationTargetException e) {
                                           throw e.getTargetException();
                                         }
                                       } catch (Throwable throwable) {
                                         throw sneakyThrow(throwable);
                                       }
                                     });
        method = ReflectionHelper.method(-9040211970355234863L, key);
        try {
          method.invoke(currentListener, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // listSource starts as the marker value; with key >= 0 this only records whether the
        // marker was null, because loadSource stays true and the source is reloaded below before
        // use, while with key < 0 no reload happens and this value reaches the list conversion.
        listSource = flagCopy;
        if (key < 0L) {
          markEmpty = false;
          loadSource = false;
        } else {
          markEmpty = listSource == null;
        }
      }
      // Stores true under a static property; this happens with key >= 0 and a null marker inside
      // the branch, or whenever the branch was skipped.
      if (markEmpty) {
        args = ReflectionHelper.args(putKey, ReflectionHelper.field(-9040818935471187269L, key).get(null), Boolean.valueOf(true));
        method = ReflectionHelper.method(-9017316715222677140L, key);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Replaces listSource with the result of a no-argument call on the lookup field.
      if (loadSource) {
        Object lookup = ReflectionHelper.field(-8945372213071933438L, key).get(this);
        args = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.method(-9133171184709156879L, key);
        try {
          listSource = method.invoke(lookup, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      args = ReflectionHelper.args(listSource);
      method = ReflectionHelper.method(-8947277303142787753L, key);
      List list;
      try {
        // Converts listSource to the List the selection step checks and picks from; the list is
        // stored before the selection is decided.
        list = (List)method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(putKey, ReflectionHelper.field(-8947379972216299739L, key).get(null), list);
      method = ReflectionHelper.method(-9017316715222677140L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object selectionSource = ReflectionHelper.field(-8945279896929589207L, key).get(this);
      args = ReflectionHelper.args(selectedKey);
      method = ReflectionHelper.method(-9010896267066261301L, key);
      ActionContext selected;
      try {
        selected = (ActionContext)method.invoke(selectionSource, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The selection is recomputed only for non-negative keys; a negative key leaves the stored
      // selection untouched.
      if (key >= 0L) {
        boolean validate;
        // First case: a marker is present and a stored selection exists, so it is kept and then
        // validated below.
        if (flagCopy != null && selected != null) {
          validate = true;
        } else if (flagCopy != null && current != null) {
          selected = current;
          validate = false;
        } else {
          // falls back to the first listed item
          if (key > 0L) {
            Object firstItem = list;
            boolean empty = false;
            // With a marker, an emptiness check guards the index-0 call, so an empty list leaves
            // selected as read instead of failing.
            if (flagCopy != null) {
              args = ReflectionHelper.emptyArgs();
              method = ReflectionHelper.method(-9119545723163558606L, key);
              try {
                empty = (Boolean)method.invoke(firstItem, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!empty) {
                args = ReflectionHelper.args(0);
                method = ReflectionHelper.method(-9022500905719551481L, key);
                try {
                  firstItem = method.invoke(list, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            }
            if (!empty) {
              selected = (ActionContext)firstItem;
            }
          }
          // With a marker, the fallback result is used without validation; with a null marker it
          // is validated.
          validate = flagCopy == null;
        }
        // Validation tests whether the list contains the selection.
        if (validate) {
          args = ReflectionHelper.args(selected);
          method = ReflectionHelper.method(-9014272265450205118L, key);
          boolean contained;
          try {
            contained = (Boolean)method.invoke(list, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Null marker: a selection found in the list is replaced by the value of a static field.
          if (flagCopy == null) {
            if (contained) {
              selected = (ActionContext)ReflectionHelper.field(-9011295995663399588L, key).get(null);
            }
          } else if (!contained) {
            // Marker present and the selection missing from the list: selected sits between the
            // two key parts to match hasPluginFor's parameter order (high key, context, low int),
            // and when a plugin matches, the selection is replaced by the same static value.
            args = ReflectionHelper.args(pluginKeyHigh, selected, pluginKeyLow);
            method = ReflectionHelper.method(-8947151832246625015L, key);
            boolean hasPlugin;
            try {
              hasPlugin = (Boolean)method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (hasPlugin) {
              selected = (ActionContext)ReflectionHelper.field(-9011295995663399588L, key).get(null);
            }
          }
        }
        // The chosen selection, changed or not, is stored under a static property through the same
        // store method.
        args = ReflectionHelper.args(putKey, ReflectionHelper.field(-8947525492575936110L, key).get(null), selected);
        method = ReflectionHelper.method(-9017316715222677140L, key);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object dataSource = ReflectionHelper.field(-8945279896929589207L, key).get(this);
      args = ReflectionHelper.args(dataKey);
      method = ReflectionHelper.method(-8947186386562603600L, key);
      ComponentData data;
      try {
        // Component data is read here for delivery to the found listener below.
        data = (ComponentData)method.invoke(dataSource, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(listenerLookupKey, ReflectionHelper.field(-8947395883562629940L, key).get(null));
      method = ReflectionHelper.method(-9033504410674909540L, key);
      Object found;
      try {
        found = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionListener listener = (SessionListener)found;
      // A null marker ends the method here, skipping data delivery, event wiring and the final
      // bind call.
      if (flagCopy == null) {
        return;
      }
      if (key >= 0L) {
        // Only an ExtendedSessionListener receives the component data.
        if (listener instanceof ExtendedSessionListener) {
          ExtendedSessionListener extendedListener = (ExtendedSessionListener)listener;
          args = ReflectionHelper.args(dataPutKey, ReflectionHelper.field(-9045053009416186884L, key).get(null), data);
          method = ReflectionHelper.method(-9042031922622248948L, key);
          try {
            method.invoke(extendedListener, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Registers a ComponentEvent handler on this: each event first gets a method call with a
        // static value, a Supplier and a derived key, and is then forwarded to every listener in a
        // collection taken from a field of this.
        args = ReflectionHelper.args(ReflectionHelper.field(-9040416581268836758L, key).get(null), eventKeyHigh, eventKeyLow,
                                     (Consumer<ComponentEvent>)event -> {
                                       try {
                                         long lambdaKey = 71205770189127L;
                                         Object[] lambdaArgs = ReflectionHelper.args(ReflectionHelper.field(6611698746898364108L, lambdaKey).get(null),
                                                                                     (Supplier<ActionHandler>)() -> {
                                                                                       try {
                                                                                         // The Supplier reads the static ActionHandler only
                                                                                         // when it is called, not when the handler is
                                                                                         // registered.
                                                                                         return (ActionHandler)ReflectionHelper.field(-2142391120602018834L, 50741427626179L)
                                                                                           .get(null);
                                                                                       } catch (Throwable throwable) {
                                                                                         throw sneakyThrow(throwable);
                                                                                       }
                                                                                     }, lambdaKey ^ 0x1eb1dd5766L);
                                         Method lambdaMethod = ReflectionHelper.method(6566613265450741285L, lambdaKey);
                                         try {
                                           lambdaMethod.invoke(event, lambdaArgs);
                                         } catch (InvocationTargetException e) {
                                           throw e.getTargetException();
                                         }
                                         Object handlerMap = ReflectionHelper.field(6516910696940259753L, lambdaKey).get(this);
                                         Object[] valuesArgs = ReflectionHelper.emptyArgs();
                                         Method valuesMethod = ReflectionHelper.method(6348019699035145182L, lambdaKey);
                                         Collection listeners;
                                         try {
                                           // The listener collection is fetched again for each
                                           // event, so the listeners present at that moment
                                           // receive it.
                                           listeners = (Collection)valuesMethod.invoke(handlerMap, valuesArgs);
                                         } catch (InvocationTargetException e) {
                                           throw e.getTargetException();
                                         }
                                         // A failure from one listener leaves forEach, so
                                         // listeners after it do not receive that event.
                                         listeners.forEach((Consumer<SessionListener>)sessionListener -> {
                                           try {
                                             long innerKey = 132174685528730L;
                                             Object[] innerArgs = ReflectionHelper.args(innerKey ^ 0x3b3a91d0fc38L,
                                                                                        ReflectionHelper.field(-2233832225684190180L, innerKey).get(null),
                                                                                        event);
                                             Method innerMethod = ReflectionHelper.method(-2237699990439417222L, innerKey);
                                             try {
                                               innerMethod.invoke(sessionListener, innerArgs);
                                             } catch (InvocationTargetException e) {
                                               throw e.getTargetException();
                                             }
                                           } catch (Throwable throwable) {
                                             throw sneakyThrow(throwable);
                                           }
                                         });
                                       } catch (Throwable throwable) {
                                         throw sneakyThrow(throwable);
                                       }
                                     });
        method = ReflectionHelper.method(-9032880770901815915L, key);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Final static call with this, a derived key and the model field; it runs for negative keys
      // too, provided the marker is non-null.
      args = ReflectionHelper.args(this, bindKey, ReflectionHelper.field(-8945532417527497188L, key).get(this));
      method = ReflectionHelper.method(-8945464274304107139L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  
  /**
   * Returns true when at least one plugin in a list from a static call has a product code that a
   * static comparison matches against a code read from the context; an empty list gives false.
   */
  private static boolean hasPluginFor(@NotNull long keyHigh, @NotNull ActionContext actionContext, int keyLow) {
    try {
      long key = keyHigh << 32 | (long)keyLow << 32 >>> 32;
      long pluginsKey = key ^ 0x10afedf36c2cL;
      Object[] args = ReflectionHelper.args(pluginsKey);
      Method method = ReflectionHelper.method(-5715104361049365812L, key);
      List plugins;
      try {
        plugins = (List)method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // exists stops at the first match, so later plugins are not compared.
      return ContainerUtil.exists(plugins, plugin -> {
        try {
          long lambdaKey = 92544596499857L;
          long codeKey = lambdaKey ^ 0x7457912875d3L;
          // Each element is cast to IdeaPluginDescriptor; getProductCode returns null for plugins
          // without a product code, and that null goes to the comparison as is.
          String productCode = ((IdeaPluginDescriptor)plugin).getProductCode();
          Object[] codeArgs = ReflectionHelper.args(codeKey);
          Method codeMethod = ReflectionHelper.method(-2529611303095525935L, lambdaKey);
          Object code;
          try {
            // The context's code is fetched again for every plugin compared.
            code = codeMethod.invoke(actionContext, codeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] compareArgs = ReflectionHelper.args(productCode, code);
          Method compareMethod = ReflectionHelper.method(-2583429201972977583L, lambdaKey);
          try {
            return (Boolean)compareMethod.invoke(null, compareArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      });
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  
  @Override
  public void openUrl(long key) {
    try {
      long modelKey = key ^ 0x2685ffbf47e7L;
      long lookupKey = key ^ 0x773d3a3c7783L;
      long sameItemKey = key ^ 0x6717302584fdL;
      long urlKey = key ^ 0x4a396cba2d0fL;
      long urlKeyHigh = urlKey >>> 32;
      int urlKeyLow = (int)(urlKey << 32 >>> 32);
      String flag = ClientInfo.marker();
      Object source = ReflectionHelper.field(-3394425765710950527L, key).get(this);
      Object[] args = ReflectionHelper.args(modelKey);
      Method method = ReflectionHelper.method(-3289495005282087391L, key);
      SessionModel model;
      try {
        model = (SessionModel)method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Looks up the item through a method on this, passing a static value.
      args = ReflectionHelper.args(lookupKey, ReflectionHelper.field(-3394302119048170845L, key).get(null));
      method = ReflectionHelper.method(-3345172502077145683L, key);
      Object found;
      try {
        found = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionContext item = (ActionContext)found;
      boolean sameItem;
      try {
        // The arguments (key, item) match the parameter order of isSameItem.
        args = ReflectionHelper.args(sameItemKey, item);
        method = ReflectionHelper.method(-3393636784834943928L, key);
        try {
          sameItem = (Boolean)method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // With a non-null marker the flag is inverted, so an item equal to the current one gives
        // false; with a null marker it passes through unchanged.
        if (flag != null) {
          sameItem = !sameItem;
        }
      }
      catch (IllegalStateException illegalStateException) {
        throw unwrap(illegalStateException);
      }
      args = ReflectionHelper.args(item, sameItem, urlKeyHigh, urlKeyLow);
      method = ReflectionHelper.method(-3288829074599856473L, key);
      String url;
      try {
        // The model builds the URL from the item, the flag and a split key.
        url = (String)method.invoke(model, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(url);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  
  /**
   * Returns true when actionContext equals the current item read from a field's object.
   * actionContext must be non-null because equals is called on it; a null current item is passed
   * to equals as is.
   */
  private boolean isSameItem(@NotNull long key, @NotNull ActionContext actionContext) {
    try {
      long currentKey = key ^ 0x45551573e1a0L;
      // The marker result is discarded here.
      ClientInfo.marker();
      Object source = ReflectionHelper.field(6059479535524610021L, key).get(this);
      Object[] args = ReflectionHelper.args(currentKey);
      Method method = ReflectionHelper.method(6140893222256883083L, key);
      ActionContext current;
      try {
        current = (ActionContext)method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return actionContext.equals(current);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  
  /**
   * Returns its argument unchanged; callers throw the result, so the caught exception itself
   * propagates.
   */
  private static IllegalStateException unwrap(IllegalStateException illegalStateException) {
    return illegalStateException;
  }
  
  /**
   * The cast to T is erased, so the Throwable is thrown as is, checked or not, with no wrapping
   * and no throws clause needed at call sites. It never returns; the RuntimeException return type
   * only lets callers write throw sneakyThrow(t) so the compiler sees that path end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T)throwable;
  }

  /**
   * Decodes one table entry on first use and returns the cached string after that. The slot is
   * (index ^ seed ^ 1224) & 0xFFFF, and it must fall in 0 to 11, the table size, or the array
   * access throws.
   */
  private static String decodeString(int index, int keyPart, int seed) {
    int slot = (index ^ seed ^ 1224) & 0xFFFF;
    // A cache hit skips all decoding, so each slot is decoded at most once per stored result.
    if(stringCache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int base;
      // The low byte of the entry's first char picks a base from a 256-case table; that same char
      // is then decoded as position 0.
      switch(chars[0] & 0xFF) {
        case 0:
          base = 86;
          break;
        case 1:
          base = 97;
          break;
        case 2:
          base = 161;
          break;
        case 3:
          base = 87;
          break;
        case 4:
          base = 30;
          break;
        case 5:
          base = 144;
          break;
        case 6:
          base = 54;
          break;
        case 7:
          base = 132;
          break;
        case 8:
          base = 214;
          break;
        case 9:
          base = 25;
          break;
        case 10:
          base = 190;
          break;
        case 11:
          base = 61;
          break;
        case 12:
          base = 76;
          break;
        case 13:
          base = 125;
          break;
        case 14:
          base = 148;
          break;
        case 15:
          base = 126;
          break;
        case 16:
          base = 200;
          break;
        case 17:
          base = 70;
          break;
        case 18:
          base = 102;
          break;
        case 19:
          base = 157;
          break;
        case 20:
          base = 226;
          break;
        case 21:
          base = 186;
          break;
        case 22:
          base = 108;
          break;
        case 23:
          base = 244;
          break;
        case 24:
          base = 79;
          break;
        case 25:
          base = 203;
          break;
        case 26:
          base = 166;
          break;
        case 27:
          base = 239;
          break;
        case 28:
          base = 18;
          break;
        case 29:
          base = 59;
          break;
        case 30:
          base = 64;
          break;
        case 31:
          base = 117;
          break;
        case 32:
          base = 52;
          break;
        case 33:
          base = 182;
          break;
        case 34:
          base = 27;
          break;
        case 35:
          base = 44;
          break;
        case 36:
          base = 231;
          break;
        case 37:
          base = 233;
          break;
        case 38:
          base = 210;
          break;
        case 39:
          base = 82;
          break;
        case 40:
          base = 195;
          break;
        case 41:
          base = 107;
          break;
        case 42:
          base = 211;
          break;
        case 43:
          base = 73;
          break;
        case 44:
          base = 221;
          break;
        case 45:
          base = 119;
          break;
        case 46:
          base = 229;
          break;
        case 47:
          base = 146;
          break;
        case 48:
          base = 109;
          break;
        case 49:
          base = 178;
          break;
        case 50:
          base = 230;
          break;
        case 51:
          base = 12;
          break;
        case 52:
          base = 184;
          break;
        case 53:
          base = 50;
          break;
        case 54:
          base = 42;
          break;
        case 55:
          base = 16;
          break;
        case 56:
          base = 17;
          break;
        case 57:
          base = 160;
          break;
        case 58:
          base = 114;
          break;
        case 59:
          base = 66;
          break;
        case 60:
          base = 246;
          break;
        case 61:
          base = 105;
          break;
        case 62:
          base = 84;
          break;
        case 63:
          base = 153;
          break;
        case 64:
          base = 24;
          break;
        case 65:
          base = 85;
          break;
        case 66:
          base = 60;
          break;
        case 67:
          base = 45;
          break;
        case 68:
          base = 56;
          break;
        case 69:
          base = 72;
          break;
        case 70:
          base = 252;
          break;
        case 71:
          base = 176;
          break;
        case 72:
          base = 31;
          break;
        case 73:
          base = 57;
          break;
        case 74:
          base = 173;
          break;
        case 75:
          base = 236;
          break;
        case 76:
          base = 170;
          break;
        case 77:
          base = 81;
          break;
        case 78:
          base = 237;
          break;
        case 79:
          base = 197;
          break;
        case 80:
          base = 9;
          break;
        case 81:
          base = 192;
          break;
        case 82:
          base = 1;
          break;
        case 83:
          base = 254;
          break;
        case 84:
          base = 215;
          break;
        case 85:
          base = 234;
          break;
        case 86:
          base = 204;
          break;
        case 87:
          base = 193;
          break;
        case 88:
          base = 112;
          break;
        case 89:
          base = 93;
          break;
        case 90:
          base = 98;
          break;
        case 91:
          base = 198;
          break;
        case 92:
          base = 63;
          break;
        case 93:
          base = 65;
          break;
        case 94:
          base = 207;
          break;
        case 95:
          base = 179;
          break;
        case 96:
          base = 238;
          break;
        case 97:
          base = 11;
          break;
        case 98:
          base = 248;
          break;
        case 99:
          base = 110;
          break;
        case 100:
          base = 116;
          break;
        case 101:
          base = 6;
          break;
        case 102:
          base = 35;
          break;
        case 103:
          base = 205;
          break;
        case 104:
          base = 28;
          break;
        case 105:
          base = 99;
          break;
        case 106:
          base = 3;
          break;
        case 107:
          base = 194;
          break;
        case 108:
          base = 255;
          break;
        case 109:
          base = 37;
          break;
        case 110:
          base = 39;
          break;
        case 111:
          base = 251;
          break;
        case 112:
          base = 78;
          break;
        case 113:
          base = 29;
          break;
        case 114:
          base = 10;
          break;
        case 115:
          base = 150;
          break;
        case 116:
          base = 188;
          break;
        case 117:
          base = 55;
          break;
        case 118:
          base = 245;
          break;
        case 119:
          base = 145;
          break;
        case 120:
          base = 135;
          break;
        case 121:
          base = 47;
          break;
        case 122:
          base = 171;
          break;
        case 123:
          base = 36;
          break;
        case 124:
          base = 95;
          break;
        case 125:
          base = 206;
          break;
        case 126:
          base = 232;
          break;
        case 127:
          base = 216;
          break;
        case 128:
          base = 162;
          break;
        case 129:
          base = 41;
          break;
        case 130:
          base = 218;
          break;
        case 131:
          base = 123;
          break;
        case 132:
          base = 199;
          break;
        case 133:
          base = 88;
          break;
        case 134:
          base = 43;
          break;
        case 135:
          base = 91;
          break;
        case 136:
          base = 180;
          break;
        case 137:
          base = 69;
          break;
        case 138:
          base = 196;
          break;
        case 139:
          base = 33;
          break;
        case 140:
          base = 106;
          break;
        case 141:
          base = 185;
          break;
        case 142:
          base = 48;
          break;
        case 143:
          base = 128;
          break;
        case 144:
          base = 217;
          break;
        case 145:
          base = 94;
          break;
        case 146:
          base = 147;
          break;
        case 147:
          base = 8;
          break;
        case 148:
          base = 14;
          break;
        case 149:
          base = 62;
          break;
        case 150:
          base = 154;
          break;
        case 151:
          base = 224;
          break;
        case 152:
          base = 22;
          break;
        case 153:
          base = 240;
          break;
        case 154:
          base = 80;
          break;
        case 155:
          base = 122;
          break;
        case 156:
          base = 208;
          break;
        case 157:
          base = 96;
          break;
        case 158:
          base = 219;
          break;
        case 159:
          base = 212;
          break;
        case 160:
          base = 26;
          break;
        case 161:
          base = 169;
          break;
        case 162:
          base = 0;
          break;
        case 163:
          base = 241;
          break;
        case 164:
          base = 225;
          break;
        case 165:
          base = 13;
          break;
        case 166:
          base = 121;
          break;
        case 167:
          base = 202;
          break;
        case 168:
          base = 247;
          break;
        case 169:
          base = 131;
          break;
        case 170:
          base = 155;
          break;
        case 171:
          base = 209;
          break;
        case 172:
          base = 58;
          break;
        case 173:
          base = 34;
          break;
        case 174:
          base = 189;
          break;
        case 175:
          base = 71;
          break;
        case 176:
          base = 201;
          break;
        case 177:
          base = 149;
          break;
        case 178:
          base = 174;
          break;
        case 179:
          base = 159;
          break;
        case 180:
          base = 21;
          break;
        case 181:
          base = 115;
          break;
        case 182:
          base = 223;
          break;
        case 183:
          base = 53;
          break;
        case 184:
          base = 151;
          break;
        case 185:
          base = 136;
          break;
        case 186:
          base = 172;
          break;
        case 187:
          base = 222;
          break;
        case 188:
          base = 242;
          break;
        case 189:
          base = 183;
          break;
        case 190:
          base = 152;
          break;
        case 191:
          base = 23;
          break;
        case 192:
          base = 175;
          break;
        case 193:
          base = 134;
          break;
        case 194:
          base = 213;
          break;
        case 195:
          base = 235;
          break;
        case 196:
          base = 104;
          break;
        case 197:
          base = 127;
          break;
        case 198:
          base = 187;
          break;
        case 199:
          base = 120;
          break;
        case 200:
          base = 158;
          break;
        case 201:
          base = 191;
          break;
        case 202:
          base = 168;
          break;
        case 203:
          base = 167;
          break;
        case 204:
          base = 51;
          break;
        case 205:
          base = 7;
          break;
        case 206:
          base = 181;
          break;
        case 207:
          base = 137;
          break;
        case 208:
          base = 165;
          break;
        case 209:
          base = 142;
          break;
        case 210:
          base = 92;
          break;
        case 211:
          base = 90;
          break;
        case 212:
          base = 118;
          break;
        case 213:
          base = 4;
          break;
        case 214:
          base = 130;
          break;
        case 215:
          base = 163;
          break;
        case 216:
          base = 228;
          break;
        case 217:
          base = 164;
          break;
        case 218:
          base = 19;
          break;
        case 219:
          base = 103;
          break;
        case 220:
          base = 140;
          break;
        case 221:
          base = 38;
          break;
        case 222:
          base = 89;
          break;
        case 223:
          base = 2;
          break;
        case 224:
          base = 138;
          break;
        case 225:
          base = 111;
          break;
        case 226:
          base = 220;
          break;
        case 227:
          base = 139;
          break;
        case 228:
          base = 20;
          break;
        case 229:
          base = 49;
          break;
        case 230:
          base = 67;
          break;
        case 231:
          base = 74;
          break;
        case 232:
          base = 141;
          break;
        case 233:
          base = 227;
          break;
        case 234:
          base = 100;
          break;
        case 235:
          base = 156;
          break;
        case 236:
          base = 75;
          break;
        case 237:
          base = 68;
          break;
        case 238:
          base = 40;
          break;
        case 239:
          base = 243;
          break;
        case 240:
          base = 129;
          break;
        case 241:
          base = 253;
          break;
        case 242:
          base = 5;
          break;
        case 243:
          base = 83;
          break;
        case 244:
          base = 249;
          break;
        case 245:
          base = 32;
          break;
        case 246:
          base = 77;
          break;
        case 247:
          base = 143;
          break;
        case 248:
          base = 124;
          break;
        case 249:
          base = 113;
          break;
        case 250:
          base = 133;
          break;
        case 251:
          base = 250;
          break;
        case 252:
          base = 177;
          break;
        case 253:
          base = 15;
          break;
        case 254:
          base = 46;
          break;
        default:
          base = 101;
          break;
      }
      // Two 8-bit streams start from keyPart ^ seed: the even stream from its low byte and the odd
      // stream from the next byte, each minus base and wrapped into 0 to 255.
      int mixed = keyPart ^ seed;
      int even = (mixed & 0xFF) - base;
      // Example: a low byte of 16 with base 86 gives -70, and adding 256 makes 186.
      if(even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xFFFF) >>> 8) - base;
      if(odd < 0) {
        odd += 256;
      }
      // Chars at even positions use the even stream and chars at odd positions the odd stream.
      for(int position = 0; position < chars.length; position++) {
        if(position % 2 == 0) {
          chars[position] = (char)(chars[position] ^ even);
          // The stream rotates right by 3 within 8 bits and is XORed with the char just decoded,
          // so each char depends on every earlier char of the same parity; rotating 0x01 this way
          // gives 0x20.
          even = ((even >>> 3 | even << 5) ^ chars[position]) & 0xFF;
        } else {
          chars[position] = (char)(chars[position] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[position]) & 0xFF;
        }
      }
      // Interned and cached, so later calls for this slot return this same instance.
      stringCache[slot] = new String(chars).intern();
    }

    return stringCache[slot];
  }
}
