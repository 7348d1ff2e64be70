// Stand-in for the host's icon set: the few icons the code names, drawn as small shapes.
package com.intellij.icons

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

object AllIcons {
  object General {
    @JvmField
    val ArrowDown: Icon = object : Icon {
      override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
        g.fillPolygon(intArrayOf(x + 3, x + 13, x + 8), intArrayOf(y + 6, y + 6, y + 11), 3)
      }

      override fun getIconWidth(): Int = 16

      override fun getIconHeight(): Int = 16
    }
  }
}
