package com.jetbrains.security.bytes;

/**
 * The {@link Lookup} of a node class that is built with a key.
 */
final class Linker extends Lookup {
  final long key;

  Linker(Class<?> type, int tag, long key) {
    super(type, tag);
    this.key = key;
  }
}
