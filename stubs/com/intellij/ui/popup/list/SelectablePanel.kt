// Stand-in for the host's popup list row: a panel that paints its selection as a rounded rectangle inside insets.
package com.intellij.ui.popup.list

import java.awt.BorderLayout
import java.awt.Color
import java.awt.Graphics
import java.awt.Insets
import javax.swing.JComponent
import javax.swing.JPanel

/**
 * Paints the normal background first, then fills the selection, when a colour is set, as a rounded
 * rectangle inside the insets; wrap moves the content's opacity to the panel.
 */
class SelectablePanel : JPanel(BorderLayout()) {
  private var selectionColor: Color? = null
  private var selectionArc = 0
  private var selectionInsets = Insets(0, 0, 0, 0)

  fun setSelectionColor(color: Color?) {
    selectionColor = color
  }

  fun setSelectionArc(arc: Int) {
    selectionArc = arc
  }

  fun setSelectionInsets(insets: Insets) {
    selectionInsets = insets
  }

  override fun paintComponent(g: Graphics) {
    super.paintComponent(g)
    val color = selectionColor ?: return
    g.color = color
    g.fillRoundRect(selectionInsets.left, selectionInsets.top, width - selectionInsets.left - selectionInsets.right,
                    height - selectionInsets.top - selectionInsets.bottom, selectionArc, selectionArc)
  }

  companion object {
    @JvmStatic
    fun wrap(content: JComponent): SelectablePanel = SelectablePanel().apply {
      isOpaque = content.isOpaque
      content.isOpaque = false
      add(content, BorderLayout.CENTER)
    }
  }
}
