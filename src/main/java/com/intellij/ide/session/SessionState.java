package com.intellij.ide.session;

/**
 * The state of the user's session; it is read through hidden look-ups.
 */
public interface SessionState {
}
