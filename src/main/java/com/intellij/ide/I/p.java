package com.intellij.ide.I;

/**
 * A node of a licence session: the context it stands for, the handler that serves it and whether it is
 * enabled and shown; it is read through hidden look-ups.
 */
public class p {
  private final z context;
  private final h handler;
  private final boolean enabled;
  private final boolean visible;

  public p(long key, z context) {
    this(context, key, null, false, false);
  }

  public p(z context, long key, h handler, boolean enabled, boolean visible) {
    this.context = context;
    this.handler = handler;
    this.enabled = enabled;
    this.visible = visible;
  }
}
