package com.intellij.ide.sharing;

import com.intellij.AbstractBundle;

/**
 * The messages of the sharing panels, from messages/SharingBundle.properties.
 */
public final class SharingUtil {
  private static final AbstractBundle BUNDLE = new AbstractBundle("messages.SharingBundle");

  private SharingUtil() {
  }

  public static String message(String key, long salt, Object... params) {
    return BUNDLE.getMessage(key, params);
  }
}
