package com.intellij.ide.remote.session;

/**
 * A state of the licence dialog; the states are read through hidden look-ups.
 */
public interface DialogState {
}
