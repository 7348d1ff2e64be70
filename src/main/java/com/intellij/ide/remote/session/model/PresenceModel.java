package com.intellij.ide.remote.session.model;

/**
 * A session model of who is present in the session.
 */
public interface PresenceModel {
}
