package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.application.ApplicationManager

/** The host side of the remote UI; an unattended host waits for a client before it shows the welcome frame. */
class LuxHostService {
  @Volatile
  var isWelcomeFramePostponed: Boolean = false
    private set

  fun postponeWelcomeFrameShowing() {
    isWelcomeFramePostponed = true
  }

  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = ApplicationManager.getApplication().getService(LuxHostService::class.java)!!
  }
}
