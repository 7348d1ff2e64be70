// Stand-in for the host's runtime string helpers.
package com.intellij.openapi.util.text

object StringUtilRt {
  @JvmStatic
  fun startsWithIgnoreCase(s: String, prefix: String): Boolean = s.startsWith(prefix, ignoreCase = true)
}
