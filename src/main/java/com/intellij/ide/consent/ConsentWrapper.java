package com.intellij.ide.consent;

import javax.swing.JCheckBox;

import com.intellij.ide.gdpr.Consent;

/**
 * The check box with which the user accepts the consent a consent panel asks for.
 */
final class ConsentWrapper extends JCheckBox {
  private final Consent consent;

  ConsentWrapper(Consent consent, long key) {
    super(consent.getName());
    this.consent = consent;
    setOpaque(false);
  }
}
