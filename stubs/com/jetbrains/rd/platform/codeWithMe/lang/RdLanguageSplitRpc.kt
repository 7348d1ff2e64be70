// Stand-in for the rd platform's language-split remote call: the backend answers with the modules info of one of
// its plugins once it has set its handler.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.jetbrains.rd.framework.impl.RdCall

class RdLanguageSplitRpc {
  val modulesInfo = RdCall<String, RdLanguageSplitHelper.Companion.ModulesInfo>()

  suspend fun getModulesInfo(backendPluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo =
    modulesInfo.startSuspending(backendPluginId)

  companion object {
    private val instance = RdLanguageSplitRpc()

    fun getInstance(): RdLanguageSplitRpc = instance
  }
}
