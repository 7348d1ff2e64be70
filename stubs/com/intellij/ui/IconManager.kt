// Stand-in for the host's icon manager, which must be activated before icons load.
package com.intellij.ui

object IconManager {
  @Volatile
  var isActivated: Boolean = false
    private set

  @JvmStatic
  fun activate(loader: Any?) {
    isActivated = true
  }
}
