// Stand-in for the host's platform checks: whether the host runs as the thin client, which the
// idea.thin.client setting tells.
package com.intellij.util

object PlatformUtils {
  @JvmStatic
  fun isJetBrainsClient(): Boolean = java.lang.Boolean.getBoolean("idea.thin.client")
}
