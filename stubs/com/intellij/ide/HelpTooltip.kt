// Stand-in for the host's help tooltip: a description shown as the component's tool tip.
package com.intellij.ide

import javax.swing.JComponent
import javax.swing.ToolTipManager

class HelpTooltip {
  private var description: String? = null

  fun setDescription(description: String?): HelpTooltip = apply { this.description = description }

  fun installOn(component: JComponent) {
    component.toolTipText = description
  }

  companion object {
    @JvmStatic
    fun dispose(component: JComponent) {
      component.toolTipText = null
    }

    /** Hides the tool tip that shows now; turning the tool tip manager off and on again closes it. */
    @JvmStatic
    fun hide(component: JComponent) {
      val manager = ToolTipManager.sharedInstance()
      val enabled = manager.isEnabled
      manager.isEnabled = false
      manager.isEnabled = enabled
    }
  }
}
