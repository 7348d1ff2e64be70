package com.intellij.ide.licensing;

import java.util.Date;

import com.intellij.account.model.ActionResult;

/**
 * Tells the user about the state of the licence, and holds the licence's session, level, dates and storage.
 */
public interface LicenseNotifier {
  boolean isActive(long flag);

  boolean isExpired(long flag);

  ActionResult createRecord(long flag, String name);

  BuildInfo createEvent(String name, long stamp, String title, String text, int number, long flag, String value,
                        String source, String target);

  LicenseValidator getFilter();

  Storage getSettings(long flag);

  int getLevel(long flag);

  ActionContext getSession(long flag);

  Date getCreatedDate(long flag);
}
