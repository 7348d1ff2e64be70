package com.intellij.ide.consent;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import com.intellij.ide.BrowserUtil;

/**
 * Opens the links of a consent text in the browser.
 */
final class DeferredApply implements HyperlinkListener {
  private final ConsentPanel panel;
  private final JEditorPane pane;

  DeferredApply(ConsentPanel panel, JEditorPane pane) {
    this.panel = panel;
    this.pane = pane;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
      BrowserUtil.browse(e.getURL().toString());
    }
  }
}
