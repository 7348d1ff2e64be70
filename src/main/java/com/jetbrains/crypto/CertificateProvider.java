package com.jetbrains.crypto;

import com.jetbrains.security.crypto.internal.impl.core.HashFunction;
import com.jetbrains.security.crypto.internal.impl.encoding.Identifier;

/**
 * A signature algorithm: the hash it signs with and the identifier its signatures carry.
 */
public class CertificateProvider<T extends HashFunction> {
  private final T hash;
  private final Identifier algorithm;

  public CertificateProvider(T hash, Identifier algorithm) {
    this.hash = hash;
    this.algorithm = algorithm;
  }
}
