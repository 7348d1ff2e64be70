package com.intellij.ide.I.G;

import com.intellij.ide.I.p;

import org.jetbrains.annotations.NotNull;

/**
 * A licence controller for a local session: its source names the events type and the store, and it makes its
 * message dispatcher once.
 */
public abstract class Ib extends Iv {
  private final sv source;
  private com.intellij.ide.I.O dispatcher;

  protected Ib(sv source, long keyHigh, int keyLow) {
    super(keyHigh, keyLow, source);
    this.source = source;
  }

  @NotNull
  protected abstract com.intellij.ide.I.O I(long key);

  @Override
  @NotNull
  public p d_6(long key) {
    return new p(key, source.store());
  }

  @Override
  public String d_7(long keyHigh, int keyLow) {
    return source.eventsType();
  }

  @Override
  @NotNull
  public synchronized com.intellij.ide.I.O d_8(long key) {
    if (dispatcher == null) {
      dispatcher = I(key);
    }
    return dispatcher;
  }

  @Override
  protected boolean b(long key) {
    return false;
  }
}
