package com.jetbrains.rdserver.ports

/** A port the host listens on for clients; port 0 lets the system choose a free one. */
sealed interface HostPort {
  val port: Int
}

class FixedHostPort(override val port: Int) : HostPort {
  override fun toString(): String = port.toString()
}

object HostPorts {
  /** Both modes listen on a free port unless a port is given on the command line. */
  @JvmField
  val DEFAULT: HostPort = FixedHostPort(0)

  @JvmField
  val UNATTENDED: HostPort = DEFAULT
}
