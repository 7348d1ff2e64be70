package com.intellij.ide.licensing;

/**
 * A licence that failed its check, with the error's message.
 */
public final class LicenseError implements LicenseState {
  private final String message;

  public LicenseError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
