/*
 * Holds the facts of one build that a licence is checked against: how it is numbered and named,
 * when it was built, its approximate version, its edition and update channel, and a custom id.
 * Every field is final and is set only in the constructor, so an instance never changes once it is
 * built.
 */
package com.intellij.ide.licensing;

/**
 * A build the licence is checked against: its number and dates, names, edition and update channel.
 */
public class BuildInfo {
  private final String buildNumber;
  private final long buildDate;
  private final String buildString;
  private final String displayName;
  private final int approxVersion;
  private final String edition;
  private final String update;
  private final String customId;

  public BuildInfo(String buildNumber, long buildDate, long keyHigh, int keyLow, String buildString, String displayName,
                   int approxVersion, String edition, String update, String customId) {
    this.buildNumber = buildNumber;
    this.buildDate = buildDate;
    this.buildString = buildString;
    this.displayName = displayName;
    this.approxVersion = approxVersion;
    this.edition = edition;
    this.update = update;
    this.customId = customId;
  }
}
