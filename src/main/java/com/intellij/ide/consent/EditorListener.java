package com.intellij.ide.consent;

import com.intellij.ui.components.JBTextField;
import javax.swing.JButton;
import javax.swing.JEditorPane;

/**
 * Follows the editor of a consent panel with its text, field and finish button; it is registered through a hidden look-up.
 */
final class EditorListener {
  private final ConsentPanel panel;
  private final JEditorPane pane;
  private final JBTextField field;
  private final JButton finishButton;

  EditorListener(ConsentPanel panel, JEditorPane pane, JBTextField field, JButton finishButton) {
    this.panel = panel;
    this.pane = pane;
    this.field = field;
    this.finishButton = finishButton;
  }
}
