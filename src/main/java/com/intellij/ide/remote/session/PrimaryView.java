package com.intellij.ide.remote.session;

/**
 * The main view among the registered components.
 */
public interface PrimaryView {
}
