package com.intellij.ide.licensing;

/**
 * The state of a licence of a given type, with the server's message; it is also thrown where a check ends in it.
 */
public class LicenseStatus extends RuntimeException {
  private final String type;

  public LicenseStatus(String type, long key, String message) {
    super(message);
    this.type = type;
  }
}
