// Stand-in for the host's message bundle: messages/IdeBundle.properties where the class path has it; a key it lacks
// reads as itself.
package com.intellij.ide

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

object IdeBundle {
  private val bundle: ResourceBundle? = try {
    ResourceBundle.getBundle("messages.IdeBundle")
  }
  catch (_: MissingResourceException) {
    null
  }

  @JvmStatic
  fun message(key: String, vararg params: Any?): String {
    val pattern = bundle?.takeIf { it.containsKey(key) }?.getString(key) ?: return key
    return MessageFormat.format(pattern, *params)
  }
}
