package com.intellij.ide.licensing;

/**
 * A build name passed on to the edition check.
 */
public final class ValueWrapper {
  private final String value;

  public ValueWrapper(String value) {
    this.value = value;
  }
}
