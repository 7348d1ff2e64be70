/*
 * Builds a per-node view over a supervisor's participants and answers queries about each node:
 * whether it has a participant, whether that participant is visible, a display text, a collection
 * of children, and result objects of type p. The constructor walks the supervisor's participants
 * and hands each one, together with a value that participant reports, to a two-argument call on an
 * object read from this instance; the later lookups query a one-argument call on such an object
 * with the node. Nearly every step is a reflective call: x.d picks a Method from a constant and
 * the caller's key, arguments are packed by x.a or x.d(), and an InvocationTargetException is
 * replaced by the exception the target threw. Most branches depend on the sign of the key and on
 * whether FlowGuard.flags() returned null. Background refreshes run on the application executor,
 * and error messages come from a small cached table of encoded strings set up by the static block.
 */
package com.intellij.ide.I.G;

import com.intellij.ide.I.l;
import com.intellij.ide.I.p;
import com.intellij.ide.I.z;
import com.intellij.ide.licensing.FlowGuard;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.x;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Most public methods take a long key that serves two purposes: it is passed with a constant to
 * x.c and x.d to choose the reflective target, and it is XORed with per-method constants to derive
 * the keys handed on to the invoked methods.
 */
final class Y
  extends D
  implements com.intellij.ide.I.X.h {

  /**
   * Handler passed to the constructor, assigned once; being final, it is never replaced
   * afterwards.
   */
  private final z X;

  /**
   * Process source from the constructor; a null argument makes the constructor throw before this
   * field is set.
   */
  @NotNull
  private final com.intellij.ide.I.X.D G;

  /**
   * Forwarder argument from the constructor, kept unchanged for the life of the instance.
   */
  private final l s;
  /**
   * Created empty for each instance; as a HashMap it keeps one value per key, so putting an equal
   * key again replaces the earlier value.
   */
  private final Map<z, Ii> F = new HashMap<>();
  /**
   * Supervisor reference kept by this instance, assigned right after the superclass constructor
   * returns.
   */
  final Iv this$0;

  Y(final Iv supervisor,
      @NotNull final z handler,
      final com.intellij.ide.I.X.D processSource,
      @NlsContexts.DetailedDescription final l forwarder,
      final String handlerName,
      final long key) {
    // The superclass constructor must run before any field is touched; it receives the supervisor
    // and the handler name.
    super(supervisor, handlerName);
    this.this$0 = supervisor;
    // Derived by XOR with a fixed constant and passed only to the per-participant call below; the
    // same key always yields the same sourceKey.
    final long sourceKey = key ^ 0x19610cb5da9dL;
    // Read once; the loop below repeats only while this value is non-null.
    final int[] flow = FlowGuard.flags();
    // A null processSource is rejected before any assignment: I(0) always throws, and code 0 takes
    // its default branch, so the caller gets an IllegalArgumentException.
    if (processSource == null) {
      I(0);
    }
    try {
      this.X = handler;
      this.G = processSource;
      this.s = forwarder;
      // Reads an object from the supervisor through x.c; the next call's result is cast to
      // Iterator, so this object is what the participants are iterated from.
      final Object participants = x.c(4708226874282180297L, key).get(supervisor);
      final Object[] iteratorArgs = x.d();
      final Method iteratorMethod = x.d(4726652986295433520L, key);
      final Iterator iterator;
      // Each reflective call is wrapped like this so the caller sees the invoked method's own
      // exception instead of the InvocationTargetException wrapper.
      try {
        iterator = (Iterator) iteratorMethod.invoke(participants, iteratorArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
      // One round asks hasNext and ends the constructor on false; otherwise it takes the next
      // element as an Ii, asks it for a source, and passes the pair to a two-argument call.
      do {
        final Object[] hasNextArgs = x.d();
        final Method hasNextMethod = x.d(4727542666803708030L, key);
        final boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Returning here ends construction normally once iteration is exhausted; an empty
        // collection leaves nothing passed on.
        if (!hasNext) {
          return;
        }
        final Object[] nextArgs = x.d();
        final Method nextMethod = x.d(4727628636501565863L, key);
        final Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Elements must be Ii; any other type throws ClassCastException, which reaches the caller
        // through rethrow.
        final Ii participant = (Ii) next;
        final Object entries = x.c(4692037233487560542L, key).get(this);
        final Object[] sourceArgs = x.a(sourceKey);
        final Method sourceMethod = x.d(4709205469911183577L, key);
        final Object source;
        try {
          source = sourceMethod.invoke(participant, sourceArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Argument order is source first, then the participant itself.
        final Object[] putArgs = x.a(source, participant);
        final Method putMethod = x.d(4726738073782969012L, key);
        try {
          putMethod.invoke(entries, putArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
      } while (flow != null);
    }
    catch (final Throwable $ex) {
      // rethrow passes every Throwable on unchanged, including checked ones from
      // getTargetException, without the constructor declaring them.
      throw rethrow($ex);
    }
  }

  /**
   * Returns a z read from this instance when it is non-null. Otherwise, with flow non-null, it
   * falls back to a reflective lookup on this instance using key XOR a constant. With flow null,
   * the stored value is returned even if it is null.
   */
  @Override
  public z I(final long key) {
    try {
      final long lookupKey = key ^ 0x2f62b7969f5dL;
      final int[] flow = FlowGuard.flags();
      final z current = (z) x.c(2884644189052571862L, key).get(this);
      if (flow == null) {
        return current;
      }
      if (current != null) {
        return current;
      }
      final Object[] lookupArgs = x.a(lookupKey);
      final Method lookupMethod = x.d(2884585366468277002L, key);
      try {
        return (z) lookupMethod.invoke(this, lookupArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (final Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Returns a state value read from this instance. When that value is null and the key is
   * non-negative, a static reflective call first receives the integer 1.
   */
  @NotNull
  @Override
  public com.intellij.ide.I.X.D d_6(final long key) {
    try {
      final com.intellij.ide.I.X.D state = (com.intellij.ide.I.X.D) x.c(8317451424546906964L, key).get(this);
      if (key >= 0L && state == null) {
        final Object[] reportArgs = x.a(1);
        final Method reportMethod = x.d(8317096051999962052L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return state;
    }
    catch (final Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Returns null for every key.
   */
  @Override
  public z d_7(final long key) {
    return null;
  }

  /**
   * Makes a no-argument call on an object read from this instance. It passes that call's result to
   * a static one-argument call and returns the outcome cast to Collection.
   */
  @Override
  public Collection d(final long key) {
    try {
      final Object entries = x.c(-4231970274227111162L, key).get(this);
      final Object[] valuesArgs = x.d();
      final Method valuesMethod = x.d(-4234946471073285237L, key);
      final Object values;
      try {
        values = valuesMethod.invoke(entries, valuesArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Object[] wrapArgs = x.a(values);
      final Method wrapMethod = x.d(-4235053770861909316L, key);
      try {
        return (Collection) wrapMethod.invoke(null, wrapArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (final Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Looks up the node's participant with a one-argument call. If one is found, it fetches the
   * participant's handler and state, asks the state whether it is visible, and packs these into a
   * new p. It returns null when no participant is found.
   */
  @Override
  public p d_8(final long key, final z node) {
    try {
      final long handlerKey = key ^ 0x588cb2cd5b8cL;
      final long stateKey = key ^ 0x61c4ad41129cL;
      final long visibilityKey = key ^ 0x57265182a4e3L;
      // The key is split into its upper 32 bits (unsigned shift) and its lower 32 bits; for
      // example, 0x0000_0001_0000_0002L gives high 1 and low 2.
      final long visibilityKeyHigh = visibilityKey >>> 32;
      // Shifting left then unsigned-right by 32 clears the upper half, and the cast keeps the
      // lower 32 bits, giving a negative int whenever bit 31 is set.
      final int visibilityKeyLow = (int) (visibilityKey << 32 >>> 32);
      final long nodeKey = key ^ 0x297d00c3c362L;
      final Object entries = x.c(-313264869115034140L, key).get(this);
      final Object[] getArgs = x.a(node);
      final Method getMethod = x.d(-353721260084043444L, key);
      final Object found;
      try {
        found = getMethod.invoke(entries, getArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Ii participant = (Ii) found;
      if (participant != null) {
        final Object[] handlerArgs = x.a(handlerKey);
        final Method handlerMethod = x.d(-300002082125218066L, key);
        final com.intellij.ide.I.h participantHandler;
        try {
          participantHandler = (com.intellij.ide.I.h) handlerMethod.invoke(participant, handlerArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
        final Object[] stateArgs = x.a(stateKey);
        final Method stateMethod = x.d(-297774324755478402L, key);
        final Object state;
        try {
          state = stateMethod.invoke(participant, stateArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
        final Object[] visibleArgs = x.a(visibilityKeyHigh, visibilityKeyLow);
        final Method visibleMethod = x.d(-297893735805625093L, key);
        final boolean visible;
        try {
          visible = (Boolean) visibleMethod.invoke(state, visibleArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The fourth constructor argument is always true on this path.
        return new p(node, nodeKey, participantHandler, true, visible);
      }
      else {
        return null;
      }
    }
    catch (final Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Rebuilds the full key from its two halves, looks up the node's participant, and, for a
   * positive low half, returns that participant's visibility call result.
   */
  @Override
  public boolean d(final long keyHigh, final int keyLow, final z node) {
    try {
      // keyLow is widened to long, and << 32 >>> 32 removes its sign extension, so high 1 and low
      // -1 give 0x1_FFFF_FFFFL; a plain OR with a negative int would set every upper bit.
      final long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      final long visibilityKey = key ^ 0x4d58a515860aL;
      final int[] flow = FlowGuard.flags();
      final Object entries = x.c(2588009136975175081L, key).get(this);
      final Object[] getArgs = x.a(node);
      final Method getMethod = x.d(2547401008971725057L, key);
      final Object found;
      try {
        found = getMethod.invoke(entries, getArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Ii participant = (Ii) found;
      Object visible = participant;
      // The visibility call runs only for a positive low half; with flow non-null and no
      // participant found, the answer is false.
      if (keyLow > 0) {
        if (flow != null && participant == null) {
          return false;
        }
        final Object[] visibleArgs = x.a(visibilityKey);
        final Method visibleMethod = x.d(2563546921483415056L, key);
        try {
          visible = visibleMethod.invoke(participant, visibleArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (Boolean) visible;
    }
    catch (final Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Looks up the node in an object read from this instance, and the result is cast to IP rather
   * than Ii. With no match (key non-negative, flow non-null), the result comes from a static
   * no-argument call cast to List. With a match and a non-negative key, it comes from a children
   * call on the session with childrenKey.
   */
  @NotNull
  @Override
  public Collection d_9(final z node, final long key) {
    try {
      final long childrenKey = key ^ 0x2ea885577297L;
      final int[] flow = FlowGuard.flags();
      final Object sessions = x.c(-2573178361239690743L, key).get(this);
      final Object[] getArgs = x.a(node);
      final Method getMethod = x.d(-2523598227493370207L, key);
      final Object found;
      try {
        found = getMethod.invoke(sessions, getArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
      final IP session = (IP) found;
      Object children = session;
      Collection collection;
      // All three conditions must hold to take the static-call branch; for a negative key, the
      // looked-up value itself is cast to Collection.
      if (key >= 0L && flow != null && session == null) {
        final Object[] emptyArgs = x.d();
        final Method emptyMethod = x.d(-2577691764926945970L, key);
        try {
          collection = (List) emptyMethod.invoke(null, emptyArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        if (key >= 0L) {
          final Object[] childrenArgs = x.a(childrenKey);
          final Method childrenMethod = x.d(-2587360519838321165L, key);
          try {
            children = childrenMethod.invoke(session, childrenArgs);
          }
          catch (final InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        collection = (Collection) children;
      }
      // For a positive key, a null result first triggers a static reflective call with the integer
      // 2 before it is returned.
      if (key > 0L && collection == null) {
        final Object[] reportArgs = x.a(2);
        final Method reportMethod = x.d(-2572330517432083227L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return collection;
    }
    catch (final Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Uses a fixed seed instead of a key parameter, so every call resolves the same reflective
   * targets. The text comes from the participant's source when available, otherwise from a call on
   * the node itself.
   */
  @Override
  public String I(final z node) {
    try {
      final long seed = 69671517219687L;
      final long sourceKey = seed ^ 0x35cc0df038fL;
      final long nameKey = seed ^ 0x4bec6923df0L;
      final long idKey = seed ^ 0x2d513741e7b4L;
      String text = null;
      final int[] flow = FlowGuard.flags();
      final Object entries = x.c(-1534480787568323337L, seed).get(this);
      final Object[] getArgs = x.a(node);
      final Method getMethod = x.d(-1584080716278140833L, seed);
      final Object found;
      try {
        found = getMethod.invoke(entries, getArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Ii participant = (Ii) found;
      // With flow non-null, the source and its text are fetched only when a participant exists.
      if (flow == null || participant != null) {
        final Object[] sourceArgs = x.a(sourceKey);
        final Method sourceMethod = x.d(-1527435728791152275L, seed);
        final Object source;
        try {
          source = sourceMethod.invoke(participant, sourceArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
        final Object[] nameArgs = x.a(nameKey);
        final Method nameMethod = x.d(-1527682107607146348L, seed);
        try {
          text = (String) nameMethod.invoke(source, nameArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (flow == null) {
        return text;
      }
      // A null text with flow non-null falls back to asking the node directly with idKey, so a
      // node without a participant still gets a string from the node itself.
      if (text != null) {
        return text;
      }
      final Object[] idArgs = x.a(idKey);
      final Method idMethod = x.d(-1520838364245423036L, seed);
      try {
        return (String) idMethod.invoke(node, idArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (final Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * When a participant exists, the key is positive and flow is non-null, this method registers the
   * participant and handler. It reads an F change object back and, if that object reports a
   * change, applies the handler and runs two follow-up calls. Every path except the key <= 0 one
   * ends by delegating to a method on this instance with nodeKey and the node.
   */
  @Override
  public p d(final z node, final long key, final com.intellij.ide.I.h handler) {
    try {
      final long registerKey = key ^ 0xb85f43388f5L;
      final long changeKey = key ^ 0x4db2020c0644L;
      // changeKey, notifyKey and syncKey are each split into high and low halves, the same way as
      // in d_8.
      final long changeKeyHigh = changeKey >>> 32;
      final int changeKeyLow = (int) (changeKey << 32 >>> 32);
      final long applyKey = key ^ 0x7631c1f5ed54L;
      final long notifyKey = key ^ 0x374e27d774eL;
      final long notifyKeyHigh = notifyKey >>> 32;
      final int notifyKeyLow = (int) (notifyKey << 32 >>> 32);
      final long syncKey = key ^ 0x1c46fbaf2ab5L;
      final long syncKeyHigh = syncKey >>> 32;
      final int syncKeyLow = (int) (syncKey << 32 >>> 32);
      final long nodeKey = key ^ 0x6dfef44baa20L;
      final int[] flow = FlowGuard.flags();
      final Object entries = x.c(5874772798915850180L, key).get(this);
      final Object[] getArgs = x.a(node);
      final Method getMethod = x.d(5852209590005156716L, key);
      final Object found;
      try {
        found = getMethod.invoke(entries, getArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Ii participant = (Ii) found;
      if (participant != null) {
        if (key <= 0L) {
          return (p) (Object) this;
        }
        if (flow != null) {
          // The registration, notify and sync steps all read their target with the same constant
          // and key, so they address the same value of this instance.
          final Object registry = x.c(5874832782054845087L, key).get(this);
          // Arguments are the derived key, the participant, the handler and a trailing null.
          final Object[] registerArgs = x.a(registerKey, participant, handler, null);
          final Method registerMethod = x.d(5908453916756320477L, key);
          final F change;
          try {
            change = (F) registerMethod.invoke(registry, registerArgs);
          }
          catch (final InvocationTargetException e) {
            throw e.getTargetException();
          }
          final Object[] changedArgs = x.a(changeKeyHigh, changeKeyLow);
          final Method changedMethod = x.d(5899277604925306091L, key);
          final boolean changed;
          try {
            changed = (Boolean) changedMethod.invoke(change, changedArgs);
          }
          catch (final InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The apply step and the two follow-ups run only when the change reports true; otherwise
          // only the final delegation below runs.
          if (changed) {
            // The participant receives the handler together with the flag true.
            final Object[] applyArgs = x.a(applyKey, handler, true);
            final Method applyMethod = x.d(5879312323297062114L, key);
            try {
              applyMethod.invoke(participant, applyArgs);
            }
            catch (final InvocationTargetException e) {
              throw e.getTargetException();
            }
            final Object notifyTarget = x.c(5874832782054845087L, key).get(this);
            final Object[] notifyArgs = x.a(true, null, notifyKeyHigh, notifyKeyLow);
            final Method notifyMethod = x.d(5894583885439330869L, key);
            try {
              notifyMethod.invoke(notifyTarget, notifyArgs);
            }
            catch (final InvocationTargetException e) {
              throw e.getTargetException();
            }
            final Object syncTarget = x.c(5874832782054845087L, key).get(this);
            final Object[] syncArgs = x.a(syncKeyHigh, syncKeyLow);
            final Method syncMethod = x.d(5907766757452567569L, key);
            try {
              syncMethod.invoke(syncTarget, syncArgs);
            }
            catch (final InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      }
      // This step is reached both when no participant exists and after the registration steps, so
      // its p is what those paths return.
      final Object[] nodeArgs = x.a(nodeKey, node);
      final Method nodeMethod = x.d(5872871123381771909L, key);
      try {
        return (p) nodeMethod.invoke(this, nodeArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (final Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Walks the handlers of a node twice and always calls a finish step at the end of a normal walk.
   * The first pass resets each handler in iteration order. The second pass restarts iteration,
   * updates each handler, and reads its group; it passes the first handler whose group check
   * fails, together with the node and addKey, to a method on this instance.
   */
  @Override
  public void d(final z node, final long key) {
    try {
      final long childrenKey = key ^ 0x3f6b2c363599L;
      final long resetKey = key ^ 0x7e114a66373aL;
      final long updateKey = key ^ 0x538aa9a80426L;
      final long updateKeyHigh = updateKey >>> 32;
      final int updateKeyLow = (int) (updateKey << 32 >>> 32);
      final long groupKey = key ^ 0x2e3e392c2095L;
      final long addKey = key ^ 0x663ed121b854L;
      final long finishKey = key ^ 0x7a782a8e92e1L;
      final long finishKeyHigh = finishKey >>> 32;
      final int finishKeyLow = (int) (finishKey << 32 >>> 32);
      final int[] flow = FlowGuard.flags();
      // The handlers come from a call on this instance with the node and childrenKey; each element
      // is later cast to h, so the collection must hold only h instances.
      final Object[] childrenArgs = x.a(node, childrenKey);
      final Method childrenMethod = x.d(-1597777496164889342L, key);
      final Collection children;
      try {
        children = (Collection) childrenMethod.invoke(this, childrenArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        final Object[] iteratorArgs = x.d();
        final Method iteratorMethod = x.d(-1630572760950467796L, key);
        // Declared as Object because the restart below replaces it with a fresh iterator over the
        // same collection.
        Object iterator;
        try {
          iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Each round of this outer loop takes at most one first-pass element; break scan below
        // ends the whole walk.
        scan:
        while (true) {
          final Object[] hasNextArgs = x.d();
          final Method hasNextMethod = x.d(-1633143645427717968L, key);
          final boolean hasNext;
          try {
            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
          }
          catch (final InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object current = null;
          // true once the first pass has no element left to handle
          boolean firstPassDone;
          // An element is taken only when one is left; with none left, control goes straight to
          // the restart of the second pass.
          if (hasNext) {
            final Object[] nextArgs = x.d();
            final Method nextMethod = x.d(-1633229201682380439L, key);
            try {
              current = nextMethod.invoke(iterator, nextArgs);
            }
            catch (final InvocationTargetException e) {
              throw e.getTargetException();
            }
            firstPassDone = false;
          }
          else {
            firstPassDone = true;
          }
          // Handles either the current first-pass element or, once the first pass is done, the
          // restart and the whole second pass.
          while (true) {
            Object check = null;
            boolean checked;
            select:
            {
              if (!firstPassDone) {
                final com.intellij.ide.I.h handler = (com.intellij.ide.I.h) current;
                reset:
                {
                  // failures of the first pass are ignored
                  try {
                    final Object[] resetArgs = x.a(resetKey);
                    final Method resetMethod = x.d(-1609692020119558987L, key);
                    try {
                      resetMethod.invoke(handler, resetArgs);
                    }
                    catch (final InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  catch (final Throwable e) {
                    break reset;
                  }
                  // check temporarily holds flow; a negative key or a null flow sends control into
                  // the second-pass loop without restarting the iterator.
                  check = flow;
                  if (key < 0L) {
                    checked = true;
                    break select;
                  }
                  if (check == null) {
                    checked = false;
                    break select;
                  }
                }
                // With flow non-null, breaking here returns to the scan loop for the next element,
                // so each handler is reset exactly once and in order.
                if (flow == null) {
                  firstPassDone = true;
                  continue;
                }
                break;
              }
              // A new iterator from the same collection, so the second pass starts again from the
              // first handler.
              final Object[] restartArgs = x.d();
              final Method restartMethod = x.d(-1630572760950467796L, key);
              try {
                current = (Iterator) restartMethod.invoke(children, restartArgs);
              }
              catch (final InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (key < 0L) {
                firstPassDone = false;
                continue;
              }
              iterator = current;
              checked = false;
            }
            // second pass: stops after the first handler whose group check fails
            while (true) {
              // A false checked means check holds no fresh hasNext result; it is refreshed before
              // any element is taken.
              if (!checked) {
                final Object[] moreArgs = x.d();
                final Method moreMethod = x.d(-1633143645427717968L, key);
                try {
                  check = moreMethod.invoke(iterator, moreArgs);
                }
                catch (final InvocationTargetException e) {
                  throw e.getTargetException();
                }
                checked = true;
                continue;
              }
              if (!(Boolean) check) {
                break;
              }
              final Object[] nextArgs = x.d();
              final Method nextMethod = x.d(-1633229201682380439L, key);
              final Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              }
              catch (final InvocationTargetException e) {
                throw e.getTargetException();
              }
              final com.intellij.ide.I.h handler = (com.intellij.ide.I.h) next;
              // Each handler is updated with the split updateKey before its group is read.
              final Object[] updateArgs = x.a(updateKeyHigh, updateKeyLow);
              final Method updateMethod = x.d(-1617150439570349182L, key);
              try {
                updateMethod.invoke(handler, updateArgs);
              }
              catch (final InvocationTargetException e) {
                throw e.getTargetException();
              }
              final Object[] groupArgs = x.d();
              final Method groupMethod = x.d(-1617837955485849519L, key);
              final com.intellij.account.I.G group;
              try {
                group = (com.intellij.account.I.G) groupMethod.invoke(handler, groupArgs);
              }
              catch (final InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (flow == null) {
                return;
              }
              Object valid = group;
              // For a positive key, a handler with a null group is skipped; otherwise the group's
              // own check, called with groupKey, decides.
              if (key > 0L) {
                if (valid == null) {
                  checked = false;
                  continue;
                }
                final Object[] validArgs = x.a(groupKey);
                final Method validMethod = x.d(-1622835043641517224L, key);
                try {
                  valid = validMethod.invoke(valid, validArgs);
                }
                catch (final InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              // A failing check hands the node, addKey and this handler to a method on this
              // instance; for a non-negative key, the walk then ends.
              if (!(Boolean) valid) {
                final Object[] addArgs = x.a(node, addKey, handler);
                final Method addMethod = x.d(-1597559142505859342L, key);
                try {
                  addMethod.invoke(this, addArgs);
                }
                catch (final InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (key >= 0L) {
                  break;
                }
                return;
              }
              checked = false;
            }
            break scan;
          }
        }
      }
      catch (final Throwable e) {
        // On any Throwable from the walk, the finish call runs first and the original exception is
        // then rethrown, like a finally block on the exceptional path.
        final Object finishTarget = x.c(-1597652565614177589L, key).get(this);
        final Object[] finishArgs = x.a(finishKeyHigh, finishKeyLow);
        final Method finishMethod = x.d(-1609759040903844795L, key);
        try {
          finishMethod.invoke(finishTarget, finishArgs);
        }
        catch (final InvocationTargetException e1) {
          throw e1.getTargetException();
        }
        throw e;
      }
      // The same finish call after the walk ends through break scan, with the split finishKey.
      final Object finishTarget = x.c(-1597652565614177589L, key).get(this);
      final Object[] finishArgs = x.a(finishKeyHigh, finishKeyLow);
      final Method finishMethod = x.d(-1609759040903844795L, key);
      try {
        finishMethod.invoke(finishTarget, finishArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (final Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Hands a Runnable to a reflective call on the application's shared executor and returns without
   * waiting for it.
   */
  @Override
  public void d(final long key, final boolean clearCacheForVisibilityCheck) {
    try {
      final ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      // The lambda captures this instance and the flag, so the background run uses the flag's
      // value at scheduling time.
      final Object[] scheduleArgs = x.a((Runnable) () -> this.refreshInBackground(clearCacheForVisibilityCheck));
      final Method scheduleMethod = x.d(8012552839273823214L, key);
      try {
        scheduleMethod.invoke(executor, scheduleArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (final Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Runs off the calling thread, between an opening call and a release step in finally. With flow
   * non-null and the flag set, it only clears. Otherwise it filters with isExternal, passes the
   * filtered result to an update call and reads a boolean from the update's result. When that
   * boolean, or the flag itself if flow is null, is false, it calls a dirty step.
   */
  private void refreshInBackground(final boolean clearCacheForVisibilityCheck) {
    try {
      final long seed = 43587040615267L;
      final long lockOwnerKey = seed ^ 0x168cb05ed5a7L;
      final long lockKey = seed ^ 0x32b3f0ee26aeL;
      final long clearKey = seed ^ 0x8adf0188694L;
      final long filterKey = seed ^ 0x14ebb7b2bc79L;
      // filterKey, dirtyKey and releaseKey are split into high and low halves the same way as in
      // the other methods.
      final long filterKeyHigh = filterKey >>> 32;
      final int filterKeyLow = (int) (filterKey << 32 >>> 32);
      final long updateKey = seed ^ 0x6f990c037339L;
      final long dirtyKey = seed ^ 0x71128747bdL;
      final long dirtyKeyHigh = dirtyKey >>> 32;
      final int dirtyKeyLow = (int) (dirtyKey << 32 >>> 32);
      final long releaseKey = seed ^ 0x57e8586d8a73L;
      final long releaseKeyHigh = releaseKey >>> 32;
      final int releaseKeyLow = (int) (releaseKey << 32 >>> 32);
      final int[] flow = FlowGuard.flags();
      final Object owner = x.c(-7300177949062520408L, seed).get(this);
      final Object[] lockOwnerArgs = x.a(lockOwnerKey);
      final Method lockOwnerMethod = x.d(-7291382853982250425L, seed);
      final Object lockOwner;
      try {
        lockOwner = lockOwnerMethod.invoke(owner, lockOwnerArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Object[] lockArgs = x.a(lockKey);
      final Method lockMethod = x.d(-7291876535026210564L, seed);
      try {
        // This call precedes the try, so if it throws, the release in finally does not run.
        lockMethod.invoke(lockOwner, lockArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Starts as the flag; with flow null nothing else changes it, so the flag alone decides
      // whether the dirty step runs.
      boolean updated = clearCacheForVisibilityCheck;
      try {
        if (flow != null && updated) {
          final Object clearTarget = x.c(-7300177949062520408L, seed).get(this);
          final Object[] clearArgs = x.a(clearKey);
          final Method clearMethod = x.d(-7341555435785430031L, seed);
          try {
            clearMethod.invoke(clearTarget, clearArgs);
          }
          catch (final InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Returning right after the clear skips the filter and dirty steps; the finally block
          // still runs the release.
          return;
        }
        if (flow != null) {
          final Iv supervisor = (Iv) x.c(-7300177949062520408L, seed).get(this);
          final Object filterTarget = x.c(-7300177949062520408L, seed).get(this);
          // The filter receives false, the isExternal predicate and the split filterKey.
          final Object[] filterArgs = x.a(false,
              (Predicate<com.intellij.account.I.G>) Y::isExternal, filterKeyHigh, filterKeyLow);
          final Method filterMethod = x.d(-7279273510167011070L, seed);
          final Object filtered;
          try {
            filtered = filterMethod.invoke(filterTarget, filterArgs);
          }
          catch (final InvocationTargetException e) {
            throw e.getTargetException();
          }
          final Object[] updateArgs = x.a(updateKey, filtered);
          final Method updateMethod = x.d(-7294725732131839434L, seed);
          final Object update;
          try {
            update = updateMethod.invoke(supervisor, updateArgs);
          }
          catch (final InvocationTargetException e) {
            throw e.getTargetException();
          }
          final Object[] resultArgs = x.d();
          final Method resultMethod = x.d(-7341646016085450895L, seed);
          try {
            updated = (Boolean) resultMethod.invoke(update, resultArgs);
          }
          catch (final InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Runs when the update reported false, or when the flag was false and flow was null.
        if (!updated) {
          final Object dirtyTarget = x.c(-7300177949062520408L, seed).get(this);
          final Object[] dirtyArgs = x.a(dirtyKeyHigh, dirtyKeyLow);
          final Method dirtyMethod = x.d(-7291680276151411647L, seed);
          try {
            dirtyMethod.invoke(dirtyTarget, dirtyArgs);
          }
          catch (final InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      finally {
        // Runs after the early return, after normal completion and after exceptions inside the
        // try. Its first argument is a value read from this instance with a different constant.
        final Object releaseTarget = x.c(-7300177949062520408L, seed).get(this);
        final Object[] releaseArgs = x.a(x.c(-7298132244723919328L, seed).get(this), releaseKeyHigh, releaseKeyLow);
        final Method releaseMethod = x.d(-7301581012067698373L, seed);
        try {
          releaseMethod.invoke(releaseTarget, releaseArgs);
        }
        catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (final Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * With flow null, returns whether the group is a u. Otherwise, groups that are not u yield true,
   * and u groups yield their own check result for checkKey.
   */
  private static boolean isExternal(final com.intellij.account.I.G group) {
    try {
      final long seed = 17144568955766L;
      final long checkKey = seed ^ 0x1effee87fc8aL;
      final int[] flow = FlowGuard.flags();
      final boolean matches = group instanceof u;
      if (flow == null) {
        return matches;
      }
      if (!matches) {
        return true;
      }
      final u candidate = (u) group;
      final Object[] checkArgs = x.a(checkKey);
      final Method checkMethod = x.d(4820487093179868867L, seed);
      try {
        return (Boolean) checkMethod.invoke(candidate, checkArgs);
      }
      catch (final InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (final Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Always throws. Codes 1 and 2 give an IllegalStateException, and any other code gives an
   * IllegalArgumentException. The message format and its arguments come from decodeString with
   * fixed arguments.
   */
  private static void I(final int i) {
    try {
      final long seed = 136819537961974L;
      final int[] flow = FlowGuard.flags();
      String message;
      switch (i) {
        default:
          message = decodeString(-940296180 - -(char) -13300, 940165110 + (char) -8954, (int) seed);
          break;
        case 1:
        case 2:
          message = decodeString(-940296180 - -(char) -13299, 940296180 - (char) -13547, (int) seed);
          break;
      }
      int n = i;
      // With flow non-null, the argument array has 2 slots for codes 1 and 2 and 3 otherwise,
      // matching the slots filled below.
      if (flow != null) {
        switch (i) {
          case 1:
          case 2:
            n = 2;
            break;
          default:
            n = 3;
            break;
        }
      }
      final Object[] ar = new Object[n];
      if (flow != null) {
        switch (i) {
          case 1:
          case 2:
            ar[0] = decodeString(-940296180 - -(char) -13297, 940165110 + (char) -1749, (int) seed);
            break;
          default:
            ar[0] = decodeString(-940296180 - -(char) -13298, -940296180 - -(char) -9252, (int) seed);
            break;
        }
      }
      // For code 1 with flow null, the second assignment overwrites the first, leaving the same
      // slot value as code 2.
      switch (i) {
        case 1:
          ar[1] = decodeString(-940296180 - -(char) -13295, 940296180 - (char) -973, (int) seed);
          if (flow == null) {
            ar[1] = decodeString(-940296180 - -(char) -13294, -940165110 + -(char) -12826, (int) seed);
          }
          break;
        case 2:
          ar[1] = decodeString(-940296180 - -(char) -13294, -940165110 + -(char) -12826, (int) seed);
          break;
        default:
          ar[1] = decodeString(-940296180 - -(char) -13296, 940296180 - (char) -1325, (int) seed);
          if (flow == null) {
            ar[1] = decodeString(-940296180 - -(char) -13295, 940296180 - (char) -973, (int) seed);
            ar[1] = decodeString(-940296180 - -(char) -13294, -940165110 + -(char) -12826, (int) seed);
          }
          break;
      }
      // Slot 2 is filled only for codes outside 1 and 2, the ones given a three-element array.
      switch (i) {
        default:
          ar[2] = decodeString(-940296180 - -(char) -13293, -940296180 - -(char) -5562, (int) seed);
          break;
        case 1:
        case 2:
          break;
      }
      // String.format substitutes ar into the message's format specifiers; it ignores extra
      // arguments.
      final String text = String.format(message, ar);
      // A switch expression chooses the exception type, so exactly one of the two is thrown.
      throw switch (i) {
        default -> new IllegalArgumentException(text);
        case 1, 2 -> new IllegalStateException(text);
      };
    }
    catch (final IllegalArgumentException $ex) {
      // An IllegalArgumentException passes through unwrap, which returns it unchanged; both catch
      // paths therefore deliver the original exception.
      throw rethrow(unwrap($ex));
    }
    catch (final Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Returns its argument as is.
   */
  private static Throwable unwrap(final Throwable $ex) {
    return $ex;
  }

  /**
   * Filled by the static block; the index computed in decodeString selects an entry here.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache of the same length, 8, where each decoded entry is stored the first time it is
   * requested.
   */
  private static final String[] decodedStrings;

  /**
   * The table index is (encodedIndex ^ high ^ 0x67EE) masked to 16 bits, and it must fall below 8.
   * The first request for an index decodes and caches the entry; later calls return the cached
   * String. The low byte of the first char selects k0 through the fixed substitution below.
   */
  private static String decodeString(final int encodedIndex, final int low, final int high) {
    final int index = ((encodedIndex ^ high ^ 0x67EE) & 65535);
    if (decodedStrings[index] == null) {
      final char[] chars = encodedStrings[index].toCharArray();
      final int k0 = switch (chars[0] & 255) {
        case 0 -> 237;
        case 1 -> 31;
        case 2 -> 85;
        case 3 -> 209;
        case 4 -> 183;
        case 5 -> 65;
        case 6 -> 191;
        case 7 -> 151;
        case 8 -> 47;
        case 9 -> 90;
        case 10 -> 229;
        case 11 -> 142;
        case 12 -> 60;
        case 13 -> 168;
        case 14 -> 74;
        case 15 -> 254;
        case 16 -> 117;
        case 17 -> 192;
        case 18 -> 113;
        case 19 -> 28;
        case 20 -> 93;
        case 21 -> 115;
        case 22 -> 218;
        case 23 -> 253;
        case 24 -> 184;
        case 25 -> 235;
        case 26 -> 221;
        case 27 -> 82;
        case 28 -> 127;
        case 29 -> 100;
        case 30 -> 95;
        case 31 -> 11;
        case 32 -> 163;
        case 33 -> 232;
        case 34 -> 32;
        case 35 -> 112;
        case 36 -> 20;
        case 37 -> 23;
        case 38 -> 230;
        case 39 -> 80;
        case 40 -> 89;
        case 41 -> 103;
        case 42 -> 128;
        case 43 -> 125;
        case 44 -> 238;
        case 45 -> 245;
        case 46 -> 214;
        case 47 -> 153;
        case 48 -> 75;
        case 49 -> 76;
        case 50 -> 185;
        case 51 -> 29;
        case 52 -> 172;
        case 53 -> 139;
        case 54 -> 84;
        case 55 -> 37;
        case 56 -> 0;
        case 57 -> 104;
        case 58 -> 216;
        case 59 -> 70;
        case 60 -> 10;
        case 61 -> 145;
        case 62 -> 110;
        case 63 -> 94;
        case 64 -> 98;
        case 65 -> 241;
        case 66 -> 143;
        case 67 -> 147;
        case 68 -> 91;
        case 69 -> 236;
        case 70 -> 58;
        case 71 -> 73;
        case 72 -> 199;
        case 73 -> 101;
        case 74 -> 55;
        case 75 -> 8;
        case 76 -> 24;
        case 77 -> 64;
        case 78 -> 154;
        case 79 -> 225;
        case 80 -> 96;
        case 81 -> 78;
        case 82 -> 107;
        case 83 -> 158;
        case 84 -> 133;
        case 85 -> 72;
        case 86 -> 102;
        case 87 -> 66;
        case 88 -> 92;
        case 89 -> 181;
        case 90 -> 41;
        case 91 -> 62;
        case 92 -> 146;
        case 93 -> 1;
        case 94 -> 243;
        case 95 -> 137;
        case 96 -> 5;
        case 97 -> 40;
        case 98 -> 174;
        case 99 -> 44;
        case 100 -> 204;
        case 101 -> 30;
        case 102 -> 249;
        case 103 -> 190;
        case 104 -> 77;
        case 105 -> 111;
        case 106 -> 131;
        case 107 -> 144;
        case 108 -> 69;
        case 109 -> 240;
        case 110 -> 43;
        case 111 -> 22;
        case 112 -> 222;
        case 113 -> 68;
        case 114 -> 247;
        case 115 -> 196;
        case 116 -> 173;
        case 117 -> 252;
        case 118 -> 193;
        case 119 -> 212;
        case 120 -> 234;
        case 121 -> 50;
        case 122 -> 223;
        case 123 -> 155;
        case 124 -> 57;
        case 125 -> 109;
        case 126 -> 250;
        case 127 -> 248;
        case 128 -> 81;
        case 129 -> 87;
        case 130 -> 246;
        case 131 -> 88;
        case 132 -> 25;
        case 133 -> 149;
        case 134 -> 156;
        case 135 -> 148;
        case 136 -> 175;
        case 137 -> 34;
        case 138 -> 18;
        case 139 -> 219;
        case 140 -> 136;
        case 141 -> 228;
        case 142 -> 202;
        case 143 -> 201;
        case 144 -> 231;
        case 145 -> 126;
        case 146 -> 226;
        case 147 -> 217;
        case 148 -> 251;
        case 149 -> 179;
        case 150 -> 182;
        case 151 -> 132;
        case 152 -> 195;
        case 153 -> 208;
        case 154 -> 189;
        case 155 -> 187;
        case 156 -> 198;
        case 157 -> 3;
        case 158 -> 138;
        case 159 -> 67;
        case 160 -> 33;
        case 161 -> 124;
        case 162 -> 19;
        case 163 -> 205;
        case 164 -> 162;
        case 165 -> 166;
        case 166 -> 2;
        case 167 -> 79;
        case 168 -> 86;
        case 169 -> 99;
        case 170 -> 53;
        case 171 -> 165;
        case 172 -> 15;
        case 173 -> 200;
        case 174 -> 120;
        case 175 -> 188;
        case 176 -> 38;
        case 177 -> 13;
        case 178 -> 6;
        case 179 -> 215;
        case 180 -> 71;
        case 181 -> 48;
        case 182 -> 220;
        case 183 -> 42;
        case 184 -> 61;
        case 185 -> 9;
        case 186 -> 186;
        case 187 -> 171;
        case 188 -> 157;
        case 189 -> 197;
        case 190 -> 177;
        case 191 -> 54;
        case 192 -> 169;
        case 193 -> 206;
        case 194 -> 116;
        case 195 -> 227;
        case 196 -> 160;
        case 197 -> 159;
        case 198 -> 7;
        case 199 -> 203;
        case 200 -> 135;
        case 201 -> 51;
        case 202 -> 4;
        case 203 -> 26;
        case 204 -> 134;
        case 205 -> 46;
        case 206 -> 161;
        case 207 -> 129;
        case 208 -> 21;
        case 209 -> 118;
        case 210 -> 83;
        case 211 -> 114;
        case 212 -> 210;
        case 213 -> 224;
        case 214 -> 45;
        case 215 -> 105;
        case 216 -> 178;
        case 217 -> 244;
        case 218 -> 170;
        case 219 -> 167;
        case 220 -> 176;
        case 221 -> 49;
        case 222 -> 141;
        case 223 -> 17;
        case 224 -> 140;
        case 225 -> 27;
        case 226 -> 150;
        case 227 -> 180;
        case 228 -> 152;
        case 229 -> 106;
        case 230 -> 194;
        case 231 -> 123;
        case 232 -> 121;
        case 233 -> 35;
        case 234 -> 130;
        case 235 -> 213;
        case 236 -> 242;
        case 237 -> 207;
        case 238 -> 233;
        case 239 -> 122;
        case 240 -> 52;
        case 241 -> 39;
        case 242 -> 12;
        case 243 -> 97;
        case 244 -> 56;
        case 245 -> 16;
        case 246 -> 14;
        case 247 -> 36;
        case 248 -> 108;
        case 249 -> 211;
        case 250 -> 255;
        case 251 -> 63;
        case 252 -> 119;
        case 253 -> 239;
        case 254 -> 59;
        // chars[0] & 255 lies in 0..255, so the default arm covers the one value not listed and
        // the switch always yields a value.
        default -> 164;
      };
      // Two running key bytes are derived from low ^ high, each minus k0 modulo 256; for example,
      // a low byte of 10 with k0 20 gives -10, corrected to 246.
      final int k1 = low ^ high;
      int a = (k1 & 255) - k0;
      if (a < 0) a += 256;
      // b starts from the second byte of k1, the bits 8..15.
      int b = (k1 & 65535) >>> 8;
      b -= k0;
      if (b < 0) b += 256;
      final int n = chars.length;
      for (int i = 0; i < n; i++) {
        // Even positions use a and odd positions use b. After each char, its key byte is rotated
        // right by 3 within 8 bits and XORed with the char just produced; for example, 0x09
        // rotates to 0x21.
        if (i % 2 == 0) {
          chars[i] ^= (char) a;
          a = (a >>> 3 | a << 5) & 255;
          a ^= chars[i];
          a &= 255;
        } else {
          chars[i] ^= (char) b;
          b = (b >>> 3 | b << 5) & 255;
          b ^= chars[i];
          b &= 255;
        }
      }
      // Interned and cached, so repeated calls with the same index return the same instance
      // without repeating the work.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  static {
    // Holds up to 8 entries, and count is the next free slot.
    final String[] ess = new String[8];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // A char used as a number: '>' is 62, the length of the first chunk.
    char chunkLength = '>';
    int position = -1;
    // the packed tables hold length-prefixed chunks, each xor-masked with a seed and a 7-value key
    outer:
    while (true) {
      int seed = 104;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        final char[] chars = chunk.toCharArray();
        int i = 0;
        do {
          // The mask cycles through 7 values by position, and each char is XORed with seed ^
          // mask(i mod 7).
          final int mask = switch (i % 7) {
            case 0 -> 14;
            case 1 -> 91;
            case 2 -> 95;
            case 3 -> 121;
            case 4 -> 77;
            case 5 -> 92;
            default -> 51;
          };
          chars[i] = (char) (chars[i] ^ (seed ^ mask));
          i++;
        } while (i < chars.length);
        final String decoded = new String(chars).intern();
        ess[count++] = decoded;
        position += chunkLength;
        // stage -1 marks the first table and 0 the second, and each stage decides differently what
        // happens when its table runs out.
        if (stage == 0) {
          if (position >= packedLength) {
            break outer;
          }
          // The length of the next chunk is the char right after the previous chunk; the
          // position++ at the top of each round then skips it.
          chunkLength = packed.charAt(position);
        } else {
          if (position < packedLength) {
            chunkLength = packed.charAt(position);
            continue outer;
          }
          packed = "";
          packedLength = "".length();
          chunkLength = '\u001a';
          position = -1;
        }
        seed = 117;
        position++;
        chunk = packed.substring(position, position + chunkLength);
        stage = 0;
      }
    }
    // Both arrays are published only after every entry has been filled; the cache has the same
    // size, 8.
    encodedStrings = ess;
    decodedStrings = new String[8];
  }

  /**
   * The unchecked cast to T is erased, so this throws the original object unchanged without
   * declaring checked exceptions. The RuntimeException return type lets callers write throw
   * rethrow(e), so the compiler sees that path end.
   */
  private static <T extends Throwable> RuntimeException rethrow(final Throwable $ex) throws T {
    throw (T) $ex;
  }
}
