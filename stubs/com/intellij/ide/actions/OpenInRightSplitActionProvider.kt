// Stand-in for the host's "open in right split" provider that a view hands to the split action.
package com.intellij.ide.actions

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataKey

abstract class OpenInRightSplitActionProvider {
  abstract fun canOpenInRightSplit(e: AnActionEvent): Boolean

  abstract fun openInRightSplit(e: AnActionEvent): Boolean

  companion object {
    @JvmField
    val DATA_KEY: DataKey<OpenInRightSplitActionProvider> = DataKey("openInRightSplitActionProvider")
  }
}
