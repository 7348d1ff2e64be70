package com.jetbrains.rdserver.environment

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path

/** Where the host runs; inside a container the links it prints are also published to a file for the container's owner. */
class HostEnvironment private constructor(private val dockerContext: DockerContext) {
  fun getDockerContext(): DockerContext = dockerContext

  companion object {
    @JvmField
    val CURRENT: HostEnvironment = HostEnvironment(DockerContext(Files.exists(Path.of("/.dockerenv"))))
  }
}

class DockerContext(val isInDocker: Boolean) {
  fun publishUrl(httpUrl: String, gatewayUrl: String) {
    if (!isInDocker) return
    val file = PathManager.getSystemDir().resolve("published-urls.txt")
    Files.createDirectories(file.parent)
    Files.write(file, listOf(httpUrl, gatewayUrl))
  }
}
