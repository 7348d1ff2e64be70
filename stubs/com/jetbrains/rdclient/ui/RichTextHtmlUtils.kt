// Stand-in for the rd client's rich-text helpers: this host's rich text carries no attributed parts, so the HTML
// passes through; blank text has none.
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  fun highlightAttributedParts(html: String): String? = html.takeIf { it.isNotBlank() }
}
