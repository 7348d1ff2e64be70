// Stand-in for the rd framework's task: the result an endpoint hands back for a call.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult

class RdTask<out T> private constructor(val result: RdTaskResult<T>) {
  companion object {
    fun <T> fromResult(value: T): RdTask<T> = RdTask(RdTaskResult.Success(value))
  }
}
