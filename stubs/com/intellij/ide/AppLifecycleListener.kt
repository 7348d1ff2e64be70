// Stand-in for the host's application life-cycle listener.
package com.intellij.ide

interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}
}
