// Stand-in for the host's collection helpers.
package com.intellij.util.containers

import java.util.function.Function
import java.util.function.Predicate

/**
 * Wraps Kotlin's map, firstOrNull and any; find gives null when nothing matches.
 */
object ContainerUtil {
  @JvmStatic
  fun <T, V> map(items: Collection<T>, mapper: Function<in T, out V>): List<V> = items.map { mapper.apply(it) }

  @JvmStatic
  fun <T> find(items: Iterable<T>, condition: Predicate<in T>): T? = items.firstOrNull { condition.test(it) }

  @JvmStatic
  fun <T> exists(items: Iterable<T>, condition: Predicate<in T>): Boolean = items.any { condition.test(it) }
}
