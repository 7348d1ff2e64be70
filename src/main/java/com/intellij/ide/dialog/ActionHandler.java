package com.intellij.ide.dialog;

/**
 * The side of the session a model serves; its constants are reached through hidden look-ups.
 */
public enum ActionHandler {
}
