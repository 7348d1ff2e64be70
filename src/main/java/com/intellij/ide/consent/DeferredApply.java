package com.intellij.ide.consent;

import javax.swing.JEditorPane;

import com.intellij.ui.BrowserHyperlinkListener;

/**
 * Opens the links of a consent panel's text in the browser.
 */
final class DeferredApply extends BrowserHyperlinkListener {
  private final ConsentPanel panel;
  private final JEditorPane pane;

  DeferredApply(ConsentPanel panel, JEditorPane pane) {
    this.panel = panel;
    this.pane = pane;
  }
}
