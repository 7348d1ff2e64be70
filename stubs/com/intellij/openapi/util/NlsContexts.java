// Stand-in for the host's annotations that mark user-visible texts by their kind.
package com.intellij.openapi.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Unlike the host's annotations, these carry no Nls meta-annotation or capitalization rule, so
 * checks that look for one find nothing.
 */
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

  @Retention(RetentionPolicy.CLASS)
  @Target({ElementType.TYPE_USE, ElementType.METHOD, ElementType.PARAMETER})
  @interface ConfigurableName {
  }
}
