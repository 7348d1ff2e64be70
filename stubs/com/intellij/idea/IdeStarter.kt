// Stand-in for the host's default starter: tells listeners the frame is up, then opens what the arguments name.
package com.intellij.idea

import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class IdeStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean
    get() = false

  override suspend fun start(args: List<String>) {
    val app = ApplicationManager.getApplication()
    coroutineScope {
      // The listener passed here does nothing, so appFrameCreated reaches no subscriber, whereas
      // the host passes the message bus publisher of AppLifecycleListener.TOPIC.
      openProjectIfNeeded(args, app, this, object : AppLifecycleListener {})
    }
  }

  protected open suspend fun openProjectIfNeeded(
    args: List<String>,
    app: Application,
    coroutineScope: CoroutineScope,
    publisher: AppLifecycleListener,
  ) {
    publisher.appFrameCreated(args)
    if (args.isNotEmpty()) {
      CommandLineProcessor.processExternalCommandLine(args, null).future.await()
    }
  }

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    CommandLineProcessor.processExternalCommandLine(args, currentDirectory).future.await()
}
