package com.intellij.ide.I.G;

import com.intellij.ide.I.I.I;
import com.intellij.ide.I.I.s;

/**
 * A plugin taking part in a licence controller's session, with where it keeps its state; it is read through
 * hidden look-ups.
 */
public class Ii {
  private final Iv controller;
  private final s plugin;
  private final I storage;

  public Ii(Iv controller, long key, s plugin, I storage) {
    this.controller = controller;
    this.plugin = plugin;
    this.storage = storage;
  }
}
