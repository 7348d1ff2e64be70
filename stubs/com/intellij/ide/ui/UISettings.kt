// Stand-in for the host's UI settings: whether help tool tips are on, which the ide.helptooltip.enabled setting tells
// (on unless set to false).
package com.intellij.ide.ui

class UISettings {
  companion object {
    @JvmStatic
    fun isIdeHelpTooltipEnabled(): Boolean = System.getProperty("ide.helptooltip.enabled") != "false"
  }
}
