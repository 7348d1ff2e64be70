// Stand-in for the rd framework's map of a protocol model, which both sides see.
package com.jetbrains.rd.util.reactive

import java.util.concurrent.ConcurrentHashMap

class ViewableMap<K : Any, V : Any> {
  private val entries = ConcurrentHashMap<K, V>()

  operator fun set(key: K, value: V) {
    entries[key] = value
  }

  fun remove(key: K, value: V): Boolean = entries.remove(key, value)
}
