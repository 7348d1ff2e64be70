package com.intellij.ide.remote.session;

/**
 * The data a product component hands to its session listeners.
 */
public interface ComponentData {
}
