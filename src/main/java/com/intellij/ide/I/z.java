package com.intellij.ide.I;

/**
 * The context a licence text is made for; it is read through hidden look-ups.
 */
public interface z {
}
