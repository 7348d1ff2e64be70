// Stand-in for the rhizome database's context: a coroutine or thread works with a database snapshot only when
// one is bound to it; this host binds none.
package com.jetbrains.rhizomedb

class DbContext<out Q> private constructor(val impl: Q) {
  companion object {
    private val bound = ThreadLocal<DbContext<*>?>()

    fun isBound(): Boolean = bound.get() != null

    fun threadBound(): DbContext<*> = bound.get() ?: error("No database is bound to this thread")
  }
}
