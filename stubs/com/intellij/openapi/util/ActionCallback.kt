// Stand-in for the host's action callback: work that is done or rejected later.
package com.intellij.openapi.util

import java.util.concurrent.CompletableFuture

class ActionCallback private constructor(private val result: CompletableFuture<Boolean>) {
  constructor() : this(CompletableFuture())

  fun setDone() {
    result.complete(true)
  }

  fun setRejected() {
    result.complete(false)
  }

  companion object {
    @JvmField
    val DONE: ActionCallback = ActionCallback(CompletableFuture.completedFuture(true))

    @JvmField
    val REJECTED: ActionCallback = ActionCallback(CompletableFuture.completedFuture(false))
  }
}
