package com.intellij.ide.I.I;

/**
 * The name a licence session's listener handle is made for; it is read through hidden look-ups.
 */
public class z {
  private final String name;

  public z(String name, long keyHigh, int keyLow) {
    this.name = name;
  }
}
