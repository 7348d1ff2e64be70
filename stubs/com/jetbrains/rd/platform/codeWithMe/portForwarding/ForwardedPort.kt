// Stand-in for the rd platform's port forwarding: a forwarded port with its configuration, and the listener that
// hears what happens to each client's ports.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import javax.swing.Icon

enum class PortType { TCP, UDP }

/** How a port is forwarded: from the host to the client, from the client back to the host, or exposed by a URL. */
enum class PortConfiguration { Forwarded, PerClientReversed, Exposed }

val PortConfiguration.isPerClientReversedForwardedPort: Boolean get() = this == PortConfiguration.PerClientReversed

val PortConfiguration.isExposedPort: Boolean get() = this == PortConfiguration.Exposed

/** A port that is forwarded, by the user or by the platform itself. */
class ForwardedPort(
  val name: String?,
  val targetPortNumber: Int,
  val configuration: PortConfiguration,
  val type: PortType,
  val addedByUser: Boolean,
)

interface PerClientPortListener {
  fun portAdded(session: ClientAppSession, port: ForwardedPort)

  fun portRemoved(session: ClientAppSession, port: ForwardedPort)

  fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?)

  fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?)

  fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?)

  fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?)

  fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?)

  fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String)

  fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState)
}
