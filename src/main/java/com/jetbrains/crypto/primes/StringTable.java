package com.jetbrains.crypto.primes;

/**
 * Flags the prime helpers read before they work; none are set in this build.
 */
final class StringTable {
  private static String[] flags;

  private StringTable() {
  }

  static String[] get() {
    return flags;
  }
}
