package com.intellij.ide.dialog;

import javax.swing.JComponent;
import javax.swing.JLabel;

import com.intellij.openapi.ui.DialogWrapper;

/**
 * Tells the user why the product component cannot be used.
 */
final class NoticeDialog extends DialogWrapper {
  private final String text;

  NoticeDialog(String text, long key) {
    super(true);
    this.text = text;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(text);
  }
}
