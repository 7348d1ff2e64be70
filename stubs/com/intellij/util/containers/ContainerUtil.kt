// Stand-in for the host's collection helpers.
package com.intellij.util.containers

import java.util.function.Function

object ContainerUtil {
  @JvmStatic
  fun <T, V> map(items: Collection<T>, mapper: Function<in T, out V>): List<V> = items.map { mapper.apply(it) }
}
