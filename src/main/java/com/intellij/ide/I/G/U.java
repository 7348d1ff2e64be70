package com.intellij.ide.I.G;

/**
 * Chooses the value of the licence entry with the given id; the choice is made through a hidden look-up.
 */
public final class U {
  private final String id;

  public U(String id, long key) {
    this.id = id;
  }
}
