package com.intellij.ide.licensing;

/**
 * A value read out of a licence entry, for the checks that follow.
 */
final class ResultRecord {
  private final Object value;

  ResultRecord(Object value, long key) {
    this.value = value;
  }
}
