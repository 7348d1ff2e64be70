// Stand-in for the host's animated busy icon: a dot that turns around a circle while it is painted.
package com.intellij.ui

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
import kotlin.math.cos
import kotlin.math.sin

open class AnimatedIcon : Icon {
  class Default private constructor() : AnimatedIcon() {
    companion object {
      @JvmField
      val INSTANCE: AnimatedIcon = Default()
    }
  }

  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
    val angle = (System.currentTimeMillis() / 125 % 8) * Math.PI / 4
    g.fillOval(x + 6 + (5 * cos(angle)).toInt(), y + 6 + (5 * sin(angle)).toInt(), 4, 4)
    c?.let { component -> javax.swing.Timer(125) { component.repaint() }.apply { isRepeats = false }.start() }
  }

  override fun getIconWidth(): Int = 16

  override fun getIconHeight(): Int = 16
}
