// Stand-in for the host's usage-statistics events: a named field of event data, and an event that takes its data as a
// list of values and writes it to the usage log.
package com.intellij.internal.statistic.eventLog.events

import java.util.logging.Logger

abstract class EventField<T>(val name: String)

class VarargEventId(val eventId: String) {
  fun log(data: List<*>) {
    Logger.getLogger("fus").info("$eventId $data")
  }
}
