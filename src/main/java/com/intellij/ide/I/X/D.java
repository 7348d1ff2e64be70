package com.intellij.ide.I.X;

/**
 * The state a licence session is in; the states are read through hidden look-ups.
 */
public interface D {
}
