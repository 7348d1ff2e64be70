package com.intellij.ide.licensing;

import com.intellij.account.model.ActionResult;

/**
 * A licence as the licence server or the account gave it; its fields are read through hidden look-ups.
 */
public interface LicensedResponse extends ActionResult {
}
