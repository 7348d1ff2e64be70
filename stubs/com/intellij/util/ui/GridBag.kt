// Stand-in for the host's GridBagConstraints builder: defaults for every cell, and one cell per line.
package com.intellij.util.ui

import java.awt.GridBagConstraints
import java.awt.Insets

class GridBag : GridBagConstraints() {
  private var defaultAnchor = CENTER
  private var defaultWeightX = 0.0
  private var defaultFill = NONE

  fun setDefaultAnchor(anchor: Int): GridBag = apply { defaultAnchor = anchor }

  fun setDefaultWeightX(weight: Double): GridBag = apply { defaultWeightX = weight }

  fun setDefaultFill(fill: Int): GridBag = apply { defaultFill = fill }

  fun nextLine(): GridBag = apply {
    gridx = 0
    gridy++
    anchor = defaultAnchor
    weightx = defaultWeightX
    fill = defaultFill
    insets = Insets(0, 0, 0, 0)
  }

  fun insetTop(top: Int): GridBag = apply { insets = Insets(top, insets.left, insets.bottom, insets.right) }

  fun insetBottom(bottom: Int): GridBag = apply { insets = Insets(insets.top, insets.left, bottom, insets.right) }

  init {
    gridy = -1
  }
}
