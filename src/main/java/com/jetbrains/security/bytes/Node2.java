package com.jetbrains.security.bytes;

/**
 * A node of an encoded structure: it compares with another node and gives its plain and its windowed form.
 */
public abstract class Node2 {
  abstract boolean matches(long key, Node2 node);

  abstract Node2 view(long key);

  abstract Node2 window(long keyHigh, int keyLow);
}
