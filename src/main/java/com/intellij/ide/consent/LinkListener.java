package com.intellij.ide.consent;

import com.intellij.ui.components.ActionLink;

/**
 * Shows or hides a consent panel's link as the session allows; it is registered through a hidden look-up.
 */
final class LinkListener {
  private final ConsentPanel panel;
  private final ActionLink link;

  LinkListener(ConsentPanel panel, ActionLink link) {
    this.panel = panel;
    this.link = link;
  }
}
