package com.intellij.ide.licensing;

/**
 * A licence that waits for its activation.
 */
public final class PendingLicense implements LicenseState {
}
