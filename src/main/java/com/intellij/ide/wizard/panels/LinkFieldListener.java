package com.intellij.ide.wizard.panels;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Lays the invite panel out again when the text of its link field changes.
 */
final class LinkFieldListener implements DocumentListener {
  private final InvitePanel panel;

  LinkFieldListener(InvitePanel panel) {
    this.panel = panel;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    panel.revalidate();
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    panel.revalidate();
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    panel.revalidate();
  }
}
