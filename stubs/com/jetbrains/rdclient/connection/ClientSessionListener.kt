// Stand-in for the rd client's session listener: it hears when a client's application session has been set up.
package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime

interface ClientSessionListener {
  fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {}
}
