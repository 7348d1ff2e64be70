package com.intellij.ide.wizard.panels;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Expands or collapses an items panel when its link is clicked.
 */
final class LinkListener implements HyperlinkListener {
  private final ExpandableItemsPanel panel;

  LinkListener(ExpandableItemsPanel panel) {
    this.panel = panel;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      panel.refresh();
    }
  }
}
