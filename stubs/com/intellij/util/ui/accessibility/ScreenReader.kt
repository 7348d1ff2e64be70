// Stand-in for the host's screen-reader switch, which the javax.accessibility.screen_reader_present setting tells.
package com.intellij.util.ui.accessibility

object ScreenReader {
  @JvmStatic
  fun isActive(): Boolean = java.lang.Boolean.getBoolean("javax.accessibility.screen_reader_present")
}
