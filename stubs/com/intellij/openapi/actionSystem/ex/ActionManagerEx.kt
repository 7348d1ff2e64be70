// Stand-in for the host's action manager with action callbacks: an action is updated for the event and, when that
// leaves it enabled, performed.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

class AnActionResult private constructor(val isPerformed: Boolean) {
  companion object {
    @JvmField
    val PERFORMED: AnActionResult = AnActionResult(true)

    @JvmField
    val IGNORED: AnActionResult = AnActionResult(false)
  }
}

class ActionManagerEx : ActionManager() {
  fun performWithActionCallbacks(action: AnAction, event: AnActionEvent, performRunnable: Runnable): AnActionResult {
    action.update(event)
    if (!event.presentation.isEnabled) return AnActionResult.IGNORED
    performRunnable.run()
    return AnActionResult.PERFORMED
  }
}
