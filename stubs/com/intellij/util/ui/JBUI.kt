// Stand-in for the host's UI sizes, dimensions and borders, at a scale of one.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Dimension
import javax.swing.BorderFactory
import javax.swing.border.Border

object JBUI {
  @JvmStatic
  fun scale(size: Int): Int = size

  object Borders {
    @JvmStatic
    fun customLine(color: Color, top: Int, left: Int, bottom: Int, right: Int): Border =
      BorderFactory.createMatteBorder(top, left, bottom, right, color)
  }
}

class JBDimension(width: Int, height: Int) : Dimension(JBUI.scale(width), JBUI.scale(height))
