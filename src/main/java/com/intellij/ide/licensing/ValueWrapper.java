package com.intellij.ide.licensing;

/**
 * A build name passed on to the edition check.
 */
final class ValueWrapper {
  private final String value;

  ValueWrapper(String value) {
    this.value = value;
  }
}
