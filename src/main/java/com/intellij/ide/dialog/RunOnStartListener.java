package com.intellij.ide.dialog;

import com.intellij.ide.AppLifecycleListener;

/**
 * Runs a task once the application has started.
 */
final class RunOnStartListener implements AppLifecycleListener {
  private final Runnable runnable;

  RunOnStartListener(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void appStarted() {
    runnable.run();
  }
}
