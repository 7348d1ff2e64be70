// Stand-in for the host's annotations that mark user-visible texts by their kind.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface NlsContexts {
  @Retention(RetentionPolicy.CLASS)
  @interface DetailedDescription {
  }

  @Retention(RetentionPolicy.CLASS)
  @interface Label {
  }

  @Retention(RetentionPolicy.CLASS)
  @interface NotificationTitle {
  }

  @Retention(RetentionPolicy.CLASS)
  @interface NotificationContent {
  }
}
