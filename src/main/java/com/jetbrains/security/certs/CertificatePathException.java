package com.jetbrains.security.certs;

import java.security.cert.CertificateException;

/**
 * A certificate chain that could not be validated.
 */
public class CertificatePathException extends CertificateException {
  public CertificatePathException(Object source, String message) {
    super(message);
  }
}
