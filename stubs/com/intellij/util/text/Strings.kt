// Stand-in for the host's string helpers.
package com.intellij.util.text

/** Null for an empty string, and for a blank one when spaces count as nothing. */
fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || (nullizeSpaces && isBlank())) null else this
