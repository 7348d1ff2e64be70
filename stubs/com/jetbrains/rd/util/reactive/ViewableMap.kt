// Stand-in for the rd framework's map of a protocol model, which both sides see. A view of it hears each entry, with a
// lifetime that ends when the entry is replaced or removed, or when the view's own lifetime ends.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ViewableMap<K : Any, V : Any> {
  private class View<K, V>(val lifetime: Lifetime, val handler: (Lifetime, K, V) -> Unit) {
    val entryLifetimes = ConcurrentHashMap<K, LifetimeDefinition>()
  }

  private val entries = ConcurrentHashMap<K, V>()
  private val views = CopyOnWriteArrayList<View<K, V>>()

  operator fun set(key: K, value: V) {
    entries[key] = value
    views.forEach { show(it, key, value) }
  }

  fun remove(key: K, value: V): Boolean =
    entries.remove(key, value).also { removed -> if (removed) views.forEach { it.entryLifetimes.remove(key)?.terminate() } }

  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    val view = View(lifetime, handler)
    views.add(view)
    lifetime.onTermination { views.remove(view) }
    entries.forEach { (key, value) -> show(view, key, value) }
  }

  private fun show(view: View<K, V>, key: K, value: V) {
    view.entryLifetimes.remove(key)?.terminate()
    if (!view.lifetime.isAlive) return
    val entryLifetime = LifetimeDefinition().also { view.entryLifetimes[key] = it }
    view.lifetime.onTermination(entryLifetime::terminate)
    view.handler(entryLifetime, key, value)
  }
}
