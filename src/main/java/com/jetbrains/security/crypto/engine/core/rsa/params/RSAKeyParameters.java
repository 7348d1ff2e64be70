package com.jetbrains.security.crypto.engine.core.rsa.params;

import java.math.BigInteger;

/**
 * An RSA key: its modulus and exponent, and whether it is the private half.
 */
public class RSAKeyParameters {
  private final boolean privateKey;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public RSAKeyParameters(boolean privateKey, BigInteger modulus, BigInteger exponent, long key) {
    this.privateKey = privateKey;
    this.modulus = modulus;
    this.exponent = exponent;
  }
}
