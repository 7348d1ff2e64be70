package com.intellij.ide.wizard.panels;

/**
 * A view of the licences that is told when their data changes.
 */
interface LicenseView {
  void onDataChanged(long key);
}
