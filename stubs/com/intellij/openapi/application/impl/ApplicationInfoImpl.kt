// Stand-in for the host's build facts: this build counts as made, and its major release as out, when the program started;
// the subscription form, and with it the subscription tips, come from the idea.subscription.form.id setting.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.ApplicationNamesInfo
import com.intellij.openapi.application.ex.ApplicationInfoEx
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.GregorianCalendar

class ApplicationInfoImpl private constructor() : ApplicationInfoEx {
  private val startTime = ZonedDateTime.now()

  override fun getMajorReleaseBuildDate(): Calendar = GregorianCalendar.from(startTime)

  override fun getBuildTime(): ZonedDateTime = startTime

  override fun getVersionName(): String = ApplicationNamesInfo.getInstance().getFullProductName()

  override fun getSubscriptionFormId(): String? = System.getProperty("idea.subscription.form.id")

  override fun areSubscriptionTipsAvailable(): Boolean = getSubscriptionFormId() != null

  companion object {
    private val instance = ApplicationInfoImpl()

    @JvmStatic
    fun getShadowInstance(): ApplicationInfoEx = instance
  }
}
