// Stand-in for the rd platform's state of a forwarded port's server socket.
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

sealed class ServerSocketPortState {
  object NotStarted : ServerSocketPortState()

  class Bound(val localPort: Int) : ServerSocketPortState()

  class Failed(val reason: String) : ServerSocketPortState()
}
