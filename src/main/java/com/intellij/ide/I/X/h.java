package com.intellij.ide.I.X;

/**
 * The session a licence dialog of this package works for; its members are reached through hidden look-ups.
 */
public interface h {
}
