package com.intellij.ide.I.X;

/**
 * A callback a licence session's listener handle is made for; it is called through hidden look-ups.
 */
public interface dK {
}
