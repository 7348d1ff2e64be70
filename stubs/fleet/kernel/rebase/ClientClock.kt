// Stand-in for the fleet kernel's rebase: the clock of the client's database snapshot.
package fleet.kernel.rebase

import fleet.kernel.DB
import fleet.util.CompressedVectorClock

class VectorClock(private val clock: CompressedVectorClock) {
  fun compressed(): CompressedVectorClock = clock
}

fun DB.getClientClock(): VectorClock? = VectorClock(clock)
