// Stand-in for the rd framework's result of a remote call: a value, a cancellation or a fault.
package com.jetbrains.rd.framework

sealed class RdTaskResult<out T> {
  class Success<out T>(val value: T) : RdTaskResult<T>()

  class Cancelled<out T> : RdTaskResult<T>()

  class Fault<out T>(val error: Throwable) : RdTaskResult<T>()
}
