/*
 * Supplies extra log directories for the log uploader by sorting per-client log folders into two
 * groups, according to whether their recorded session fingerprints match ones the host reports.
 * getAdditionalLogFiles chooses which directory to scan and asks the host for fingerprints through
 * the diagnostics model, with a timeout. It then reads each candidate folder's sessions file and
 * classifies the folder with hasMatchingFp. The regex, entry titles and error text come from a
 * string table in the companion object: init unpacks it once on class load, and decodeString turns
 * entries into text on demand and caches each result.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.DiagnosticsModelLocator
import kotlinx.coroutines.withTimeoutOrNull
import java.nio.file.Path
import kotlin.io.path.name
import kotlin.io.resolve
import kotlin.time.Duration.Companion.seconds

internal class ThinClientLogProvider : LogProvider {
  override fun getAdditionalLogFiles(project: Project?): List<LogProvider.LogsEntry> {
    val key = 83663109779613L
    // The pattern that marks a per-client log folder comes from the string table, and it decides
    // both where to scan and which subfolders count.
    val logDirNameRegex = Regex(decodeString(-1441770000 - 22809, 1441770000 + 24712, key.toInt()))
    val currentClientLogDir = PathManager.getLogDir()

    // If the current log dir itself matches, it is one client's folder, so its siblings under the
    // parent are scanned and its name is kept to recognise it later; otherwise the log dir itself
    // is scanned and no current folder is known.
    val (currentClientLogDirForCcp, logsDir) = if (logDirNameRegex.matches(currentClientLogDir.name)) {
      currentClientLogDir to currentClientLogDir.parent
    }
    else {
      null to currentClientLogDir
    }

    try {
      // Fingerprints stay null when there is no project, or when the host does not answer within
      // GET_FINGERPRINTS_TIMEOUT seconds, since withTimeoutOrNull yields null on timeout.
      val fingerprintsData = if (project != null) runBlockingCancellable {
        withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
          DiagnosticsModelLocator.locate(project).codeWithMeDiagnosticsModel.getFingerprints.startSuspending(Unit)
        }
      } else {
        null
      }
      val hostFingerprints = fingerprintsData?.fingerprints

      val capturedAtHost = mutableListOf<Path>()
      val notOnHost = mutableListOf<Path>()
      // If the directory cannot be listed, one untitled entry holding the whole directory is
      // returned instead of the two groups.
      val clientDirs = logsDir.toFile().listFiles()
        ?: return listOf(LogProvider.LogsEntry("", listOf(logsDir)))

      for (clientDir in clientDirs) {
        // Plain files, and folders whose names do not fit the pattern, are skipped.
        if (!clientDir.isDirectory || !logDirNameRegex.matches(clientDir.name)) continue

        val sessionsFile = clientDir.resolve(FingerprintJsonManager.SESSIONS_JSON)
        // A folder without a sessions file has no fingerprints and can only reach the first list
        // through the fallback below.
        val clientFps = if (sessionsFile.exists()) {
          FingerprintJsonManager().getFingerprints(sessionsFile.toPath(), false)
        }
        else {
          emptyList()
        }

        when {
          hasMatchingFp(clientFps, hostFingerprints) -> capturedAtHost.add(clientDir.toPath())
          // Without host data, only the current client's own folder joins the first list; e.g.
          // with the host unreachable and folders a and b where a is current, a goes to the first
          // list and b to the second.
          hostFingerprints == null && clientDir.name == currentClientLogDirForCcp?.name -> capturedAtHost.add(clientDir.toPath())
          else -> notOnHost.add(clientDir.toPath())
        }
      }

      // Both groups are returned even when empty, with titles decoded from the string table.
      return listOf(
        LogProvider.LogsEntry(decodeString(-1441770000 - 22811, -1441770000 - 50278, key.toInt()), capturedAtHost),
        LogProvider.LogsEntry(decodeString(-1441770000 - 22812, 1441770000 + 49390, key.toInt()), notOnHost)
      )
    }
    catch (e: Exception) {
      // Any failure, including reading a sessions file, is logged and yields no extra files.
      LOG.error(decodeString(-1441770000 - 22813, 1441770000 + 25853, key.toInt()), e)
      return emptyList()
    }
  }

  /**
   * Returns true only when some client fingerprint string appears in the host list; a null or
   * empty host list, or a null client list, gives false.
   */
  private fun hasMatchingFp(clientFingerprints: List<Fingerprint>?, hostFingerprints: List<String>?): Boolean {
    when {
      hostFingerprints.isNullOrEmpty() -> return false
      clientFingerprints == null -> return false
      else -> {
        return clientFingerprints.any { fp -> fp.fingerprint in hostFingerprints }
      }
    }
  }

  companion object {
    /**
     * Seconds to wait for the host's fingerprint reply.
     */
    const val GET_FINGERPRINTS_TIMEOUT = 10

    /**
     * Cycled per character in init, by index modulo 7, to vary the XOR applied within each packed
     * segment.
     */
    private val SEGMENT_SALTS = intArrayOf(117, 4, 121, 39, 54, 28, 110)

    /**
     * Indexed by a value masked to 0..255, taken from the first character of an entry, to give the
     * shift subtracted from both decoding keys.
     */
    private val SUBSTITUTION = intArrayOf(
      136, 166, 132, 205, 49, 156, 19, 102, 144, 38,
      229, 181, 89, 37, 71, 43, 41, 237, 239, 105,
      88, 207, 233, 225, 235, 130, 128, 218, 204, 13,
      90, 161, 36, 175, 86, 8, 141, 6, 63, 165,
      95, 75, 106, 185, 250, 33, 73, 142, 113, 200,
      4, 157, 23, 168, 59, 32, 74, 149, 230, 145,
      241, 94, 42, 219, 169, 222, 119, 158, 201, 125,
      79, 26, 247, 134, 227, 160, 68, 12, 121, 221,
      15, 123, 126, 30, 109, 54, 25, 183, 34, 243,
      194, 67, 206, 115, 107, 162, 133, 96, 122, 98,
      214, 28, 27, 199, 187, 255, 191, 69, 20, 78,
      154, 110, 22, 129, 9, 150, 62, 242, 153, 254,
      84, 223, 152, 197, 55, 82, 170, 202, 3, 103,
      118, 251, 61, 184, 18, 148, 70, 147, 56, 1,
      0, 220, 253, 193, 39, 111, 234, 189, 17, 35,
      171, 137, 215, 112, 120, 131, 238, 211, 151, 198,
      47, 138, 24, 240, 249, 180, 108, 143, 212, 80,
      60, 31, 188, 16, 203, 246, 210, 48, 46, 57,
      72, 178, 224, 155, 228, 92, 44, 179, 66, 77,
      245, 174, 21, 76, 236, 182, 104, 91, 208, 116,
      167, 114, 117, 209, 101, 65, 11, 146, 83, 176,
      213, 93, 127, 163, 190, 226, 252, 140, 5, 139,
      124, 29, 164, 173, 248, 2, 177, 50, 40, 53,
      217, 232, 99, 58, 195, 135, 231, 10, 7, 81,
      45, 192, 172, 87, 186, 14, 100, 97, 85, 159,
      244, 52, 64, 51, 216, 196
    )

    // Encoded string table, unpacked from length-prefixed segments on class load
    private val encodedStrings: Array<String?>
    /**
     * Cache of decoded text with one slot per table entry, filled on first request.
     */
    private val decodedStrings = arrayOfNulls<String>(5)

    /**
     * Walks packed text segment by segment: each segment's characters are XORed with the current
     * salt combined with SEGMENT_SALTS and stored in order, and the character right after a
     * segment gives the next segment's length. Once the first packed text is used up, the loop
     * switches once to a second text with its own salt and starting length, and stops after that.
     */
    init {
      val strings = arrayOfNulls<String>(5)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var segmentLength = '5'.code
      var position = -1
      var salt = 112
      var lastPacked = false
      while (true) {
        position++
        val chars = packed.substring(position, position + segmentLength).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (salt xor SEGMENT_SALTS[index % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < packedLength) {
          segmentLength = packed[position].code
          continue
        }
        if (lastPacked) break
        packed = ""
        packedLength = packed.length
        segmentLength = 5
        position = -1
        salt = 27
        lastPacked = true
      }
      encodedStrings = strings
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decodeString(id: Int, mask: Int, key: Int): String {
      // XORing id, key and a fixed constant, then keeping the low 16 bits, selects the table slot,
      // so callers pass ids already shaped for that.
      val index = (id xor key xor 0xffff8c4a.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = SUBSTITUTION[chars[0].code and 0xff]
        val mixed = mask xor key
        // Each key byte of mask xor key is lowered by the shift and wrapped into 0..255; e.g. a
        // low byte of 10 with a shift of 30 gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Even and odd positions keep separate keys, and each key rotates right by 3 within 8
            // bits and mixes in the character just decoded, so every output depends on the earlier
            // ones; e.g. key 1 rotates to 32 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interned and cached so later calls for the same id skip decoding.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
