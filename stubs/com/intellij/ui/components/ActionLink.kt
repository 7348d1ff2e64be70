// Stand-in for the host's link-styled button.
package com.intellij.ui.components

import java.awt.Cursor
import java.awt.event.ActionListener
import javax.swing.JButton

/**
 * Draws its text as a plain button would, without the link colour that the host's link uses.
 */
class ActionLink(text: String, listener: ActionListener) : JButton(text) {
  init {
    isBorderPainted = false
    isContentAreaFilled = false
    cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
    addActionListener(listener)
  }
}
