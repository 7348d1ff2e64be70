package com.intellij.ide.wizard.panels;

import javax.swing.JPanel;

/**
 * A wizard form for one session model, which can be reset to its first state.
 */
abstract class AbstractFormPanel<M> extends JPanel {
  protected final M model;

  AbstractFormPanel(long key, M model) {
    this.model = model;
  }

  abstract void onReset(long key);
}
