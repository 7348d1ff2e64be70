/*
 * Starts, at most once per process, a daemon thread that rewrites a status file named by the
 * process id. Every 30 seconds the file gets the current time in milliseconds and the host's
 * direct link.
 */
package com.jetbrains.rdserver.unattendedHost.status

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import java.nio.file.Files
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Renews a status file of this host, so that the host is found among the recently running ones. */
object UnattendedHostRecentTrackingHelper {
  private const val RENEWAL_SECONDS = 30L
  private var renewal: ScheduledFuture<*>? = null

  @Synchronized
  fun startCommonStatusRenewal() {
    // A second call keeps the first schedule; the lock makes the check and the set one step.
    if (renewal != null) return
    val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "UnattendedHostStatusRenewal").apply { isDaemon = true } }
    // The first run is at once; each later run starts 30 seconds after the previous one ends.
    renewal = executor.scheduleWithFixedDelay(::renewStatus, 0, RENEWAL_SECONDS, TimeUnit.SECONDS)
  }

  private fun renewStatus() {
    try {
      val file = PathManager.getSystemDir().resolve("unattended-host").resolve("${ProcessHandle.current().pid()}.status")
      Files.createDirectories(file.parent)
      // An empty second line means the socket is not open yet.
      Files.write(file, listOf(System.currentTimeMillis().toString(), UnattendedModeManagerImpl.getInstance().remoteDevDirectLink() ?: ""))
    }
    catch (e: Exception) {
      Logger.getInstance(UnattendedHostRecentTrackingHelper::class.java).warn(e.message, e)
    }
  }
}
