// Stand-in for the fleet kernel: the transactor in a coroutine's context, the database snapshot bound to it, and
// waiting until the local database has caught up with a vector clock.
package fleet.kernel

import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock
import kotlin.coroutines.CoroutineContext

class TimedOutWaitingForClockException(message: String) : RuntimeException(message)

interface Transactor : CoroutineContext.Element {
  companion object : CoroutineContext.Key<Transactor>

  override val key: CoroutineContext.Key<*> get() = Transactor

  /** The clock this transactor's database has reached. */
  val clock: CompressedVectorClock
}

class DB internal constructor(val clock: CompressedVectorClock)

fun db(): DB = DbContext.threadBound().impl as DB

/** Waits until the transactor of this coroutine has reached this clock; without a transactor there is nothing to wait for. */
suspend fun CompressedVectorClock.await() {
  val transactor = kotlin.coroutines.coroutineContext[Transactor] ?: return
  if (!transactor.clock.covers(this)) {
    throw TimedOutWaitingForClockException("The database has not reached $this")
  }
}
