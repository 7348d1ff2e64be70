package com.intellij.ide.licensing;

/**
 * A licence whose ticket may be used again.
 */
public final class ReusableLicense implements LicenseState {
}
