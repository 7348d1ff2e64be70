/*
 * Builds the link items for a remote-session action and refreshes its list asynchronously, with
 * nearly every field access and call routed through ReflectionIndex lookups keyed by 64-bit
 * values. The constructor packs id and initialIcon into one key, stores a new ClientSession
 * through an indexed field handle, then invokes an indexed setup method with a derived key split
 * into halves. addLinks reads LinkData from the session, maps it with getUrl or getAlternateUrl
 * and an empty-string fallback argument, and puts three LinkItem entries plus boolean and null
 * values through a single indexed method. refreshList picks a list and updates state, then, under
 * a lock on the component source, starts a load and registers a callback that stores the result or
 * the error. Item text comes from decodeString, which lazily fills a 13-slot cache from the table
 * the static initializer builds.
 */
package com.intellij.ide.remote.session;

import com.intellij.account.model.ActionResult;
import com.intellij.icons.AllIcons;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.session.SessionContext;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.dialog.ClientSession;
import com.intellij.ide.dialog.ComponentSource;
import com.intellij.ide.remote.dialog.LinkData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ReflectionIndex;

/**
 * Final subclass of AbstractRemoteAction that also implements ComponentMarker; instances are
 * configured in the constructor, and refreshList is the one overridden entry point shown here.
 */
public final class RemoteLinkAction extends AbstractRemoteAction implements ComponentMarker {
  /**
   * Assigned once from the constructor argument; it is the only instance field here written
   * directly rather than through an indexed field handle.
   */
  private final @NotNull Executor executor;
  private @NotNull ClientSession helper;
  /**
   * Filled once by the static initializer as an array of 13 slots; decodeString reads an entry
   * only the first time its slot is requested.
   */
  private static final String[] stringTable;
  /**
   * Parallel to stringTable with the same 13 slots; a slot stays null until decodeString computes
   * it, after which later calls return the stored string without recomputing.
   */
  private static final String[] stringCache;

