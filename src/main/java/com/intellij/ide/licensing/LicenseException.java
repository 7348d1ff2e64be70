package com.intellij.ide.licensing;

/**
 * A licence entry cannot be used.
 */
public class LicenseException extends Exception {
  public LicenseException(String message) {
    super(message);
  }
}
