package com.intellij.ide.remote.session;

/**
 * An option of a message sent between the registered components.
 */
public interface MessageOption {
}
