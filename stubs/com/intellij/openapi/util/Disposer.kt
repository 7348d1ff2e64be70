// Stand-in for the host's disposer: a tree of disposables where disposing a parent disposes its children first.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable

object Disposer {
  private val children = HashMap<Disposable, MutableList<Disposable>>()

  @JvmStatic
  @Synchronized
  fun register(parent: Disposable, child: Disposable) {
    children.getOrPut(parent) { ArrayList() }.add(child)
  }

  @JvmStatic
  fun newDisposable(): Disposable = object : Disposable {
    override fun dispose() {}
  }

  @JvmStatic
  fun dispose(disposable: Disposable) {
    val registered = synchronized(this) { children.remove(disposable).orEmpty() }
    registered.asReversed().forEach { dispose(it) }
    disposable.dispose()
  }
}
