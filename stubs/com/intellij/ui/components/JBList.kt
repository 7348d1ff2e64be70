// Stand-in for the host's list: where expandable items are enabled, a cell's full text shows as its tool tip.
package com.intellij.ui.components

import java.awt.event.MouseEvent
import javax.swing.JList
import javax.swing.ListModel

open class JBList<E>(model: ListModel<E>) : JList<E>(model) {
  private var expandableItems = false

  fun setExpandableItemsEnabled(enabled: Boolean) {
    expandableItems = enabled
    toolTipText = if (enabled) "" else null
  }

  override fun getToolTipText(event: MouseEvent): String? {
    if (!expandableItems) return super.getToolTipText(event)
    val index = locationToIndex(event.point)
    return if (index >= 0) model.getElementAt(index)?.toString() else null
  }
}
