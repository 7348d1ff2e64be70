// Stand-in for the host's restarter: keeps the arguments a restart would pass to the program.
package com.intellij.util

object Restarter {
  @Volatile
  var mainAppArgs: List<String> = emptyList()
    private set

  @JvmStatic
  fun setMainAppArgs(args: List<String>) {
    mainAppArgs = args
  }
}
