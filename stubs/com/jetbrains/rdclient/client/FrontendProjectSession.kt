// Stand-in for the rd client's project session: the frontend side of a project, with the protocol model that holds
// the extensions shared with the backend, alive as long as the project (projects are not closed here).
package com.jetbrains.rdclient.client

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.getOrCreateUserData
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A project session's model is a protocol of its own. */
typealias ProtocolModel = IProtocol

class FrontendProjectSession {
  internal val model: ProtocolModel = ProtocolModel()

  val lifetime: Lifetime = LifetimeDefinition()
}

val FrontendProjectSession.protocolModel: ProtocolModel
  get() = model

private val SESSION = Key.create<FrontendProjectSession>("FrontendProjectSession")

val Project.frontendProjectSession: FrontendProjectSession
  get() = getOrCreateUserData(SESSION) { FrontendProjectSession() }
