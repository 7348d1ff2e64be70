package com.intellij.ide.remote.session;

/**
 * The licence dialog of a product component: it refreshes, follows the selection and opens pages.
 */
public interface LicenseDialog {
  void refresh(long key);

  void dispose(long key);

  void handleSelection(long keyHigh, int keyLow);

  void openBrowser(long key);

  void openUrl(long key);
}
