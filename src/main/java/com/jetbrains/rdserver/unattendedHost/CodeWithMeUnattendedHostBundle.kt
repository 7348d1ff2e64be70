package com.jetbrains.rdserver.unattendedHost

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** Messages of the unattended host, from messages/CodeWithMeUnattendedHostBundle; a key it does not hold is shown as it is. */
internal object CodeWithMeUnattendedHostBundle {
  private const val BUNDLE = "messages.CodeWithMeUnattendedHostBundle"

  fun message(key: String, vararg params: Any): String {
    val pattern = try {
      ResourceBundle.getBundle(BUNDLE).getString(key)
    }
    catch (e: MissingResourceException) {
      return key
    }
    return MessageFormat.format(pattern, *params)
  }
}
