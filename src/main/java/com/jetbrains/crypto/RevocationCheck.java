package com.jetbrains.crypto;

/**
 * The outcome of a check, held for the code that waits for it.
 */
public class RevocationCheck<T> {
  private volatile T value;

  public RevocationCheck(T value, long key) {
    this.value = value;
  }
}
