// Stand-in for the host's string helpers.
package com.intellij.openapi.util.text

object StringUtil {
  @JvmStatic
  fun isEmptyOrSpaces(s: String?): Boolean = s == null || s.isBlank()

  @JvmStatic
  fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()
}
