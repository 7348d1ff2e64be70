package com.jetbrains.security.bytes;

/**
 * Ties a node class to the tag number it is encoded with.
 */
public abstract class Lookup {
  final Class<?> type;
  final int tag;

  Lookup(Class<?> type, int tag) {
    this.type = type;
    this.tag = tag;
  }
}
