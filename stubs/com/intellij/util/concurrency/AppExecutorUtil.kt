// Stand-in for the host's shared thread pools.
package com.intellij.util.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Both pools use daemon threads: one thread for scheduled tasks, and an unbounded cached pool for
 * the rest.
 */
object AppExecutorUtil {
  private val scheduled: ScheduledExecutorService = Executors.newScheduledThreadPool(1) { Thread(it, "AppScheduler").apply { isDaemon = true } }
  private val pool: ExecutorService = Executors.newCachedThreadPool { Thread(it, "AppPool").apply { isDaemon = true } }

  @JvmStatic
  fun getAppExecutorService(): ExecutorService = pool

  @JvmStatic
  fun getAppScheduledExecutorService(): ScheduledExecutorService = scheduled
}
