// Stand-in for the host's facts about the running build.
package com.intellij.openapi.application.ex

import java.time.ZonedDateTime
import java.util.Calendar

interface ApplicationInfoEx {
  fun getMajorReleaseBuildDate(): Calendar
  fun getBuildTime(): ZonedDateTime
}
