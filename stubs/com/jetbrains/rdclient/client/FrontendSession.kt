// Stand-in for the rd client's application session: the frontend's connection to a backend. This host is a backend
// and runs no frontend, so it has none. A client's application session has its protocol.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

class FrontendSession {
  @Volatile
  var isDisposed: Boolean = false
}

fun getFrontendSessionOrNull(application: Application): FrontendSession? = null

private val protocols = java.util.WeakHashMap<ClientAppSession, IProtocol>()

/** The protocol of a client's application session, made when first asked for. */
val ClientAppSession.protocol: IProtocol
  get() = synchronized(protocols) { protocols.getOrPut(this) { IProtocol() } }
