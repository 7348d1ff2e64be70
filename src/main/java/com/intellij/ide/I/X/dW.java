package com.intellij.ide.I.X;

import javax.swing.JLabel;

/**
 * The status line of a licence dialog, for the dialog's owner; its text is set through hidden look-ups.
 */
final class dW extends JLabel {
  private final com.intellij.ide.I.X.I.dD owner;

  dW(long key, com.intellij.ide.I.X.I.dD owner) {
    this.owner = owner;
  }
}
