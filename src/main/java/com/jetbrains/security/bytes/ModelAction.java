package com.jetbrains.security.bytes;

import com.intellij.ide.session.SessionContext;

/**
 * Holds the markers the node checks read; none are set in this build.
 */
final class ModelAction {
  private static SessionContext[] contexts;

  private ModelAction() {
  }

  static SessionContext[] contexts() {
    return contexts;
  }
}
