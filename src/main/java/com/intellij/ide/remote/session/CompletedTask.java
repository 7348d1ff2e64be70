package com.intellij.ide.remote.session;

/**
 * A session model of a task, such as an invitation, that is started and completes.
 */
public interface CompletedTask {
  void start();
}
