// Stand-in for the host's layered icon: icons painted over each other, each placed by a SwingConstants position.
package com.intellij.ui

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon
import javax.swing.SwingConstants

/**
 * Sizes itself to its widest and tallest layers, then paints each layer in layer order, aligned to
 * its position; any other position is centred.
 */
class LayeredIcon(layerCount: Int) : Icon {
  private val icons = arrayOfNulls<Icon>(layerCount)
  private val positions = IntArray(layerCount)

  fun setIcon(icon: Icon?, layer: Int, constraint: Int) {
    icons[layer] = icon
    positions[layer] = constraint
  }

  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
    icons.forEachIndexed { layer, icon ->
      if (icon == null) return@forEachIndexed
      val dx = when (positions[layer]) {
        SwingConstants.WEST, SwingConstants.NORTH_WEST, SwingConstants.SOUTH_WEST -> 0
        SwingConstants.EAST, SwingConstants.NORTH_EAST, SwingConstants.SOUTH_EAST -> iconWidth - icon.iconWidth
        else -> (iconWidth - icon.iconWidth) / 2
      }
      val dy = when (positions[layer]) {
        SwingConstants.NORTH, SwingConstants.NORTH_WEST, SwingConstants.NORTH_EAST -> 0
        SwingConstants.SOUTH, SwingConstants.SOUTH_WEST, SwingConstants.SOUTH_EAST -> iconHeight - icon.iconHeight
        else -> (iconHeight - icon.iconHeight) / 2
      }
      icon.paintIcon(c, g, x + dx, y + dy)
    }
  }

  override fun getIconWidth(): Int = icons.maxOfOrNull { it?.iconWidth ?: 0 } ?: 0

  override fun getIconHeight(): Int = icons.maxOfOrNull { it?.iconHeight ?: 0 } ?: 0
}
