package com.intellij.ide.remote.session;

/**
 * A session listener that also takes the data of the component it serves, through hidden look-ups.
 */
public interface ExtendedSessionListener extends SessionListener {
}
