package com.intellij.ide.I.F;

/**
 * A state a licence dialog reports; the states are read through hidden look-ups.
 */
public interface z {
}
