package com.intellij.ide.I.X;

/**
 * The listener handle of a hosted licence session, made for the session's name; it is reached through
 * hidden look-ups.
 */
public class dM implements com.intellij.ide.I.j {
  private final com.intellij.ide.I.I.z name;

  public dM(com.intellij.ide.I.I.z name, long key) {
    this.name = name;
  }
}
