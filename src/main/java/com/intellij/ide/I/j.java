package com.intellij.ide.I;

/**
 * A licence session's listener handle; it is reached through hidden look-ups.
 */
public interface j {
}
