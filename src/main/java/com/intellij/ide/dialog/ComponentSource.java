package com.intellij.ide.dialog;

/**
 * The product component that licensing dialogs and actions work for.
 */
public interface ComponentSource {
}
