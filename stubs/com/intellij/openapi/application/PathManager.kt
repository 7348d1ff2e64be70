// Stand-in for the host's paths: the home, config and system folders, set by idea.* system properties.
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  @JvmStatic
  fun getHomePath(): String = System.getProperty("idea.home.path") ?: Path.of("").toAbsolutePath().toString()

  @JvmStatic
  fun getConfigDir(): Path = folder("idea.config.path", "config")

  @JvmStatic
  fun getSystemDir(): Path = folder("idea.system.path", "system")

  private fun folder(property: String, name: String): Path =
    System.getProperty(property)?.let { Path.of(it) } ?: Path.of(getHomePath(), name)
}
