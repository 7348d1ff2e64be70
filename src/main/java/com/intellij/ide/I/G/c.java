package com.intellij.ide.I.G;

/**
 * The handle of a licence item's entry; it is read through hidden look-ups.
 */
public interface c {
}
