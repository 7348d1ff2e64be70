// Stand-in for the host's switch between the old and the new user interface.
package com.intellij.ui

object ExperimentalUI {
  @Volatile
  private var newUi: Boolean = true

  @JvmStatic
  fun isNewUI(): Boolean = NewUiValue.sessionOverride ?: newUi

  @JvmStatic
  fun setNewUI(value: Boolean) {
    newUi = value
  }
}

object NewUiValue {
  @Volatile
  internal var sessionOverride: Boolean? = null

  @JvmStatic
  fun overrideNewUiForOneRemDevSession(value: Boolean) {
    sessionOverride = value
  }
}
