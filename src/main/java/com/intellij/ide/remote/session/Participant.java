package com.intellij.ide.remote.session;

/**
 * A participant of a collaboration session; its members are reached through hidden look-ups.
 */
public interface Participant {
}
