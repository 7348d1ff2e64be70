package com.jetbrains.ls;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * The date format of licence server messages: ISO 8601 in UTC.
 */
public final class DateFormats {
  private DateFormats() {
  }

  public static DateFormat getFormat() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format;
  }
}
