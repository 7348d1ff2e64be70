package com.intellij.ide.consent;

/**
 * Tells a consent panel when its controller runs the request; it is registered through a hidden look-up.
 */
final class RunListener {
  private final ConsentPanel panel;

  RunListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
