package com.intellij.ide.remote.ui;

import javax.swing.JPanel;

import com.intellij.ide.consent.ConsentController;

/**
 * The footer of a consent panel, for the controller of its request; its content is added through hidden look-ups.
 */
public final class FooterPanel extends JPanel {
  private final ConsentController controller;

  public FooterPanel(ConsentController controller, long keyHigh, int keyLow) {
    this.controller = controller;
  }
}
