package com.intellij.ide.dialog;

/**
 * Where a licensing action was started from.
 */
public interface ActionSource {
}
