// Stand-in for the rd framework's lifetime: the scope that the host's parts live in, alive until it is terminated;
// then its coroutines are cancelled and what was registered for its termination runs, last registered first.
package com.jetbrains.rd.util.lifetime

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

sealed class Lifetime {
  abstract val isAlive: Boolean

  val coroutineScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob()) }

  internal val terminationActions = CopyOnWriteArrayList<() -> Unit>()

  fun onTermination(action: () -> Unit) {
    if (isAlive) terminationActions.add(action) else action()
  }
}

class LifetimeDefinition : Lifetime() {
  @Volatile
  private var terminated = false

  override val isAlive: Boolean
    get() = !terminated

  val lifetime: Lifetime
    get() = this

  fun terminate() {
    if (terminated) return
    terminated = true
    coroutineScope.cancel()
    terminationActions.asReversed().forEach { it() }
    terminationActions.clear()
  }
}

val Lifetime.isNotAlive: Boolean
  get() = !isAlive
