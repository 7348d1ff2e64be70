package com.intellij.ide.I.G;

/**
 * A licence controller's listener handle that hands its events to a callback; it is reached through hidden
 * look-ups.
 */
final class dg implements com.intellij.ide.I.j {
  private final Iv controller;
  private final com.intellij.ide.I.X.dK callback;

  dg(Iv controller, com.intellij.ide.I.X.dK callback, long keyHigh, int keyLow) {
    this.controller = controller;
    this.callback = callback;
  }
}
