package com.intellij.ide.licensing.proxy;

/**
 * Called back when a session model has dispatched an action context.
 */
public interface ContextCallback {
}
