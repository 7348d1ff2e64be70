// Stand-in for the host's facts about the running product; the build facts are ApplicationInfoImpl's.
package com.intellij.openapi.application

import com.intellij.openapi.application.impl.ApplicationInfoImpl

interface ApplicationInfo {
  companion object {
    @JvmStatic
    fun getInstance(): ApplicationInfo = ApplicationInfoImpl.getShadowInstance()
  }
}
