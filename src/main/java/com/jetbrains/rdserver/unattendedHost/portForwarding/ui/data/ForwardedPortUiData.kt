package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.intellij.icons.AllIcons
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/** The status a port's row shows as an icon. */
class ForwardedPortStatus {
  val icon: Property<Icon?> = Property(null)
}

/** A row of the port forwarding tab: a forwarded port and what the row shows and lets the user edit. */
class ForwardedPortUiData(val lifetime: Lifetime, port: ForwardedPort?) {
  val forwardedPortProperty: Property<ForwardedPort?> = Property(port)
  val nameProperty: Property<String> = Property(port?.name ?: "")
  val descriptionProperty: Property<String> = Property("")
  val statusProperty: ForwardedPortStatus = ForwardedPortStatus()
  val tooltipProperty: Property<String?> = Property(null)
  val isReadOnlyProperty: Property<Boolean> = Property(false)
  val localPortValueProperty: Property<String> = Property("")
  val remotePortValueProperty: Property<String> = Property(port?.targetPortNumber?.toString() ?: "")

  val name: String get() = nameProperty.value

  /** Shows the socket's state: the local port once it is bound, the reason in the tooltip when it failed. */
  fun updateStateDependentData(state: ServerSocketPortState) {
    when (state) {
      is ServerSocketPortState.Bound -> {
        localPortValueProperty.set(state.localPort.toString())
        tooltipProperty.set(null)
        statusProperty.icon.set(AllIcons.General.SuccessLogin)
      }
      is ServerSocketPortState.Failed -> {
        statusProperty.icon.set(AllIcons.General.NotificationWarning)
        tooltipProperty.set(state.reason)
      }
      ServerSocketPortState.NotStarted -> statusProperty.icon.set(null)
    }
  }
}

object ForwardPortUiDataFactory {
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData = ForwardedPortUiData(lifetime, port)
}
