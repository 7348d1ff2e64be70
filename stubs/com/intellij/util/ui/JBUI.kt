// Stand-in for the host's UI sizes, dimensions and borders, at a scale of one.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Dimension
import java.awt.Font
import javax.swing.UIManager
import javax.swing.BorderFactory
import javax.swing.border.Border

object JBUI {
  object Fonts {
    @JvmStatic
    fun smallFont(): JBFont = JBFont(label().deriveFont(label().size2D - 2f))

    @JvmStatic
    fun label(): JBFont = JBFont(UIManager.getFont("Label.font") ?: Font(Font.DIALOG, Font.PLAIN, 13))
  }

  @JvmStatic
  fun scale(size: Int): Int = size

  object Borders {
    @JvmStatic
    fun customLine(color: Color, top: Int, left: Int, bottom: Int, right: Int): Border =
      BorderFactory.createMatteBorder(top, left, bottom, right, color)
  }
}

class JBDimension(width: Int, height: Int) : Dimension(JBUI.scale(width), JBUI.scale(height))

class JBFont(font: Font) : Font(font)
