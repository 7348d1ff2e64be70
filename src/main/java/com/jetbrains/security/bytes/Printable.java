package com.jetbrains.security.bytes;

/**
 * A node that prints its encoding as hexadecimal text.
 */
public interface Printable {
  String toHex(long key) throws IllegalAccessException;
}
