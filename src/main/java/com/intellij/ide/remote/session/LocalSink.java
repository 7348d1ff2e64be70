package com.intellij.ide.remote.session;

/**
 * Where a component writes its text on this side of the session.
 */
public interface LocalSink {
}
