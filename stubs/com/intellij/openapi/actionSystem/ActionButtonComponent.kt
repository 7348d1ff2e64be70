// Stand-in for the host's toolbar button states.
package com.intellij.openapi.actionSystem

interface ActionButtonComponent {
  fun getPopState(): Int

  companion object {
    const val NORMAL: Int = 0
    const val POPPED: Int = 1
    const val PUSHED: Int = -1
    const val SELECTED: Int = 2
  }
}
