package com.intellij.ide.dialog;

import javax.swing.JButton;

/**
 * The dialog that asks for the proxy's credentials, as the product dialogs drive it.
 */
interface ProxyDialogHost {
  void showDialog(long key);

  void setRetryEnabled(boolean retryEnabled, long key);

  void setMessage(long key, String message);

  JButton getOkButton();
}
