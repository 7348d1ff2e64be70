// Stand-in for the host's SSH support: the connector to the user's running SSH agent, found by SSH_AUTH_SOCK (none
// when it is not set), talking to the agent over its Unix socket.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.function.Supplier

private class AgentSocketConnector(private val socket: Path) : Connector {
  override fun getName(): String = "ssh-agent"

  override fun isAvailable(): Boolean = Files.exists(socket)

  /** Sends the request in the buffer (its length first) and puts the agent's reply, without its length, in its place. */
  override fun query(buffer: Buffer) {
    SocketChannel.open(UnixDomainSocketAddress.of(socket)).use { channel ->
      channel.write(ByteBuffer.wrap(buffer.buffer, 0, buffer.length))
      val length = ByteBuffer.allocate(4)
      while (length.hasRemaining()) if (channel.read(length) < 0) error("The agent closed the connection")
      val reply = ByteBuffer.allocate(length.flip().int)
      while (reply.hasRemaining()) if (channel.read(reply) < 0) error("The agent closed the connection")
      buffer.reset()
      buffer.checkFreeSize(reply.capacity())
      buffer.putByte(reply.array())
      buffer.rewind()
    }
  }
}

class SshConnectionService {
  /** The connector to the agent and the socket it talks to, or null when no agent runs. */
  val agentProxyConnectorFactory: Supplier<Pair<Connector, String>?> = Supplier {
    System.getenv("SSH_AUTH_SOCK")?.takeIf { Files.exists(Path.of(it)) }?.let { AgentSocketConnector(Path.of(it)) to it }
  }

  companion object {
    private val instance = SshConnectionService()

    fun getInstance(): SshConnectionService = instance
  }
}
