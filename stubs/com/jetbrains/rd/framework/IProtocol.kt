// Stand-in for the rd framework's protocol of a session, with the models that its extensions add, and a scheduler
// whose callbacks run one after another on a thread of their own until its lifetime ends.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class IProtocol {
  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  fun <T : Any> extension(type: Class<T>, create: () -> T): T = type.cast(extensions.computeIfAbsent(type) { create() })
}

fun createBackgroundScheduler(lifetime: Lifetime, name: String): IScheduler {
  val executor = Executors.newSingleThreadExecutor { Thread(it, name).apply { isDaemon = true } }
  lifetime.onTermination { executor.shutdownNow() }
  return IScheduler { executor.execute(it) }
}
