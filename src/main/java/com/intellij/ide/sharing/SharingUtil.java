package com.intellij.ide.sharing;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The messages of the sharing panels, from messages/SharingBundle.properties where the class path has it; a key it
 * lacks reads as itself.
 */
public final class SharingUtil {
  private SharingUtil() {
  }

  public static String message(String key, long salt, Object... params) {
    try {
      return MessageFormat.format(ResourceBundle.getBundle("messages.SharingBundle").getString(key), params);
    }
    catch (MissingResourceException e) {
      return key;
    }
  }
}
