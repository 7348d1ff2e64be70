package com.intellij.ide.licensing;

/**
 * A licence entry does not fit this product or build.
 */
public class ValidationException extends LicenseException {
  public ValidationException(String message) {
    super(message);
  }
}
