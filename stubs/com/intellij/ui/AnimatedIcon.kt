// Stand-in for the host's busy icon: a ring of dots, drawn still.
package com.intellij.ui

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
import kotlin.math.cos
import kotlin.math.sin

/**
 * Paints eight dots on a ring of radius 5 around (7, 7) in a 16 by 16 box, with no animation
 * frames.
 */
open class AnimatedIcon : Icon {
  class Default private constructor() : AnimatedIcon() {
    companion object {
      @JvmField
      val INSTANCE: AnimatedIcon = Default()
    }
  }

  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
    for (i in 0 until 8) {
      val angle = i * Math.PI / 4
      g.fillOval(x + 7 + (5 * cos(angle)).toInt(), y + 7 + (5 * sin(angle)).toInt(), 2, 2)
    }
  }

  override fun getIconWidth(): Int = 16

  override fun getIconHeight(): Int = 16
}
