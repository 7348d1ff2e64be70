// Stand-in for the host's registry of advanced settings: a key's value is the system property of that name;
// a key that is not set reads as false, as 0, or as the caller's default colour.
package com.intellij.openapi.util.registry

import java.awt.Color

class RegistryValue internal constructor(private val key: String) {
  private val value: String? get() = System.getProperty(key)

  fun asBoolean(): Boolean = value.toBoolean()

  fun asInteger(): Int = value?.toIntOrNull() ?: 0

  /** A colour written as hex RGB (`ff00ff` or `#ff00ff`). */
  fun asColor(default: Color?): Color? = value?.removePrefix("#")?.toIntOrNull(16)?.let { Color(it) } ?: default
}

object Registry {
  @JvmStatic
  fun get(key: String): RegistryValue = RegistryValue(key)

  @JvmStatic
  fun `is`(key: String): Boolean = get(key).asBoolean()

  /** The key's number, or the default when it is not set; kept between the bounds. */
  @JvmStatic
  fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    (System.getProperty(key)?.toIntOrNull() ?: defaultValue).coerceIn(minValue, maxValue)
}
