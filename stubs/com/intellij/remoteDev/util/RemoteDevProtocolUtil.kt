// Stand-in for the host's remote development links: the connection parameters carried in a URL's fragment.
package com.intellij.remoteDev.util

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Puts the SSH connection details into link parameters in a fixed order; the URL methods encode
 * only the values, not the keys.
 */
class SshLinkConnectionDetails(
  private val idePath: String,
  private val projectPath: String,
  private val host: String,
  private val port: Int,
  private val user: String,
) {
  fun toParams(): Map<String, String> =
    linkedMapOf("idePath" to idePath, "projectPath" to projectPath, "host" to host, "port" to port.toString(), "user" to user)
}

object RemoteDevProtocolUtil {
  @JvmStatic
  fun createHttpUrl(params: Map<String, String>): String = "http://localhost/remote-dev#" + encode(params)

  @JvmStatic
  fun createGatewayUrl(params: Map<String, String>): String = "remote-dev://connect#" + encode(params)

  private fun encode(params: Map<String, String>): String =
    params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, StandardCharsets.UTF_8) }
}
