package com.jetbrains.security.certs;

import java.security.cert.CertificateException;

/**
 * A certificate chain that holds a revoked certificate.
 */
public class RevokedCertificateException extends CertificateException {
  public RevokedCertificateException(Object source, String message) {
    super(message);
  }
}
