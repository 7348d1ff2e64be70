/*
 * Builds and wires a registry that maps action sources to consent views for one session, and keeps
 * those views updated. The constructor drives the whole setup. It validates the component list,
 * groups the views by type into the map field and locates the owning ActionHost. It then registers
 * the component and subscribes per-view and session-wide listeners. Each step dispatches through
 * ReflectionHelper: a long id plus a key derived from the caller's key selects the member. A
 * callee that takes a key as a high long and a low int rebuilds it before deriving its own
 * sub-keys. Message text comes from decrypt, which decodes static table entries on first use and
 * caches them.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.session.SessionContext;
import com.intellij.ide.usage.events.ChangeEvent;
import com.intellij.ide.dialog.ActionSource;
import com.intellij.ide.dialog.ComponentSource;
import com.intellij.ide.remote.session.SessionEvent;
import com.intellij.ide.remote.session.UpdatePolicy;
import com.intellij.ide.remote.state.SinkState;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

// Members are reached reflectively through ReflectionHelper, keyed by encoded ids.
public class ComponentRegistry extends AbstractRemoteProxy implements Updatable {

  /**
   * Filled once in the constructor from the map returned by the grouping call, whose argument
   * layout matches groupByType. Entries therefore appear in that map's insertion order: primary
   * view, completed task, then secondary view, each only if present.
   */
  private final Map<ActionSource, ConsentView> componentMap;
  /**
   * Set in the constructor by unwrapping the result of the ActionHost lookup. If no ActionHost is
   * found, the supplier built there produces an IllegalStateException that carries the action
   * context text.
   */
  private final ActionHost owner;
  private boolean initialized;
  /**
   * Twenty-two entries produced by the static initializer. decrypt reads one entry per slot and
   * never writes this array.
   */
  private static final String[] encrypted;
  /**
   * Same length as the encoded table, so a slot number indexes both arrays. Entries stay null
   * until decrypt first decodes that slot.
   */
  private static final String[] cache;

  static {
    // Cuts a packed string into chunks, where each chunk's length is the char just before it.
    // Every char of a chunk is XORed with seed ^ mask, and the mask cycles through seven values by
    // position within the chunk. For example, with seed 56 the char at index 8 uses mask 107 (8 %
    // 7 == 1) and is XORed with 56 ^ 107 = 83. Decoded chunks are stored in order into the table.
    String[] table = new String[22];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // Length of the first chunk. Every later chunk length is read from the packed string itself at
    // the current offset.
    char chunkLength = '\u0012';
    int offset = -1;
    int seed = 56;
    int pass = -1;
    // The offset starts at -1 and is advanced here, so the first slice begins at index 0.
    offset++;
    String chunk = packed.substring(offset, offset + chunkLength);
    while (true) {
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask depends on the char's index inside the current chunk, not on its offset in the
        // packed string, so it restarts at 4 for each chunk.
        switch (index % 7) {
          case 0:
            mask = 4;
            break;
          case 1:
            mask = 107;
            break;
          case 2:
            mask = 102;
            break;
          case 3:
            mask = 127;
            break;
          case 4:
            mask = 35;
            break;
          case 5:
            mask = 35;
            break;
          default:
            mask = 46;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      // count advances once per chunk. The total number of chunks across both packed strings must
      // not exceed the 22 table slots.
      table[count++] = new String(chars).intern();
      // Moves past the chunk just decoded. If input remains, the char there becomes the next
      // chunk's length, and the offset++ further down skips over it.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
      } else if (pass == 0) {
        encrypted = table;
        // The cache is allocated only after decoding finishes, with the same size as the table, so
        // every valid slot of one is valid in the other.
        cache = new String[22];
        break;
      } else {
        // The first table is exhausted; continue with the second one.
        packed = "";
        packedLength = ""
            .length();
        // The second packed string starts with its own first chunk length and seed 86. Its chars
        // are therefore XORed with 86 ^ mask instead of 56 ^ mask.
        chunkLength = '\n';
        offset = -1;
        seed = 86;
        pass = 0;
      }
      offset++;
      chunk = packed.substring(offset, offset + chunkLength);
    }
  }

  /**
   * The order matters. The component list is checked before grouping, and the owner must be found
   * before registration. Listeners are attached only after registration. Any exception from a step
   * ends construction.
   */
  public ComponentRegistry(
    @NotNull SessionContext context,
    @NotNull ActionContext actionContext,
    @NotNull long key,
    @NotNull ComponentSource source,
    @NotNull List components
  ) throws IllegalAccessException {
    // Each callee receives its own key, formed by XORing the constructor's key with a distinct
    // constant, instead of the raw key.
    long superKey = key ^ 0x748c8ac910a9L;
    long checkKey = key ^ 0x72fc97d1cdcL;
    long groupKey = key ^ 0x7532c7dc1906L;
    // A key is split into the upper 32 bits as a long and the lower 32 bits as an int. The callee
    // rebuilds it with keyHigh << 32 | (long) keyLow << 32 >>> 32. For example, 0x1234_89ABCDEFL
    // splits into 0x1234 and the int 0x89ABCDEF, which is negative. The unsigned shift in the
    // rebuild zero-extends that int, so the OR restores 0x1234_89ABCDEFL.
    long groupKeyHigh = groupKey >>> 32;
    int groupKeyLow = (int) (groupKey << 32 >>> 32);
    long findKey = key ^ 0x6facf21b7874L;
    long registerKey = key ^ 0xaae5722f61L;
    long registerKeyHigh = registerKey >>> 32;
    int registerKeyLow = (int) (registerKey << 32 >>> 32);
    long bindKey = key ^ 0x5a81d388472dL;
    long bindKeyHigh = bindKey >>> 32;
    int bindKeyLow = (int) (bindKey << 32 >>> 32);
    long listenKey = key ^ 0x5a81d388472dL;
    long listenKeyHigh = listenKey >>> 32;
    int listenKeyLow = (int) (listenKey << 32 >>> 32);
    // Read once and tested for null at several later branches. Whether it is null decides how many
    // views the listener loop visits.
    String token = ClientInfo.marker();
    // The superclass receives the derived key and an UpdatePolicy read from a static field
    // selected by id and key.
    super(context, actionContext, source, superKey,
      (UpdatePolicy) ReflectionHelper.field(2380411161460607138L, key).get(null));
    try {
      // Clears a boolean field on this instance before any listener can run, so a bind callback
      // cannot find it already set.
      ReflectionHelper.field(2386031984644861070L, key).setBoolean(this, false);
      // The same pattern repeats for every call below. An argument array is built, the Method is
      // resolved by id and key, and it is invoked. An InvocationTargetException is unwrapped so
      // that the target's own exception propagates, and the outer catch rethrows it unchecked
      // through sneakyThrow.
      Object[] checkArgs = ReflectionHelper.args(components, checkKey);
      Method checkMethod = ReflectionHelper.method(2385938858269734368L, key);
      try {
        checkMethod.invoke(this, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The argument layout (list, high long, low int) matches groupByType, and the cast below
      // expects a Map back.
      Object[] groupArgs = ReflectionHelper.args(components, groupKeyHigh, groupKeyLow);
      Method groupMethod = ReflectionHelper.method(2385628777547965800L, key);
      Map grouped;
      try {
        grouped = (Map) groupMethod.invoke(this, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      componentMap = grouped;
      // The arguments (list, class, key) match findFirst, so the result is expected to be an
      // Optional holding the first ActionHost element, if any.
      Object[] findArgs = ReflectionHelper.args(components, ActionHost.class, findKey);
      Method findMethod = ReflectionHelper.method(2385568523974095489L, key);
      Object found;
      try {
        found = findMethod.invoke(this, findArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The supplier is handed to a method invoked on the found value. It builds the exception
      // only when that method calls it, and puts the action context text between two decoded
      // fragments.
      Object[] orElseArgs = ReflectionHelper.args((Supplier<IllegalStateException>) () -> {
        long stringKey = 42181665322183L;
        String contextText = String.valueOf(actionContext);
        return new IllegalStateException(decrypt(-791531730 - -(char) -18553, -791531730 - -(char) -21085, (int) stringKey)
          + contextText + decrypt(-791531730 - -(char) -18551, -791531730 - -21810, (int) stringKey));
      });
      Method orElseMethod = ReflectionHelper.method(2385738652744248678L, key);
      Object host;
      try {
        // The returned object is cast to ActionHost, so a value of any other type fails with
        // ClassCastException.
        host = orElseMethod.invoke(found, orElseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      owner = (ActionHost) host;
      // The arguments match registerComponent: both contexts plus the register key split into
      // halves.
      Object[] registerArgs = ReflectionHelper.args(actionContext, source, registerKeyHigh, registerKeyLow);
      Method registerMethod = ReflectionHelper.method(2385665960930387552L, key);
      try {
        registerMethod.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The consumer forwards each ConsentView to a method on this with the layout (long, view,
      // int), which bindComponent takes. Its key comes from the lambda's own constant, not from
      // the constructor's key.
      Object[] bindArgs = ReflectionHelper.args(ReflectionHelper.field(2385340172380074279L, key).get(null),
        bindKeyHigh, bindKeyLow, (Consumer<ConsentView>) view -> {
          try {
            long lambdaKey = 26670061668742L;
            long bindComponentKey = lambdaKey ^ 0x5a6aac38ef56L;
            Object[] innerArgs = ReflectionHelper.args(bindComponentKey >>> 32, view, (int) (bindComponentKey << 32 >>> 32));
            Method innerMethod = ReflectionHelper.method(5409355516832672520L, lambdaKey);
            try {
              innerMethod.invoke(this, innerArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method subscribeMethod = ReflectionHelper.method(2434166202044018422L, key);
      try {
        subscribeMethod.invoke(this, bindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The component list is walked through iterator, hasNext and next resolved by id. Each
      // element is cast to ConsentView, so any other element type fails here with
      // ClassCastException.
      Object[] iteratorArgs = ReflectionHelper.noArgs();
      Method iteratorMethod = ReflectionHelper.method(2511077367518583409L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(components, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = ReflectionHelper.noArgs();
        Method hasNextMethod = ReflectionHelper.method(2511541107470164799L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          break;
        }
        Object[] nextArgs = ReflectionHelper.noArgs();
        Method nextMethod = ReflectionHelper.method(2511525784585863910L, key);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ConsentView view = (ConsentView) next;
        try {
          // Each view gets its own ChangeEvent consumer. The consumer passes a static field value
          // and the event to a method on this, using a key derived from the lambda's constant.
          Object[] listenArgs = ReflectionHelper.args(ReflectionHelper.field(2443854883821528292L, key).get(null),
            listenKeyHigh, listenKeyLow, (Consumer<ChangeEvent>) event -> {
              try {
                long lambdaKey = 38282349943290L;
                Object[] innerArgs = ReflectionHelper.args(lambdaKey ^ 0x61dd8d238758L,
                  ReflectionHelper.field(-7233058007863550319L, lambdaKey).get(null), event);
                Method innerMethod = ReflectionHelper.method(-7220821925593100166L, lambdaKey);
                try {
                  innerMethod.invoke(this, innerArgs);
                  return;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
          Method listenMethod = ReflectionHelper.method(2443643236918842546L, key);
          try {
            listenMethod.invoke(view, listenArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // How the loop goes on depends on the token. With a non-null token, the continue moves
          // to the next view. With a null token and a positive key, the constructor returns right
          // away and skips the session subscription. With a null token and a key of zero or below,
          // the break after the try ends the loop after the first view.
          String current = token;
          if (key > 0L) {
            if (current == null) {
              return;
            }
            current = token;
          }
          if (current != null) {
            continue;
          }
        } catch (IllegalStateException e) {
          // wrapError returns its argument unchanged, so the original IllegalStateException
          // propagates.
          throw wrapError(e);
        }
        break;
      }
      // Subscribes one SessionEvent consumer on this. On every event it walks the whole component
      // list again and calls a method on each view with a static field value and the event.
      Object[] eventArgs = ReflectionHelper.args(ReflectionHelper.field(2444006042112347401L, key).get(null),
        bindKeyHigh, bindKeyLow, (Consumer<SessionEvent>) event -> components.forEach((Consumer<ConsentView>) view -> {
          try {
            long lambdaKey = 121452295949299L;
            Object[] innerArgs = ReflectionHelper.args(lambdaKey ^ 0x2d7910081551L,
              ReflectionHelper.field(690954197694080373L, lambdaKey).get(null), event);
            Method innerMethod = ReflectionHelper.method(692149121291535123L, lambdaKey);
            try {
              innerMethod.invoke(view, innerArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }));
      Method eventMethod = ReflectionHelper.method(2434166202044018422L, key);
      try {
        eventMethod.invoke(this, eventArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Validates the component list and throws an IllegalStateException that names the action context
   * when a check fails. With a positive key and a non-null token, the list passes only if three
   * things hold. The first reflective boolean query on the list must be false, at least one
   * element must be an ActionHost, and at least one must be a CompletedTask. For example, for the
   * list [host, task] the query is false and both scans succeed, so nothing is thrown.
   */
  private void checkComponents(@NotNull List components, long key) {
    try {
      long contextKey = key ^ 0x5351c02c9b0dL;
      String token = ClientInfo.marker();
      Object contextValue = components;
      // The action context is fetched from a method on this only when the token is present. Its
      // text is used only to build error messages.
      if (token != null) {
        Object[] contextArgs = ReflectionHelper.args(contextKey,
          ReflectionHelper.field(4407548860890402031L, key).get(null));
        Method contextMethod = ReflectionHelper.method(4403864275418452259L, key);
        try {
          contextValue = contextMethod.invoke(this, contextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ActionContext actionContext = (ActionContext) contextValue;
      Object[] emptyArgs = ReflectionHelper.noArgs();
      // A no-argument boolean method on the list, resolved by id. Its result seeds the found flag
      // that the branches below test.
      Method emptyMethod = ReflectionHelper.method(4526115268148232845L, key);
      boolean found;
      try {
        found = (Boolean) emptyMethod.invoke(components, emptyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String current = token;
      taskCheck: {
        // A non-negative key with a token runs the ActionHost check. A key of exactly zero then
        // leaves the block, so only the final test of found remains, and that test reads the
        // ActionHost scan result.
        if (key >= 0L) {
          if (current != null) {
            if (found) {
              String contextText = String.valueOf(actionContext);
              throw new IllegalStateException(decrypt(-1830130410 - -16399, -1830130410 - -28623,
                (int) key) + contextText + decrypt(-1830130410 - -16398, 1830130410 - 26905, (int) key));
            }
            // The flag is now the ActionHost scan result. The reflective query result is discarded
            // at this point.
            found = ContainerUtil.exists(components, element -> element instanceof ActionHost);
          }
          if (key <= 0L) {
            break taskCheck;
          }
          current = token;
        }
        // A null token skips the ActionHost and CompletedTask checks. The final test then reads
        // whichever value found holds at this point.
        if (current == null) {
          break taskCheck;
        }
        if (!found) {
          String contextText = String.valueOf(actionContext);
          throw new IllegalStateException(decrypt(-1830130410 - -16401, 1830130410 - 14131, (int) key) + contextText
            + decrypt(-1830130410 - -16400, 1830130410 - 10278, (int) key));
        }
        // The final test after the block reads this CompletedTask scan. When no CompletedTask
        // exists, a third, differently worded exception is thrown.
        found = ContainerUtil.exists(components, element -> element instanceof CompletedTask);
      }
      if (!found) {
        String contextText = String.valueOf(actionContext);
        throw new IllegalStateException(decrypt(-1830130410 - -16395, -1830130410 - -10799, (int) key) + contextText
          + decrypt(-1830130410 - -16394, -1830130410 - -22689, (int) key));
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Registers a view factory, pushes two updates, and, when the source reports the same context
   * object, attaches message listeners to each view. The low key half decides whether the factory
   * is registered at all. A negative lower 32 bits skips it.
   */
  private void registerComponent(@NotNull ActionContext actionContext, @NotNull ComponentSource source, long keyHigh, int keyLow) {
    try {
      // Rebuilds the caller's key from its halves before deriving the sub-keys below, so the XOR
      // constants apply to the full 64-bit value.
      long fullKey = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long factoryKey = fullKey ^ 0x4226d001f1fcL;
      long updateKey = fullKey ^ 0x347681e7124cL;
      long contextKey = fullKey ^ 0x2ec944df2533L;
      long scriptKey = fullKey ^ 0x2bf9f0e3f1b8L;
      long messageKey = fullKey ^ 0xde4d5958600L;
      long viewsKey = fullKey ^ 0x133ef597b9b5L;
      long forwardKey = fullKey ^ 0x5a2b36fa684cL;
      long forwardKeyHigh = forwardKey >>> 32;
      int forwardKeyLow = (int) (forwardKey << 32 >>> 32);
      long relayKey = fullKey ^ 0x5a2b36fa684cL;
      long relayKeyHigh = relayKey >>> 32;
      int relayKeyLow = (int) (relayKey << 32 >>> 32);
      String token = ClientInfo.marker();
      if (keyLow >= 0) {
        // The factory receives three static field values, a BiFunction that maps a sink and an
        // action source to a view, and its own key.
        Object[] factoryArgs = ReflectionHelper.args(ReflectionHelper.field(1043549326210293318L, fullKey).get(null),
          ReflectionHelper.field(1045151910098215420L, fullKey).get(null),
          ReflectionHelper.field(1043607030208733182L, fullKey).get(null),
          (BiFunction<LocalSink, ActionSource, ConsentView>) (sink, actionSource) -> {
            try {
              long lambdaKey = 23119173948856L;
              long parentKey = lambdaKey ^ 0x9d1b477fd9bL;
              String lambdaToken = ClientInfo.marker();
              Object result;
              // Queries the sink with a key derived from the lambda's constant. The null check
              // below branches on this result.
              Object[] parentArgs = ReflectionHelper.args(parentKey);
              Method parentMethod = ReflectionHelper.method(-7505350736216766667L, lambdaKey);
              try {
                result = parentMethod.invoke(sink, parentArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (lambdaToken != null) {
                // A sink with a parent is served by the owning host.
                if (result != null) {
                  return (ActionHost) ReflectionHelper.field(-7552845254968441879L, lambdaKey).get(this);
                }
                // When the sink query returns null, the view is looked up by action source in an
                // object held in an instance field of this registry.
                Object registered = ReflectionHelper.field(-7552985753779580790L, lambdaKey).get(this);
                Object[] lookupArgs = ReflectionHelper.args(actionSource);
                Method lookupMethod = ReflectionHelper.method(-7720545661424267648L, lambdaKey);
                try {
                  result = lookupMethod.invoke(registered, lookupArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              // Without a token neither branch runs, and the raw sink query result is returned as
              // the view.
              return (ConsentView) result;
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, factoryKey);
        Method factoryMethod = ReflectionHelper.method(1043470946659307740L, fullKey);
        try {
          factoryMethod.invoke(this, factoryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Reads the current key set of a registry held in an instance field and copies it into a new
      // ArrayList. The update call therefore receives a list that later changes to the registry do
      // not alter.
      Object updateTarget = ReflectionHelper.field(1042702871624594411L, fullKey).get(null);
      Object registry = ReflectionHelper.field(1042588836718004700L, fullKey).get(this);
      Object[] keySetArgs = ReflectionHelper.noArgs();
      Method keySetMethod = ReflectionHelper.method(955416329845289971L, fullKey);
      Set keys;
      try {
        keys = (Set) keySetMethod.invoke(registry, keySetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] keysUpdateArgs = ReflectionHelper.args(updateKey, updateTarget, new ArrayList(keys));
      Method keysUpdateMethod = ReflectionHelper.method(1071338963046712686L, fullKey);
      try {
        keysUpdateMethod.invoke(this, keysUpdateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A second update with the same key but two static field values as arguments, sent right
      // after the key-list update.
      Object[] defaultUpdateArgs = ReflectionHelper.args(updateKey,
        ReflectionHelper.field(1043607030208733182L, fullKey).get(null),
        ReflectionHelper.field(966111515800321579L, fullKey).get(null));
      Method defaultUpdateMethod = ReflectionHelper.method(1071338963046712686L, fullKey);
      try {
        defaultUpdateMethod.invoke(this, defaultUpdateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The source's context is compared by reference, so an equal but distinct context object
      // skips the whole listener section.
      Object[] contextArgs = ReflectionHelper.args(contextKey);
      Method contextMethod = ReflectionHelper.method(1076635958755314889L, fullKey);
      ActionContext sourceContext;
      try {
        sourceContext = (ActionContext) contextMethod.invoke(source, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (actionContext == sourceContext) {
        Object[] scriptArgs = ReflectionHelper.args(scriptKey);
        Method scriptMethod = ReflectionHelper.method(1066890525935190849L, fullKey);
        String script;
        try {
          script = (String) scriptMethod.invoke(source, scriptArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object views = script;
        // With a positive upper key half, a non-null script is first sent as a message together
        // with an empty option array. The views are then fetched from a method on this, replacing
        // the script in the variable.
        if (keyHigh > 0L) {
          if (views != null) {
            Object[] messageArgs = ReflectionHelper.args(ReflectionHelper.field(1037503690717846261L,
              fullKey).get(null), messageKey, script, new MessageOption[0]);
            Method messageMethod = ReflectionHelper.method(1051899455964753308L, fullKey);
            try {
              messageMethod.invoke(this, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] viewsArgs = ReflectionHelper.args(viewsKey);
          Method viewsMethod = ReflectionHelper.method(1042845432084777582L, fullKey);
          try {
            views = viewsMethod.invoke(this, viewsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] iteratorArgs = ReflectionHelper.noArgs();
        Method iteratorMethod = ReflectionHelper.method(988578761555703056L, fullKey);
        Iterator iterator;
        try {
          iterator = (Iterator) iteratorMethod.invoke(views, iteratorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // For each view two links are made. A forward consumer on this delivers RemoteMessages to
        // the view, and a relay consumer on the view delivers them back to a method on this.
        do {
          Object[] hasNextArgs = ReflectionHelper.noArgs();
          Method hasNextMethod = ReflectionHelper.method(989606637926796382L, fullKey);
          boolean hasNext;
          try {
            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The method returns once the iterator is exhausted. That is the normal exit, so an
          // empty view collection attaches no listeners.
          if (!hasNext) {
            return;
          }
          Object[] nextArgs = ReflectionHelper.noArgs();
          Method nextMethod = ReflectionHelper.method(989591037096471943L, fullKey);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          ConsentView view = (ConsentView) next;
          Object[] forwardArgs = ReflectionHelper.args(ReflectionHelper.field(1037503690717846261L,
            fullKey).get(null), forwardKeyHigh, forwardKeyLow, (Consumer<RemoteMessage>) message -> {
              try {
                long lambdaKey = 44467755485510L;
                Object[] innerArgs = ReflectionHelper.args(lambdaKey ^ 0x6b7db43817e4L,
                  ReflectionHelper.field(850524020716330845L, lambdaKey).get(null), message);
                Method innerMethod = ReflectionHelper.method(805660487216677286L, lambdaKey);
                try {
                  innerMethod.invoke(view, innerArgs);
                  return;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
          Method forwardMethod = ReflectionHelper.method(1055783953441112471L, fullKey);
          try {
            forwardMethod.invoke(this, forwardArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] relayArgs = ReflectionHelper.args(ReflectionHelper.field(1037503690717846261L,
            fullKey).get(null), relayKeyHigh, relayKeyLow, (Consumer<RemoteMessage>) message -> {
              try {
                long lambdaKey = 137585258060663L;
                Object[] innerArgs = ReflectionHelper.args(lambdaKey ^ 0x3e2ed093c5d5L,
                  ReflectionHelper.field(-2739034904077529748L, lambdaKey).get(null), message);
                Method innerMethod = ReflectionHelper.method(-2790222669048737033L, lambdaKey);
                try {
                  innerMethod.invoke(this, innerArgs);
                  return;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
          Method relayMethod = ReflectionHelper.method(1047245489246272467L, fullKey);
          try {
            relayMethod.invoke(view, relayArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } while (token != null);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a new list whose first element is a value read from one instance field, followed by all
   * values of the registry held in another, in the registry's own iteration order.
   */
  @NotNull
  private List snapshot(long key) {
    try {
      Object registry = ReflectionHelper.field(-5202477551367557015L, key).get(this);
      Object[] sizeArgs = ReflectionHelper.noArgs();
      Method sizeMethod = ReflectionHelper.method(-5439539786283612170L, key);
      int size;
      try {
        size = (Integer) sizeMethod.invoke(registry, sizeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The capacity is the registry size plus one, to fit the values and the extra leading
      // element.
      ArrayList list = new ArrayList<>(size + 1);
      try {
        Object[] addArgs = ReflectionHelper.args(ReflectionHelper.field(-5202337051949161718L,
          key).get(this));
        Method addMethod = ReflectionHelper.method(-5225619859810283703L, key);
        try {
          // The extra element is added before the registry values so that it sits at index 0.
          addMethod.invoke(list, addArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object sameRegistry = ReflectionHelper.field(-5202477551367557015L, key).get(this);
        Object[] valuesArgs = ReflectionHelper.noArgs();
        Method valuesMethod = ReflectionHelper.method(-5475085434897633342L, key);
        Object values;
        try {
          values = valuesMethod.invoke(sameRegistry, valuesArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] addAllArgs = ReflectionHelper.args(values);
        Method addAllMethod = ReflectionHelper.method(-5202723346745283104L, key);
        try {
          addAllMethod.invoke(list, addAllArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return list;
      } catch (IllegalStateException e) {
        throw wrapError(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Refreshes views for the current action context. It does nothing when the token is null or when
   * the context lookup on this returns null.
   */
  @Override
  public void update(long key) {
    try {
      long contextKey = key ^ 0x60d3f5ee7113L;
      long updateKey = key ^ 0x71982acbefL;
      String token = ClientInfo.marker();
      Object[] contextArgs = ReflectionHelper.args(contextKey,
        ReflectionHelper.field(-2939458763892054287L, key).get(null));
      Method contextMethod = ReflectionHelper.method(-2953348997494113475L, key);
      Object contextValue;
      try {
        contextValue = contextMethod.invoke(this, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionContext actionContext = (ActionContext) contextValue;
      if (token == null) {
        return;
      }
      if (actionContext == null) {
        return;
      }
      // The static update target and the freshly computed views for the context are passed
      // together with the derived update key, as in the updates that registerComponent sends.
      Object updateTarget = ReflectionHelper.field(-2944769109135165345L, key).get(null);
      Object[] viewsArgs = ReflectionHelper.args(actionContext);
      Method viewsMethod = ReflectionHelper.method(-2892766946187469958L, key);
      Object views;
      try {
        views = viewsMethod.invoke(this, viewsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] updateArgs = ReflectionHelper.args(updateKey, updateTarget, views);
      Method updateMethod = ReflectionHelper.method(-2919144980328833843L, key);
      try {
        updateMethod.invoke(this, updateArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Completes a CompletedTask view at most once per registry. The completion runs only when the
   * task's kind property matches a static ViewKind and a static readiness check passes. Its sink
   * must also be inactive, with a null or empty list of children. After completion a boolean field
   * is set, so later calls return early.
   */
  private void bindComponent(long keyHigh, ConsentView view, int keyLow) {
    try {
      long fullKey = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long propertyKey = fullKey ^ 0x61859a8c028eL;
      long readyKey = fullKey ^ 0x2480e5495a2eL;
      long activeKey = fullKey ^ 0x49036a430b2dL;
      long activeKeyHigh = activeKey >>> 32;
      int activeKeyLow = (int) (activeKey << 32 >>> 32);
      long childrenKey = fullKey ^ 0x5efc59e4cef3L;
      long completeKey = fullKey ^ 0x1c9a611818b1L;
      String token = ClientInfo.marker();
      // This flag is set to true only after a successful completion below. With a token present, a
      // set flag ends the method at once.
      boolean eligible = ReflectionHelper.field(-6610203942797727279L, fullKey).getBoolean(this);
      if (token != null) {
        if (eligible) {
          return;
        }
        // From here on the flag means eligibility. Views that are not a CompletedTask return at
        // the check below.
        eligible = view instanceof CompletedTask;
      }
      if (!eligible) {
        return;
      }
      CompletedTask task = (CompletedTask) view;
      Object[] kindArgs = ReflectionHelper.args(propertyKey,
        ReflectionHelper.field(-6582974527972822993L, fullKey).get(null));
      Method kindMethod = ReflectionHelper.method(-6578620071881041426L, fullKey);
      Object kind;
      try {
        kind = kindMethod.invoke(view, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Kinds are compared by reference with a ViewKind read from a static field, so only that
      // exact instance passes.
      if (kind != (ViewKind) ReflectionHelper.field(-6583760593478699741L, fullKey).get(null)) {
        return;
      }
      Object sinkValue = task;
      if (token != null) {
        // The readiness check is a static method, invoked with a null receiver, that receives the
        // task. A false result stops before the sink is read.
        Object[] readyArgs = ReflectionHelper.args(readyKey, sinkValue);
        Method readyMethod = ReflectionHelper.method(-6609180515575424563L, fullKey);
        boolean ready;
        try {
          ready = (Boolean) readyMethod.invoke(null, readyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!ready) {
          return;
        }
        // Reads the task's sink through the same property accessor as the kind, but with a
        // different static property id.
        Object[] sinkArgs = ReflectionHelper.args(propertyKey,
          ReflectionHelper.field(-6582734302664156375L, fullKey).get(null));
        Method sinkMethod = ReflectionHelper.method(-6578620071881041426L, fullKey);
        try {
          sinkValue = sinkMethod.invoke(view, sinkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      LocalSink sink = (LocalSink) sinkValue;
      complete: {
        Object value = sink;
        checked: {
          String current = token;
          // When the lower key half is non-negative and a token is present, an active sink ends
          // the method. Otherwise the sink's children are read for the emptiness test.
          if (keyLow >= 0) {
            if (current != null) {
              Object[] activeArgs = ReflectionHelper.args(activeKeyHigh, activeKeyLow);
              Method activeMethod = ReflectionHelper.method(-6583966219729911964L, fullKey);
              boolean active;
              try {
                active = (Boolean) activeMethod.invoke(value, activeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (active) {
                return;
              }
              Object[] childrenArgs = ReflectionHelper.args(childrenKey);
              Method childrenMethod = ReflectionHelper.method(-6575268199925386147L, fullKey);
              try {
                value = childrenMethod.invoke(sink, childrenArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            if (keyHigh < 0L) {
              break checked;
            }
            current = token;
          }
          // Null children jump straight to completion. A non-null list is read again and tested
          // for emptiness, and a non-empty list ends the method without completing.
          if (current != null) {
            if (value == null) {
              break complete;
            }
            Object[] childrenArgs = ReflectionHelper.args(childrenKey);
            Method childrenMethod = ReflectionHelper.method(-6575268199925386147L, fullKey);
            try {
              value = childrenMethod.invoke(sink, childrenArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          List children = (List) value;
          Object[] emptyArgs = ReflectionHelper.noArgs();
          Method emptyMethod = ReflectionHelper.method(-6391506105787081970L, fullKey);
          try {
            value = emptyMethod.invoke(children, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (!(Boolean) value) {
          return;
        }
      }
      try {
        Object[] completeArgs = ReflectionHelper.args(completeKey);
        Method completeMethod = ReflectionHelper.method(-6605595992135365273L, fullKey);
        try {
          // Completion happens before the flag is set. If completion throws, the flag stays false
          // and a later call tries again.
          completeMethod.invoke(task, completeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ReflectionHelper.field(-6610203942797727279L, fullKey).setBoolean(this, true);
      } catch (IllegalStateException e) {
        throw wrapError(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Decides whether a holder's sink is in one particular state. The holder yields the sink when a
   * token is present. For a positive key, the result is false when the sink is null or active.
   * Otherwise the sink's state is compared by reference with a static SinkState. For example, with
   * a token, a positive key, and an inactive sink whose state is that exact instance, the method
   * returns true.
   */
  private static boolean setText(@NotNull long key, @NotNull SinkHolder holder) {
    try {
      long sinkKey = key ^ 0x45057fc558a0L;
      long activeKey = key ^ 0x6d838f0a5103L;
      long activeKeyHigh = activeKey >>> 32;
      int activeKeyLow = (int) (activeKey << 32 >>> 32);
      long stateKey = key ^ 0x7a7cbcad94ddL;
      String token = ClientInfo.marker();
      Object sinkValue = holder;
      if (token != null) {
        Object[] sinkArgs = ReflectionHelper.args(sinkKey,
          ReflectionHelper.field(-106968081563478430L, key).get(null));
        Method sinkMethod = ReflectionHelper.method(-100715923676085312L, key);
        try {
          sinkValue = sinkMethod.invoke(holder, sinkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      LocalSink sink = (LocalSink) sinkValue;
      Object state = sink;
      Object expected = token;
      // With a non-negative key and a token, a missing sink answers false before any state query
      // runs.
      if (key >= 0L) {
        if (expected != null) {
          if (state == null) {
            return false;
          }
          state = sink;
        }
        expected = token;
      }
      // Only a positive key queries the active flag and the state and loads the expected
      // SinkState. A zero key leaves expected as the token and state as the sink, so the final
      // comparison is between those two.
      if (key > 0L) {
        if (expected != null) {
          Object[] activeArgs = ReflectionHelper.args(activeKeyHigh, activeKeyLow);
          Method activeMethod = ReflectionHelper.method(-103819067670207158L, key);
          boolean active;
          try {
            active = (Boolean) activeMethod.invoke(state, activeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (active) {
            return false;
          }
          Object[] stateArgs = ReflectionHelper.args(stateKey);
          Method stateMethod = ReflectionHelper.method(-103071620699050381L, key);
          try {
            state = stateMethod.invoke(sink, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        expected = ReflectionHelper.field(-91613009778016190L, key).get(null);
      }
      return state == (SinkState) expected;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Collects up to three views into a LinkedHashMap, in order: the first PrimaryView, the first
   * CompletedTask and the first SecondaryView in the list. Each lookup uses the same key and the
   * same argument layout as findFirst. Each view present is put into the map under a key read from
   * a static field, and absent types add nothing.
   */
  private Map groupByType(@NotNull List components, long keyHigh, int keyLow) {
    try {
      long fullKey = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long findKey = fullKey ^ 0x1a9e35c76172L;
      LinkedHashMap map = new LinkedHashMap<>();
      Object[] primaryArgs = ReflectionHelper.args(components, PrimaryView.class, findKey);
      Method primaryMethod = ReflectionHelper.method(4043468150934088583L, fullKey);
      Object primary;
      try {
        primary = primaryMethod.invoke(this, primaryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The consumer is passed to a method invoked on the lookup result, so the put happens only
      // if that result carries a view.
      Object[] primaryPutArgs = ReflectionHelper.args((Consumer<ConsentView>) view -> {
        try {
          long lambdaKey = 11461393562119L;
          Object[] putArgs = ReflectionHelper.args(ReflectionHelper.field(-4931081572572381016L,
            lambdaKey).get(null), view);
          Method putMethod = ReflectionHelper.method(-4949015263738783619L, lambdaKey);
          try {
            putMethod.invoke(map, putArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method primaryPresentMethod = ReflectionHelper.method(4097813390893370957L, fullKey);
      try {
        primaryPresentMethod.invoke(primary, primaryPutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] taskArgs = ReflectionHelper.args(components, CompletedTask.class, findKey);
      Method taskMethod = ReflectionHelper.method(4043468150934088583L, fullKey);
      Object task;
      try {
        task = taskMethod.invoke(this, taskArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] taskPutArgs = ReflectionHelper.args((Consumer<ConsentView>) view -> {
        try {
          long lambdaKey = 24374996586669L;
          Object[] putArgs = ReflectionHelper.args(ReflectionHelper.field(5848821452629369448L,
            lambdaKey).get(null), view);
          Method putMethod = ReflectionHelper.method(5907469891154539223L, lambdaKey);
          try {
            putMethod.invoke(map, putArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method taskPresentMethod = ReflectionHelper.method(4097813390893370957L, fullKey);
      try {
        taskPresentMethod.invoke(task, taskPutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondaryArgs = ReflectionHelper.args(components, SecondaryView.class, findKey);
      Method secondaryMethod = ReflectionHelper.method(4043468150934088583L, fullKey);
      Object secondary;
      try {
        secondary = secondaryMethod.invoke(this, secondaryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondaryPutArgs = ReflectionHelper.args((Consumer<ConsentView>) view -> {
        try {
          long lambdaKey = 130298706258831L;
          Object[] putArgs = ReflectionHelper.args(ReflectionHelper.field(-1566915458627710181L,
            lambdaKey).get(null), view);
          Method putMethod = ReflectionHelper.method(-1523927257913079307L, lambdaKey);
          try {
            putMethod.invoke(map, putArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method secondaryPresentMethod = ReflectionHelper.method(4097813390893370957L, fullKey);
      try {
        secondaryPresentMethod.invoke(secondary, secondaryPutArgs);
        return map;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * ContainerUtil.find returns the first element whose runtime class is the type or a subtype of
   * it, or null when none matches. That value is passed to a static method resolved by id and key,
   * and the result is cast to Optional.
   */
  private Optional findFirst(List components, Class type, long key) {
    try {
      Object[] wrapArgs = ReflectionHelper.args(ContainerUtil.find(components,
        element -> type.isAssignableFrom(element.getClass())));
      Method wrapMethod = ReflectionHelper.method(6462099061915813326L, key);
      try {
        return (Optional) wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns its argument unchanged. Callers write throw wrapError(e), so the same exception object
   * propagates.
   */
  private static IllegalStateException wrapError(IllegalStateException illegalStateException) {
    return illegalStateException;
  }

  /**
   * Returns the decoded string for a slot and decodes each slot at most once. The slot is index ^
   * key ^ 0xffff9276 masked to 16 bits, and it must fall inside the 22-entry table. The first
   * char's low byte selects a shift from a fixed 256-entry mapping. Two starting keys come from
   * seed ^ key.
   */
  private static String decrypt(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffff9276) & 0xffff;
    // A cached slot skips decoding entirely, so later calls for the same slot return the same
    // interned string.
    if (ComponentRegistry.cache[slot] == null) {
      char[] chars = encrypted[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 174; break;
        case 1: shift = 118; break;
        case 2: shift = 49; break;
        case 3: shift = 76; break;
        case 4: shift = 144; break;
        case 5: shift = 94; break;
        case 6: shift = 99; break;
        case 7: shift = 176; break;
        case 8: shift = 155; break;
        case 9: shift = 226; break;
        case 10: shift = 244; break;
        case 11: shift = 140; break;
        case 12: shift = 17; break;
        case 13: shift = 232; break;
        case 14: shift = 238; break;
        case 15: shift = 2; break;
        case 16: shift = 10; break;
        case 17: shift = 135; break;
        case 18: shift = 27; break;
        case 19: shift = 14; break;
        case 20: shift = 79; break;
        case 21: shift = 236; break;
        case 22: shift = 161; break;
        case 23: shift = 237; break;
        case 24: shift = 147; break;
        case 25: shift = 252; break;
        case 26: shift = 15; break;
        case 27: shift = 219; break;
        case 28: shift = 114; break;
        case 29: shift = 59; break;
        case 30: shift = 184; break;
        case 31: shift = 233; break;
        case 32: shift = 149; break;
        case 33: shift = 6; break;
        case 34: shift = 245; break;
        case 35: shift = 119; break;
        case 36: shift = 9; break;
        case 37: shift = 158; break;
        case 38: shift = 77; break;
        case 39: shift = 247; break;
        case 40: shift = 66; break;
        case 41: shift = 11; break;
        case 42: shift = 141; break;
        case 43: shift = 205; break;
        case 44: shift = 211; break;
        case 45: shift = 194; break;
        case 46: shift = 93; break;
        case 47: shift = 16; break;
        case 48: shift = 190; break;
        case 49: shift = 65; break;
        case 50: shift = 37; break;
        case 51: shift = 146; break;
        case 52: shift = 88; break;
        case 53: shift = 132; break;
        case 54: shift = 214; break;
        case 55: shift = 24; break;
        case 56: shift = 72; break;
        case 57: shift = 112; break;
        case 58: shift = 193; break;
        case 59: shift = 108; break;
        case 60: shift = 91; break;
        case 61: shift = 171; break;
        case 62: shift = 89; break;
        case 63: shift = 133; break;
        case 64: shift = 162; break;
        case 65: shift = 191; break;
        case 66: shift = 121; break;
        case 67: shift = 39; break;
        case 68: shift = 200; break;
        case 69: shift = 48; break;
        case 70: shift = 107; break;
        case 71: shift = 240; break;
        case 72: shift = 225; break;
        case 73: shift = 234; break;
        case 74: shift = 101; break;
        case 75: shift = 110; break;
        case 76: shift = 12; break;
        case 77: shift = 243; break;
        case 78: shift = 189; break;
        case 79: shift = 178; break;
        case 80: shift = 47; break;
        case 81: shift = 203; break;
        case 82: shift = 187; break;
        case 83: shift = 57; break;
        case 84: shift = 84; break;
        case 85: shift = 8; break;
        case 86: shift = 196; break;
        case 87: shift = 117; break;
        case 88: shift = 131; break;
        case 89: shift = 164; break;
        case 90: shift = 250; break;
        case 91: shift = 179; break;
        case 92: shift = 56; break;
        case 93: shift = 61; break;
        case 94: shift = 222; break;
        case 95: shift = 103; break;
        case 96: shift = 31; break;
        case 97: shift = 185; break;
        case 98: shift = 169; break;
        case 99: shift = 46; break;
        case 100: shift = 54; break;
        case 101: shift = 102; break;
        case 102: shift = 30; break;
        case 103: shift = 111; break;
        case 104: shift = 130; break;
        case 105: shift = 128; break;
        case 106: shift = 201; break;
        case 107: shift = 151; break;
        case 108: shift = 170; break;
        case 109: shift = 50; break;
        case 110: shift = 109; break;
        case 111: shift = 74; break;
        case 112: shift = 220; break;
        case 113: shift = 227; break;
        case 114: shift = 145; break;
        case 115: shift = 67; break;
        case 116: shift = 160; break;
        case 117: shift = 137; break;
        case 118: shift = 85; break;
        case 119: shift = 215; break;
        case 120: shift = 41; break;
        case 121: shift = 198; break;
        case 122: shift = 235; break;
        case 123: shift = 4; break;
        case 124: shift = 123; break;
        case 125: shift = 183; break;
        case 126: shift = 73; break;
        case 127: shift = 165; break;
        case 128: shift = 181; break;
        case 129: shift = 115; break;
        case 130: shift = 68; break;
        case 131: shift = 230; break;
        case 132: shift = 92; break;
        case 133: shift = 207; break;
        case 134: shift = 212; break;
        case 135: shift = 175; break;
        case 136: shift = 55; break;
        case 137: shift = 25; break;
        case 138: shift = 51; break;
        case 139: shift = 116; break;
        case 140: shift = 218; break;
        case 141: shift = 53; break;
        case 142: shift = 120; break;
        case 143: shift = 104; break;
        case 144: shift = 139; break;
        case 145: shift = 202; break;
        case 146: shift = 142; break;
        case 147: shift = 239; break;
        case 148: shift = 223; break;
        case 149: shift = 153; break;
        case 150: shift = 75; break;
        case 151: shift = 134; break;
        case 152: shift = 204; break;
        case 153: shift = 83; break;
        case 154: shift = 182; break;
        case 155: shift = 78; break;
        case 156: shift = 90; break;
        case 157: shift = 148; break;
        case 158: shift = 208; break;
        case 159: shift = 125; break;
        case 160: shift = 45; break;
        case 161: shift = 97; break;
        case 162: shift = 42; break;
        case 163: shift = 36; break;
        case 164: shift = 192; break;
        case 165: shift = 26; break;
        case 166: shift = 248; break;
        case 167: shift = 62; break;
        case 168: shift = 95; break;
        case 169: shift = 249; break;
        case 170: shift = 228; break;
        case 171: shift = 28; break;
        case 172: shift = 13; break;
        case 173: shift = 138; break;
        case 174: shift = 157; break;
        case 175: shift = 44; break;
        case 176: shift = 168; break;
        case 177: shift = 143; break;
        case 178: shift = 22; break;
        case 179: shift = 206; break;
        case 180: shift = 19; break;
        case 181: shift = 216; break;
        case 182: shift = 81; break;
        case 183: shift = 213; break;
        case 184: shift = 254; break;
        case 185: shift = 34; break;
        case 186: shift = 98; break;
        case 187: shift = 21; break;
        case 188: shift = 40; break;
        case 189: shift = 129; break;
        case 190: shift = 64; break;
        case 191: shift = 127; break;
        case 192: shift = 80; break;
        case 193: shift = 242; break;
        case 194: shift = 159; break;
        case 195: shift = 154; break;
        case 196: shift = 105; break;
        case 197: shift = 229; break;
        case 198: shift = 136; break;
        case 199: shift = 253; break;
        case 200: shift = 255; break;
        case 201: shift = 167; break;
        case 202: shift = 71; break;
        case 203: shift = 20; break;
        case 204: shift = 86; break;
        case 205: shift = 32; break;
        case 206: shift = 231; break;
        case 207: shift = 18; break;
        case 208: shift = 35; break;
        case 209: shift = 29; break;
        case 210: shift = 69; break;
        case 211: shift = 173; break;
        case 212: shift = 210; break;
        case 213: shift = 186; break;
        case 214: shift = 3; break;
        case 215: shift = 23; break;
        case 216: shift = 58; break;
        case 217: shift = 122; break;
        case 218: shift = 188; break;
        case 219: shift = 156; break;
        case 220: shift = 217; break;
        case 221: shift = 87; break;
        case 222: shift = 126; break;
        case 223: shift = 96; break;
        case 224: shift = 166; break;
        case 225: shift = 152; break;
        case 226: shift = 246; break;
        case 227: shift = 52; break;
        case 228: shift = 63; break;
        case 229: shift = 172; break;
        case 230: shift = 197; break;
        case 231: shift = 7; break;
        case 232: shift = 124; break;
        case 233: shift = 100; break;
        case 234: shift = 209; break;
        case 235: shift = 33; break;
        case 236: shift = 163; break;
        case 237: shift = 0; break;
        case 238: shift = 195; break;
        case 239: shift = 38; break;
        case 240: shift = 150; break;
        case 241: shift = 221; break;
        case 242: shift = 60; break;
        case 243: shift = 177; break;
        case 244: shift = 70; break;
        case 245: shift = 82; break;
        case 246: shift = 251; break;
        case 247: shift = 1; break;
        case 248: shift = 224; break;
        case 249: shift = 106; break;
        case 250: shift = 113; break;
        case 251: shift = 180; break;
        case 252: shift = 241; break;
        case 253: shift = 43; break;
        case 254: shift = 5; break;
        default: shift = 199; break;
      }
      // The even key is the low byte of seed ^ key minus the shift, and the odd key is the next
      // byte minus the shift, each wrapped into 0 to 255. For example, with mixed 0x1234 and shift
      // 30, the even key is 52 - 30 = 22 and the odd key is 18 - 30 + 256 = 244.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys.
      for (int position = 0; position < chars.length; position++) {
        char c = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (c ^ evenKey);
          // After each char is decoded, its key is rotated right by 3 bits within one byte and
          // XORed with the decoded char. Each char's key therefore depends on every earlier
          // decoded char of the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interning makes the cached value the canonical instance for that text.
      ComponentRegistry.cache[slot] = new String(chars).intern();
    }
    return ComponentRegistry.cache[slot];
  }

  /**
   * The type parameter is inferred as an unchecked type at each call site, so checked exceptions
   * leave methods that declare no throws. The method never returns normally. Its RuntimeException
   * return type lets callers write throw sneakyThrow(t), which satisfies the compiler's flow
   * analysis.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
