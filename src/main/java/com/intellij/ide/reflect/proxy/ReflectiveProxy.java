/*
 * Forwards session-listener calls to objects reached by reflection. Each method takes a long key
 * and gives ReflectionHelper a constant plus that key to get a field and a method. It reads the
 * field from this instance, or statically with a null target, then invokes the method on the value
 * with arguments built by ReflectionHelper.argsOf. Every reflective call goes through the private
 * invoke helper, and any Throwable is handed to sneakyThrow, so checked exceptions leave these
 * methods undeclared and unchanged. The static strings array is the only shared mutable state, and
 * it changes how currentActionEvent decides.
 */
package com.intellij.ide.reflect.proxy;

import com.intellij.ide.usage.events.EventGroup;
import com.intellij.ide.usage.events.EventSource;
import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.remote.session.ChoiceStepModel;
import com.intellij.ide.remote.session.ModelAction;
import com.intellij.ide.remote.session.CollabSession;
import com.intellij.ide.remote.session.ComponentMarker;
import com.intellij.ide.remote.session.CompletedTask;
import com.intellij.ide.remote.session.model.CompositeModel;
import com.intellij.ide.remote.session.ConsentModel;
import com.intellij.ide.remote.session.model.ObservableModel;
import com.intellij.ide.remote.session.model.PresenceModel;
import com.intellij.ide.remote.session.PromptTask;
import com.intellij.ide.remote.session.model.RemoteModel;
import com.intellij.ide.remote.session.SessionListener;
import com.intellij.ide.remote.session.SessionModel;
import com.intellij.ide.remote.session.ShadowState;
import com.intellij.ide.remote.session.Subscription;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base for session listeners that forward their calls to a wrapped listener;
 * the fields and methods used are looked up reflectively by key.
 */
public abstract
class ReflectiveProxy<M extends SessionListener> implements SessionListener {

  /**
   * Held for subclasses; none of the methods shown here read it, since they reach their targets
   * through reflected fields instead.
   */
  protected final M delegate;

  protected ReflectiveProxy(M delegate) {
    this.delegate = delegate;
  }

