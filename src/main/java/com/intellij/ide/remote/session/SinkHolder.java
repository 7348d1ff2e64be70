package com.intellij.ide.remote.session;

/**
 * A component that holds a sink for its text.
 */
public interface SinkHolder {
}
