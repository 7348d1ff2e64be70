package com.intellij.ide.I.X;

/**
 * The kind of description a licence session shows; the kinds are read through hidden look-ups.
 */
public interface dh {
}