  /**
   * Reads an instance field of this object, looked up by a constant and the key, and casts it; a
   * value that is not a SessionListener fails the cast, and that exception is rethrown as is.
   */
  public SessionListener resolveDelegate(long symbol) {
    try {
      return (SessionListener) ReflectionHelper.fieldOf(-3138675055894513693L, symbol).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * While strings is null, any current AWT event that is not an ActionEvent gives null, including
   * no event at all. While strings is set, the cast is applied to whatever event is current. The
   * key is not used.
   */
  protected @Nullable ActionEvent currentActionEvent(long symbol) {
    final var schema = ReflectiveProxy.getStrings();
    final var event = EventQueue.getCurrentEvent();
    return schema == null && !(event instanceof ActionEvent) ? null : (ActionEvent) event;
  }

  /**
   * Reads an instance field by key, then invokes a reflected method on its value with arguments
   * built from the key alone, casting the result to ActionHandler.
   */
  @Override
  public @NotNull
  ActionHandler getTarget(long symbol) {
    try {
      var action = ReflectionHelper.fieldOf(2768432660864026105L, symbol).get(this);
      var facade = (ActionHandler) invoke(ReflectionHelper.methodOf(2378944829709177491L, symbol), action,
        ReflectionHelper.argsOf(symbol));
      return facade;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  protected @NotNull EventSource selectTarget(long symbol) {
    try {

      EventSource target;
      // ordinal-to-case table of the ActionHandler switch
      final var map = (int[]) ReflectionHelper.fieldOf(7602922748124170596L, symbol).get(null);
      // The handler comes from a reflected method called on this object, with arguments built from
      // the key XORed with a fixed mask rather than the key itself.
      final var result =
        (ActionHandler) invoke(ReflectionHelper.methodOf(7603024916711928545L, symbol), this,
          ReflectionHelper.argsOf(symbol ^ 0x4fdbfc754f8fL));
      // Example: if the table holds 2 at the handler's ordinal, the second static field is read.
      // Any entry other than 1 or 2 ends in MatchException, and a null handler fails at ordinal()
      // with NullPointerException; both are rethrown.
      switch (map[result.ordinal()]) {
        case 1:
          target = (EventSource) ReflectionHelper.fieldOf(7987609577115198423L, symbol).get(null);
          break;
        case 2:
          target = (EventSource) ReflectionHelper.fieldOf(8010630159233374978L, symbol).get(null);
          break;
        default:
          throw new MatchException(null, null);
      }
      return target;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Passes an instance field's value to a static reflected method with arguments built from the
   * masked key, and returns the result as an EventGroup, which may be null.
   */
  public @Nullable EventGroup findGroup(long symbol) {
    try {
      var target = ReflectionHelper.fieldOf(2166025498752908701L, symbol).get(this);
      var group = (EventGroup) invoke(ReflectionHelper.methodOf(2176326467737301145L, symbol), null,
        ReflectionHelper.argsOf(symbol ^ 0x59ffe56cfff4L, target));
      return group;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Picks a static EventGroup field by the runtime type of delegate. Cases are tried in order, so
   * an object matching several types gets the first listed one. Some types share one field key,
   * and null or any unlisted type returns null without reflection.
   */
  protected static @Nullable EventGroup resolveGroup(@Nullable long symbol, @Nullable SessionListener delegate) {
    try {
      switch (delegate) {
        case RemoteModel ignored -> {
          return (EventGroup) ReflectionHelper.fieldOf(-2192513808896438765L, symbol).get(null);
        }
        case CompletedTask ignored -> {
          return (EventGroup) ReflectionHelper.fieldOf(-1775286634833715794L, symbol).get(null);
        }
        case ComponentMarker ignored -> {
          return (EventGroup) ReflectionHelper.fieldOf(-1775188767660655240L, symbol).get(null);
        }
        case ConsentModel ignored -> {
          return (EventGroup) ReflectionHelper.fieldOf(-1775188767660655240L, symbol).get(null);
        }
        case ShadowState ignored -> {
          return (EventGroup) ReflectionHelper.fieldOf(-2192616720242534003L, symbol).get(null);
        }
        case CollabSession ignored -> {
          return (EventGroup) ReflectionHelper.fieldOf(-1775205599217784420L, symbol).get(null);
        }
        case PresenceModel ignored -> {
          return (EventGroup) ReflectionHelper.fieldOf(-2192409698318879711L, symbol).get(null);
        }
        case PromptTask ignored -> {
          return (EventGroup) ReflectionHelper.fieldOf(-1817630723847345619L, symbol).get(null);
        }
        case ChoiceStepModel ignored -> {
          return (EventGroup) ReflectionHelper.fieldOf(-1817630723847345619L, symbol).get(null);
        }
        // wrapping models: resolve the group of the listener they contain
        case SessionModel ignored -> {
          // Gets the inner listener from a reflected method on the delegate, passing a static
          // field's value. It then hands that listener, with the original key, to a static
          // reflected method whose result is returned. The inner value must be a SessionListener,
          // or the cast fails.
          var inner = invoke(ReflectionHelper.methodOf(-1800790090771277224L, symbol), delegate,
            ReflectionHelper.argsOf(symbol ^ 0x2497c1424138L,
              ReflectionHelper.fieldOf(-1736178915930922124L, symbol).get(null)));
          return (EventGroup) invoke(ReflectionHelper.methodOf(-2177626090641567891L, symbol), null,
            ReflectionHelper.argsOf(symbol, (SessionListener) inner));
        }
        case CompositeModel ignored -> {
          // Same two steps as the previous case; only the static field passed to the first call
          // differs.
          var inner = invoke(ReflectionHelper.methodOf(-1800790090771277224L, symbol), delegate,
            ReflectionHelper.argsOf(symbol ^ 0x2497c1424138L,
              ReflectionHelper.fieldOf(-1847001692054331066L, symbol).get(null)));
          return (EventGroup) invoke(ReflectionHelper.methodOf(-2177626090641567891L, symbol), null,
            ReflectionHelper.argsOf(symbol, (SessionListener) inner));
        }
        case ObservableModel ignored -> {
          // Same two steps again, with a third static field passed to the first call.
          var inner = invoke(ReflectionHelper.methodOf(-1800790090771277224L, symbol), delegate,
            ReflectionHelper.argsOf(symbol ^ 0x2497c1424138L,
              ReflectionHelper.fieldOf(-1733007525470718002L, symbol).get(null)));
          return (EventGroup) invoke(ReflectionHelper.methodOf(-2177626090641567891L, symbol), null,
            ReflectionHelper.argsOf(symbol, (SessionListener) inner));
        }
        case null, default -> {
          return null;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Forwards client and value with the key to a reflected method on an instance field's value;
   * nothing is returned, so only exceptions report failure.
   */
  @Override
  public void dispatch(long symbol, ModelAction client, Object value) {
    try {
      var self = ReflectionHelper.fieldOf(1891328763039381933L, symbol).get(this);
      invoke(ReflectionHelper.methodOf(2074519560213911106L, symbol), self,
        ReflectionHelper.argsOf(symbol, client, value));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Object resolve(long symbol, ModelAction client) {
    try {
      var element = ReflectionHelper.fieldOf(-6862577776441670831L, symbol).get(this);
      var findGroup = invoke(ReflectionHelper.methodOf(-6468740937743164576L, symbol), element,
        ReflectionHelper.argsOf(symbol, client));
      return findGroup;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Subscription addMappedListener(ModelAction first, ModelAction second, long symbol, int port, Function function) {
    try {
      // symbol in the high half, port in the low half
      final var pop = symbol << 32 | (long) port << 32 >>> 32;
      var target = ReflectionHelper.fieldOf(2749288435629082037L, pop).get(this);
      // symbol now holds the packed value, so the call below unpacks it again: the high half by
      // unsigned shift as a long, the low half back to an int.
      symbol = pop + 0L;
      var map = (Subscription) invoke(ReflectionHelper.methodOf(2756425148783663683L, pop), target,
        ReflectionHelper.argsOf(first, second, symbol >>> 32, (int) (symbol << 32 >>> 32), function));
      return map;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Subscription addCombinedListener(ModelAction first, ModelAction second, ModelAction third, BiFunction biFunction,
                                     long symbol) {
    try {
      var c = ReflectionHelper.fieldOf(-464100365947233763L, symbol).get(this);
      var element = (Subscription) invoke(ReflectionHelper.methodOf(-438861575207971047L, symbol), c,
        ReflectionHelper.argsOf(first, second, third, biFunction, symbol + 0L));
      return element;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Subscription addListener(ModelAction client, long symbol, int port, Consumer consumer) {
    try {
      // symbol in the high half, port in the low half
      var launch = symbol << 32 | (long) port << 32 >>> 32;
      var target = ReflectionHelper.fieldOf(6935322565869929389L, launch).get(this);
      // The field and method lookups above use the packed value, so the same key with a different
      // port gives a different lookup.
      final var pop = launch + 0L;
      var dispatchVoid =
        (Subscription) invoke(ReflectionHelper.methodOf(7405265867671147423L, launch), target,
          ReflectionHelper.argsOf(client, pop >>> 32, (int) (pop << 32 >>> 32), consumer));
      return dispatchVoid;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Subscription addPairedListener(ModelAction client, long symbol, ModelAction other, Consumer consumer) {
    try {
      var combineActions = ReflectionHelper.fieldOf(-5270299103818656434L, symbol).get(this);
      var selectTarget = (Subscription) invoke(ReflectionHelper.methodOf(-5703600080135807403L, symbol),
        combineActions, ReflectionHelper.argsOf(client, symbol + 0L, other, consumer));
      return selectTarget;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Stores the caller's array reference itself, so later changes to that array are seen by
   * getStrings and currentActionEvent.
   */
  public static void setStrings(String[] strings) {
    ReflectiveProxy.strings = strings;
  }

  public static String[] getStrings() {
    return ReflectiveProxy.strings;
  }

  // stays null unless set through setStrings; some checks take another path while it is set
  private static String[] strings;

  /**
   * Runs once when the class loads and leaves strings null, so currentActionEvent starts out
   * returning null for non-action events.
   */
  static
  {
    setStrings(null);
  }

  // Calls the method and rethrows what the invoked method threw.
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      // Static lookups pass a null target here, which Method.invoke ignores for static methods.
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Rethrows the cause so callers and sneakyThrow see the invoked method's own exception.
      // Access and argument errors from reflection propagate as thrown.
      throw e.getTargetException();
    }
  }

  /**
   * Never returns. The unchecked cast to T lets any Throwable, checked or not, escape without a
   * throws clause. The RuntimeException return type lets callers write throw sneakyThrow(x), which
   * the compiler accepts as a method exit.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
