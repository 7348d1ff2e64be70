// Stand-in for the host's theme colours: a colour for the light theme and one for the dark theme; this host
// runs the light one.
package com.intellij.ui

import java.awt.Color
import javax.swing.UIManager

open class JBColor(regular: Color, dark: Color) : Color(regular.rgb, true) {
  companion object {
    /** The theme's colour of that name, or the given one where the theme has none. */
    @JvmStatic
    fun namedColor(name: String, default: Color): JBColor = UIManager.getColor(name)?.let { JBColor(it, it) } ?: JBColor(default, default)

    @JvmField
    val GRAY: JBColor = JBColor(Color.GRAY, Color(0x8c8c8c))

    @JvmField
    val PanelBackground: JBColor = JBColor(UIManager.getColor("Panel.background") ?: Color(0xf2f2f2), Color(0x3c3f41))

    @JvmStatic
    fun foreground(): Color = UIManager.getColor("Label.foreground") ?: Color.BLACK

    @JvmField
    val PINK: JBColor = JBColor(Color.PINK, Color(0x6f4a4a))

    @JvmField
    val MAGENTA: JBColor = JBColor(Color.MAGENTA, Color(0xc24fc2))

    @JvmStatic
    fun border(): Color = UIManager.getColor("Separator.foreground") ?: Color.LIGHT_GRAY

    @JvmStatic
    fun background(): Color = UIManager.getColor("Panel.background") ?: Color.WHITE
  }
}
