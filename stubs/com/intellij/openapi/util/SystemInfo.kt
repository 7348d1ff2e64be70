// Stand-in for the host's facts about the operating system.
package com.intellij.openapi.util

object SystemInfo {
  @JvmField
  val isWindows: Boolean = System.getProperty("os.name").startsWith("Windows")
}
