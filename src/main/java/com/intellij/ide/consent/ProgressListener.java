package com.intellij.ide.consent;

import com.intellij.ui.components.JBBox;

/**
 * Shows a consent panel's progress row while a request runs; it is registered through a hidden look-up.
 */
final class ProgressListener {
  private final ConsentPanel panel;
  private final JBBox progressPanel;

  ProgressListener(ConsentPanel panel, JBBox progressPanel) {
    this.panel = panel;
    this.progressPanel = progressPanel;
  }
}
