// Stand-in for the host's icon set: the few icons the code names, drawn as small shapes.
package com.intellij.icons

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

/**
 * Each icon here is a filled polygon painted in the current colour, unlike the platform's
 * AllIcons, whose icons are loaded from image files.
 */
private class ShapeIcon(private val xs: IntArray, private val ys: IntArray) : Icon {
  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
    g.fillPolygon(IntArray(xs.size) { x + xs[it] }, IntArray(ys.size) { y + ys[it] }, xs.size)
  }

  override fun getIconWidth(): Int = 16

  override fun getIconHeight(): Int = 16
}

object AllIcons {
  object General {
    @JvmField
    val ArrowDown: Icon = ShapeIcon(intArrayOf(3, 13, 8), intArrayOf(6, 6, 11))

    @JvmField
    val ArrowRight: Icon = ShapeIcon(intArrayOf(6, 6, 11), intArrayOf(3, 13, 8))

    @JvmField
    val SuccessLogin: Icon = ShapeIcon(intArrayOf(2, 6, 14, 6), intArrayOf(8, 12, 4, 14))

    @JvmField
    val NotificationWarning: Icon = ShapeIcon(intArrayOf(8, 15, 1), intArrayOf(1, 15, 15))
  }

  object Plugins {
    @JvmField
    val PluginLogo: Icon = ShapeIcon(intArrayOf(4, 36, 36, 4), intArrayOf(4, 4, 36, 36))

    @JvmField
    val Disabled: Icon = ShapeIcon(intArrayOf(0, 12, 12, 0), intArrayOf(0, 0, 12, 12))
  }

  object Debugger {
    @JvmField
    val Console: Icon = ShapeIcon(intArrayOf(2, 14, 14, 2), intArrayOf(3, 3, 13, 13))
  }

  object Ide {
    @JvmField
    val External_link_arrow: Icon = ShapeIcon(intArrayOf(6, 12, 12), intArrayOf(4, 4, 10))
  }

  object Toolwindows {
    @JvmField
    val ToolWindowProject: Icon = ShapeIcon(intArrayOf(2, 7, 8, 14, 14, 2), intArrayOf(3, 3, 5, 5, 13, 13))
  }
}
