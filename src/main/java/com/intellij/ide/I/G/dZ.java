package com.intellij.ide.I.G;

/**
 * Chooses the value of a licence entry that a licence text shows; the choice is made through a hidden look-up.
 */
public final class dZ {
}
