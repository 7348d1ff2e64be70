package com.intellij.ide.licensing;

/**
 * Activates the licence with a ticket from the licence server; its state is read through hidden look-ups.
 */
public final class LicenseActivator {
}
