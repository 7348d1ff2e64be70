/*
 * Serves one CEF browser resource request by forwarding it through an RD browser model and
 * streaming the answer back to CEF. processRequest starts the remote resourceRequest task and
 * stores its result in responseModel, and CEF then reads headers through getResponseHeaders and
 * body bytes through readResponse. readResponse refills a single ByteBuffer from the remote
 * nextDataChunk task whenever it runs dry. Every remote call runs on callbackScheduler under one
 * lifetime that cancel terminates, and all log text and the registry key come from the companion's
 * decodeString table.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

/**
 * Handles a single request: browserId and requestId only tag log lines, and frame travels inside
 * the request sent to the model.
 */
class FrontendCefResourceHandler(
    private val browserId: Int,
    private val model: RdCefBrowser,
    private val frame: RdCefFrame?,
    private val requestId: Long,
    private val callbackScheduler: IScheduler
): CefResourceHandler {
    private val lifetime = LifetimeDefinition()
    /**
     * Set only when resourceRequest succeeds; getResponseHeaders and readResponse read it, so
     * calling them before that success throws UninitializedPropertyAccessException.
     */
    private lateinit var responseModel: RdCefResponse
    /**
     * Registry value in kilobytes with default 16 and bounds 1 to 1024, so the default gives a
     * 16384-byte buffer.
     */
    private val packetSize = Registry.intValue(decodeString(735116281, -735102469, 33989636077080L.toInt()), 16, 1, 1024) * 1024
    /**
     * Flipping the fresh buffer sets its limit to 0, so remaining() starts at 0 and the first
     * readResponse call fetches a chunk.
     */
    private val buffer = ByteBuffer.allocate(packetSize).flip()
    /**
     * Becomes true once a fetched chunk leaves the buffer partly empty; after that, draining the
     * buffer ends the response.
     */
    private var eof = false

    override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
        log { decodeString(1800387174, 1800394845, 21528870680469L.toInt()) + request }
        // frame may be null and is passed on unchanged.
        val rdRequest = RdCefResourceRequest(request.toModel(), frame)
        // The result handler runs on callbackScheduler and is tied to lifetime, which cancel ends.
        model.resourceRequest.startAndAdviseOn(
            lifetime, callbackScheduler, rdRequest
        ) { result ->
            when (result) {
                is RdTaskResult.Success -> {
                    responseModel = result.value
                    log { decodeString(-1932145494, -1932151646, 69954064482651L.toInt()) + responseModel.printToString() }
                    // A negative status from the model means failure, so the request is cancelled
                    // instead of continued.
                    if (responseModel.status < 0) {
                        callback.cancel()
                    } else {
                        callback.Continue()
                    }
                }
                is RdTaskResult.Cancelled -> {
                    log { decodeString(1857688674, 1857706282, 112887062714770L.toInt())}
                    callback.cancel()
                }
                is RdTaskResult.Fault -> {
                    log {decodeString(916183831, -916192004, 114159314540256L.toInt())}
                    callback.cancel()
                }
            }
        }
        // Returning true tells CEF the request is handled and that it must wait for the callback.
        return true
    }

    override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
        log { decodeString(1927059026, 1927077009, 133782009240484L.toInt()) }
        // Copies the model's response fields into CEF's response; responseModel must already be
        // set by a successful resourceRequest.
        response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
        response.status = responseModel.status
        response.statusText = responseModel.statusText
        response.mimeType = responseModel.mimeType
        // associate keeps the last value when two headers share a name.
        response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
        responseLengthRef.set(responseModel.length)
        redirectUrlRef.set(responseModel.redirectUrl)
    }

    /**
     * Serves bytes from the buffer first and only asks the model for more when it is empty. For
     * example, with 10000 bytes buffered and bytesToRead 4096, one call copies 4096 and leaves
     * 5904.
     */
    override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
        val availableBytes = buffer.remaining()
        if (availableBytes > 0) {
            val min = bytesToRead.coerceAtMost(availableBytes)
            buffer.get(dataOut, 0, min)
            bytesRead.set(min)
            log { decodeString(-2082403066, -2082385032, 2884005445875L.toInt()) + min + decodeString(-2082403065, 2082387802, 2884005445875L.toInt())}
            return true
        }
        // Nothing buffered: report zero bytes read in both branches.
        bytesRead.set(0)
        // Returning false tells CEF the response body is complete.
        return if (eof) {
            log { decodeString(329563767, -329558603, 34514027639692L.toInt())}
            false
        } else {
            // Resets position to 0 and limit to capacity so the incoming chunk is written from the
            // start.
            buffer.clear()
            log { decodeString(-1570542910, 1570559272, 126496947349304L.toInt())}
            // Asks for at most a full buffer of bytes.
            responseModel.nextDataChunk.startAndAdviseOn(
                lifetime, callbackScheduler, buffer.capacity()
            ) { result ->
                when (result) {
                    is RdTaskResult.Success -> {
                        val byteArray = result.value
                        // A chunk longer than the buffer's capacity makes put throw
                        // BufferOverflowException.
                        buffer.put(byteArray)
                        // A chunk that does not fill the whole buffer means the end of the data was reached.
                        eof = buffer.hasRemaining()
                        // Switches the buffer to reading: limit becomes the bytes written and
                        // position returns to 0.
                        buffer.flip()
                        log { decodeString(-947349904, 947328424, 36783047269256L.toInt()) + eof + ""}
                        callback.Continue()
                    }
                    is RdTaskResult.Cancelled -> {
                        log { decodeString(-1066097111, -1066106380, 130834359872470L.toInt())}
                        callback.cancel()
                    }
                    is RdTaskResult.Fault -> {
                        log { decodeString(-1738382650, 1738401151, 49819064053560L.toInt())}
                        callback.cancel()
                    }
                }
            }
            // True with zero bytes read tells CEF to wait for callback.Continue before reading
            // again.
            true
        }
    }

    override fun cancel() {
        log { decodeString(1743012686, 1743009181, 37154019053235L.toInt())}
        // Ends the lifetime that every startAndAdviseOn call in this handler was bound to.
        lifetime.terminate()
    }

    /**
     * The message lambda is only invoked when debug logging is on, so calls such as printToString
     * cost nothing otherwise.
     */
    private fun log(messageProvider: () -> String) {
        val key = 62436372315450L.toInt()
        // Prefixes each message with browserId and requestId so lines from different requests can
        // be told apart.
        if (LOG.isDebugEnabled) LOG.debug(decodeString(-432721708, -432717362, key) + browserId + decodeString(-432721705, 432711897, key) + requestId + decodeString(-432721706, -432718516, key) + messageProvider())
    }

    companion object {
        /**
         * Raw entries built by init, one per slot of the 31.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Cache of decoded entries, filled lazily by decodeString, one per slot.
         */
        private val decodedStrings: Array<String?>

        // Unpacks the encrypted string table: two blocks of length-prefixed segments, each char xor-ed with a block salt and a position key.
        init {
            val strings = arrayOfNulls<String>(31)
            var count = 0
            var data = ""
            var dataLength = data.length
            var segmentLength = 5
            var salt = 3
            var index = -1
            var secondBlock = false
            while (true) {
                index++
                val chars = data.substring(index, index + segmentLength).toCharArray()
                for (j in chars.indices) {
                    val positionKey = when (j % 7) {
                        0 -> 98
                        1 -> 66
                        2 -> 95
                        3 -> 66
                        4 -> 127
                        5 -> 114
                        else -> 34
                    }
                    chars[j] = (chars[j].code xor (salt xor positionKey)).toChar()
                }
                strings[count++] = String(chars).intern()
                index += segmentLength
                if (index < dataLength) {
                    // The char right after a segment gives the next segment's length.
                    segmentLength = data[index].code
                    continue
                }
                // After the first block runs out, processing switches to the second block with its
                // own first length and salt, and it stops when the second block runs out.
                if (secondBlock) break
                data = ""
                dataLength = data.length
                segmentLength = 19
                index = -1
                salt = 76
                secondBlock = true
            }
            encryptedStrings = strings
            decodedStrings = arrayOfNulls(31)
        }

        // Decrypts the table entry selected by id and key once, then serves it from the cache.
        private fun decodeString(id: Int, seed: Int, key: Int): String {
            // The low 16 bits of id, key and the constant xor-ed together pick the slot, which
            // must be below 31 or the array access throws.
            val slot = (id xor key xor 0xffffcde3.toInt()) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the entry's first char selects a shift value from this table.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 191; 1 -> 65; 2 -> 231; 3 -> 61; 4 -> 112; 5 -> 13; 6 -> 41; 7 -> 122
                    8 -> 207; 9 -> 62; 10 -> 67; 11 -> 173; 12 -> 227; 13 -> 26; 14 -> 76; 15 -> 165
                    16 -> 0; 17 -> 229; 18 -> 179; 19 -> 75; 20 -> 143; 21 -> 137; 22 -> 84; 23 -> 237
                    24 -> 249; 25 -> 206; 26 -> 190; 27 -> 23; 28 -> 44; 29 -> 188; 30 -> 79; 31 -> 178
                    32 -> 146; 33 -> 12; 34 -> 52; 35 -> 89; 36 -> 46; 37 -> 36; 38 -> 4; 39 -> 114
                    40 -> 111; 41 -> 49; 42 -> 221; 43 -> 139; 44 -> 214; 45 -> 63; 46 -> 2; 47 -> 233
                    48 -> 106; 49 -> 161; 50 -> 239; 51 -> 242; 52 -> 157; 53 -> 174; 54 -> 133; 55 -> 1
                    56 -> 60; 57 -> 234; 58 -> 24; 59 -> 25; 60 -> 149; 61 -> 142; 62 -> 230; 63 -> 34
                    64 -> 116; 65 -> 141; 66 -> 129; 67 -> 3; 68 -> 134; 69 -> 158; 70 -> 209; 71 -> 220
                    72 -> 127; 73 -> 103; 74 -> 251; 75 -> 6; 76 -> 250; 77 -> 212; 78 -> 145; 79 -> 17
                    80 -> 42; 81 -> 82; 82 -> 43; 83 -> 185; 84 -> 123; 85 -> 200; 86 -> 33; 87 -> 135
                    88 -> 197; 89 -> 121; 90 -> 201; 91 -> 217; 92 -> 162; 93 -> 10; 94 -> 136; 95 -> 204
                    96 -> 72; 97 -> 196; 98 -> 16; 99 -> 53; 100 -> 243; 101 -> 218; 102 -> 128; 103 -> 85
                    104 -> 102; 105 -> 164; 106 -> 171; 107 -> 247; 108 -> 195; 109 -> 104; 110 -> 226; 111 -> 252
                    112 -> 163; 113 -> 246; 114 -> 228; 115 -> 182; 116 -> 255; 117 -> 132; 118 -> 120; 119 -> 28
                    120 -> 64; 121 -> 55; 122 -> 50; 123 -> 86; 124 -> 170; 125 -> 184; 126 -> 22; 127 -> 125
                    128 -> 198; 129 -> 29; 130 -> 160; 131 -> 166; 132 -> 176; 133 -> 40; 134 -> 110; 135 -> 150
                    136 -> 57; 137 -> 14; 138 -> 180; 139 -> 189; 140 -> 56; 141 -> 47; 142 -> 219; 143 -> 81
                    144 -> 66; 145 -> 45; 146 -> 152; 147 -> 186; 148 -> 87; 149 -> 222; 150 -> 7; 151 -> 18
                    152 -> 9; 153 -> 108; 154 -> 187; 155 -> 32; 156 -> 5; 157 -> 253; 158 -> 39; 159 -> 80
                    160 -> 78; 161 -> 31; 162 -> 35; 163 -> 119; 164 -> 168; 165 -> 183; 166 -> 96; 167 -> 97
                    168 -> 99; 169 -> 19; 170 -> 58; 171 -> 93; 172 -> 101; 173 -> 148; 174 -> 94; 175 -> 236
                    176 -> 109; 177 -> 223; 178 -> 113; 179 -> 235; 180 -> 210; 181 -> 240; 182 -> 224; 183 -> 211
                    184 -> 70; 185 -> 68; 186 -> 21; 187 -> 144; 188 -> 100; 189 -> 11; 190 -> 92; 191 -> 98
                    192 -> 74; 193 -> 232; 194 -> 192; 195 -> 107; 196 -> 88; 197 -> 169; 198 -> 156; 199 -> 159
                    200 -> 73; 201 -> 30; 202 -> 54; 203 -> 194; 204 -> 15; 205 -> 244; 206 -> 225; 207 -> 208
                    208 -> 216; 209 -> 215; 210 -> 155; 211 -> 167; 212 -> 254; 213 -> 27; 214 -> 138; 215 -> 181
                    216 -> 124; 217 -> 172; 218 -> 153; 219 -> 130; 220 -> 95; 221 -> 59; 222 -> 241; 223 -> 38
                    224 -> 117; 225 -> 71; 226 -> 20; 227 -> 175; 228 -> 91; 229 -> 238; 230 -> 202; 231 -> 37
                    232 -> 147; 233 -> 51; 234 -> 151; 235 -> 248; 236 -> 77; 237 -> 245; 238 -> 126; 239 -> 154
                    240 -> 199; 241 -> 203; 242 -> 177; 243 -> 131; 244 -> 213; 245 -> 140; 246 -> 90; 247 -> 105
                    248 -> 115; 249 -> 69; 250 -> 48; 251 -> 193; 252 -> 205; 253 -> 118; 254 -> 83
                    else -> 8
                }
                // The low byte and the second byte of seed xor key, each reduced by shift and
                // wrapped into 0 to 255, become the keys for even and odd positions.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // After each char the key is rotated right by 3 bits within a byte and
                        // xor-ed with the char just produced, so each char depends on the ones
                        // before it at the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Stored in the cache, so later calls for the same slot skip decoding.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }
}
