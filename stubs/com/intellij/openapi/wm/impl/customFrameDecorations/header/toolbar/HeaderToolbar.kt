// Stand-in for the host's main toolbar colours: the background of a hovered or pushed header button.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.openapi.actionSystem.ActionButtonComponent
import java.awt.Color
import javax.swing.JComponent
import javax.swing.UIManager

fun getHeaderBackgroundColor(component: JComponent, state: Int): Color {
  val base = UIManager.getColor("MainToolbar.background") ?: component.background ?: Color.LIGHT_GRAY
  return if (state == ActionButtonComponent.PUSHED) base.darker() else base.brighter()
}
