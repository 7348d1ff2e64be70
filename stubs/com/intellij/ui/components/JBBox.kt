// Stand-in for the host's Swing box factory.
package com.intellij.ui.components

import javax.swing.Box

object JBBox {
  @JvmStatic
  fun createHorizontalBox(): Box = Box.createHorizontalBox()
}
