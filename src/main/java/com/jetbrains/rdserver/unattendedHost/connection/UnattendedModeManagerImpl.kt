/*
 * Holds the host's unattended state as an application service. initUnattendedMode opens the server
 * socket and makes the join token once, and remoteDevDirectLink builds the tcp link from them,
 * returning null until then. The companion keeps the project link key and the trust-all flag, and
 * parses boolean text.
 */
package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.jetbrains.rdserver.ports.HostPort
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Path
import java.security.SecureRandom
import java.util.HexFormat

/** Keeps the unattended mode of the host: the socket clients join through and the token they join with. */
class UnattendedModeManagerImpl {
  class UnattendedModeInfo(val address: Pair<InetAddress, Int>, val joinToken: String)

  @Volatile
  var isUnattendedMode: Boolean = false
    private set

  private var serverSocket: ServerSocket? = null
  @Volatile
  private var info: UnattendedModeInfo? = null

  fun setUnattendedMode(value: Boolean) {
    isUnattendedMode = value
  }

  /** Opens the socket once; later calls return what the first one opened. */
  @Synchronized
  fun initUnattendedMode(listenTo: InetAddress?, port: HostPort): UnattendedModeInfo {
    info?.let { return it }
    // Backlog is 50. With no address it listens on loopback only, and port 0 lets the system
    // choose the port.
    val socket = ServerSocket(port.port, 50, listenTo ?: InetAddress.getLoopbackAddress())
    // 16 random bytes become a 32-character hex token.
    val token = ByteArray(16).also { SecureRandom().nextBytes(it) }
    serverSocket = socket
    // The socket's own address and port are kept, so a request for port 0 records the port that
    // was actually bound.
    return UnattendedModeInfo(socket.inetAddress to socket.localPort, HexFormat.of().formatHex(token)).also { info = it }
  }

  fun remoteDevDirectLink(): String? =
    info?.let { "tcp://${it.address.first.hostAddress}:${it.address.second}#${it.joinToken}" }

  fun openProject(path: String): Project = ProjectManager.getInstance().openProject(Path.of(path))

  companion object {
    @JvmField
    val UNATTENDED_HOST_PROJECT_LINK_KEY: Key<String> = Key.create("UNATTENDED_HOST_PROJECT_LINK")

    @JvmStatic
    var shouldTrustAllProjects: Boolean = false

    @JvmStatic
    fun getInstance(): UnattendedModeManagerImpl =
      ApplicationManager.getApplication().getService(UnattendedModeManagerImpl::class.java)!!

    /** "true"/"false" and "1"/"0", in any case; anything else is no answer. */
    @JvmStatic
    fun toBooleanWithNumerics(value: String?): Boolean? = when (value?.trim()?.lowercase()) {
      "true", "1" -> true
      "false", "0" -> false
      else -> null
    }
  }
}
