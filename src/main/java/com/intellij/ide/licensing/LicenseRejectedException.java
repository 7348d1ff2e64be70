package com.intellij.ide.licensing;

/**
 * A licence entry was refused.
 */
public class LicenseRejectedException extends LicenseException {
  public LicenseRejectedException() {
    super(null);
  }
}
