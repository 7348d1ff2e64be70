package com.intellij.ide.licensing;

import java.util.Date;

import com.intellij.account.model.ActionResult;

/**
 * A licence kept by its link id, with its text and its expiry and modification dates.
 */
public final class LicenseRecord implements ActionResult {
  private final String linkId;
  private final String text;
  private final Date expires;
  private final Date modified;

  public LicenseRecord(long keyHigh, String linkId, String text, int keyLow, Date expires, Date modified) {
    this.linkId = linkId;
    this.text = text;
    this.expires = expires;
    this.modified = modified;
  }
}
