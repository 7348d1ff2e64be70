package com.intellij.ide.dialog;

/**
 * An event of a product component that the licence dialog follows.
 */
public interface ComponentEvent {
}
