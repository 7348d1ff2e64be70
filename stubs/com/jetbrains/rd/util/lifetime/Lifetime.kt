// Stand-in for the rd framework's lifetime: the scope that the host's parts live in, alive until it is terminated;
// its coroutines are cancelled then.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

sealed class Lifetime {
  abstract val isAlive: Boolean

  val coroutineScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob()) }
}

class LifetimeDefinition : Lifetime() {
  @Volatile
  private var terminated = false

  override val isAlive: Boolean
    get() = !terminated

  fun terminate() {
    terminated = true
    coroutineScope.cancel()
  }
}

val Lifetime.isNotAlive: Boolean
  get() = !isAlive
