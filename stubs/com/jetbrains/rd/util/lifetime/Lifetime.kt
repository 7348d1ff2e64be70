// Stand-in for the rd framework's lifetime: a scope that ends once and runs what was tied to it.
package com.jetbrains.rd.util.lifetime

import java.util.concurrent.CopyOnWriteArrayList

sealed class Lifetime {
  protected val actions = CopyOnWriteArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    protected set

  fun onTermination(action: () -> Unit) {
    if (isAlive) actions.add(action) else action()
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested -> onTermination { nested.terminate() } }

  companion object {
    @JvmField
    val Eternal: Lifetime = LifetimeDefinition()
  }
}

class LifetimeDefinition : Lifetime() {
  val lifetime: Lifetime
    get() = this

  fun terminate() {
    if (!isAlive) return
    isAlive = false
    actions.asReversed().forEach { it() }
    actions.clear()
  }
}
