package com.intellij.ide.licensing;

/**
 * Accepts the licence entries of one product code.
 */
final class NameCheck {
  private final String code;

  NameCheck(String code) {
    this.code = code;
  }
}
