package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The thin client's messages, from messages/PlatformFrontendSplitBundle.properties; a key it lacks reads as itself. */
object PlatformFrontendSplitBundle {
  fun message(key: String, vararg params: Any?): String = try {
    MessageFormat.format(ResourceBundle.getBundle("messages.PlatformFrontendSplitBundle").getString(key), *params)
  }
  catch (_: MissingResourceException) {
    key
  }
}
