// Stand-in for the rd framework's lifetime: the scope that the host's parts live in, alive until it is terminated.
package com.jetbrains.rd.util.lifetime

sealed class Lifetime {
  abstract val isAlive: Boolean
}

class LifetimeDefinition : Lifetime() {
  @Volatile
  private var terminated = false

  override val isAlive: Boolean
    get() = !terminated

  fun terminate() {
    terminated = true
  }
}

val Lifetime.isNotAlive: Boolean
  get() = !isAlive
