package com.intellij.licensing.secure.lookup;

/**
 * A value the licensing code looked up is not there.
 */
public class LookupException extends RuntimeException {
  public LookupException(String message) {
    super(message);
  }
}
