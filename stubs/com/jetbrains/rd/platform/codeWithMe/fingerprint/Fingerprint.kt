// Stand-in for the rd platform's session fingerprints: the fingerprints a client stores for its sessions, read from
// the sessions JSON file in its log folder.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.nio.file.Path
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

data class Fingerprint(val fingerprint: String)

class FingerprintJsonManager {
  /** The fingerprints of the file's JSON array of sessions; a missing or unreadable file has none unless [strict]. */
  fun getFingerprints(file: Path, strict: Boolean): List<Fingerprint> {
    try {
      if (!file.exists()) return emptyList()
      return (Json.parseToJsonElement(file.readText()) as JsonArray).mapNotNull { session ->
        session.jsonObject["fingerprint"]?.jsonPrimitive?.content?.let(::Fingerprint)
      }
    }
    catch (e: Exception) {
      if (strict) throw e
      return emptyList()
    }
  }

  companion object {
    const val SESSIONS_JSON: String = "sessions.json"
  }
}
