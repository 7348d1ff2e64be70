// Stand-in for the host's separator with a caption: a line with the caption on it, at the left or centred.
package com.intellij.ui

import java.awt.Dimension
import java.awt.Graphics
import javax.swing.JComponent

class SeparatorWithText : JComponent() {
  private var caption: String? = null
  private var centered = false

  fun setCaption(text: String?) {
    caption = text
    repaint()
  }

  fun setCaptionCentered(captionCentered: Boolean) {
    centered = captionCentered
    repaint()
  }

  override fun getPreferredSize(): Dimension = Dimension(0, getFontMetrics(font).height + 4)

  override fun paintComponent(g: Graphics) {
    val metrics = g.getFontMetrics(font)
    val lineY = height / 2
    val text = caption
    if (text.isNullOrEmpty()) {
      g.drawLine(0, lineY, width, lineY)
      return
    }
    val textWidth = metrics.stringWidth(text) + 8
    val textX = if (centered) (width - textWidth) / 2 else 0
    g.drawLine(0, lineY, textX, lineY)
    g.drawLine(textX + textWidth, lineY, width, lineY)
    g.font = font
    g.drawString(text, textX + 4, lineY + metrics.ascent / 2)
  }
}
