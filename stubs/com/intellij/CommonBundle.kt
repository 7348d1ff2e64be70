// Stand-in for the host's common message bundle; a key it does not hold is shown as it is.
package com.intellij

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

object CommonBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String {
    val pattern = try {
      ResourceBundle.getBundle("messages.CommonBundle").getString(key)
    }
    catch (e: MissingResourceException) {
      return key
    }
    return MessageFormat.format(pattern, *params)
  }
}
