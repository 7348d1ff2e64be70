package com.intellij.ide.I.G;

import com.intellij.ide.I.j;
import com.intellij.ide.I.l;
import com.intellij.ide.I.p;
import com.intellij.ide.I.z;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A licence controller: it gets its licence from its source, opens sessions for contexts and stops them.
 */
public abstract class Iv {
  private final sL source;
  private CompletableDeferred<Object> licence;

  protected Iv(long keyHigh, int keyLow, sL source) {
    this.source = source;
  }

  protected abstract boolean V(long keyHigh, int keyLow);

  public abstract j d_5(long key);

  public abstract p d_6(long key);

  public abstract String d_7(long keyHigh, int keyLow);

  public abstract com.intellij.ide.I.O d_8(long key);

  protected abstract boolean b(long key);

  public abstract void d(@NotNull l listener, long key);

  protected abstract void d_12(long key);

  protected abstract void I_3(long keyHigh, int keyLow);

  /** The licence, once the source gives it. */
  @NotNull
  public synchronized Deferred d(long keyHigh, int keyLow) {
    if (licence == null) {
      licence = CompletableDeferredKt.CompletableDeferred(source.get());
    }
    return licence;
  }

  /** Stops the controller: a licence still awaited is not awaited any longer. */
  protected synchronized void G(long key) {
    if (licence != null) {
      licence.cancel(null);
    }
  }

  /** The change the dispatcher's context makes to the licence; none by default. */
  @Nullable
  protected F d(com.intellij.ide.I.O dispatcher, boolean enabled, long key) {
    return null;
  }

  /** Opens a session for a context. */
  @NotNull
  protected com.intellij.ide.I.X.h d(z context, long key, @NotNull com.intellij.ide.I.X.D state,
                                     com.intellij.ide.I.X.dh description, @Nullable l listener,
                                     @Nullable String name) {
    return new Y(this, context, state, listener, name, key);
  }
}
