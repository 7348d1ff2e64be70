// Stand-in for the host's bridge between rd lifetimes and disposables: a disposable that lives as long as a lifetime,
// and a lifetime that lives as long as a disposable.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun Lifetime.createNestedDisposable(): Disposable = Disposer.newDisposable().also { disposable -> onTermination { Disposer.dispose(disposable) } }

fun Disposable.defineNestedLifetime(): LifetimeDefinition =
  LifetimeDefinition().also { definition -> Disposer.register(this, Disposable { definition.terminate() }) }
