package com.intellij.ide.I.X;

import com.intellij.openapi.application.Application;

/**
 * Work a licence session schedules on the application.
 */
public interface d8 {
  void d(Application application);
}
