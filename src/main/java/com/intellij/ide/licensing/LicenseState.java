package com.intellij.ide.licensing;

/**
 * The state the licence was in before an activation.
 */
public interface LicenseState {
}
