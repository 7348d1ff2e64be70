package com.intellij.ide.consent;

import javax.swing.JButton;

/**
 * A button of a consent panel that shows only its icon.
 */
final class IconButton extends JButton {
  private final ConsentPanel panel;

  IconButton(ConsentPanel panel) {
    this.panel = panel;
    setBorderPainted(false);
    setContentAreaFilled(false);
  }
}
