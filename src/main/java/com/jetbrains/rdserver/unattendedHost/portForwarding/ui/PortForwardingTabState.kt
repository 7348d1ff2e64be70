package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import java.util.concurrent.CopyOnWriteArrayList

/** The rows of the port forwarding tab, in three lists: forwarded, reverse forwarded and exposed ports. */
class PortForwardingTabState {
  /** While the tab saves its rows, ports that come and go are not added. */
  @Volatile
  var isSaving: Boolean = false

  val directForwardPorts: MutableList<ForwardedPortUiData> = CopyOnWriteArrayList()
  val reverseForwardPorts: MutableList<ForwardedPortUiData> = CopyOnWriteArrayList()
  val exposedPorts: MutableList<ForwardedPortUiData> = CopyOnWriteArrayList()

  fun addForwardedPort(data: ForwardedPortUiData) {
    listFor(data).add(data)
  }

  fun removeForwardedPort(data: ForwardedPortUiData) {
    listFor(data).remove(data)
  }

  private fun listFor(data: ForwardedPortUiData): MutableList<ForwardedPortUiData> {
    val configuration = data.forwardedPortProperty.value?.configuration
    return when {
      configuration?.isPerClientReversedForwardedPort == true -> reverseForwardPorts
      configuration?.isExposedPort == true -> exposedPorts
      else -> directForwardPorts
    }
  }
}
