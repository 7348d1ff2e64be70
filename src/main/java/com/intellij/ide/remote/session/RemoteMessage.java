package com.intellij.ide.remote.session;

/**
 * A message between the registered components of the two sides of the session.
 */
public interface RemoteMessage {
}
