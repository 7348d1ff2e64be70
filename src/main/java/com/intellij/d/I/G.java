package com.intellij.d.I;

/**
 * A licence item that the licence texts describe; it is read through hidden look-ups.
 */
public interface G {
}
