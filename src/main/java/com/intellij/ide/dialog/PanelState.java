package com.intellij.ide.dialog;

/**
 * The state of the session an invite panel shows; it is kept through hidden look-ups.
 */
public final class PanelState {
}
