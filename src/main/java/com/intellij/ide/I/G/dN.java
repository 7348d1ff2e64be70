package com.intellij.ide.I.G;

/**
 * A licence item with an entry that its texts are read from through hidden look-ups.
 */
public abstract class dN implements com.intellij.d.I.G {
}
