// Stand-in for the host's paths: the home, config, system and log folders, set by idea.* system properties.
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  @JvmStatic
  fun getHomePath(): String = System.getProperty("idea.home.path") ?: Path.of("").toAbsolutePath().toString()

  @JvmStatic
  fun getConfigDir(): Path = folder("idea.config.path", "config")

  @JvmStatic
  fun getSystemDir(): Path = folder("idea.system.path", "system")

  @JvmStatic
  fun getLogDir(): Path = System.getProperty("idea.log.path")?.let { Path.of(it) } ?: getSystemDir().resolve("log")

  private fun folder(property: String, name: String): Path =
    System.getProperty(property)?.let { Path.of(it) } ?: Path.of(getHomePath(), name)
}
