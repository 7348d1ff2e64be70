// Stand-in for the host's GridBagConstraints builder: defaults for every cell or column, cells placed one after
// another on a line, and settings for the current cell.
package com.intellij.util.ui

import java.awt.GridBagConstraints
import java.awt.Insets

class GridBag : GridBagConstraints() {
  private var defaultAnchor = CENTER
  private var defaultFill = NONE
  private var defaultWeightX = 0.0
  private var defaultWeightY = 0.0
  private var defaultPaddingX = 0
  private var defaultInsets = Insets(0, 0, 0, 0)
  private val columnWeightX = HashMap<Int, Double>()

  fun setDefaultAnchor(anchor: Int): GridBag = apply { defaultAnchor = anchor }

  fun setDefaultFill(fill: Int): GridBag = apply { defaultFill = fill }

  fun setDefaultWeightX(weight: Double): GridBag = apply { defaultWeightX = weight }

  fun setDefaultWeightX(column: Int, weight: Double): GridBag = apply { columnWeightX[column] = weight }

  fun setDefaultWeightY(weight: Double): GridBag = apply { defaultWeightY = weight }

  fun setDefaultPaddingX(padding: Int): GridBag = apply { defaultPaddingX = padding }

  fun setDefaultInsets(insets: Insets): GridBag = apply { defaultInsets = insets }

  /** Starts a new line; until [next] takes a cell, the column is RELATIVE. */
  fun nextLine(): GridBag = apply {
    gridy++
    gridx = RELATIVE
    reset()
  }

  fun next(): GridBag = apply {
    gridx++
    reset()
  }

  /**
   * Only weightx takes a per-column default here; the host's GridBag also keeps column defaults
   * for anchor, fill, insets and padding.
   */
  private fun reset() {
    gridwidth = 1
    anchor = defaultAnchor
    fill = defaultFill
    weightx = columnWeightX[gridx] ?: defaultWeightX
    weighty = defaultWeightY
    ipadx = defaultPaddingX
    insets = Insets(defaultInsets.top, defaultInsets.left, defaultInsets.bottom, defaultInsets.right)
  }

  fun coverLine(cells: Int): GridBag = apply { gridwidth = cells }

  fun coverLine(): GridBag = apply { gridwidth = REMAINDER }

  fun fillCell(): GridBag = apply { fill = BOTH }

  fun fillCellNone(): GridBag = apply { fill = NONE }

  fun weightx(weight: Double): GridBag = apply { weightx = weight }

  fun weighty(weight: Double): GridBag = apply { weighty = weight }

  fun insets(top: Int, left: Int, bottom: Int, right: Int): GridBag = apply { insets = Insets(top, left, bottom, right) }

  fun insets(insets: Insets): GridBag = apply { this.insets = insets }

  fun insetTop(top: Int): GridBag = apply { insets = Insets(top, insets.left, insets.bottom, insets.right) }

  fun insetBottom(bottom: Int): GridBag = apply { insets = Insets(insets.top, insets.left, bottom, insets.right) }

  init {
    gridy = -1
  }
}
