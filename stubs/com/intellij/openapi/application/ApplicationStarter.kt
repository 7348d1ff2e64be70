// Stand-in for the host's application starter extension point (`appStarter` in a plugin descriptor).
package com.intellij.openapi.application

import com.intellij.ide.CliResult
import com.intellij.ide.plugins.PluginDescriptors

interface ApplicationStarter {
  val isHeadless: Boolean
    get() = true

  val requiredModality: Int
    get() = NON_MODAL

  fun premain(args: List<String>) {}

  fun main(args: List<String>) {}

  fun canProcessExternalCommandLine(): Boolean = false

  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    throw UnsupportedOperationException("Class ${javaClass.name} must implement `processExternalCommandLine()`")

  companion object {
    const val NON_MODAL: Int = 1
    const val ANY_MODALITY: Int = 2
    const val NOT_IN_EDT: Int = 3

    fun findStarter(key: String): ApplicationStarter? =
      PluginDescriptors.declared("appStarter").firstOrNull { it["id"] == key }
        ?.let { PluginDescriptors.instantiate(it.getValue("implementation")) as ApplicationStarter }
  }
}

abstract class ModernApplicationStarter : ApplicationStarter {
  final override val requiredModality: Int
    get() = ApplicationStarter.NOT_IN_EDT

  abstract suspend fun start(args: List<String>)
}
