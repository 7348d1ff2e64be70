package com.intellij.ide.dialog;

/**
 * A dialog that shares the session with others; its state is read through hidden look-ups.
 */
public interface SharingDialog {
}
