package com.intellij.ide.licensing;

import java.util.Date;

/**
 * What the licensing code needs to know of the running build, and the validator it checks licence entries with.
 */
public interface BuildInfoSource {
  BuildInfo createBuildInfo(String buildNumber, long buildDate, String buildString, String displayName, int approxVersion,
                            long approxDate, String edition, String update, String customId);

  Date getMajorReleaseDate(long key);

  Date getBuildDate(long key);

  LicenseValidator createValidator();
}
