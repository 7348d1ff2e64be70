// Stand-in for the host's UI sizes and borders, at a scale of one.
package com.intellij.util.ui

import java.awt.Color
import javax.swing.BorderFactory
import javax.swing.border.Border

object JBUI {
  object Borders {
    @JvmStatic
    fun customLine(color: Color, top: Int, left: Int, bottom: Int, right: Int): Border =
      BorderFactory.createMatteBorder(top, left, bottom, right, color)
  }
}
