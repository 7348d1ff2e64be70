// Stand-in for the host's operating system detection.
package com.intellij.util.system

enum class OS {
  /**
   * Unlike the host's enum, this one has no FreeBSD value.
   */
  Windows, macOS, Linux, Other;

  companion object {
    @JvmField
    val CURRENT: OS = System.getProperty("os.name").lowercase().let {
      when {
        it.startsWith("windows") -> Windows
        it.startsWith("mac") -> macOS
        it.startsWith("linux") -> Linux
        else -> Other
      }
    }
  }
}
