package com.intellij.ide.I.X;

/**
 * The content of a licence dialog before it is wrapped into a component; reached through hidden look-ups.
 */
public interface d4 {
}
