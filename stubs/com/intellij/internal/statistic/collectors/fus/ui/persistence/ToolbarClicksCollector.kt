// Stand-in for the host's usage statistics of toolbar clicks: each click is written to the usage log.
package com.intellij.internal.statistic.collectors.fus.ui.persistence

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import java.awt.event.MouseEvent
import java.util.logging.Logger

object ToolbarClicksCollector {
  @JvmStatic
  fun record(action: AnAction, place: String, event: MouseEvent?, dataContext: DataContext) {
    Logger.getLogger("fus").info("toolbar click ${action.javaClass.name} at $place")
  }
}
