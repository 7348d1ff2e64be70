package com.intellij.ide.wizard.panels;

import javax.swing.JPanel;

import com.intellij.ide.dialog.ActionHandler;

/**
 * A step of a product dialog for the side of the session its handler serves, which can be reset to its first state.
 */
abstract class AbstractStepPanel<M> extends JPanel {
  protected final ActionHandler handler;
  protected final M owner;

  AbstractStepPanel(ActionHandler handler, M owner, long key) {
    this.handler = handler;
    this.owner = owner;
  }

  abstract void reset(long key);
}
