package com.intellij.ide.I.G;

/**
 * Chooses the value of a licence entry for its detail text; the choice is made through a hidden look-up.
 */
public final class Ih {
}
