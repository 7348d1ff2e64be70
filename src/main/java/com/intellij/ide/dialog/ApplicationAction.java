package com.intellij.ide.dialog;

import com.intellij.openapi.application.Application;

/**
 * An action run with the application.
 */
public interface ApplicationAction {
  void run(Application application);

  default void updateTicket(long key) {
  }
}
