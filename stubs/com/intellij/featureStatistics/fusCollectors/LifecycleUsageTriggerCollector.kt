// Stand-in for the host's usage statistics of the program's life cycle; it records nothing.
package com.intellij.featureStatistics.fusCollectors

object LifecycleUsageTriggerCollector {
  @JvmStatic
  fun onIdeStart() {}
}
