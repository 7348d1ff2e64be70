package com.intellij.ide.consent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.intellij.ui.components.JBTextField;

/**
 * Repaints a consent panel's entry field as its text changes, so that its hint shows only while it is empty.
 */
final class DocumentWatcher implements DocumentListener {
  private final ConsentPanel panel;
  private final JBTextField field;

  DocumentWatcher(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    field.repaint();
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    field.repaint();
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    field.repaint();
  }
}
