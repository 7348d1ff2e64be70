// Stand-in for the rd framework's remote call: the other side sets the handler; a call waits until there is one,
// and one made for a lifetime that has ended fails; a call may also hand its result to a callback.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred

class RdCall<TReq, TRes> {
  private val handler = CompletableDeferred<suspend (TReq) -> TRes>()

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler.complete(handler)
  }

  /** Sets a handler that answers with a task on the scheduler; a failed task fails the call. */
  fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler, handler: (Lifetime, TReq) -> RdTask<TRes>) = set { request ->
    val answer = CompletableDeferred<RdTaskResult<TRes>>()
    val lifetime = LifetimeDefinition()
    handlerScheduler.queue {
      answer.complete(try { handler(lifetime, request).result } catch (e: Throwable) { RdTaskResult.Fault(e) })
    }
    try {
      when (val result = answer.await()) {
        is RdTaskResult.Success -> result.value
        is RdTaskResult.Cancelled -> throw CancellationException("The handler cancelled the call")
        is RdTaskResult.Fault -> throw result.error
      }
    }
    finally {
      lifetime.terminate()
    }
  }

  suspend fun startSuspending(request: TReq): TRes = handler.await()(request)

  /** Calls for the lifetime; the handler gets the result on the scheduler: a value, a cancellation or a fault. */
  fun startAndAdviseOn(lifetime: Lifetime, scheduler: IScheduler, request: TReq, handler: (RdTaskResult<TRes>) -> Unit) {
    lifetime.coroutineScope.launch {
      val result = try {
        RdTaskResult.Success(startSuspending(lifetime, request))
      }
      catch (e: CancellationException) {
        RdTaskResult.Cancelled()
      }
      catch (e: Throwable) {
        RdTaskResult.Fault(e)
      }
      scheduler.queue { handler(result) }
    }
  }

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes {
    if (!lifetime.isAlive) throw CancellationException("The lifetime of the call has ended")
    return startSuspending(request)
  }
}
