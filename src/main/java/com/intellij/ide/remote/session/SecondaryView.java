package com.intellij.ide.remote.session;

/**
 * A secondary view among the registered components.
 */
public interface SecondaryView {
}
