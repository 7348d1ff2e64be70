package com.intellij.ide.remote.session;

/**
 * A session model of a task that has completed.
 */
public interface CompletedTask {
}
