package com.intellij.ide.licensing;

/**
 * A licence past its expiry date.
 */
public final class ExpiredLicense implements LicenseState {
}
