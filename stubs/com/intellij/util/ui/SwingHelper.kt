// Stand-in for the host's Swing helpers: a read-only HTML viewer.
package com.intellij.util.ui

import javax.swing.JEditorPane

object SwingHelper {
  class HtmlViewerBuilder {
    fun create(): JEditorPane = JEditorPane("text/html", "").apply {
      isEditable = false
      isOpaque = false
      putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true)
    }
  }
}
