package com.intellij.ide.eap.consent;

import javax.swing.JComponent;

import com.intellij.ide.consent.ConsentBundle;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.consent.ConsentPanel;
import com.intellij.openapi.ui.DialogWrapper;

/**
 * Asks the user for a set of consents: the consent panel, which closes the dialog once the user is done.
 */
final class ConsentBundleDialog extends DialogWrapper {
  private final ConsentPanel panel;

  ConsentBundleDialog(ConsentController controller, long key, ConsentBundle consentBundle, String consentSummary) {
    super(true);
    panel = new ConsentPanel(controller, key, () -> close(OK_EXIT_CODE), consentBundle, consentSummary);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return panel;
  }
}
