// Stand-in for the host's status text: the hint a component paints while it has nothing to show.
package com.intellij.util.ui

import javax.swing.JComponent

class StatusText(private val owner: JComponent) {
  var text: String = ""
    private set

  fun setText(text: String): StatusText = apply {
    this.text = text
    owner.repaint()
  }
}
