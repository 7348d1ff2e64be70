package com.intellij.ide.I.G;

/**
 * Chooses the prefix of a licence text; the choice is made through a hidden look-up.
 */
public final class I {
}
