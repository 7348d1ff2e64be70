package com.intellij.ide.consent;

import com.intellij.ui.components.JBTextField;

/**
 * Follows the entry field of a consent panel; it is registered through a hidden look-up.
 */
final class EntryKey {
  private final ConsentPanel panel;
  private final JBTextField field;

  EntryKey(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
