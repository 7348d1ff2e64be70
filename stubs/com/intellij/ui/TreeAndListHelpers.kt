// Stand-in for the host's component helpers: double-click listeners, popup menus of action groups, scroll panes and
// speed search in trees.
package com.intellij.ui

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.ide.DataManager
import java.awt.Component
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JMenuItem
import javax.swing.JPopupMenu
import javax.swing.JScrollPane
import javax.swing.JTree
import javax.swing.text.Position

abstract class DoubleClickListener {
  protected abstract fun onDoubleClick(event: MouseEvent): Boolean

  fun installOn(component: Component) {
    component.addMouseListener(object : MouseAdapter() {
      override fun mouseClicked(e: MouseEvent) {
        if (e.clickCount == 2 && onDoubleClick(e)) e.consume()
      }
    })
  }
}

object PopupHandler {
  /** Shows the group's actions as a popup menu where the component is right-clicked. */
  @JvmStatic
  fun installPopupMenu(component: JComponent, group: ActionGroup, place: String) {
    component.addMouseListener(object : MouseAdapter() {
      override fun mousePressed(e: MouseEvent) = show(e)

      override fun mouseReleased(e: MouseEvent) = show(e)

      private fun show(e: MouseEvent) {
        if (!e.isPopupTrigger) return
        val context = DataManager.getInstance().getDataContext(component)
        val menu = JPopupMenu()
        for (action in group.getChildren(null)) {
          val event = AnActionEvent(context, place, Presentation())
          action.update(event)
          if (!event.presentation.isVisible) continue
          menu.add(JMenuItem(event.presentation.text).apply {
            isEnabled = event.presentation.isEnabled
            addActionListener { action.actionPerformed(event) }
          })
        }
        menu.show(component, e.x, e.y)
      }
    })
  }
}

object ScrollPaneFactory {
  @JvmStatic
  fun createScrollPane(view: Component?): JScrollPane = JScrollPane(view)

  /** A scroll pane without a border when asked so. */
  @JvmStatic
  fun createScrollPane(view: Component?, withoutBorder: Boolean): JScrollPane =
    JScrollPane(view).apply { if (withoutBorder) border = null }
}

/** Speed search: typing in a tree selects the next row that starts with what was typed. */
open class TreeUIHelper {
  fun installTreeSpeedSearch(tree: JTree) {
    tree.addKeyListener(object : java.awt.event.KeyAdapter() {
      override fun keyTyped(e: java.awt.event.KeyEvent) {
        if (e.keyChar.isISOControl()) return
        val start = maxOf(tree.leadSelectionRow, 0)
        tree.getNextMatch(e.keyChar.toString(), start, Position.Bias.Forward)?.let { tree.selectionPath = it }
      }
    })
  }

  companion object {
    private val instance = TreeUIHelper()

    @JvmStatic
    fun getInstance(): TreeUIHelper = instance
  }
}
