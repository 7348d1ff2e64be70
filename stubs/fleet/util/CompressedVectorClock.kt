// Stand-in for the fleet vector clock: a counter per replica, written as a JSON object of those counters; a coroutine
// context element switches causality off for its calls.
package fleet.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CompressedVectorClock(val clock: Map<String, Long>) {
  /** Whether this clock has reached every counter of the other. */
  fun covers(other: CompressedVectorClock): Boolean = other.clock.all { (replica, time) -> (clock[replica] ?: 0) >= time }

  override fun toString(): String = clock.toString()

  companion object {
    private val counters = MapSerializer(String.serializer(), Long.serializer())

    fun serializer(): KSerializer<CompressedVectorClock> = object : KSerializer<CompressedVectorClock> {
      override val descriptor: SerialDescriptor = counters.descriptor

      override fun serialize(encoder: Encoder, value: CompressedVectorClock) = counters.serialize(encoder, value.clock)

      override fun deserialize(decoder: Decoder): CompressedVectorClock = CompressedVectorClock(counters.deserialize(decoder))
    }
  }
}

object WithoutCausalityContextElement : AbstractCoroutineContextElement(WithoutCausalityContextElement), CoroutineContext.Key<WithoutCausalityContextElement>
