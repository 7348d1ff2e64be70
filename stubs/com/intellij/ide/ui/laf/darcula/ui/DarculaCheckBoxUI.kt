// Stand-in for the host's dark-theme check box UI: where its text is drawn.
package com.intellij.ide.ui.laf.darcula.ui

import java.awt.Rectangle
import javax.swing.JCheckBox
import javax.swing.SwingUtilities
import javax.swing.UIManager
import javax.swing.plaf.basic.BasicCheckBoxUI

/**
 * Painting is not overridden, so Swing's basic check box is drawn rather than the host's own
 * dark-theme box.
 */
class DarculaCheckBoxUI : BasicCheckBoxUI() {
  fun getTextRect(checkBox: JCheckBox): Rectangle {
    val insets = checkBox.insets
    val view = Rectangle(insets.left, insets.top, checkBox.width - insets.left - insets.right,
                         checkBox.height - insets.top - insets.bottom)
    val icon = Rectangle()
    val text = Rectangle()
    SwingUtilities.layoutCompoundLabel(checkBox, checkBox.getFontMetrics(checkBox.font), checkBox.text,
                                       checkBox.icon ?: UIManager.getIcon("CheckBox.icon"), checkBox.verticalAlignment,
                                       checkBox.horizontalAlignment, checkBox.verticalTextPosition,
                                       checkBox.horizontalTextPosition, view, icon, text, checkBox.iconTextGap)
    return text
  }
}
