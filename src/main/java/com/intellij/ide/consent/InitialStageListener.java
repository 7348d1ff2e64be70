package com.intellij.ide.consent;

/**
 * Tells a consent panel of the first stage of its request; it is registered through a hidden look-up.
 */
final class InitialStageListener {
  private final ConsentPanel panel;

  InitialStageListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
