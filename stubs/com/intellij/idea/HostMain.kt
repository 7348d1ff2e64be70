// Stand-in for the host program's launcher: like the host, it takes the starter that a plugin descriptor
// registers under the first argument, then calls its premain and start with all the arguments. Before that it
// creates the application services declared with preload="true"; one that fails is logged and left out. Then the
// application is ready and started: LoadingState.APP_READY has occurred and AppLifecycleListener.appStarted is told.
@file:JvmName("HostMain")

package com.intellij.idea

import com.intellij.diagnostic.LoadingState
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

fun launch(args: List<String>) {
  for (service in PluginDescriptors.declared("applicationService").filter { it["preload"] == "true" }) {
    val name = service.getValue("serviceImplementation")
    runCatching { ApplicationManager.getApplication().getService(Class.forName(name)) }
      .onFailure { Logger.getInstance("#com.intellij.idea.HostMain").error("Cannot create service $name", it) }
  }
  LoadingState.APP_READY.isOccurred = true
  ApplicationManager.getApplication().messageBus.syncPublisher(AppLifecycleListener.TOPIC).appStarted()
  val id = args.firstOrNull() ?: throw IllegalArgumentException("usage: <starter id> [arguments]")
  val starter = ApplicationStarter.findStarter(id) ?: throw IllegalArgumentException("No starter is registered as '$id'")
  starter.premain(args)
  runBlocking {
    if (starter is ModernApplicationStarter) starter.start(args) else withContext(Dispatchers.EDT) { starter.main(args) }
  }
}

fun main(args: Array<String>) = launch(args.toList())
