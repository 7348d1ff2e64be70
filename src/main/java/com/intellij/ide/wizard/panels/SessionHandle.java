package com.intellij.ide.wizard.panels;

/**
 * The wizard step that a consent panel enables or disables the next button of.
 */
public interface SessionHandle {
}
