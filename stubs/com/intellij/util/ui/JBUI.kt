// Stand-in for the host's UI sizes, dimensions and borders, at a scale of one.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Dimension
import java.awt.Font
import java.awt.Insets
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

  @JvmStatic
  fun size(width: Int, height: Int): java.awt.Dimension = java.awt.Dimension(width, height)

  @JvmStatic
  fun insets(topBottom: Int, leftRight: Int): JBInsets = JBInsets(topBottom, leftRight, topBottom, leftRight)

  @JvmStatic
  fun insets(top: Int, left: Int, bottom: Int, right: Int): JBInsets = JBInsets(top, left, bottom, right)

  @JvmStatic
  fun insetsTop(top: Int): JBInsets = JBInsets(top, 0, 0, 0)

  @JvmStatic
  fun insetsBottom(bottom: Int): JBInsets = JBInsets(0, 0, bottom, 0)

  @JvmStatic
  fun emptyInsets(): JBInsets = JBInsets.emptyInsets()

  /**
   * These values and colours are fixed here or come from general Swing keys, whereas the host's
   * CurrentTheme reads them from its own theme keys.
   */
  object CurrentTheme {
    object MainToolbar {
      object Dropdown {
        @JvmStatic
        fun borderInsets(): Insets = JBInsets(3, 6, 3, 6)
      }

      object Button {
        @JvmStatic
        fun hoverArc(): JBValue = JBValue(8)
      }
    }

    object LicenseDialog {
      @JvmStatic
      fun getSeparatorColor(): Color = UIManager.getColor("Separator.foreground") ?: Color.LIGHT_GRAY

      object LicenseServer {
        @JvmStatic
        fun getSeparatorColor(): Color = LicenseDialog.getSeparatorColor()
      }
    }

    object Popup {
      object Selection {
        @JvmField
        val ARC: JBValue = JBValue(8)

        @JvmField
        val LEFT_RIGHT_INSET: JBValue = JBValue(12)
      }
    }
  }

  object Borders {
    @JvmStatic
    fun empty(): Border = BorderFactory.createEmptyBorder()

    @JvmStatic
    fun empty(size: Int): Border = BorderFactory.createEmptyBorder(size, size, size, size)

    @JvmStatic
    fun customLine(color: Color): Border = BorderFactory.createLineBorder(color)

    @JvmStatic
    fun empty(top: Int, left: Int, bottom: Int, right: Int): Border = BorderFactory.createEmptyBorder(top, left, bottom, right)

    @JvmStatic
    fun empty(topBottom: Int, leftRight: Int): Border = BorderFactory.createEmptyBorder(topBottom, leftRight, topBottom, leftRight)

    @JvmStatic
    fun empty(insets: Insets): Border = BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right)

    @JvmStatic
    fun emptyTop(top: Int): Border = BorderFactory.createEmptyBorder(top, 0, 0, 0)

    @JvmStatic
    fun compound(outside: Border, inside: Border): Border = BorderFactory.createCompoundBorder(outside, inside)

    @JvmStatic
    fun emptyRight(right: Int): Border = BorderFactory.createEmptyBorder(0, 0, 0, right)

    @JvmStatic
    fun customLine(color: Color, top: Int, left: Int, bottom: Int, right: Int): Border =
      BorderFactory.createMatteBorder(top, left, bottom, right, color)
  }
}

class JBDimension(width: Int, height: Int) : Dimension(JBUI.scale(width), JBUI.scale(height))

class JBFont(font: Font) : Font(font) {
  fun biggerOn(size: Float): JBFont = JBFont(deriveFont(size2D + size))

  fun asBold(): JBFont = JBFont(deriveFont(BOLD))

  companion object {
    @JvmStatic
    fun regular(): JBFont = JBUI.Fonts.label()

    @JvmStatic
    fun medium(): JBFont = JBFont(JBUI.Fonts.label().deriveFont(JBUI.Fonts.label().size2D + 1f))

    @JvmStatic
    fun h1(): JBFont = JBFont(JBUI.Fonts.label().deriveFont(BOLD, JBUI.Fonts.label().size2D + 9f))
  }
}

class JBInsets(top: Int, left: Int, bottom: Int, right: Int) : Insets(top, left, bottom, right) {
  companion object {
    @JvmStatic
    fun emptyInsets(): JBInsets = JBInsets(0, 0, 0, 0)
  }
}

/** A size of the theme, scaled when it is read. */
class JBValue(private val size: Int) {
  fun get(): Int = JBUI.scale(size)

  val float: Float
    get() = get().toFloat()
}
