package com.intellij.ide.I.G;

import com.intellij.ide.I.h;
import com.intellij.ide.I.p;
import com.intellij.ide.I.z;

import java.util.Collection;

/**
 * A session of a licence controller, named for its handler: the nodes it shows and the handlers that serve them.
 */
abstract class D {
  private final Iv controller;
  private final String name;

  D(Iv controller, String name) {
    this.controller = controller;
    this.name = name;
  }

  public abstract z I(long key);

  public abstract com.intellij.ide.I.X.D d_6(long key);

  public abstract z d_7(long key);

  public abstract Collection d(long key);

  public abstract p d_8(long key, z node);

  public abstract boolean d(long keyHigh, int keyLow, z node);

  public abstract Collection d_9(z node, long key);

  public abstract String I(z node);

  public abstract p d(z node, long key, h handler);

  public abstract void d(z node, long key);

  public abstract void d(long key, boolean clearCacheForVisibilityCheck);
}
