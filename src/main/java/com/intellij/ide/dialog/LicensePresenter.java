package com.intellij.ide.dialog;

/**
 * Presents the licences of a product dialog; it is reached through hidden look-ups.
 */
public interface LicensePresenter {
}
