package com.intellij.ide.dialog;

/**
 * The account token a user signed in with.
 */
public interface Identity {
}