  // Decodes the encrypted string table in chunks of two parts with different keys.
  static {
    // Both parts share these thirteen slots and count advances by one per chunk, so the two parts
    // together may supply at most thirteen chunks.
    String[] decoded = new String[13];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Only the first chunk's length comes from this constant (25); every later length is read from
    // the data character that sits right after the previous chunk.
    char chunkLength = '\u0019';
    // Starting at -1 lets the pre-increment in substring land on 0: with length 25 the first chunk
    // spans 0 to 24, position then advances to 25 where the next length is read, and the next
    // chunk starts at 26.
    int position = -1;
    // Part-wide key combined with the per-position mask below; the second part switches it to 68.
    int key = 75;
    boolean secondPart = false;
    while (true) {
      String chunk = data.substring(++position, position + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      // A do-while runs the body before checking the bound, so the first character of each chunk
      // is transformed before any length test.
      do {
        int mask;
        // The mask cycles with period 7 over each chunk's positions; for index 8, 8 % 7 is 1, so
        // the mask is 64 and with key 75 the character is XORed with 75 ^ 64 = 11.
        switch (index % 7) {
          case 0:
            mask = 29;
            break;
          case 1:
            mask = 64;
            break;
          case 2:
            mask = 40;
            break;
          case 3:
            mask = 28;
            break;
          case 4:
            mask = 3;
            break;
          case 5:
            mask = 97;
            break;
          default:
            mask = 69;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Each chunk becomes one interned entry in order, so entry positions follow chunk order
      // across both parts.
      decoded[count++] = new String(chars).intern();
      // Moves position onto the length character after the chunk; if that is still inside the
      // data, its value becomes the next chunk length and another chunk is taken from the same
      // part.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Reached when the current part is used up; the loop ends only after the second part, so the
      // switch below happens once.
      if (secondPart) {
        break;
      }
      // Resets the cursor state for the second part, with a first chunk length of 24 and key 68,
      // mirroring the setup of the first part.
      data = "";
      dataLength = "".length();
      chunkLength = '\u0018';
      position = -1;
      key = 68;
      secondPart = true;
    }
    stringTable = decoded;
    // Sized to match the table so the slot computed in decodeString indexes both arrays alike.
    stringCache = new String[13];
  }

  /**
   * The parent does not receive id and initialIcon as given; they are folded into one key before
   * super is called.
   */
  public RemoteLinkAction(
    @NotNull SessionContext context, @NotNull long id, @NotNull ActionContext actionContext,
    @NotNull ComponentSource componentSource, @NotNull ConsentController consentController, @NotNull Executor executor, @NotNull ActionHandler handler,
    int initialIcon) {
    // Packs id into the high 32 bits and initialIcon into the low 32 bits, XORs a constant, then
    // hands the parent the high half as a long and the low half as an int; for id 1 and
    // initialIcon -1 the packed value is 0x1FFFFFFFF, because the shift pair zero-extends the int
    // instead of sign-extending it.
    super(((id << 32 | (long) initialIcon << 32 >>> 32) ^ 0x1c3dff4175aaL) >>> 32, context, actionContext, componentSource,
      (int) (((id << 32 | (long) initialIcon << 32 >>> 32) ^ 0x1c3dff4175aaL) << 32 >>> 32), consentController, handler);
    try {
      // The same packed value, without any XOR, keys the ReflectionIndex lookups that follow.
      long key = id << 32 | (long) initialIcon << 32 >>> 32;
      long sessionKey = key ^ 0x520b345db819L;
      long linksKey = key ^ 0x34b8d58834feL;
      // The setup call takes the derived key as a high long and a low int, which a callee can
      // rebuild with the same shift-and-mask pattern seen at the top of addLinks.
      long linksKeyHigh = linksKey >>> 32;
      int linksKeyLow = (int) (linksKey << 32 >>> 32);
      this.executor = executor;
      // Created from the consent controller, component source and action context plus its own
      // derived key, and stored before the indexed setup method runs.
      ClientSession session = new ClientSession(consentController, componentSource, sessionKey, actionContext);
      // The session field and the link setup are reached through the reflection index.
      ReflectionIndex.field(5264817394342015257L, key).set(this, session);
      Object[] linksArgs = ReflectionIndex.args(linksKeyHigh, linksKeyLow);
      Method linksMethod = ReflectionIndex.method(5264958481253756040L, key);
      try {
        // Invoked on this with the two key halves, so the setup runs only after the executor and
        // the session field are set.
        linksMethod.invoke(this, linksArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException makes the callee's own exception propagate instead
        // of the reflection wrapper; the same pattern follows every indexed invoke in this class.
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      // Any Throwable, checked or not, is rethrown unchanged, so the constructor needs no throws
      // clause.
      throw rethrow(t);
    }
  }

  /**
   * Order of the indexed puts is fixed: a false value is put first, then two items, then a false
   * and a null value, then possibly a true value, and the third item last.
   */
  private void addLinks(long keyHigh, int keyLow) {
    try {
      // keyLow is shifted left then right unsigned by 32 so a negative int contributes only its
      // low 32 bits, matching how the constructor packed its key.
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long putKey = key ^ 0x38a8e98960a7L;
      long sessionKey = key ^ 0x3d062aa72262L;
      long sessionKeyHigh = sessionKey >>> 32;
      int sessionKeyLow = (int) (sessionKey << 32 >>> 32);
      long messageKey = key ^ 0x60b43b04f484L;
      long itemKey = key ^ 0x5fc6b4e864baL;
      long checkKey = key ^ 0x2a3c5137c612L;
      // Read once and used later as the starting value of enabled; when it is null and keyLow is
      // positive, the check step is skipped.
      String guard = ClientInfo.marker();
      // First indexed put on this: a static field value paired with false under putKey, before any
      // item exists.
      Object[] resetArgs = ReflectionIndex.args(putKey,
        ReflectionIndex.field(9073793003923717606L, key).get(null), Boolean.valueOf(false));
      Method resetMethod = ReflectionIndex.method(8950101350662879109L, key);
      try {
        resetMethod.invoke(this, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Session is read back through its field handle and asked for link data with the session key
      // halves; the result goes through a wrap call, a map call with LinkData::getUrl and a
      // fallback call with an empty string.
      Object session = ReflectionIndex.field(8968117443740055931L, key).get(this);
      Object[] dataArgs = ReflectionIndex.args(sessionKeyHigh, sessionKeyLow);
      Method dataMethod = ReflectionIndex.method(9071082919007419382L, key);
      Object linkData;
      try {
        linkData = dataMethod.invoke(session, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapArgs = ReflectionIndex.args(linkData);
      Method wrapMethod = ReflectionIndex.method(8958678921418088496L, key);
      Object wrapped;
      try {
        wrapped = wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionIndex.args((Function<LinkData, String>) LinkData::getUrl);
      Method mapMethod = ReflectionIndex.method(8958313875724567900L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(wrapped, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ReflectionIndex.args("");
      Method fallbackMethod = ReflectionIndex.method(9013607328375435043L, key);
      Object urlValue;
      try {
        urlValue = fallbackMethod.invoke(mapped, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // This one URL is reused for both the first and second items; only the third item uses the
      // alternate URL.
      String url = (String) urlValue;

      Object firstContainer = ReflectionIndex.field(9074611225716635468L, key).get(null);
      // Index and seed are fixed for this call site, while the cache slot also depends on the low
      // 16 bits of key; the decoded text is passed with messageKey and an empty argument array to
      // a static lookup whose String result becomes the item text.
      Object[] firstMessageArgs = ReflectionIndex.args(decodeString(-695457420 + -(char) -27348, 695457420 + 15450,
        (int) key), messageKey, new Object[0]);
      Method firstMessageMethod = ReflectionIndex.method(9178705535684053515L, key);
      String firstMessage;
      try {
        firstMessage = (String) firstMessageMethod.invoke(null, firstMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each item carries itemKey, its text, the external-link arrow icon and the URL, and is put
      // against a container read from a static field.
      Object[] firstPutArgs = ReflectionIndex.args(putKey, firstContainer,
        new LinkItem(itemKey, firstMessage, AllIcons.Ide.External_link_arrow, url));
      Method firstPutMethod = ReflectionIndex.method(8950101350662879109L, key);
      try {
        firstPutMethod.invoke(this, firstPutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Second item differs from the first only in its container and text; its URL is the same
      // primary URL.
      Object secondContainer = ReflectionIndex.field(9074495763271239830L, key).get(null);
      Object[] secondMessageArgs = ReflectionIndex.args(decodeString(-695457420 + -(char) -27349, -695457420 - 19427,
        (int) key), messageKey, new Object[0]);
      Method secondMessageMethod = ReflectionIndex.method(9178705535684053515L, key);
      String secondMessage;
      try {
        secondMessage = (String) secondMessageMethod.invoke(null, secondMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondPutArgs = ReflectionIndex.args(putKey, secondContainer,
        new LinkItem(itemKey, secondMessage, AllIcons.Ide.External_link_arrow, url));
      Method secondPutMethod = ReflectionIndex.method(8950101350662879109L, key);
      try {
        secondPutMethod.invoke(this, secondPutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Leaving this block by break skips the enable step but still adds the third item, whereas
      // the early return inside it skips the third item too.
      optionCheck:
      {
        try {
          // Puts false and then null under two further static fields before the check runs, so
          // both are written whether or not the enable step follows.
          Object[] disableArgs = ReflectionIndex.args(putKey,
            ReflectionIndex.field(9074740863618286042L, key).get(null), Boolean.valueOf(false));
          Method disableMethod = ReflectionIndex.method(8950101350662879109L, key);
          try {
            disableMethod.invoke(this, disableArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] clearArgs = ReflectionIndex.args(putKey,
            ReflectionIndex.field(9074679839122962496L, key).get(null), null);
          Method clearMethod = ReflectionIndex.method(8950101350662879109L, key);
          try {
            clearMethod.invoke(this, clearArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // enabled starts as the guard; when keyLow is positive and the guard is non-null, it is
          // replaced by the static check method's result for checkKey.
          Object enabled = guard;
          if (keyLow > 0) {
            if (enabled == null) {
              break optionCheck;
            }
            Object[] checkArgs = ReflectionIndex.args(checkKey);
            Method checkMethod = ReflectionIndex.method(8956548737733495329L, key);
            try {
              enabled = checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // A false result returns from addLinks here, leaving two items in place and skipping
          // both the enable step and the third item.
          if (!(Boolean) enabled) {
            return;
          }
        } catch (IllegalArgumentException e) {
          // wrapException returns its argument unchanged, so the same IllegalArgumentException is
          // thrown and then passes through the outer rethrow.
          throw wrapException(e);
        }
        try {
          // Reached only after a passing check, and sets the field that was set to false just
          // before to true.
          Object[] enableArgs = ReflectionIndex.args(putKey,
            ReflectionIndex.field(9074740863618286042L, key).get(null), Boolean.valueOf(true));
          Method enableMethod = ReflectionIndex.method(8950101350662879109L, key);
          try {
            enableMethod.invoke(this, enableArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException e) {
          throw wrapException(e);
        }
      }

      // Third item goes into the same static field that was paired with null in the steps above.
      Object thirdContainer = ReflectionIndex.field(9074679839122962496L, key).get(null);
      Object[] thirdMessageArgs = ReflectionIndex.args(decodeString(-695457420 + -(char) -27350, 695457420 + (char) -32486,
        (int) key), messageKey, new Object[0]);
      Method thirdMessageMethod = ReflectionIndex.method(9178705535684053515L, key);
      String thirdMessage;
      try {
        thirdMessage = (String) thirdMessageMethod.invoke(null, thirdMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Icon icon = AllIcons.Ide.External_link_arrow;
      // Link data is fetched from the session again rather than reused, then mapped with
      // LinkData::getAlternateUrl and the same empty-string fallback argument.
      Object thirdSession = ReflectionIndex.field(8968117443740055931L, key).get(this);
      Object[] thirdDataArgs = ReflectionIndex.args(sessionKeyHigh, sessionKeyLow);
      Method thirdDataMethod = ReflectionIndex.method(9071082919007419382L, key);
      Object thirdLinkData;
      try {
        thirdLinkData = thirdDataMethod.invoke(thirdSession, thirdDataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdWrapArgs = ReflectionIndex.args(thirdLinkData);
      Method thirdWrapMethod = ReflectionIndex.method(8958678921418088496L, key);
      Object thirdWrapped;
      try {
        thirdWrapped = thirdWrapMethod.invoke(null, thirdWrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdMapArgs = ReflectionIndex.args((Function<LinkData, String>) LinkData::getAlternateUrl);
      Method thirdMapMethod = ReflectionIndex.method(8958313875724567900L, key);
      Object thirdMapped;
      try {
        thirdMapped = thirdMapMethod.invoke(thirdWrapped, thirdMapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdFallbackArgs = ReflectionIndex.args("");
      Method thirdFallbackMethod = ReflectionIndex.method(9013607328375435043L, key);
      Object alternateUrl;
      try {
        alternateUrl = thirdFallbackMethod.invoke(thirdMapped, thirdFallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdPutArgs = ReflectionIndex.args(putKey, thirdContainer,
        new LinkItem(itemKey, thirdMessage, icon, (String) alternateUrl));
      Method thirdPutMethod = ReflectionIndex.method(8950101350662879109L, key);
      try {
        thirdPutMethod.invoke(this, thirdPutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Uses a fixed key instead of one derived from constructor input, so every call performs the
   * same lookups; list selection, the state update and the apply step all finish before the lock
   * is taken.
   */
  @Override
  public void refreshList() {
    try {
      long key = 15316908939344L;
      long stateKey = key ^ 0x2e4093d33c0eL;
      long updateKey = key ^ 0x66aad6c0cee0L;
      long updateKeyHigh = updateKey >>> 32;
      int updateKeyLow = (int) (updateKey << 32 >>> 32);
      long applyKey = key ^ 0x4ee2fe1786f2L;
      long loadKey = key ^ 0x1a18cb56fa85L;
      List list;
      listSelection:
      {
        try {
          // Asks an indexed method on this about one static field; a true answer selects a list
          // obtained by passing a decoded string to a static method, otherwise a default list
          // comes from a no-argument static call.
          Object[] selectedArgs = ReflectionIndex.args(stateKey,
            ReflectionIndex.field(-7225496859768071245L, key).get(null));
          Method selectedMethod = ReflectionIndex.method(-7341194872652155360L, key);
          Object selected;
          try {
            selected = selectedMethod.invoke(this, selectedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if ((Boolean) selected) {
            Object[] namedArgs = ReflectionIndex.args(decodeString(-1055506710 + -(char) -13108,
              1055506710 + (char) -10848, (int) key));
            Method namedMethod = ReflectionIndex.method(-7343817121579623482L, key);
            try {
              list = (List) namedMethod.invoke(null, namedArgs);
              // break exits listSelection with list assigned, so the default list call runs only
              // when the answer was false.
              break listSelection;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw wrapException(e);
        }
        Object[] defaultArgs = ReflectionIndex.emptyArgs();
        Method defaultMethod = ReflectionIndex.method(-7353438659695861625L, key);
        try {
          list = (List) defaultMethod.invoke(null, defaultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      List items = list;
      // Same indexed query, on a different static field, supplies the Boolean passed with the
      // update key halves to a static update call.
      Object[] stateArgs = ReflectionIndex.args(stateKey,
        ReflectionIndex.field(-7225318657693423729L, key).get(null));
      Method stateMethod = ReflectionIndex.method(-7341194872652155360L, key);
      Object state;
      try {
        state = stateMethod.invoke(this, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] updateArgs = ReflectionIndex.args((Boolean) state, updateKeyHigh, updateKeyLow);
      Method updateMethod = ReflectionIndex.method(-7346694944052840151L, key);
      try {
        updateMethod.invoke(null, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A value from a no-argument static call is applied to this under applyKey against another
      // static container, before the load starts.
      Object container = ReflectionIndex.field(-7332042112901761726L, key).get(null);
      Object[] valueArgs = ReflectionIndex.emptyArgs();
      Method valueMethod = ReflectionIndex.method(-7338566741289354237L, key);
      Object value;
      try {
        value = valueMethod.invoke(null, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] applyArgs = ReflectionIndex.args(applyKey, container, value);
      Method applyMethod = ReflectionIndex.method(-7322761149825429040L, key);
      try {
        applyMethod.invoke(this, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The load and the callback registration both happen while holding the monitor of the
      // ComponentSource read from this, so code synchronizing on that object cannot run between
      // the two steps.
      synchronized ((ComponentSource) ReflectionIndex.field(-7340778302685913298L, key).get(this)) {
        Object session = ReflectionIndex.field(-7225144393356057678L, key).get(this);
        // The list chosen above is handed to the session's load method, whose result is the object
        // the callback is attached to.
        Object[] loadArgs = ReflectionIndex.args(loadKey, items);
        Method loadMethod = ReflectionIndex.method(-7225731968374748931L, key);
        Object future;
        try {
          future = loadMethod.invoke(session, loadArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // Shows the loaded result, or clears it and shows the error when loading failed.
        Object[] callbackArgs = ReflectionIndex.args((BiConsumer<ActionResult, Throwable>) (result, error) -> {
          try {
            // The callback has its own fixed key, independent of the key used in refreshList.
            long callbackKey = 123853713598886L;
            long showKey = callbackKey ^ 0x3ea5683560d8L;
            long resultKey = callbackKey ^ 0x33a830677704L;
            long clearKey = callbackKey ^ 0x464ad46190eL;
            long errorKey = callbackKey ^ 0x1a80dfc3e6c5L;
            String guard = ClientInfo.marker();
            showError:
            {
              clearResult:
              {
                // With a null guard both result steps are skipped and only the final error step
                // runs, even when error is null.
                if (guard == null) {
                  break showError;
                }
                // A non-null error jumps past the success steps to the block that stores the
                // conversion of null, after which the error step also runs.
                if (error != null) {
                  break clearResult;
                }
                try {
                  // Success path: an indexed show call on this, then the converted result is
                  // stored in the result container, then the error container is passed null
                  // through a separate method, and return ends the callback before the error step.
                  Object[] showArgs = ReflectionIndex.args(ReflectionIndex.field(7772545616917090713L,
                    callbackKey).get(null), showKey);
                  Method showMethod = ReflectionIndex.method(7772185643753342338L, callbackKey);
                  try {
                    showMethod.invoke(this, showArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object resultContainer = ReflectionIndex.field(7766782743336830132L, callbackKey).get(null);
                  Object[] convertArgs = ReflectionIndex.args(result);
                  Method convertMethod = ReflectionIndex.method(7770629923234871129L, callbackKey);
                  Object converted;
                  try {
                    converted = convertMethod.invoke(null, convertArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] resultArgs = ReflectionIndex.args(resultKey, resultContainer, converted);
                  Method resultMethod = ReflectionIndex.method(7752435223214628902L, callbackKey);
                  try {
                    resultMethod.invoke(this, resultArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] clearArgs = ReflectionIndex.args(ReflectionIndex.field(7768972415169013536L,
                    callbackKey).get(null), null, clearKey);
                  Method clearMethod = ReflectionIndex.method(7772344325796743529L, callbackKey);
                  try {
                    clearMethod.invoke(this, clearArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (guard == null) {
                    break clearResult;
                  }
                  return;
                } catch (IllegalArgumentException e) {
                  throw wrapException(e);
                }
              }
              try {
                // Failure path: the result container receives the same conversion applied to null,
                // so it is written on failure as well as on success.
                Object emptyContainer = ReflectionIndex.field(7766782743336830132L, callbackKey).get(null);
                Object[] emptyArgs = ReflectionIndex.args(null);
                Method emptyMethod = ReflectionIndex.method(7770629923234871129L, callbackKey);
                Object emptyValue;
                try {
                  emptyValue = emptyMethod.invoke(null, emptyArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] emptyResultArgs = ReflectionIndex.args(resultKey, emptyContainer, emptyValue);
                Method emptyResultMethod = ReflectionIndex.method(7752435223214628902L, callbackKey);
                try {
                  emptyResultMethod.invoke(this, emptyResultArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException e) {
                throw wrapException(e);
              }
            }
            // Converts the error with errorKey through a static call and stores it in the error
            // container under resultKey; on the success path the earlier return keeps this step
            // from running.
            Object errorContainer = ReflectionIndex.field(7768972415169013536L, callbackKey).get(null);
            Object[] errorArgs = ReflectionIndex.args(error, errorKey);
            Method errorMethod = ReflectionIndex.method(7772106896582298415L, callbackKey);
            Object errorValue;
            try {
              errorValue = errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] errorResultArgs = ReflectionIndex.args(resultKey, errorContainer, errorValue);
            Method errorResultMethod = ReflectionIndex.method(7752435223214628902L, callbackKey);
            try {
              errorResultMethod.invoke(this, errorResultArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        }, ReflectionIndex.field(-7225045991405299830L, key).get(this));
        // The registering call receives the callback plus a value read from another field of this,
        // and is invoked on the object returned by the load.
        Method callbackMethod = ReflectionIndex.method(-7338467137305660625L, key);
        try {
          callbackMethod.invoke(future, callbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Identity helper: it returns the given exception, so callers throw exactly what they caught.
   */
  private static IllegalArgumentException wrapException(IllegalArgumentException exception) {
    return exception;
  }

  /**
   * Maps a call-site index and the runtime key to a slot, computes that slot's string once from
   * stringTable using the seed, and returns the cached interned string afterwards.
   */
  private static String decodeString(int index, int seed, int key) {
    // Masking with 65535 keeps the value in 0..65535 for any index and key; the index and key must
    // combine into one of the 13 existing slots.
    int slot = (index ^ key ^ -5555) & 65535;
    if (stringCache[slot] == null) {
      char[] chars = stringTable[slot].toCharArray();
      // The low byte of the stored first character picks a byte from a 256-way table; because the
      // value is masked to 0..255 and cases cover 0 to 254, default handles exactly 255.
      int mask = chars[0] & 255;
      switch (mask) {
        case 0 -> mask = 196;
        case 1 -> mask = 2;
        case 2 -> mask = 204;
        case 3 -> mask = 170;
        case 4 -> mask = 150;
        case 5 -> mask = 7;
        case 6 -> mask = 86;
        case 7 -> mask = 29;
        case 8 -> mask = 208;
        case 9 -> mask = 229;
        case 10 -> mask = 159;
        case 11 -> mask = 77;
        case 12 -> mask = 62;
        case 13 -> mask = 202;
        case 14 -> mask = 246;
        case 15 -> mask = 49;
        case 16 -> mask = 91;
        case 17 -> mask = 41;
        case 18 -> mask = 127;
        case 19 -> mask = 207;
        case 20 -> mask = 211;
        case 21 -> mask = 216;
        case 22 -> mask = 225;
        case 23 -> mask = 198;
        case 24 -> mask = 43;
        case 25 -> mask = 81;
        case 26 -> mask = 6;
        case 27 -> mask = 141;
        case 28 -> mask = 108;
        case 29 -> mask = 149;
        case 30 -> mask = 25;
        case 31 -> mask = 226;
        case 32 -> mask = 128;
        case 33 -> mask = 129;
        case 34 -> mask = 214;
        case 35 -> mask = 53;
        case 36 -> mask = 115;
        case 37 -> mask = 181;
        case 38 -> mask = 201;
        case 39 -> mask = 102;
        case 40 -> mask = 118;
        case 41 -> mask = 52;
        case 42 -> mask = 233;
        case 43 -> mask = 13;
        case 44 -> mask = 154;
        case 45 -> mask = 186;
        case 46 -> mask = 172;
        case 47 -> mask = 243;
        case 48 -> mask = 152;
        case 49 -> mask = 138;
        case 50 -> mask = 94;
        case 51 -> mask = 160;
        case 52 -> mask = 176;
        case 53 -> mask = 175;
        case 54 -> mask = 8;
        case 55 -> mask = 125;
        case 56 -> mask = 76;
        case 57 -> mask = 16;
        case 58 -> mask = 113;
        case 59 -> mask = 87;
        case 60 -> mask = 68;
        case 61 -> mask = 15;
        case 62 -> mask = 224;
        case 63 -> mask = 72;
        case 64 -> mask = 145;
        case 65 -> mask = 203;
        case 66 -> mask = 75;
        case 67 -> mask = 239;
        case 68 -> mask = 64;
        case 69 -> mask = 194;
        case 70 -> mask = 169;
        case 71 -> mask = 0;
        case 72 -> mask = 35;
        case 73 -> mask = 116;
        case 74 -> mask = 132;
        case 75 -> mask = 119;
        case 76 -> mask = 195;
        case 77 -> mask = 44;
        case 78 -> mask = 161;
        case 79 -> mask = 80;
        case 80 -> mask = 18;
        case 81 -> mask = 184;
        case 82 -> mask = 21;
        case 83 -> mask = 134;
        case 84 -> mask = 59;
        case 85 -> mask = 60;
        case 86 -> mask = 22;
        case 87 -> mask = 130;
        case 88 -> mask = 164;
        case 89 -> mask = 131;
        case 90 -> mask = 99;
        case 91 -> mask = 107;
        case 92 -> mask = 156;
        case 93 -> mask = 4;
        case 94 -> mask = 84;
        case 95 -> mask = 39;
        case 96 -> mask = 55;
        case 97 -> mask = 191;
        case 98 -> mask = 151;
        case 99 -> mask = 82;
        case 100 -> mask = 57;
        case 101 -> mask = 240;
        case 102 -> mask = 95;
        case 103 -> mask = 236;
        case 104 -> mask = 74;
        case 105 -> mask = 85;
        case 106 -> mask = 168;
        case 107 -> mask = 219;
        case 108 -> mask = 93;
        case 109 -> mask = 157;
        case 110 -> mask = 255;
        case 111 -> mask = 227;
        case 112 -> mask = 188;
        case 113 -> mask = 28;
        case 114 -> mask = 192;
        case 115 -> mask = 199;
        case 116 -> mask = 37;
        case 117 -> mask = 135;
        case 118 -> mask = 162;
        case 119 -> mask = 183;
        case 120 -> mask = 24;
        case 121 -> mask = 9;
        case 122 -> mask = 11;
        case 123 -> mask = 174;
        case 124 -> mask = 117;
        case 125 -> mask = 122;
        case 126 -> mask = 193;
        case 127 -> mask = 143;
        case 128 -> mask = 69;
        case 129 -> mask = 54;
        case 130 -> mask = 124;
        case 131 -> mask = 189;
        case 132 -> mask = 45;
        case 133 -> mask = 144;
        case 134 -> mask = 123;
        case 135 -> mask = 137;
        case 136 -> mask = 34;
        case 137 -> mask = 147;
        case 138 -> mask = 40;
        case 139 -> mask = 153;
        case 140 -> mask = 238;
        case 141 -> mask = 50;
        case 142 -> mask = 63;
        case 143 -> mask = 83;
        case 144 -> mask = 230;
        case 145 -> mask = 166;
        case 146 -> mask = 221;
        case 147 -> mask = 78;
        case 148 -> mask = 48;
        case 149 -> mask = 103;
        case 150 -> mask = 220;
        case 151 -> mask = 105;
        case 152 -> mask = 234;
        case 153 -> mask = 26;
        case 154 -> mask = 237;
        case 155 -> mask = 136;
        case 156 -> mask = 253;
        case 157 -> mask = 217;
        case 158 -> mask = 222;
        case 159 -> mask = 36;
        case 160 -> mask = 254;
        case 161 -> mask = 31;
        case 162 -> mask = 249;
        case 163 -> mask = 248;
        case 164 -> mask = 140;
        case 165 -> mask = 146;
        case 166 -> mask = 17;
        case 167 -> mask = 182;
        case 168 -> mask = 51;
        case 169 -> mask = 46;
        case 170 -> mask = 61;
        case 171 -> mask = 67;
        case 172 -> mask = 223;
        case 173 -> mask = 171;
        case 174 -> mask = 73;
        case 175 -> mask = 163;
        case 176 -> mask = 180;
        case 177 -> mask = 200;
        case 178 -> mask = 120;
        case 179 -> mask = 101;
        case 180 -> mask = 70;
        case 181 -> mask = 110;
        case 182 -> mask = 10;
        case 183 -> mask = 250;
        case 184 -> mask = 228;
        case 185 -> mask = 210;
        case 186 -> mask = 158;
        case 187 -> mask = 235;
        case 188 -> mask = 121;
        case 189 -> mask = 173;
        case 190 -> mask = 178;
        case 191 -> mask = 167;
        case 192 -> mask = 190;
        case 193 -> mask = 71;
        case 194 -> mask = 42;
        case 195 -> mask = 252;
        case 196 -> mask = 106;
        case 197 -> mask = 177;
        case 198 -> mask = 148;
        case 199 -> mask = 209;
        case 200 -> mask = 97;
        case 201 -> mask = 244;
        case 202 -> mask = 142;
        case 203 -> mask = 114;
        case 204 -> mask = 19;
        case 205 -> mask = 215;
        case 206 -> mask = 27;
        case 207 -> mask = 89;
        case 208 -> mask = 165;
        case 209 -> mask = 245;
        case 210 -> mask = 3;
        case 211 -> mask = 23;
        case 212 -> mask = 126;
        case 213 -> mask = 109;
        case 214 -> mask = 96;
        case 215 -> mask = 213;
        case 216 -> mask = 66;
        case 217 -> mask = 247;
        case 218 -> mask = 5;
        case 219 -> mask = 205;
        case 220 -> mask = 218;
        case 221 -> mask = 90;
        case 222 -> mask = 100;
        case 223 -> mask = 30;
        case 224 -> mask = 92;
        case 225 -> mask = 65;
        case 226 -> mask = 187;
        case 227 -> mask = 12;
        case 228 -> mask = 232;
        case 229 -> mask = 88;
        case 230 -> mask = 179;
        case 231 -> mask = 33;
        case 232 -> mask = 14;
        case 233 -> mask = 20;
        case 234 -> mask = 58;
        case 235 -> mask = 155;
        case 236 -> mask = 111;
        case 237 -> mask = 185;
        case 238 -> mask = 32;
        case 239 -> mask = 47;
        case 240 -> mask = 104;
        case 241 -> mask = 38;
        case 242 -> mask = 112;
        case 243 -> mask = 139;
        case 244 -> mask = 79;
        case 245 -> mask = 197;
        case 246 -> mask = 1;
        case 247 -> mask = 241;
        case 248 -> mask = 206;
        case 249 -> mask = 242;
        case 250 -> mask = 231;
        case 251 -> mask = 251;
        case 252 -> mask = 212;
        case 253 -> mask = 56;
        case 254 -> mask = 98;
        default -> mask = 133;
      }

      // seed ^ key supplies two bytes: the low byte minus the mask starts the even-position key
      // and the second byte minus the mask starts the odd-position key, each wrapped back into
      // 0..255; a low byte of 10 with mask 196 gives 10 - 196 = -186, plus 256 is 70.
      int mixed = seed ^ key;
      int evenKey = (mixed & 255) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 65535) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate rolling keys.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // After each character the key is rotated right by three bits within a byte and XORed
          // with the character just produced, so a key of 1 becomes 32 before that XOR; the first
          // character is transformed too, although the mask was chosen from its stored value.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
        }
      }

      // Interned and stored so repeated lookups of the slot return the same instance.
      stringCache[slot] = new String(chars).intern();
    }

    return stringCache[slot];
  }

  /**
   * The cast to the type variable is unchecked, so any Throwable is thrown as-is without being
   * declared; the RuntimeException return type only lets callers write throw rethrow(t), and the
   * method never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
