/*
 * Attaches causality metadata to outgoing RPC call requests and enforces it on incoming results.
 * Each request passes through withClock and then withPatchEngine. Each step either returns the
 * request unchanged or copies it with one extra JSON meta entry, so either step can be skipped
 * without affecting the other. On the result side, a clock found in the result meta is decoded and
 * awaited before the call completes, and a wait timeout becomes RpcCausalityTimeout. Meta keys and
 * log text come from decryptString, which reads the table that unpackStrings builds when the
 * object is initialized.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLoggers
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal object ClientCausalityRequestInterceptor : RpcInterceptor {
  // Encrypted string table, decoded on demand by decryptString
  private val encryptedStrings: Array<String?> = unpackStrings()
  /**
   * Memo of decoded strings indexed by slot; decryptString fills a slot on first use and returns
   * the stored string afterwards.
   */
  private val decryptedStrings = arrayOfNulls<String>(10)

  private val log = KLoggers.logger(ClientCausalityRequestInterceptor::class)

  /**
   * Nullable serializers: encoding accepts a null value, and decoding a JSON null yields null,
   * which interceptCallResult treats as no clock.
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    return request
      .withClock()
      .withPatchEngine()
  }

  private suspend fun RpcMessage.CallRequest.withClock(): RpcMessage.CallRequest {
    // toInt keeps only the low 32 bits of the literal; the result is the key passed to
    // decryptString for the meta name.
    val stringKey = 133380028998754L.toInt()
    // Callers that opted out through WithoutCausalityContextElement get the request back
    // untouched; db() is reached only once a DbContext is bound.
    if (coroutineContext[WithoutCausalityContextElement] != null) return this
    if (!DbContext.isBound()) return this

    val clock = db().getClientClock() ?: return this
    val encodedStr = Json.encodeToJsonElement(clockSerializer, clock.compressed())
    // Map plus builds a new map, so the original meta is not mutated; an existing entry with the
    // same key is replaced.
    return copy(meta = meta + (decryptString(-180352320 - 22217, 180352320 + 26888, stringKey) to encodedStr))
  }

  private fun RpcMessage.CallRequest.withPatchEngine(): RpcMessage.CallRequest {
    val stringKey = 62507278885956L.toInt()
    val application = ApplicationManager.getApplication()
    val session = getFrontendSessionOrNull(application) ?: return this
    if (session.isDisposed) return this

    val requestExecutor = FrontendAsyncRequestExecutor.getInstance(session)
    val lastId = requestExecutor.getLastQueuedRequest()
    // A last id of -1 leaves the request unchanged, so no patch-engine entry is sent in that case.
    if (lastId == -1L) return this
    val pesd = PatchEngineSynchronizationData(lastId)
    val encodedStr = Json.encodeToJsonElement(patchEngineSerializer, pesd)
    return copy(meta = meta + (decryptString(-1675074600 + -(-4091).toChar().code,
                                             1675205670 - (-9931).toChar().code, stringKey) to encodedStr))
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    val stringKey = 42944473826553L.toInt()
    val encodedStr = result.meta[decryptString(-904120860 + -(-23941).toChar().code,
                                               -904120860 + -(-31792).toChar().code, stringKey)] ?: return
    // A missing meta entry and a JSON null both end the method without waiting.
    val clock = Json.decodeFromJsonElement(clockSerializer, encodedStr) ?: return
    // The isTraceEnabled guard skips decoding the message pieces and concatenating the Transactor
    // and clock when tracing is off.
    if (log.isTraceEnabled) log.trace(decryptString(-904120860 + -(-23940).toChar().code, 904120860 + 13974, stringKey) +
                                      coroutineContext[Transactor] +
                                      decryptString(-904120860 + -(-23943).toChar().code, 904120860 + 18081, stringKey) +
                                      clock)
    try {
      // Suspends until the received clock is reached; only TimedOutWaitingForClockException is
      // caught, and other failures propagate as they are.
      clock.await()
    }
    catch (e: TimedOutWaitingForClockException) {
      if (log.isWarnEnabled) log.warn(e) {
        displayName + decryptString(-904120860 + -(-23942).toChar().code, 904120860 + 25849, stringKey)
      }
      // The timeout is rethrown as RpcCausalityTimeout with the original exception as its cause,
      // so the call fails instead of continuing.
      throw RpcCausalityTimeout(decryptString(-904120860 + -(-23937).toChar().code, -904120860 - 27391, stringKey), e)
    }
  }

  private fun unpackStrings(): Array<String?> {
    val table = arrayOfNulls<String>(10)
    // The first blob's entry count becomes the start index of the second, so both blobs fill one
    // contiguous range of the table.
    val count = unpackBlob("", '/'.code, 85, table, 0)
    unpackBlob("", '\''.code, 105, table, count)
    return table
  }

  // Splits a blob into length-prefixed chunks and unmasks each one into the table
  private fun unpackBlob(blob: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
    var count = start
    var chunkLength = firstLength
    // offset starts at -1 so that the increment at the top of the loop lands on 0 for the first
    // chunk; later passes step over the length char read at the end of the previous pass.
    var offset = -1
    while (true) {
      offset++
      val chars = blob.substring(offset, offset + chunkLength).toCharArray()
      var index = 0
      do {
        // The mask cycles with period 7 across the chunk and is combined with key; for example,
        // index 8 uses mask 33 (8 % 7 = 1), so that char is XORed with key XOR 33.
        val mask = when (index % 7) {
          0 -> 91
          1 -> 33
          2 -> 7
          3 -> 30
          4 -> 44
          5 -> 11
          else -> 122
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
        index++
      }
      while (index < chars.size)
      table[count++] = String(chars).intern()
      offset += chunkLength
      // Ending exactly at the blob's end returns the number of table entries written so far,
      // including those before start.
      if (offset >= blob.length) return count
      chunkLength = blob[offset].code
    }
  }

  private fun decryptString(index: Int, seed: Int, key: Int): String {
    // The slot comes from XOR-ing index with key and a fixed constant, masked to 16 bits; the same
    // triple always maps to the same slot, which lets the memo answer repeat calls.
    val slot = (index xor key xor 0x1794) and 0xffff
    decryptedStrings[slot]?.let { return it }
    val chars = encryptedStrings[slot]!!.toCharArray()
    // The low byte of the first stored char selects a shift between 0 and 255 from this table.
    val shift = when (chars[0].code and 0xff) {
      0 -> 228
      1 -> 184
      2 -> 10
      3 -> 28
      4 -> 52
      5 -> 98
      6 -> 153
      7 -> 205
      8 -> 124
      9 -> 64
      10 -> 77
      11 -> 27
      12 -> 48
      13 -> 73
      14 -> 247
      15 -> 18
      16 -> 91
      17 -> 93
      18 -> 217
      19 -> 97
      20 -> 209
      21 -> 183
      22 -> 204
      23 -> 210
      24 -> 214
      25 -> 56
      26 -> 85
      27 -> 78
      28 -> 156
      29 -> 197
      30 -> 161
      31 -> 155
      32 -> 148
      33 -> 72
      34 -> 159
      35 -> 34
      36 -> 74
      37 -> 68
      38 -> 50
      39 -> 62
      40 -> 46
      41 -> 167
      42 -> 131
      43 -> 196
      44 -> 4
      45 -> 108
      46 -> 41
      47 -> 58
      48 -> 31
      49 -> 235
      50 -> 60
      51 -> 107
      52 -> 86
      53 -> 192
      54 -> 105
      55 -> 142
      56 -> 223
      57 -> 216
      58 -> 67
      59 -> 211
      60 -> 59
      61 -> 198
      62 -> 146
      63 -> 221
      64 -> 135
      65 -> 149
      66 -> 152
      67 -> 191
      68 -> 244
      69 -> 145
      70 -> 26
      71 -> 33
      72 -> 83
      73 -> 29
      74 -> 182
      75 -> 181
      76 -> 71
      77 -> 143
      78 -> 193
      79 -> 106
      80 -> 215
      81 -> 168
      82 -> 241
      83 -> 90
      84 -> 144
      85 -> 219
      86 -> 162
      87 -> 116
      88 -> 38
      89 -> 169
      90 -> 188
      91 -> 199
      92 -> 44
      93 -> 87
      94 -> 125
      95 -> 130
      96 -> 42
      97 -> 252
      98 -> 22
      99 -> 111
      100 -> 222
      101 -> 231
      102 -> 24
      103 -> 251
      104 -> 101
      105 -> 119
      106 -> 123
      107 -> 57
      108 -> 30
      109 -> 207
      110 -> 232
      111 -> 132
      112 -> 140
      113 -> 138
      114 -> 236
      115 -> 234
      116 -> 226
      117 -> 165
      118 -> 190
      119 -> 218
      120 -> 103
      121 -> 160
      122 -> 238
      123 -> 80
      124 -> 11
      125 -> 43
      126 -> 54
      127 -> 129
      128 -> 8
      129 -> 134
      130 -> 166
      131 -> 177
      132 -> 253
      133 -> 13
      134 -> 237
      135 -> 70
      136 -> 242
      137 -> 6
      138 -> 49
      139 -> 164
      140 -> 136
      141 -> 113
      142 -> 36
      143 -> 35
      144 -> 224
      145 -> 201
      146 -> 25
      147 -> 65
      148 -> 189
      149 -> 137
      150 -> 187
      151 -> 95
      152 -> 249
      153 -> 126
      154 -> 178
      155 -> 121
      156 -> 240
      157 -> 120
      158 -> 47
      159 -> 229
      160 -> 203
      161 -> 63
      162 -> 172
      163 -> 185
      164 -> 89
      165 -> 104
      166 -> 17
      167 -> 76
      168 -> 208
      169 -> 112
      170 -> 82
      171 -> 151
      172 -> 118
      173 -> 180
      174 -> 0
      175 -> 53
      176 -> 179
      177 -> 175
      178 -> 195
      179 -> 220
      180 -> 2
      181 -> 254
      182 -> 39
      183 -> 102
      184 -> 170
      185 -> 45
      186 -> 94
      187 -> 202
      188 -> 194
      189 -> 239
      190 -> 139
      191 -> 20
      192 -> 12
      193 -> 96
      194 -> 233
      195 -> 99
      196 -> 128
      197 -> 40
      198 -> 84
      199 -> 158
      200 -> 154
      201 -> 246
      202 -> 15
      203 -> 243
      204 -> 255
      205 -> 206
      206 -> 23
      207 -> 110
      208 -> 174
      209 -> 141
      210 -> 212
      211 -> 1
      212 -> 115
      213 -> 19
      214 -> 230
      215 -> 7
      216 -> 79
      217 -> 100
      218 -> 245
      219 -> 250
      220 -> 186
      221 -> 200
      222 -> 248
      223 -> 117
      224 -> 225
      225 -> 150
      226 -> 66
      227 -> 173
      228 -> 81
      229 -> 32
      230 -> 227
      231 -> 9
      232 -> 16
      233 -> 114
      234 -> 37
      235 -> 122
      236 -> 69
      237 -> 51
      238 -> 88
      239 -> 75
      240 -> 127
      241 -> 133
      242 -> 157
      243 -> 213
      244 -> 176
      245 -> 171
      246 -> 14
      247 -> 55
      248 -> 163
      249 -> 92
      250 -> 5
      251 -> 147
      252 -> 21
      253 -> 61
      254 -> 3
      else -> 109
    }
    val mixed = seed xor key
    // Each rolling key starts from one byte of seed XOR key, minus shift, wrapped into 0..255; for
    // example, a low byte of 5 with shift 10 gives -5, which is corrected to 251.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) oddKey += 256
    // Even and odd positions use separate keys; after each char is transformed, its key is rotated
    // right by 3 within 8 bits and mixed with the new char, so each output depends on all earlier
    // chars of the same parity.
    for (position in chars.indices) {
      if (position % 2 == 0) {
        chars[position] = (chars[position].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
      }
      else {
        chars[position] = (chars[position].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
      }
    }
    // Interning and then caching means later lookups of the same slot return the identical String
    // instance without recomputing it.
    val decrypted = String(chars).intern()
    decryptedStrings[slot] = decrypted
    return decrypted
  }
}
