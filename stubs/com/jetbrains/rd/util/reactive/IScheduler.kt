// Stand-in for the rd framework's scheduler: where the callbacks of a protocol run.
package com.jetbrains.rd.util.reactive

fun interface IScheduler {
  fun queue(action: () -> Unit)
}
