/*
 * Runs the client side of a remote-development connection. observeConnectionInfo collects a
 * StateFlow of ConnectionInfo and calls connect for each value on a fresh lifetime, so a newer
 * value cancels the attempt in progress. connect opens a relay through TransportConnector, passes
 * its endpoints to a G, takes a transport from it and runs a handshake with a.d. Depending on the
 * result it attaches the transport to the connection or throws. onWireStateChanged reacts to wire
 * states and signals wireStateEvents, and every log text is built from the companion's string
 * table through decrypt.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.I.I.F.G
import com.intellij.platform.split.connection.I.Q
import com.intellij.platform.split.connection.I.U
import com.intellij.platform.split.connection.I.V
import com.intellij.platform.split.connection.I.b
import com.intellij.platform.split.connection.I.h
import com.intellij.platform.split.connection.I.l
import com.intellij.platform.split.connection.I.s.F
import com.intellij.platform.split.connection.I.s.Z
import com.intellij.platform.split.connection.I.s.a
import com.intellij.platform.split.connection.I.y
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.errors.ConnectionException
import com.jetbrains.thinclient.connection.errors.WireErrorException
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.link.remDevLinkFlowType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import kotlin.time.Duration

class ThinClientConnector2(val connectionContext: ThinClientContext) {

  companion object {
    /**
     * Built once when the companion loads, while decryptedStrings starts as 19 nulls and is filled
     * one slot at a time by decrypt.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()
    private val decryptedStrings: Array<String?> = arrayOfNulls(19)
    private val LOG = Logger.getInstance(Companion::class.java)

    // Builds the obfuscated string table from its two encoded blobs
    private fun decodeStringTable(): Array<String?> {
      // count grows by one per decoded chunk, so a blob pair holding more than 19 chunks would
      // overflow this array.
      val table = arrayOfNulls<String>(19)
      var count = 0
      var blob = ""
      var blobLength = "".length
      // The first pass reads a chunk of 10 chars with key 68, and the second pass switches to 5
      // and 51.
      var chunkLength = 10
      var pos = -1
      var key = 68
      var secondBlob = false
      while (true) {
        // pos starts at -1, so the pre-increment makes the first chunk begin at 0; later it steps
        // past the length char read at the end of the previous round.
        pos++
        val chars = blob.substring(pos, pos + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask repeats every 7 chars, and each char is xored with key xor mask. For example,
          // in the first pass at j = 8, j % 7 = 1 selects mask 2, so the char is xored with 68 xor
          // 2 = 70.
          val mask = when (j % 7) {
            0 -> 5
            1 -> 2
            2 -> 91
            3 -> 56
            4 -> 24
            5 -> 18
            else -> 126
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        table[count++] = String(chars).intern()
        pos += chunkLength
        // Any char left after a chunk holds the length of the next chunk as its code.
        if (pos < blobLength) {
          chunkLength = blob[pos].code
          continue
        }
        // Reaching the end of the second blob ends decoding, while the end of the first blob falls
        // through and resets the state.
        if (secondBlob) {
          return table
        }
        blob = ""
        blobLength = "".length
        chunkLength = 5
        pos = -1
        key = 51
        secondBlob = true
      }
    }

    // Decodes one entry of the obfuscated string table and caches it
    private fun decrypt(index: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of index xor seed xor 0x36f0 are kept, and the result must fall
      // within 0..18. For example, if index xor seed is 0x36f3, the slot is 3.
      val slot = (index xor seed xor 0x36f0) and 0xffff
      // Each slot is decoded on its first request only, and later calls return the cached interned
      // string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The first char's low byte picks the shift, and any value missing from the table uses
        // 255.
        val shift = when (chars[0].code and 0xff) {
          0 -> 57
          1 -> 174
          2 -> 214
          3 -> 104
          4 -> 173
          5 -> 91
          6 -> 51
          7 -> 17
          8 -> 106
          9 -> 61
          10 -> 237
          11 -> 167
          12 -> 253
          13 -> 131
          14 -> 139
          15 -> 154
          16 -> 31
          17 -> 44
          18 -> 191
          19 -> 147
          20 -> 197
          21 -> 65
          22 -> 192
          23 -> 177
          24 -> 234
          25 -> 87
          26 -> 216
          27 -> 152
          28 -> 209
          29 -> 45
          30 -> 171
          31 -> 78
          32 -> 79
          33 -> 24
          34 -> 246
          35 -> 125
          36 -> 249
          37 -> 124
          38 -> 146
          39 -> 43
          40 -> 85
          41 -> 14
          42 -> 150
          43 -> 229
          44 -> 96
          45 -> 48
          46 -> 71
          47 -> 252
          48 -> 161
          49 -> 178
          50 -> 224
          51 -> 36
          52 -> 211
          53 -> 188
          54 -> 77
          55 -> 7
          56 -> 155
          57 -> 18
          58 -> 38
          59 -> 102
          60 -> 226
          61 -> 225
          62 -> 103
          63 -> 29
          64 -> 159
          65 -> 204
          66 -> 201
          67 -> 11
          68 -> 113
          69 -> 194
          70 -> 105
          71 -> 184
          72 -> 236
          73 -> 183
          74 -> 108
          75 -> 25
          76 -> 126
          77 -> 0
          78 -> 100
          79 -> 223
          80 -> 114
          81 -> 247
          82 -> 193
          83 -> 200
          84 -> 54
          85 -> 46
          86 -> 185
          87 -> 160
          88 -> 12
          89 -> 20
          90 -> 42
          91 -> 37
          92 -> 176
          93 -> 212
          94 -> 1
          95 -> 158
          96 -> 130
          97 -> 196
          98 -> 94
          99 -> 32
          100 -> 195
          101 -> 81
          102 -> 243
          103 -> 99
          104 -> 26
          105 -> 27
          106 -> 121
          107 -> 40
          108 -> 241
          109 -> 198
          110 -> 248
          111 -> 170
          112 -> 207
          113 -> 245
          114 -> 35
          115 -> 86
          116 -> 4
          117 -> 74
          118 -> 9
          119 -> 203
          120 -> 21
          121 -> 107
          122 -> 52
          123 -> 2
          124 -> 112
          125 -> 138
          126 -> 208
          127 -> 134
          128 -> 67
          129 -> 199
          130 -> 116
          131 -> 181
          132 -> 190
          133 -> 83
          134 -> 13
          135 -> 240
          136 -> 89
          137 -> 251
          138 -> 75
          139 -> 175
          140 -> 109
          141 -> 205
          142 -> 144
          143 -> 10
          144 -> 95
          145 -> 90
          146 -> 93
          147 -> 60
          148 -> 41
          149 -> 33
          150 -> 163
          151 -> 142
          152 -> 148
          153 -> 151
          154 -> 166
          155 -> 72
          156 -> 3
          157 -> 110
          158 -> 22
          159 -> 242
          160 -> 164
          161 -> 140
          162 -> 63
          163 -> 187
          164 -> 179
          165 -> 136
          166 -> 250
          167 -> 169
          168 -> 189
          169 -> 202
          170 -> 6
          171 -> 123
          172 -> 5
          173 -> 117
          174 -> 218
          175 -> 227
          176 -> 84
          177 -> 128
          178 -> 47
          179 -> 149
          180 -> 143
          181 -> 82
          182 -> 182
          183 -> 153
          184 -> 210
          185 -> 233
          186 -> 254
          187 -> 132
          188 -> 39
          189 -> 56
          190 -> 238
          191 -> 101
          192 -> 115
          193 -> 97
          194 -> 232
          195 -> 50
          196 -> 69
          197 -> 231
          198 -> 235
          199 -> 80
          200 -> 228
          201 -> 59
          202 -> 217
          203 -> 68
          204 -> 30
          205 -> 28
          206 -> 19
          207 -> 23
          208 -> 64
          209 -> 111
          210 -> 213
          211 -> 92
          212 -> 186
          213 -> 141
          214 -> 222
          215 -> 34
          216 -> 156
          217 -> 53
          218 -> 135
          219 -> 172
          220 -> 239
          221 -> 221
          222 -> 70
          223 -> 168
          224 -> 129
          225 -> 165
          226 -> 66
          227 -> 145
          228 -> 180
          229 -> 244
          230 -> 230
          231 -> 206
          232 -> 8
          233 -> 76
          234 -> 133
          235 -> 120
          236 -> 16
          237 -> 119
          238 -> 215
          239 -> 88
          240 -> 58
          241 -> 55
          242 -> 62
          243 -> 49
          244 -> 118
          245 -> 122
          246 -> 162
          247 -> 220
          248 -> 73
          249 -> 15
          250 -> 219
          251 -> 127
          252 -> 157
          253 -> 137
          254 -> 98
          else -> 255
        }
        val mixed = key xor seed
        // Both keys subtract shift from one byte of key xor seed and wrap into 0..255. For
        // example, a low byte of 10 with shift 57 gives -47, and adding 256 makes it 209.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each char, its key is rotated right by 3
        // within 8 bits and xored with the char just decoded, so each output depends on earlier
        // chars of the same parity. For example, a key of 1 becomes 32 before that xor.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  /**
   * Each next() call ends the lifetime it handed out before and returns a new one nested in
   * connectionContext.lifetime, so only one connect attempt holds a live transport lifetime.
   */
  private val connectionLifetimes: SequentialLifetimes = SequentialLifetimes(connectionContext.lifetime)
  private val connection: l = connectionContext.connection
  /**
   * Both values come from connection.d() once, at construction.
   */
  private val logPrefix: String = connectionContext.connection.d()
  private val clientId: ClientId = connectionContext.connection.d()
  private val sessionId: String = connectionContext.sessionInfo.z()
  /**
   * A replay of 1 with DROP_OLDEST keeps only the latest signal, so tryEmit never has to wait for
   * a collector.
   */
  private val wireStateEvents = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  // Logs through LOG with the connection prefix; the receiver itself is not used
  private fun Logger.logWithPrefix(message: String, cause: Throwable? = null) {
    // Logging always goes through LOG, whatever Logger the call is made on, with logPrefix placed
    // between two fixed table strings.
    LOG.info(decrypt(-1184648775, 1184659607, -1184659640) + logPrefix
               + decrypt(-1184648774, 1184638671, -1184659640) + message, cause)
  }

  private suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionInfo) {
    // The G is bound to transportLifetime, so ending that lifetime also ends what it holds for
    // this attempt.
    val transportSelector: G = G(transportLifetime)
    val relayConnection = TransportConnector.connect(transportLifetime, connectionSettings, null)
    val endpoints = relayConnection.d()
    transportSelector.d(endpoints)

    LOG.logWithPrefix(decrypt(1714335522, 1714348975, 1714330065))

    val transport = transportSelector.d(transportLifetime)
    LOG.info(decrypt(1714335525, -1714352698, 1714330065) + logPrefix
               + decrypt(1714335524, -1714325202, 1714330065) + transport.name)

    // The credentials come from the current ConnectionCredentialsProvider and are used together
    // with clientId and the chosen transport.
    val credentials = ConnectionCredentialsProvider.current().handshakeCredentials()
    val handshakeResult = a.d(clientId, credentials, transport)

    // The handshake result has three outcomes. Z and null both throw, and only F continues to the
    // connection.I() call after the when.
    when (handshakeResult) {
      is Z -> {
        // The exception leaves collectLatest and cancels the coroutineScope in
        // observeConnectionInfoScope, which ends observeConnectionInfo as well.
        throw ConnectionException(connection.name + decrypt(1714335527, -1714330155, 1714330065))
      }

      is F -> {
        LOG.info(connection.d() + decrypt(1714335526, 1714347404, 1714330065) + clientId.value)
        LOG.logWithPrefix(decrypt(1714335528, -1714323623, 1714330065) + transport.name)

        connection.d(transport)

        LOG.logWithPrefix(decrypt(1714335531, 1714353994, 1714330065))

        // After the transport is attached, this suspends until the connection's state flow yields
        // a value other than y.
        connection.d()
          .nextValue {
            it != y
          }
      }

      null -> {
        // Before throwing, the transport is shut down through transport.d().G().
        transport.d().G()
        throw ConnectionException(connection.name + decrypt(1714335529, -1714343723, 1714330065))
      }
    }

    connection.I()
  }

  /**
   * The return type is Nothing. Collecting a StateFlow does not end on its own, so the call only
   * ends by cancellation or by an exception from connect, and awaitCancellation covers a normal
   * return.
   */
  suspend fun observeConnectionInfo(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing {
    withContext(Dispatchers.IO) {
      observeConnectionInfoScope(connectionInfoFlow)
      awaitCancellation()
    }
  }

  fun onWireStateChanged(wireState: h) {
    LOG.info(decrypt(1542712585, 1542696879, 1542708215) + wireState)

    // y returns before the signal is emitted, and V throws before it as well. Q and the failure
    // states U and b all reach tryEmit.
    when (wireState) {
      y -> return

      is V -> throw WireErrorException(wireState.d())

      Q -> {}

      is U, b -> {
        LOG.logWithPrefix(decrypt(1542712584, -1542693097, 1542708215) + wireState
                            + decrypt(1542712599, 1542691021, 1542708215))
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onConnectionFailed(
          sessionId,
          connectionContext.pingTracker.pingDirect.value,
          connectionContext.pingTracker.pingUiThread.value
        )
      }
    }

    wireStateEvents.tryEmit(Unit)
  }

  private suspend fun observeConnectionInfoScope(connectionInfoFlow: StateFlow<ConnectionInfo>) {
    coroutineScope {
      // With collectLatest, a new ConnectionInfo cancels the connect still running. For example,
      // if value A is followed by B, connect(A) is cancelled and its lifetime ended by next(), and
      // connect(B) then runs on a new lifetime.
      connectionInfoFlow.collectLatest { connectionInfo ->
        connect(connectionLifetimes.next(), connectionInfo)
      }
    }
  }

  private fun reportReconnection(reconnectionDuration: Duration) {
    val tracker: ProtocolPingTracker = connectionContext.pingTracker
    // The reconnection time is sent in whole milliseconds, so 1.5 seconds becomes 1500, together
    // with the tracker's current ping values and session data.
    CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
      connectionContext.sessionInfo.d(),
      true,
      sessionId,
      tracker.pingDirect.value,
      tracker.pingUiThread.value,
      reconnectionDuration.inWholeMilliseconds,
      com.intellij.platform.split.connection.d.G.d(connectionContext.sessionInfo),
      remDevLinkFlowType
    )
  }

}
