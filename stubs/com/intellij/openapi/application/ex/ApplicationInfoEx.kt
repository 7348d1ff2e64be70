// Stand-in for the host's facts about the running build.
package com.intellij.openapi.application.ex

import com.intellij.openapi.application.ApplicationInfo
import java.time.ZonedDateTime
import java.util.Calendar

interface ApplicationInfoEx : ApplicationInfo {
  fun getMajorReleaseBuildDate(): Calendar
  fun getBuildTime(): ZonedDateTime
  fun getVersionName(): String
  fun getSubscriptionFormId(): String?
  fun areSubscriptionTipsAvailable(): Boolean
}
