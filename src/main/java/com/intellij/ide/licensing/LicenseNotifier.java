package com.intellij.ide.licensing;

/**
 * Tells the user about the state of the licence.
 */
public interface LicenseNotifier {
}
