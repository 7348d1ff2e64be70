// Stand-in for the rd framework's helper that puts an entry in a map for as long as a lifetime lives.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableMap

fun <K : Any, V : Any> ViewableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  set(key, value)
  lifetime.onTermination { remove(key, value) }
}
