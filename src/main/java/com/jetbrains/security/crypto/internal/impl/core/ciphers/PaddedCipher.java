package com.jetbrains.security.crypto.internal.impl.core.ciphers;

import com.jetbrains.security.crypto.internal.impl.core.engines.CipherEngine;

/**
 * A block cipher with padding around an engine.
 */
public final class PaddedCipher {
  private final CipherEngine engine;

  public PaddedCipher(long key, CipherEngine engine) {
    this.engine = engine;
  }
}
