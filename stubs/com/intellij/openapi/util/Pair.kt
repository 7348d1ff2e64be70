// Stand-in for the host's pair of two values.
package com.intellij.openapi.util

open class Pair<A, B>(@JvmField val first: A, @JvmField val second: B) {
  fun getFirst(): A = first

  fun getSecond(): B = second
}
