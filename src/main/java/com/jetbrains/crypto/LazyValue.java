package com.jetbrains.crypto;

import java.util.function.Supplier;

/**
 * Up to a given number of values made on first use by a provider, handed out one at a time.
 */
final class LazyValue<T> {
  private final int capacity;
  private final Supplier<T> provider;

  LazyValue(int capacity, long key, Supplier<T> provider) {
    this.capacity = capacity;
    this.provider = provider;
  }
}
