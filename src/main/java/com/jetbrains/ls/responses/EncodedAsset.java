package com.jetbrains.ls.responses;

/**
 * An encoded value that came with a licence, kept as its text.
 */
public final class EncodedAsset {
  private final String value;

  public EncodedAsset(String value) {
    this.value = value;
  }
}
