package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType

object ForwardedPortUtil {
  /** A TCP port the platform forwards for itself; the user's port lists do not show it. */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = port.type == PortType.TCP && !port.addedByUser
}
