// Stand-in for the host's usage-statistics input event: the input event behind an action, and where it came from.
package com.intellij.internal.statistic.eventLog.events

import java.awt.event.ActionEvent
import java.awt.event.InputEvent

class FusInputEvent(val inputEvent: InputEvent?, val place: String?) {
  companion object {
    @JvmStatic
    fun from(event: ActionEvent?): FusInputEvent? = event?.let { FusInputEvent(null, it.actionCommand) }
  }
}
