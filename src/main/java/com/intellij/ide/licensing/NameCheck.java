package com.intellij.ide.licensing;

/**
 * Accepts the licence entries of one product code.
 */
public final class NameCheck {
  private final String code;

  public NameCheck(String code) {
    this.code = code;
  }
}
