package com.intellij.ide.I;

/**
 * A dispatcher of a licence session's messages; it is called through hidden look-ups.
 */
public interface O {
}
