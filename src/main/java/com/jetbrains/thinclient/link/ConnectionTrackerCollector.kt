/*
 * Turns link requests into connection actions, keeping the current connection and the last link in
 * shared Ref.ObjectRef holders that persist between emit calls. A disconnect request cancels the
 * recorded job, waits for it and clears it. A new-connection request either redirects a
 * still-active connection by replacing its URL state flow value, or starts a fresh connection and
 * branches on the result type. Failed, refused or version-mismatched starts are logged and end the
 * loop, while a session launches a coroutine running connectionBlock. Log texts come from a string
 * pool filled in the companion init and decoded lazily by decryptString.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.d.F
import com.jetbrains.thinclient.connection.CacheHandler
import com.jetbrains.thinclient.connection.ConnectionStarter
import com.jetbrains.thinclient.connection.host.ConnectionHost
import com.jetbrains.thinclient.connection.session.Failure
import com.jetbrains.thinclient.connection.session.Refused
import com.jetbrains.thinclient.session.ThinClientSession
import com.jetbrains.thinclient.connection.session.VersionMismatch
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ConnectionTrackerCollector(
  private val lastConnection: Ref.ObjectRef<LinkConnectionLoop.ConnectionProcess?>,
  private val lastLink: Ref.ObjectRef<URI?>,
  private val loop: LinkConnectionLoop,
  private val scope: CoroutineScope,
) : FlowCollector<LinkRequest> {
  override suspend fun emit(request: LinkRequest) {
    // toInt keeps only the low 32 bits of the Long; this one key is passed to every decryptString
    // call in emit.
    val stringKey = 89244710636451L.toInt()
    when (request) {
      is LinkConnectionLoop.Disconnect -> {
        LinkConnectionLoop.logger.info(decryptString(414836550 - 28574, -414836550 - -26791, stringKey))
        // cancelAndJoin suspends until the old job has finished, so the reference is cleared only
        // after it has stopped; with no recorded connection the ?. chain does nothing.
        lastConnection.element?.job?.cancelAndJoin()
        lastConnection.element = null
      }

      is LinkConnectionLoop.NewConnection -> {
        val link = request.url
        // Compared by URI equality, so the call below runs only when the link differs from the
        // previous request's link, which is then remembered.
        if (lastLink.element != link) {
          F.F.d().d(false)
          lastLink.element = link
        }

        val actualConnection = lastConnection.element

        // A live job is reused: only its URL flow changes and emit returns early; a completed or
        // cancelled job falls through and a new connection is started.
        if (actualConnection != null && actualConnection.job.isActive) {
          val flow = actualConnection.urlFlow
          LinkConnectionLoop.logger.info(
            decryptString(414836550 - 28573, 414836550 - 48343, stringKey) + flow.value.url +
              decryptString(414836550 - 28572, -414836550 - -49381, stringKey) + link
          )
          // The running connectionBlock holds this same flow, so it observes the new link without
          // restarting.
          flow.value = CacheHandler(link)
          return
        }

        val args = ConnectionFlowArguments(loop.userName, link)

        val result = ConnectionStarter.start(args)
        // Each non-session result ends in loop.terminate(), and nothing is stored in
        // lastConnection.
        when (result) {
          is Failure -> {
            LinkConnectionLoop.logger.info(
              decryptString(414836550 - 28571, 414836550 - 27048, stringKey) +
                ConnectionHost.instance().splitConnection().d()
            )
            loop.terminate()
          }

          is Refused -> {
            LinkConnectionLoop.logger.error(decryptString(414836550 - 28570, 414836550 - 27818, stringKey) + link)
            loop.terminate()
          }

          is VersionMismatch -> {
            LinkConnectionLoop.logger.error(
              decryptString(414836550 - 28569, -414836550 - -30869, stringKey) + result.expectedBuild +
                decryptString(414836550 - 28568, -414836550 - -44978, stringKey) + result.actualBuild
            )
            loop.terminate()
          }

          is ThinClientSession -> {
            LinkConnectionLoop.logger.info(decryptString(414836550 - 28567, -414836550 - -40926, stringKey))

            // A fresh flow for each session, shared by the launched job and the ConnectionProcess
            // so later requests can redirect it.
            val urlFlow = MutableStateFlow(CacheHandler(link))

            // launch does not wait, so emit returns while connectionBlock keeps running in scope.
            val job = scope.launch(CoroutineName(decryptString(414836550 - 28582, -414836550 - -57377, stringKey))) {
              connectionBlock(loop, urlFlow, result)
            }

            val process = LinkConnectionLoop.ConnectionProcess(urlFlow, job)
            lastConnection.element = process
          }
        }
      }
    }
  }

  private companion object {
    /**
     * Seven values, cycled by j % 7 in init.
     */
    private val STRING_POOL_KEY = intArrayOf(3, 7, 11, 46, 41, 121, 38)

    /**
     * Read in decryptString with an index masked by 0xff, which stays within this 256-entry table.
     */
    private val SEED_TABLE = intArrayOf(
      243, 220, 33, 249, 74, 233, 230, 212, 210, 143,
      170, 121, 185, 221, 152, 18, 135, 213, 202, 197,
      163, 44, 215, 56, 21, 77, 39, 149, 192, 65,
      116, 42, 25, 58, 78, 40, 8, 187, 120, 109,
      83, 111, 125, 97, 242, 195, 235, 103, 157, 118,
      200, 206, 151, 84, 106, 145, 47, 133, 142, 154,
      73, 180, 10, 24, 110, 217, 136, 153, 208, 227,
      168, 131, 134, 252, 126, 165, 179, 232, 114, 108,
      90, 247, 105, 188, 137, 241, 46, 228, 57, 214,
      147, 205, 209, 32, 119, 3, 50, 31, 190, 54,
      13, 79, 89, 94, 12, 1, 160, 2, 238, 72,
      194, 130, 166, 19, 41, 15, 144, 68, 251, 186,
      53, 219, 138, 222, 43, 76, 6, 204, 178, 30,
      38, 250, 226, 82, 203, 66, 240, 26, 201, 255,
      148, 69, 244, 81, 86, 129, 169, 16, 182, 127,
      52, 49, 98, 96, 225, 198, 51, 115, 37, 0,
      113, 61, 9, 67, 122, 11, 254, 62, 189, 246,
      177, 211, 91, 218, 181, 183, 158, 173, 100, 107,
      155, 17, 28, 59, 159, 70, 161, 123, 60, 196,
      239, 132, 224, 34, 20, 71, 75, 64, 216, 237,
      162, 223, 85, 236, 45, 14, 7, 95, 140, 245,
      63, 48, 27, 171, 199, 102, 124, 248, 176, 207,
      146, 101, 156, 80, 191, 112, 88, 172, 175, 117,
      139, 99, 93, 167, 4, 55, 128, 229, 29, 234,
      36, 164, 253, 35, 22, 174, 150, 23, 193, 104,
      231, 92, 5, 87, 141, 184,
    )

    /**
     * Both arrays use the same slot numbers; the first is filled in init, the second lazily on
     * first lookup.
     */
    private val encryptedStrings = arrayOfNulls<String>(10)
    private val decryptedStrings = arrayOfNulls<String>(10)

    init {
      // Unpacks two blocks of entries; the first entry has a fixed length, each later one is preceded by its length.
      var data = ""
      var dataLength = data.length
      var chunkLength = 54
      var offset = -1
      var xorBase = 1
      var count = 0
      var secondBlock = false
      while (true) {
        // offset starts at -1, so the first chunk begins at 0; afterwards the increment skips the
        // length character. With length 54, characters 0..53 are read, the character at 54 gives
        // the next length L, and the next chunk is 55..54+L.
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          // The mask is xorBase xor a key value, e.g. j = 8 in the first block uses 1 xor 7 = 6.
          chars[j] = (chars[j].code xor (xorBase xor STRING_POOL_KEY[j % 7])).toChar()
        }
        // count is not reset, so second-block entries follow the first block's in the same array.
        encryptedStrings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        // The first block's end switches to the second block's settings; the second block's end
        // stops the loop.
        if (secondBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 15
        offset = -1
        xorBase = 45
        secondBlock = true
      }
    }

    // Decodes a pooled string on first use and caches the result.
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The masked slot must fall in 0..9, or the array access throws.
      val slot = (index xor key xor 0xfffffc0b.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = SEED_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // Both starting keys are a byte of seed xor key minus shift, wrapped into 0..255: a byte
        // of 10 with shift 20 gives -10 + 256 = 246.
        var even = (mixed and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor even).toChar()
            // Even and odd positions use separate keys; each key is rotated right 3 bits within a
            // byte and mixed with the character just decoded.
            even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Cached per slot, so later calls return the stored string and their seed no longer
        // matters.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
