/*
 * Signals a licence entry that has run out, carrying its expiry date but passing a null message.
 */
package com.intellij.ide.licensing;

import java.util.Date;

/**
 * A licence entry has run out.
 */
public class LicenseExpiredException extends LicenseException {
  private final Date expirationDate;

  public LicenseExpiredException(long key, Date expirationDate) {
    super(null);
    this.expirationDate = expirationDate;
  }
}
