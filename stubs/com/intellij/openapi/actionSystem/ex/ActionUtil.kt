// Stand-in for the host's action helpers: update an action for an event, then perform it.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

object ActionUtil {
  @JvmStatic
  fun updateAction(action: AnAction, e: AnActionEvent) = action.update(e)

  @JvmStatic
  fun performAction(action: AnAction, e: AnActionEvent) = action.actionPerformed(e)
}
