// Stand-in for the host's accessibility helpers.
package com.intellij.util.ui.accessibility

object AccessibleContextUtil {
  @JvmStatic
  fun combineAccessibleStrings(first: String?, separator: String, second: String?): String? =
    listOfNotNull(first?.takeIf { it.isNotEmpty() }, second?.takeIf { it.isNotEmpty() }).joinToString(separator).ifEmpty { null }
}
