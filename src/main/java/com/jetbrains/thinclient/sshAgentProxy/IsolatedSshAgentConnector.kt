package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.util.SystemInfo
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.io.DataInputStream
import java.io.File
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit

/**
 * An SSH agent of the client's own, started from the agent binaries' folder, that holds only the keys the user picks
 * for forwarding; `ssh-add` puts them in.
 */
class IsolatedSshAgentConnector private constructor(
  private val askPass: AskPassSupport,
  private val binaries: () -> File,
) : Connector {
  /** The environment that lets `ssh-add` ask for a key's passphrase; without a way to ask it refuses such a key. */
  class AskPassSupport(val environment: Map<String, String>)

  private var folder: Path? = null
  private val socket: Path get() = (folder ?: Files.createTempDirectory("ssh-agent").also { folder = it }).resolve("agent.sock")
  private var agent: Process? = null

  override fun getName(): String = "isolated ssh-agent"

  override fun isAvailable(): Boolean = agent?.isAlive == true

  /** Sends the request in the buffer and puts the agent's reply, without its length, in its place. */
  override fun query(buffer: Buffer) {
    startAgent()
    SocketChannel.open(UnixDomainSocketAddress.of(socket)).use { channel ->
      Channels.newOutputStream(channel).apply { write(buffer.buffer, 0, buffer.length) }.flush()
      val input = DataInputStream(Channels.newInputStream(channel))
      val reply = ByteArray(input.readInt()).also(input::readFully)
      buffer.reset()
      buffer.checkFreeSize(reply.size)
      buffer.putByte(reply)
      buffer.rewind()
    }
  }

  fun clearKeys() = sshAdd("-D")

  fun addSshKey(key: File) = sshAdd(key.path)

  private fun sshAdd(vararg arguments: String) {
    startAgent()
    val process = ProcessBuilder(listOf(tool("ssh-add")) + arguments).redirectErrorStream(true).apply {
      environment()["SSH_AUTH_SOCK"] = socket.toString()
      environment().putAll(askPass.environment)
    }.start()
    val output = process.inputStream.bufferedReader().readText()
    if (process.waitFor() != 0) throw IllegalStateException(output.trim())
  }

  /** Stops the agent and deletes its socket folder; the next request starts it again. */
  @Synchronized
  fun stop() {
    agent?.destroy()
    agent = null
    folder?.toFile()?.deleteRecursively()
    folder = null
  }

  @Synchronized
  private fun startAgent() {
    if (agent?.isAlive == true) return
    Files.deleteIfExists(socket)
    agent = ProcessBuilder(tool("ssh-agent"), "-D", "-a", socket.toString()).redirectErrorStream(true).start()
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
    while (!Files.exists(socket)) {
      check(agent!!.isAlive && System.nanoTime() < deadline) { "ssh-agent did not start" }
      Thread.sleep(20)
    }
  }

  private fun tool(name: String): String = File(binaries(), if (SystemInfo.isWindows) "$name.exe" else name).path

  companion object {
    /** `ssh-add` may not ask: keys are added when they need no passphrase. */
    fun createIdeaAskPassSupport(): AskPassSupport = AskPassSupport(mapOf("SSH_ASKPASS_REQUIRE" to "never"))

    fun createConnector(askPass: AskPassSupport, binaries: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPass, binaries)
  }
}

/** Where the agent binaries are: the folder on the PATH that holds `ssh-agent`. */
object MsysSshAgentBinariesLocator {
  val msysSshAgentDirectory: Path
    get() {
      val name = if (SystemInfo.isWindows) "ssh-agent.exe" else "ssh-agent"
      return System.getenv("PATH").orEmpty().split(File.pathSeparator).filter { it.isNotEmpty() }.map { Path.of(it) }
               .firstOrNull { Files.isExecutable(it.resolve(name)) } ?: throw IllegalStateException("No $name on the PATH")
    }
}
