// Stand-in for the host's loading states: the launcher marks each one once it has occurred.
package com.intellij.diagnostic

enum class LoadingState {
  APP_READY;

  @Volatile
  var isOccurred: Boolean = false
}
