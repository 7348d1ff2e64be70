package com.intellij.ide.remote.session.model;

/**
 * A session model of the remote side.
 */
public interface RemoteModel {
}
