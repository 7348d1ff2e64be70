package com.intellij.ide.remote.session;

/**
 * A participant of a remote session and what it holds; its members are reached through hidden look-ups.
 */
public interface ParticipantInfo<T> {
}
