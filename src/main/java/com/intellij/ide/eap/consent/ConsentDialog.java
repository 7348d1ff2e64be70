/*
 * Shows one consent's text in a dialog titled with the consent's name, as read-only text that
 * wraps at word boundaries.
 */
package com.intellij.ide.eap.consent;

import javax.swing.JComponent;
import javax.swing.JTextArea;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

/**
 * Asks the user to accept one consent, showing its text.
 */
final class ConsentDialog extends DialogWrapper {
  private final Consent consent;

  ConsentDialog(long key, String consentId, Consent consent) {
    super(true);
    this.consent = consent;
    setTitle(consent.getName());
    // init() has to run after the consent is stored, because it builds the content through
    // createCenterPanel, which reads that field.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    JTextArea text = new JTextArea(consent.getText());
    text.setEditable(false);
    text.setLineWrap(true);
    text.setWrapStyleWord(true);
    return text;
  }
}
