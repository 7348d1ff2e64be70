package com.intellij.ide.remote.session;

/**
 * The key of one value of a session model; session listeners are subscribed to it and the value is dispatched under it.
 */
public class ModelAction<T> {
}
