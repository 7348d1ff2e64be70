// Stand-in for the host's message bundles: messages read from a resource bundle on the class path; a key the bundle
// does not hold, or a bundle that is not there, reads as the key itself.
package com.intellij

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

open class AbstractBundle(private val pathToBundle: String) {
  fun getMessage(key: String, vararg params: Any?): String {
    val pattern = try {
      ResourceBundle.getBundle(pathToBundle).getString(key)
    }
    catch (_: MissingResourceException) {
      return key
    }
    return MessageFormat.format(pattern, *params)
  }
}
