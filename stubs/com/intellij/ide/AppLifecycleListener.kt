// Stand-in for the host's application life-cycle listener, told on the application's bus.
package com.intellij.ide

import com.intellij.util.messages.Topic

interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}

  fun appStarted() {}

  companion object {
    @JvmField
    val TOPIC: Topic<AppLifecycleListener> = Topic(AppLifecycleListener::class.java)
  }
}
