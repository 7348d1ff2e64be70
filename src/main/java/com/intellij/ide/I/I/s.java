package com.intellij.ide.I.I;

/**
 * A plugin that takes part in a licence session; it is read through hidden look-ups.
 */
public interface s {
}
