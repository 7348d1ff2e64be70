package com.intellij.ide.dialog;

import javax.swing.JLabel;

import com.intellij.ide.remote.session.ConsentItemData;

/**
 * Shows one consent item next to the check box that accepts it; its text is set through hidden look-ups.
 */
public final class ConsentItemComponent extends JLabel {
  private final ConsentItemData data;

  public ConsentItemComponent(ConsentItemData data, long key) {
    this.data = data;
  }
}
