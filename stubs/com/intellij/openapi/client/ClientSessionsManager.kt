// Stand-in for the host's client sessions: the application session of this client (a frontend's session with its
// backend), kept as long as its connection lasts. This host is a backend and connects to none, so it has none unless
// a connection sets one up.
package com.intellij.openapi.client

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.atomic.AtomicReference

object ClientSessionsManager {
  private val appSession = AtomicReference<ClientAppSession?>()

  @JvmStatic
  fun getAppSession(): ClientAppSession? = appSession.get()

  /** Sets up the client's session for as long as the connection's lifetime. */
  fun setUpAppSession(lifetime: Lifetime, session: ClientAppSession) {
    appSession.set(session)
    lifetime.onTermination { appSession.compareAndSet(session, null) }
  }
}
