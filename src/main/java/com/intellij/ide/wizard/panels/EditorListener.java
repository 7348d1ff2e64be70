package com.intellij.ide.wizard.panels;

import com.intellij.ide.dialog.LicensePresenter;

/**
 * Follows the editor of a session panel for its licence presenter; it is registered through a hidden look-up.
 */
final class EditorListener {
  private final LicensePresenter presenter;

  EditorListener(LicensePresenter presenter, long key) {
    this.presenter = presenter;
  }
}
