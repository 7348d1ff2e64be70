// Stand-in for the host's low-memory watcher: listeners run when a heap pool that supports usage thresholds passes
// 90% of its maximum after a collection.
package com.intellij.openapi.util

import java.lang.management.ManagementFactory
import java.lang.management.MemoryNotificationInfo
import java.lang.management.MemoryType
import java.util.concurrent.CopyOnWriteArrayList
import javax.management.NotificationEmitter

class LowMemoryWatcher private constructor(private val listener: Runnable) {
  fun stop() {
    listeners.remove(this)
  }

  companion object {
    /**
     * Watchers are held strongly until stop(), while the host holds them weakly, so one that
     * nobody keeps is dropped there.
     */
    private val listeners = CopyOnWriteArrayList<LowMemoryWatcher>()

    init {
      for (pool in ManagementFactory.getMemoryPoolMXBeans()) {
        if (pool.type == MemoryType.HEAP && pool.isCollectionUsageThresholdSupported && pool.usage.max > 0) {
          pool.collectionUsageThreshold = pool.usage.max / 10 * 9
        }
      }
      (ManagementFactory.getMemoryMXBean() as NotificationEmitter).addNotificationListener({ notification, _ ->
        if (notification.type == MemoryNotificationInfo.MEMORY_COLLECTION_THRESHOLD_EXCEEDED) listeners.forEach { it.listener.run() }
      }, null, null)
    }

    @JvmStatic
    fun register(listener: Runnable): LowMemoryWatcher = LowMemoryWatcher(listener).also { listeners.add(it) }
  }
}
