package com.jetbrains.crypto;

/**
 * One of the key sets {@link Crypto} registers when it loads; a key opens the signature algorithm it names.
 */
final class PrimaryCrypto extends Crypto {
  @Override
  public CertificateProvider open(String publicKey, long timestamp, String privateKey) {
    return forName(timestamp, publicKey);
  }
}
