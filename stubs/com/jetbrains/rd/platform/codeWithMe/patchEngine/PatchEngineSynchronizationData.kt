// Stand-in for the rd platform's patch-engine sync data: the id of the last request the frontend queued, written as
// a JSON object.
package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.jsonPrimitive

/**
 * Writes lastRequestId as the one field of a JSON object; reading throws when that field is
 * missing or not a Long.
 */
class PatchEngineSynchronizationData(val lastRequestId: Long) {
  companion object {
    fun serializer(): KSerializer<PatchEngineSynchronizationData> = object : KSerializer<PatchEngineSynchronizationData> {
      override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

      override fun serialize(encoder: Encoder, value: PatchEngineSynchronizationData) =
        JsonObject.serializer().serialize(encoder, JsonObject(mapOf("lastRequestId" to JsonPrimitive(value.lastRequestId))))

      override fun deserialize(decoder: Decoder): PatchEngineSynchronizationData =
        PatchEngineSynchronizationData(JsonObject.serializer().deserialize(decoder).getValue("lastRequestId").jsonPrimitive.long)
    }
  }
}
