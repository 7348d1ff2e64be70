// Stand-in for the host's dark-theme colours.
package com.intellij.ui

import java.awt.Color

object DarculaColors {
  @JvmField
  val BLUE: Color = Color(0x589df6)

  @JvmField
  val RED: Color = Color(0xbc3f3c)
}
