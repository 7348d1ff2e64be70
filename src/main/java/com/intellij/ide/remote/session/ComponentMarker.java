package com.intellij.ide.remote.session;

/**
 * A session model of a component that is marked in the session.
 */
public interface ComponentMarker {
}
