// Stand-in for the rd framework's remote call: the other side sets the handler; a call waits until there is one.
package com.jetbrains.rd.framework.impl

import kotlinx.coroutines.CompletableDeferred

class RdCall<TReq, TRes> {
  private val handler = CompletableDeferred<suspend (TReq) -> TRes>()

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler.complete(handler)
  }

  suspend fun startSuspending(request: TReq): TRes = handler.await()(request)
}
