// Stand-in for the host's list group header: a caption above a separator line, at the left or centred.
package com.intellij.ui

import java.awt.BorderLayout
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JSeparator
import javax.swing.SwingConstants
import javax.swing.border.EmptyBorder
import java.awt.Insets

open class GroupHeaderSeparator(insets: Insets) : JPanel(BorderLayout()) {
  private val caption = JLabel()
  private val line = JSeparator()

  init {
    border = EmptyBorder(insets)
    isOpaque = false
    add(line, BorderLayout.NORTH)
    add(caption, BorderLayout.CENTER)
  }

  fun setCaption(text: String?) {
    caption.text = text
  }

  fun setHideLine(hide: Boolean) {
    line.isVisible = !hide
  }

  fun setCaptionCentered(centered: Boolean) {
    caption.horizontalAlignment = if (centered) SwingConstants.CENTER else SwingConstants.LEADING
  }
}
