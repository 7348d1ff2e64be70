/*
 * Keeps, for each model action, a list of listeners and the last value dispatched, and moves
 * values between actions. Every map, list, consumer and subscription operation is reached through
 * java.lang.reflect.Method or field objects that ReflectionHelper returns for a numeric id and a
 * long key, and is invoked on the matching receiver. A listener registers per action and may be
 * handed the stored value at once. A dispatch stores a new value and notifies that action's
 * listeners unless the value equals the stored one. The paired, mapped and combined variants are
 * built from plain subscriptions whose callbacks read other actions' current values or dispatch
 * derived ones. A static block fills a seven-entry string table that decryptString decodes lazily,
 * and every failure is rethrown unchecked.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.session.SessionContext;
import com.intellij.ide.dialog.ActionHandler;
import com.intellij.openapi.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.NotNull;

/**
 * Session listener that stores no per-session state of its own apart from the two maps below; all
 * work goes through reflective calls on those maps, their lists and the consumers passed in.
 */
public class ReflectiveBridge implements SessionListener {
  @NotNull
  private final ActionHandler target;
  /**
   * Maps an action to its registered consumers; the lists created in addListener are
   * CopyOnWriteArrayList instances, so a forEach over them walks a snapshot even if a listener
   * unsubscribes meanwhile.
   */
  private final Map<ModelAction<?>, List<Consumer<?>>> listeners = new HashMap<>();
  /**
   * Maps an action to a holder of the last value dispatched for it; a missing entry means nothing
   * has been dispatched for that action.
   */
  private final Map<ModelAction<?>, ValueHolder<?>> values = new HashMap<>();

  /**
   * Static and shared by every instance, with no synchronization around reads or writes.
   */
  private static SessionContext[] descriptors;

  /**
   * Filled once by the static block with seven entries, in pool order.
   */
  private static final String[] encryptedStrings;

  /**
   * Cache parallel to encryptedStrings, indexed the same way; a null slot means that entry has not
   * been decoded yet.
   */
  private static final String[] decryptedStrings;

  /**
   * Only the handler is stored; the session id argument is not kept.
   */
  public ReflectiveBridge(@NotNull ActionHandler target, long sessionId) {
    this.target = target;
  }

