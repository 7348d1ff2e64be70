// Stand-in for the host's promises: a result that comes later, or an error, over a CompletableFuture.
package org.jetbrains.concurrency

import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture

class Promise<T> internal constructor(private val future: CompletableFuture<T>) {
  fun onSuccess(handler: (T) -> Unit): Promise<T> = also { future.thenAccept(handler) }

  fun onError(handler: (Throwable) -> Unit): Promise<T> = also { future.exceptionally { handler(it); null } }
}

object Promises {
  fun <T> resolvedPromise(value: T): Promise<T> = Promise(CompletableFuture.completedFuture(value))

  fun <T> cancelledPromise(): Promise<T> = Promise(CompletableFuture.failedFuture(CancellationException()))
}
