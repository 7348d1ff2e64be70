// Stand-in for the rd framework's reactive values: a property whose changes its listeners hear for as long as their
// lifetime lives, an optional property that has no value until it is set, and a signal that carries events.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

open class Signal<T> {
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  fun fire(value: T) = listeners.forEach { it(value) }

  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
  }
}

fun Signal<Unit>.fire() = fire(Unit)

class Property<T>(initial: T) {
  private val changes = Signal<T>()

  @Volatile
  var value: T = initial
    private set

  fun set(newValue: T) {
    value = newValue
    changes.fire(newValue)
  }

  /** Hears the value now and each value it is set to. */
  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    changes.advise(lifetime, handler)
    handler(value)
  }
}

class OptProperty<T : Any> {
  private val changes = Signal<T>()

  @Volatile
  var valueOrNull: T? = null
    private set

  fun set(newValue: T) {
    valueOrNull = newValue
    changes.fire(newValue)
  }

  internal fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    valueOrNull?.let(handler)
    changes.advise(lifetime, handler)
  }
}

/** Hears the first value only: the one it has, or the first one it is set to. */
fun <T : Any> OptProperty<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  valueOrNull?.let { return handler(it) }
  var heard = false
  advise(lifetime) {
    if (!heard) {
      heard = true
      handler(it)
    }
  }
}
