package com.intellij.ide.dialog;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.intellij.openapi.ui.DialogWrapper;

/**
 * The dialog that connects the product component to the user's account; its content is filled through hidden
 * look-ups.
 */
final class ConnectDialog extends DialogWrapper {
  private final ComponentSource source;
  private final JPanel content = new JPanel();

  ConnectDialog(long key, ComponentSource source) {
    super(true);
    this.source = source;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return content;
  }
}
