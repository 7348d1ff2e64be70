// Stand-in for the host's action toolbar: the toolbar a component sits in, and the size of its buttons.
package com.intellij.openapi.actionSystem

import java.awt.Component
import java.awt.Dimension

interface ActionToolbar {
  fun updateActionsAsync()

  companion object {
    @JvmField
    val DEFAULT_MINIMUM_BUTTON_SIZE: Dimension = Dimension(22, 22)

    @JvmStatic
    fun findToolbarBy(component: Component?): ActionToolbar? = generateSequence(component) { it.parent }.filterIsInstance<ActionToolbar>().firstOrNull()
  }
}
