// Stand-in for the host's view of the environment variables.
package com.intellij.util

object EnvironmentUtil {
  @JvmStatic
  fun getValue(name: String): String? = System.getenv(name)
}
