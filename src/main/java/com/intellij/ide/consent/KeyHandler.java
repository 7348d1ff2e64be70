package com.intellij.ide.consent;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import com.intellij.ui.components.JBTextField;

/**
 * Moves on from a consent panel's entry field to the next component when Enter is pressed.
 */
final class KeyHandler extends KeyAdapter {
  private final ConsentPanel panel;
  private final JBTextField field;

  KeyHandler(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      field.transferFocus();
    }
  }
}
