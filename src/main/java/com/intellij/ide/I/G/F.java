package com.intellij.ide.I.G;

/**
 * A change a licence session reports; the changes are read through hidden look-ups.
 */
public interface F {
}
