// Stand-in for the host's build facts: this build counts as made, and its major release as out, when the program started.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.ex.ApplicationInfoEx
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.GregorianCalendar

class ApplicationInfoImpl private constructor() : ApplicationInfoEx {
  private val startTime = ZonedDateTime.now()

  override fun getMajorReleaseBuildDate(): Calendar = GregorianCalendar.from(startTime)

  override fun getBuildTime(): ZonedDateTime = startTime

  companion object {
    private val instance = ApplicationInfoImpl()

    @JvmStatic
    fun getShadowInstance(): ApplicationInfoEx = instance
  }
}
