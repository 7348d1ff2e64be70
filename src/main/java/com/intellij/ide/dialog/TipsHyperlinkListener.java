/*
 * Toggles whether the subscription tips are shown each time their link is activated, keeping the
 * shared expanded flag in step with the tips' visibility.
 */
package com.intellij.ide.dialog;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Shows or hides the subscription tips when their link is clicked.
 */
final class TipsHyperlinkListener implements HyperlinkListener {
  private final JComponent panel;
  private final AtomicBoolean expanded;
  private final JComponent tips;

  TipsHyperlinkListener(JComponent panel, AtomicBoolean expanded, JComponent tips) {
    this.panel = panel;
    this.expanded = expanded;
    this.tips = tips;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      // getAndSet stores the flipped flag and returns the old one, so visibility follows the new
      // value: false becomes true and shows the tips.
      tips.setVisible(!expanded.getAndSet(!expanded.get()));
      // Lays the panel out again so the space of the shown or hidden tips is updated.
      panel.revalidate();
    }
  }
}