  @Override
  @NotNull
  public ActionHandler getTarget(long sessionId) {
    try {
      // The field is read reflectively and cast, so a value of another type fails here with a
      // ClassCastException, which the catch below rethrows.
      return (ActionHandler)ReflectionHelper.field(2441643464957094116L, sessionId).get(this);
    }
    catch (Throwable t) {
      // Any failure in the lookup or read leaves unchanged, without a checked wrapper.
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public Subscription addListener(ModelAction action, long sessionId, int modelId, Consumer listener) {
    try {
      // The session id goes into the high half of the key, the model id into the low half.
      var key = (sessionId << 32) | ((long)modelId << 32 >>> 32);
      var listenerMap = ReflectionHelper.field(7471564653478215371L, key).get(this);
      // The factory is passed with the action so that a fresh CopyOnWriteArrayList is supplied for
      // an action that has no list yet.
      var computeArgs = ReflectionHelper.args(action, (Function<ModelAction, List>)o -> new CopyOnWriteArrayList<>());
      Method computeMethod = ReflectionHelper.method(7471868637455377244L, key);
      Object computed;
      try {
        computed = computeMethod.invoke(listenerMap, computeArgs);
      }
      catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so that callers see the exception thrown by the invoked
        // code itself; every later catch of InvocationTargetException does the same.
        throw e.getTargetException();
      }
      // The result is the list the new listener is added to; the returned subscription holds on to
      // this same list for removal.
      var registered = (List)computed;
      var addArgs = ReflectionHelper.args(listener);
      Method addMethod = ReflectionHelper.method(7281548022373992740L, key);
      try {
        addMethod.invoke(registered, addArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      var cache = ReflectionHelper.field(7471634308967749563L, key).get(this);
      var getArgs = ReflectionHelper.args(action);
      Method getMethod = ReflectionHelper.method(7332182315492802458L, key);
      Object cached;
      try {
        // Looks up the stored holder for the action, which is null when nothing has been
        // dispatched yet.
        cached = getMethod.invoke(cache, getArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      var holder = (ValueHolder)cached;
      try {
        // The stored value is replayed to the new listener only when the model id is positive and
        // a value exists; a model id of zero or less subscribes without an initial callback.
        if (modelId > 0 && holder != null) {
          // Reads the value out of the holder reflectively and passes it as the only argument to
          // the listener's method.
          var acceptArgs = ReflectionHelper.args(ReflectionHelper.field(7471701383169567165L, key).get(holder));
          Method acceptMethod = ReflectionHelper.method(7338113967152672928L, key);
          try {
            acceptMethod.invoke(listener, acceptArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException ex) { throw unwrapIllegal(ex); }

      // Disposing removes this listener object from the list captured above; its key is fixed and
      // does not depend on the session or model id of the registration.
      return () -> {
        try {
          long removeKey = 76564070711647L;
          var removeArgs = ReflectionHelper.args(listener);
          Method removeMethod = ReflectionHelper.method(-4371391721716724519L, removeKey);
          try {
            removeMethod.invoke(registered, removeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          // Disposal errors are rethrown unchecked, so the caller of the subscription sees them
          // directly.
          throw rethrowUnchecked(t);
        }
      };
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public Subscription addPairedListener(ModelAction action, long sessionId, ModelAction secondAction, Consumer listener) {
    try {
      // The session id is scrambled with a constant and then split: the low 32 bits become the
      // model id and the high 32 bits the session id for both inner registrations.
      var value = sessionId ^ 0x15c39db9d6e3L;
      var modelId = (int)(value << 32 >>> 32);
      // Fires when the first action changes; it reads the second action's current value and hands
      // the listener a Pair of the new value and that value.
      Consumer firstListener = val -> {
        try {
          long firstKey = 25191093899661L;
          // The arguments have the shape of resolve (a long key and an action), so the other half
          // of the pair is the second action's value at the time of the event.
          var resolveArgs = ReflectionHelper.args(firstKey ^ 0x3547ef0db5d3L, secondAction);
          Method resolveMethod = ReflectionHelper.method(1424207512692375549L, firstKey);
          Object other;
          try {
            other = resolveMethod.invoke(this, resolveArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          var acceptArgs = ReflectionHelper.args(new Pair(val, other));
          Method acceptMethod = ReflectionHelper.method(1223022509526599055L, firstKey);
          try {
            acceptMethod.invoke(listener, acceptArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrowUnchecked(t);
        }
      };
      // Mirror of the first callback: on a change of the second action it reads the first action's
      // value, so the pair order is always first action, then second action.
      Consumer secondListener = val -> {
        try {
          long secondKey = 122414721925672L;
          var resolveArgs = ReflectionHelper.args(secondKey ^ 0x4cfb4b3da676L, action);
          Method resolveMethod = ReflectionHelper.method(28908992223292504L, secondKey);
          Object other;
          try {
            other = resolveMethod.invoke(this, resolveArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          var acceptArgs = ReflectionHelper.args(new Pair(other, val));
          Method acceptMethod = ReflectionHelper.method(242197959219074602L, secondKey);
          try {
            acceptMethod.invoke(listener, acceptArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrowUnchecked(t);
        }
      };

      // Both registrations use arguments shaped like addListener (action, session id, model id,
      // consumer), with the same derived ids.
      var firstArgs = ReflectionHelper.args(action, value >>> 32, modelId, firstListener);
      Method firstMethod = ReflectionHelper.method(-5761887323295187144L, sessionId);
      Subscription subscription1;
      try {
        subscription1 = (Subscription)firstMethod.invoke(this, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      var secondArgs = ReflectionHelper.args(secondAction, value >>> 32, modelId, secondListener);
      Method secondMethod = ReflectionHelper.method(-5761887323295187144L, sessionId);
      Subscription subscription2;
      try {
        subscription2 = (Subscription)secondMethod.invoke(this, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The combined subscription disposes the first inner subscription, then the second; if the
      // first disposal throws, the second is not reached.
      return () -> {
        try {
          long disposeKey = 139113360740504L;
          var firstDisposeArgs = ReflectionHelper.noArgs();
          Method firstDispose = ReflectionHelper.method(6020440626484215285L, disposeKey);
          try {
            firstDispose.invoke(subscription1, firstDisposeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          var secondDisposeArgs = ReflectionHelper.noArgs();
          Method secondDispose = ReflectionHelper.method(6020440626484215285L, disposeKey);
          try {
            secondDispose.invoke(subscription2, secondDisposeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrowUnchecked(t);
        }
      };
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public void dispatch(long sessionId, ModelAction action, Object value) {
    try {
      // The map read here receives the new holder; the put result is the holder that was there
      // before, or null.
      var map = ReflectionHelper.field(2139488604944707003L, sessionId).get(this);
      // The new value is wrapped in a fresh ValueHolder and stored before any comparison, so the
      // stored holder is replaced even when its value is unchanged.
      var putArgs = ReflectionHelper.args(action, new ValueHolder(value));
      Method putMethod = ReflectionHelper.method(2302704688965532888L, sessionId);
      Object previous;
      try {
        previous = putMethod.invoke(map, putArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      var current = (ValueHolder)previous;

      Object listeners;
      try {
        // Listeners are not notified when an earlier holder matches the new value.
        if (current != null) {
          var currentValue = ReflectionHelper.field(2139419346747823037L, sessionId).get(current);
          var compareArgs = ReflectionHelper.args(currentValue, value);
          Method compareMethod = ReflectionHelper.method(2240197714999927650L, sessionId);
          boolean same;
          try {
            // The comparison is a static call taking the old and the new value, and the result is
            // unboxed to a boolean.
            same = (Boolean)compareMethod.invoke(null, compareArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (same) {
            return;
          }
        }
        var listenerMap = ReflectionHelper.field(2139273778989073611L, sessionId).get(this);
        var emptyArgs = ReflectionHelper.noArgs();
        Method emptyMethod = ReflectionHelper.method(2234093953632937589L, sessionId);
        Object empty;
        try {
          // A static no-argument call yields the fallback passed to the lookup below, so an action
          // with no listener entry yields that fallback instead of null.
          empty = emptyMethod.invoke(null, emptyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        var lookupArgs = ReflectionHelper.args(action, empty);
        Method lookupMethod = ReflectionHelper.method(2139575791446322286L, sessionId);
        try {
          listeners = lookupMethod.invoke(listenerMap, lookupArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (IllegalArgumentException ex) { throw unwrapIllegal(ex); }

      ((List)listeners).forEach((Consumer<Consumer>)listener -> {
        try {
          long notifyKey = 69681711619446L;
          // Each listener receives the raw dispatched value, not the holder.
          var acceptArgs = ReflectionHelper.args(value);
          Method acceptMethod = ReflectionHelper.method(2018217327199046004L, notifyKey);
          try {
            acceptMethod.invoke(listener, acceptArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrowUnchecked(t);
        }
      });
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public Object resolve(long sessionId, ModelAction action) {
    try {
      // Reads the stored holder for the action; it is null when nothing has been dispatched for
      // that action.
      var map = ReflectionHelper.field(-6391560947709962425L, sessionId).get(this);
      var getArgs = ReflectionHelper.args(action);
      Method getMethod = ReflectionHelper.method(-6540024868992139418L, sessionId);
      Object found;
      try {
        found = getMethod.invoke(map, getArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The holder, possibly null, is wrapped by a static call so that the following steps can run
      // on it uniformly.
      var wrapArgs = ReflectionHelper.args((ValueHolder)found);
      Method wrapMethod = ReflectionHelper.method(-6482712821935474069L, sessionId);
      Object holder;
      try {
        holder = wrapMethod.invoke(null, wrapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Maps the wrapped holder to its value through ValueHolder::getValue.
      var mapArgs = ReflectionHelper.args((Function<ValueHolder<Object>, Object>)ValueHolder::getValue);
      Method mapMethod = ReflectionHelper.method(-6482638045789430009L, sessionId);
      Object mapped;
      try {
        mapped = mapMethod.invoke(holder, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The last call in the chain takes null as its only argument, and its result is what resolve
      // returns.
      var fallbackArgs = ReflectionHelper.args(null);
      Method fallbackMethod = ReflectionHelper.method(-6391280697513790088L, sessionId);
      try {
        return fallbackMethod.invoke(mapped, fallbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public Subscription addMappedListener(ModelAction firstAction, ModelAction secondAction, long sessionId, int modelId, Function mapper) {
    try {
      // Packed the same way as in addListener; for example, sessionId 1 and modelId 5 give
      // 0x1_00000005.
      var key = (sessionId << 32) | ((long)modelId << 32 >>> 32);
      // The packed key is scrambled with a constant, and the halves of the result become the
      // session and model ids of the inner registration.
      var listenerKey = key ^ 0x5864fbaf4618L;
      // Turns each value of the second action into a value of the first action: the mapper is
      // applied, then the result is dispatched under firstAction.
      Consumer<Object> eventHandler = val -> {
        try {
          long handlerKey = 76185964027810L;
          long dispatchKey = handlerKey ^ 0x646adaf8100L;
          var applyArgs = ReflectionHelper.args(val);
          Method applyMethod = ReflectionHelper.method(-7056805685092005541L, handlerKey);
          Object mapped;
          try {
            mapped = applyMethod.invoke(mapper, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The arguments match dispatch's shape (session key, action, value), so the mapped value
          // goes through the same store, compare and notify path, and an unchanged result notifies
          // nobody.
          var dispatchArgs = ReflectionHelper.args(dispatchKey, firstAction, mapped);
          Method dispatchMethod = ReflectionHelper.method(-7092576585313167838L, handlerKey);
          try {
            dispatchMethod.invoke(this, dispatchArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrowUnchecked(t);
        }
      };
      // Only the second action is observed; the returned subscription is that single registration,
      // and disposing it stops the mapping.
      var listenArgs = ReflectionHelper.args(secondAction, listenerKey >>> 32, (int)(listenerKey << 32 >>> 32), eventHandler);
      Method listenMethod = ReflectionHelper.method(2374214656903311299L, key);
      try {
        return (Subscription)listenMethod.invoke(this, listenArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public Subscription addCombinedListener(ModelAction action, ModelAction firstAction,
                                          ModelAction secondAction, BiFunction mapper, long sessionId1) {
    try {
      // The session argument is scrambled with a constant, then split into a 32-bit session half
      // and a 32-bit model id that both inner registrations share.
      var key = sessionId1 ^ 0x180de6fb99b0L;
      var sessionId = key >>> 32;
      var modelId = (int)(key << 32 >>> 32);
      // Subscribed to the second action: on its change it reads the first action's current value
      // and calls the mapper with that value, then the new one, dispatching the result into
      // action.
      Consumer left = val -> {
        try {
          long handlerKey = 45430641757892L;
          long resolveKey = handlerKey ^ 0xaff087a2a9aL;
          long dispatchKey = handlerKey ^ 0x6a5d65be9066L;
          // The long passed here is derived from the handler's fixed key, not from the session id
          // given to this method.
          var resolveArgs = ReflectionHelper.args(resolveKey, firstAction);
          Method resolveMethod = ReflectionHelper.method(-8319570631141154636L, handlerKey);
          Object resolved;
          try {
            resolved = resolveMethod.invoke(this, resolveArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          var applyArgs = ReflectionHelper.args(resolved, val);
          Method applyMethod = ReflectionHelper.method(-8225864748590022968L, handlerKey);
          Object mapped;
          try {
            mapped = applyMethod.invoke(mapper, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          var dispatchArgs = ReflectionHelper.args(dispatchKey, action, mapped);
          Method dispatchMethod = ReflectionHelper.method(-8289869932985399484L, handlerKey);
          try {
            dispatchMethod.invoke(this, dispatchArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrowUnchecked(t);
        }
      };

      // Subscribed to the first action: it reads the second action's current value and calls the
      // mapper with the new value, then that value, so the mapper always gets the first action's
      // value before the second's.
      Consumer middle = val -> {
        try {
          long handlerKey = 122853783619288L;
          long resolveKey = handlerKey ^ 0x4c128d186286L;
          long dispatchKey = handlerKey ^ 0x2cb0e0dcd87aL;
          var resolveArgs = ReflectionHelper.args(resolveKey, secondAction);
          Method resolveMethod = ReflectionHelper.method(-4281035957501859672L, handlerKey);
          Object resolved;
          try {
            resolved = resolveMethod.invoke(this, resolveArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          var applyArgs = ReflectionHelper.args(val, resolved);
          Method applyMethod = ReflectionHelper.method(-4194085478565120300L, handlerKey);
          Object mapped;
          try {
            mapped = applyMethod.invoke(mapper, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Both callbacks dispatch into the same target action, so a change to either input
          // recomputes it.
          var dispatchArgs = ReflectionHelper.args(dispatchKey, action, mapped);
          Method dispatchMethod = ReflectionHelper.method(-4258098634377883816L, handlerKey);
          try {
            dispatchMethod.invoke(this, dispatchArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrowUnchecked(t);
        }
      };

      // The first action is paired with the middle callback and the second action with the left
      // callback.
      var firstArgs = ReflectionHelper.args(firstAction, sessionId, modelId, middle);
      Method firstMethod = ReflectionHelper.method(-46540335942487957L, sessionId1);
      Subscription first;
      try {
        first = (Subscription)firstMethod.invoke(this, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      var secondArgs = ReflectionHelper.args(secondAction, sessionId, modelId, left);
      Method secondMethod = ReflectionHelper.method(-46540335942487957L, sessionId1);
      Subscription second;
      try {
        second = (Subscription)secondMethod.invoke(this, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Disposes the first inner subscription, then the second; a failure in the first skips the
      // second.
      return () -> {
        try {
          long disposeKey = 18356989848918L;
          var firstDisposeArgs = ReflectionHelper.noArgs();
          Method firstDispose = ReflectionHelper.method(-1278308788717010885L, disposeKey);
          try {
            firstDispose.invoke(first, firstDisposeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          var secondDisposeArgs = ReflectionHelper.noArgs();
          Method secondDispose = ReflectionHelper.method(-1278308788717010885L, disposeKey);
          try {
            secondDispose.invoke(second, secondDisposeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrowUnchecked(t);
        }
      };
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  // Decodes the string table chunk by chunk, first from one pool, then from a second one.
  static {
    // Holds one decoded chunk per slot; seven slots, so a pool pair yielding more chunks would
    // overflow the array.
    final String[] queue = new String[7];
    int count = 0;
    // Clears the shared descriptors before the string table is built.
    setDescriptors(null);
    String pool = "";
    int max = pool.length();
    // Width of the first chunk; each later width is read from the pool character just before the
    // next chunk.
    char chunkSpan = '>';
    int pos = -1;
    int code = 0x3d;
    boolean secondPool = false;
    pos++;
    String chunk = pool.substring(pos, pos + chunkSpan);
    while (true) {
      char[] bytes = chunk.toCharArray();
      int index = 0;
      // At least one character is decoded, even for an empty chunk.
      do {
        // The mask cycles with period seven, combining a per-position constant with the pool's
        // base code.
        int maskIndex = index % 7;
        bytes[index] = (char)(bytes[index] ^ (code ^ (
          maskIndex == 0 ? 0x3e :
          maskIndex == 1 ? 0x6e :
          maskIndex == 2 ? 0x1b :
          maskIndex == 3 ? 0x4e :
          maskIndex == 4 ? 0x54 :
          maskIndex == 5 ? 0x5f :
          0x71)));
        index++;
      }
      while (index < bytes.length);

      // Each decoded chunk is interned and queued in order.
      queue[count++] = new String(bytes).intern();
      pos += chunkSpan;
      // While the position is inside the pool, the character there gives the next chunk's width
      // and the loop skips past it.
      if (pos < max) {
        chunkSpan = pool.charAt(pos);
      }
      else if (secondPool) {
        break;
      }
      else {
        // Switches to the second pool with its own first-chunk width, restarting the position.
        pool = "";
        max = pool.length();
        chunkSpan = '\t';
        pos = -1;
        secondPool = true;
      }
      code = secondPool ? 0x2d : 0x3d;
      pos++;
      chunk = pool.substring(pos, pos + chunkSpan);
    }
    // The decoded chunks become the table that decryptString reads from; its cache starts all
    // null.
    encryptedStrings = queue;
    decryptedStrings = new String[7];
  }

  /**
   * Returns the same exception so that callers can write a throw expression.
   */
  private static IllegalArgumentException unwrapIllegal(IllegalArgumentException ex) {
    return ex;
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decryptString(int n, int t, int s) {
    // Derives the table index from n and s; the result must be between 0 and 6, or the array
    // access throws.
    int r = (n ^ s ^ 0x7c7d) & 0xFFFF;
    if (decryptedStrings[r] == null) {
      char[] c = encryptedStrings[r].toCharArray();
      // The first character's low byte, passed through the lookup table, gives an offset taken off
      // both key bytes.
      int x = first(c[0] & 0xFF);
      // Both key bytes come from t ^ s: y from its low byte and z from its second byte.
      int u = t ^ s;
      int y = (u & 0xFF) - x;
      // Keeps y in 0..255; for example, u = 0x1234 and x = 0x40 give y = 0x34 - 0x40 = -12, raised
      // to 244.
      if (y < 0) {
        y += 256;
      }
      // Same for the second byte: with u = 0x1234 and x = 0x40, z = 0x12 - 0x40 = -46, raised to
      // 210.
      int z = ((u & 0xFFFF) >>> 8) - x;
      if (z < 0) {
        z += 256;
      }

      for (int i = 0; i < c.length; i++) {
        // Even positions use y and odd ones z; each key then becomes a rotation of itself XOR the
        // character just produced, so every output depends on all earlier ones in its lane.
        if (i % 2 == 0) {
          c[i] ^= y;
          y = (rot(y, 3) ^ c[i]) & 0xFF;
        }
        else {
          c[i] ^= z;
          z = (rot(z, 3) ^ c[i]) & 0xFF;
        }
      }

      // Cached and interned, so later calls with the same index return the same instance without
      // decoding again.
      decryptedStrings[r] = new String(c).intern();
    }

    return decryptedStrings[r];
  }

  /**
   * Fixed 256-entry lookup for a byte; any input outside 0..255 returns 0, though the only caller
   * masks to that range.
   */
  private static int first(int i) {
    switch(i){
      case 0: return 229;
      case 1: return 232;
      case 2: return 215;
      case 3: return 21;
      case 4: return 234;
      case 5: return 148;
      case 6: return 137;
      case 7: return 31;
      case 8: return 245;
      case 9: return 206;
      case 10: return 121;
      case 11: return 146;
      case 12: return 13;
      case 13: return 218;
      case 14: return 163;
      case 15: return 216;
      case 16: return 145;
      case 17: return 77;
      case 18: return 66;
      case 19: return 222;
      case 20: return 193;
      case 21: return 115;
      case 22: return 99;
      case 23: return 162;
      case 24: return 212;
      case 25: return 233;
      case 26: return 205;
      case 27: return 174;
      case 28: return 213;
      case 29: return 74;
      case 30: return 48;
      case 31: return 158;
      case 32: return 94;
      case 33: return 220;
      case 34: return 84;
      case 35: return 119;
      case 36: return 175;
      case 37: return 230;
      case 38: return 62;
      case 39: return 226;
      case 40: return 111;
      case 41: return 122;
      case 42: return 91;
      case 43: return 114;
      case 44: return 140;
      case 45: return 243;
      case 46: return 43;
      case 47: return 104;
      case 48: return 207;
      case 49: return 41;
      case 50: return 68;
      case 51: return 71;
      case 52: return 24;
      case 53: return 225;
      case 54: return 86;
      case 55: return 18;
      case 56: return 237;
      case 57: return 29;
      case 58: return 97;
      case 59: return 128;
      case 60: return 196;
      case 61: return 23;
      case 62: return 156;
      case 63: return 191;
      case 64: return 50;
      case 65: return 254;
      case 66: return 82;
      case 67: return 54;
      case 68: return 249;
      case 69: return 4;
      case 70: return 6;
      case 71: return 188;
      case 72: return 34;
      case 73: return 144;
      case 74: return 235;
      case 75: return 112;
      case 76: return 171;
      case 77: return 88;
      case 78: return 208;
      case 79: return 1;
      case 80: return 8;
      case 81: return 161;
      case 82: return 221;
      case 83: return 87;
      case 84: return 125;
      case 85: return 242;
      case 86: return 27;
      case 87: return 30;
      case 88: return 246;
      case 89: return 93;
      case 90: return 170;
      case 91: return 133;
      case 92: return 173;
      case 93: return 81;
      case 94: return 11;
      case 95: return 179;
      case 96: return 200;
      case 97: return 164;
      case 98: return 204;
      case 99: return 167;
      case 100: return 118;
      case 101: return 152;
      case 102: return 89;
      case 103: return 135;
      case 104: return 7;
      case 105: return 17;
      case 106: return 20;
      case 107: return 75;
      case 108: return 210;
      case 109: return 127;
      case 110: return 255;
      case 111: return 80;
      case 112: return 141;
      case 113: return 124;
      case 114: return 160;
      case 115: return 72;
      case 116: return 51;
      case 117: return 251;
      case 118: return 248;
      case 119: return 38;
      case 120: return 55;
      case 121: return 159;
      case 122: return 67;
      case 123: return 166;
      case 124: return 42;
      case 125: return 61;
      case 126: return 78;
      case 127: return 79;
      case 128: return 202;
      case 129: return 153;
      case 130: return 47;
      case 131: return 185;
      case 132: return 33;
      case 133: return 239;
      case 134: return 44;
      case 135: return 120;
      case 136: return 107;
      case 137: return 5;
      case 138: return 53;
      case 139: return 83;
      case 140: return 10;
      case 141: return 178;
      case 142: return 129;
      case 143: return 49;
      case 144: return 56;
      case 145: return 217;
      case 146: return 177;
      case 147: return 108;
      case 148: return 57;
      case 149: return 187;
      case 150: return 19;
      case 151: return 39;
      case 152: return 98;
      case 153: return 37;
      case 154: return 227;
      case 155: return 28;
      case 156: return 197;
      case 157: return 52;
      case 158: return 238;
      case 159: return 157;
      case 160: return 73;
      case 161: return 15;
      case 162: return 139;
      case 163: return 198;
      case 164: return 209;
      case 165: return 110;
      case 166: return 14;
      case 167: return 40;
      case 168: return 181;
      case 169: return 190;
      case 170: return 106;
      case 171: return 211;
      case 172: return 199;
      case 173: return 214;
      case 174: return 96;
      case 175: return 64;
      case 176: return 0;
      case 177: return 172;
      case 178: return 16;
      case 179: return 92;
      case 180: return 90;
      case 181: return 224;
      case 182: return 149;
      case 183: return 253;
      case 184: return 169;
      case 185: return 117;
      case 186: return 247;
      case 187: return 95;
      case 188: return 131;
      case 189: return 126;
      case 190: return 103;
      case 191: return 105;
      case 192: return 109;
      case 193: return 182;
      case 194: return 165;
      case 195: return 70;
      case 196: return 231;
      case 197: return 244;
      case 198: return 130;
      case 199: return 3;
      case 200: return 184;
      case 201: return 143;
      case 202: return 219;
      case 203: return 195;
      case 204: return 2;
      case 205: return 186;
      case 206: return 35;
      case 207: return 136;
      case 208: return 134;
      case 209: return 189;
      case 210: return 132;
      case 211: return 138;
      case 212: return 176;
      case 213: return 194;
      case 214: return 151;
      case 215: return 147;
      case 216: return 101;
      case 217: return 228;
      case 218: return 180;
      case 219: return 150;
      case 220: return 22;
      case 221: return 142;
      case 222: return 63;
      case 223: return 45;
      case 224: return 236;
      case 225: return 252;
      case 226: return 250;
      case 227: return 201;
      case 228: return 168;
      case 229: return 116;
      case 230: return 85;
      case 231: return 76;
      case 232: return 59;
      case 233: return 223;
      case 234: return 241;
      case 235: return 46;
      case 236: return 155;
      case 237: return 32;
      case 238: return 123;
      case 239: return 183;
      case 240: return 9;
      case 241: return 12;
      case 242: return 113;
      case 243: return 26;
      case 244: return 154;
      case 245: return 100;
      case 246: return 240;
      case 247: return 102;
      case 248: return 60;
      case 249: return 192;
      case 250: return 58;
      case 251: return 25;
      case 252: return 65;
      case 253: return 36;
      case 254: return 203;
      case 255: return 69;
      default: return 0;
    }
  }

  /**
   * Rotates an 8-bit value right by n, but bits shifted left can exceed 255, so callers mask with
   * 0xFF; for example, rot(0x0F, 3) = 0x01 | 0x1E0 = 0x1E1, masked to 0xE1.
   */
  private static int rot(int i, int n) {
    return i >>> n | (i << (8 - n));
  }

  /**
   * Replaces the shared array for every instance; the array is stored as given, not copied.
   */
  public static void setDescriptors(SessionContext[] arg) {
    descriptors = arg;
  }

  /**
   * Returns the same array reference that was stored, or null until one is set.
   */
  public static SessionContext[] getDescriptors() {
    return descriptors;
  }

  /**
   * T is inferred as RuntimeException at each call, so any Throwable, checked ones included, is
   * thrown as is; it never returns, and the return type only lets callers write a throw statement.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T { throw (T) th; }
}
