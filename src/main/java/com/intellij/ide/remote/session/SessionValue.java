package com.intellij.ide.remote.session;

/**
 * A value of a session model that listeners follow; its members are reached through hidden look-ups.
 */
public interface SessionValue {
}
