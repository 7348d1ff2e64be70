package com.intellij.ide.consent;

/**
 * Tells a consent panel of its session's changes; it is registered through a hidden look-up.
 */
final class SessionListener {
  private final ConsentPanel panel;

  SessionListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
