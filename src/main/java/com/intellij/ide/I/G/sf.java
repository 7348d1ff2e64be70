package com.intellij.ide.I.G;

/**
 * Chooses the suffix of a licence text; the choice is made through a hidden look-up.
 */
public final class sf {
}
