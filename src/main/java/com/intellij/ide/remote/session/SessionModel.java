package com.intellij.ide.remote.session;

/**
 * A session model that wraps the listener of another model.
 */
public interface SessionModel {
}
