package com.intellij.ide.dialog;

import javax.swing.JPanel;

import com.intellij.openapi.Disposable;

/**
 * The content of the proxy sign-in dialog; its fields are filled through hidden look-ups.
 */
final class ContentPanel extends JPanel implements Disposable {
  private final ComponentSource source;
  private final ProxyAuthDialog dialog;

  ContentPanel(long key, ComponentSource source, ProxyAuthDialog dialog) {
    this.source = source;
    this.dialog = dialog;
  }

  @Override
  public void dispose() {
    removeAll();
  }
}
