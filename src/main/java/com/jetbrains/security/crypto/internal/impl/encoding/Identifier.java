package com.jetbrains.security.crypto.internal.impl.encoding;

/**
 * An object identifier of an encoded structure, in dotted form.
 */
public final class Identifier {
  private final String id;

  public Identifier(String id) {
    this.id = id;
  }
}
