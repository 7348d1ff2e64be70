package com.jetbrains.security.crypto.internal.impl.encoding.structures;

/**
 * A digest together with the algorithm that made it, as a signature carries it.
 */
public final class EncodedDigest {
  private final AlgorithmDescriptor algorithm;
  private final byte[] digest;

  public EncodedDigest(AlgorithmDescriptor algorithm, long key, byte[] digest) {
    this.algorithm = algorithm;
    this.digest = digest;
  }
}
