// Stand-in for the host's common message bundle.
package com.intellij

object CommonBundle : AbstractBundle("messages.CommonBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
