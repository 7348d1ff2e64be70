package com.intellij.ide.licensing;

/**
 * Handles the licence of a session model; its state is read through a hidden look-up.
 */
public interface LicenseHandler {
}
