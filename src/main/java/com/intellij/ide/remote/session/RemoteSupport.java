package com.intellij.ide.remote.session;

/**
 * A session model that runs the host's actions for the remote side of the session.
 */
public interface RemoteSupport {
}
