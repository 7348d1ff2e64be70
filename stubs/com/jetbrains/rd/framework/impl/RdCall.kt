// Stand-in for the rd framework's remote call: the other side sets the handler; a call waits until there is one,
// and one made for a lifetime that has ended fails.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred

class RdCall<TReq, TRes> {
  private val handler = CompletableDeferred<suspend (TReq) -> TRes>()

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler.complete(handler)
  }

  suspend fun startSuspending(request: TReq): TRes = handler.await()(request)

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes {
    if (!lifetime.isAlive) throw CancellationException("The lifetime of the call has ended")
    return startSuspending(request)
  }
}
