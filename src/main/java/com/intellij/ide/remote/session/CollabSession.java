package com.intellij.ide.remote.session;

/**
 * A session model of a collaboration session.
 */
public interface CollabSession {
}
