// Stand-in for the host's look of toolbar buttons: a pushed or hovered button gets a filled background.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionButtonComponent
import java.awt.Graphics
import javax.swing.JComponent
import javax.swing.UIManager

open class ActionButtonLook {
  open fun paintBackground(g: Graphics, component: JComponent) {
    val state = (component as? ActionButtonComponent)?.getPopState() ?: return
    if (state == ActionButtonComponent.NORMAL) return
    g.color = UIManager.getColor(if (state == ActionButtonComponent.PUSHED) "Button.select" else "Button.light") ?: component.background
    g.fillRect(0, 0, component.width, component.height)
  }

  open fun updateUI() {}

  companion object {
    @JvmField
    val SYSTEM_LOOK: ActionButtonLook = ActionButtonLook()
  }
}
