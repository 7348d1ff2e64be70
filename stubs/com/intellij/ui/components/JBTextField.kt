// Stand-in for the host's text field with a hint that shows while the field is empty.
package com.intellij.ui.components

import java.awt.Graphics
import com.intellij.util.ui.StatusText
import javax.swing.JTextField

class JBTextField @JvmOverloads constructor(columns: Int = 0) : JTextField(columns) {
  private val emptyText = StatusText(this)

  fun getEmptyText(): StatusText = emptyText

  override fun paintComponent(g: Graphics) {
    super.paintComponent(g)
    if (text.isEmpty() && emptyText.text.isNotEmpty()) {
      g.color = disabledTextColor
      g.drawString(emptyText.text, insets.left, insets.top + g.fontMetrics.ascent)
    }
  }
}
