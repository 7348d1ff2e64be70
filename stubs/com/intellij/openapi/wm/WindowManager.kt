// Stand-in for the host's window manager: the window that last had the focus.
package com.intellij.openapi.wm

import java.awt.KeyboardFocusManager
import java.awt.Window

class WindowManager {
  fun getMostRecentFocusedWindow(): Window? = KeyboardFocusManager.getCurrentKeyboardFocusManager().activeWindow

  companion object {
    private val instance = WindowManager()

    @JvmStatic
    fun getInstance(): WindowManager = instance
  }
}
