package com.intellij.ide.I.X.I;

/**
 * The owner of a licence dialog of this package; its members are reached through hidden look-ups.
 */
public interface dD {
}
