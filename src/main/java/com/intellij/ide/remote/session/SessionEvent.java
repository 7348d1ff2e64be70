package com.intellij.ide.remote.session;

/**
 * An event of the session that the registered components hear.
 */
public interface SessionEvent {
}
