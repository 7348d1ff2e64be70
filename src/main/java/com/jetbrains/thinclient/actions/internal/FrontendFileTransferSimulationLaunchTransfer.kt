/*
 * Runs one simulated file transfer between frontend and backend. Each stage runs as a platform
 * background progress task whose title is a bundle message, and the message key is decoded at
 * runtime. The direction flag picks the path. When false, it calls showTransferProgress, then
 * requestTransferFile, then handleTransferFile on that result. When true, it creates a local file
 * of the given size, sends it through the transmission service, tells the simulation API, awaits
 * the send and then deletes the file. The keys are stored XOR-encoded in the companion object,
 * unpacked into a seven-entry array when the class loads, and decoded into a parallel cache on
 * first use.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import java.io.File

/**
 * Holds everything one run needs, fixed at construction. fileName and fileSize are used on both
 * paths, and request is passed to the transmission service on both paths.
 */
internal class FrontendFileTransferSimulationLaunchTransfer(
  private val front2Back: Boolean,
  private val project: Project,
  private val fileTransmissionService: ThinClientFileTransmission,
  private val request: FileTransmissionRequest,
  private val fileName: String,
  private val fileSize: Long,
) {
  /**
   * Suspends until every stage of the chosen path finishes. Stages run one after another, each in
   * its own progress task, so each title reflects only the current step.
   */
  suspend fun run() {
    if (!front2Back) {
      withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(
          decodeString(51420976, 51433080, STRING_KEY.toInt()),
        ),
        false,
      ) {
        showTransferProgress(fileName, fileSize)
      }
      // This stage alone on this path passes true as the cancellable flag. A null result ends run
      // at the elvis return, so handleTransferFile never runs.
      val ref =
        withBackgroundProgress(
          project,
          PlatformFrontendSplitBundle.message(
            decodeString(51420977, -51422255, STRING_KEY.toInt()),
          ),
          true,
        ) {
          requestTransferFile(fileTransmissionService, request)
        }
          ?: return
      // The title key arguments match those of the error-path cleanup below, so both stages pick
      // the same bundle message.
      withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(
          decodeString(51420983, -51425676, STRING_KEY.toInt()),
        ),
        false,
      ) { handleTransferFile(ref) }
    } else {
      // File creation sits outside the try, so if it fails there is no file to delete and the
      // exception propagates directly.
      val tmpFile: File =
        withBackgroundProgress(
          project,
          PlatformFrontendSplitBundle.message(
            decodeString(51420980, -51415438, STRING_KEY.toInt()),
          ),
          false,
        ) { createTransferFile(fileSize) }
      try {
        // The send is started here and its returned handle is only awaited later. This lets the
        // simulation API be notified while the send is still in flight.
        val progress =
          fileTransmissionService.sendFileAsync(tmpFile, request)
        // Passing true mirrors the front2Back direction of this branch, along with the same name
        // and size given to the constructor.
        FileTransferSimulationApi.getInstance()
          .launchTransfer(true, fileName, fileSize)
        // This wait is cancellable. A cancellation or failure thrown from it reaches the catch
        // below like any other exception.
        withBackgroundProgress(
          project,
          PlatformFrontendSplitBundle.message(
            decodeString(51420981, 51443856, STRING_KEY.toInt()),
          ),
          true,
        ) {
          awaitTransferFuture(progress)
        }
      } catch (e: Throwable) {
        // Catching Throwable also covers coroutine cancellation, so the file is removed whether
        // the send failed, the wait failed or the user cancelled. The rethrow afterwards keeps the
        // original exception visible to the caller.
        withBackgroundProgress(
          project,
          PlatformFrontendSplitBundle.message(
            decodeString(51420983, -51425676, STRING_KEY.toInt()),
          ),
          false,
        ) {
          deleteTransferFile(tmpFile)
        }
        throw e
      }
      // This deletion runs only after a normal completion. It uses a different title key from the
      // error-path deletion.
      withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(
          decodeString(51420982, -51433447, STRING_KEY.toInt()),
        ),
        false,
      ) {
        deleteTransferFile(tmpFile)
      }
    }
  }

  companion object {
    // Seed whose low 32 bits select and unlock the encoded strings below.
    private const val STRING_KEY = 96945950363244L

    /**
     * Holds the raw encoded entries filled by init. It has seven slots, and any slot computed in
     * decodeString must fall within them.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache parallel to encodedStrings. A null entry means that slot has not been decoded yet.
     */
    private val decodedStrings: Array<String?>

    // Decodes one of the encoded strings on first use and caches the result.
    private fun decodeString(
      index: Int,
      seed: Int,
      salt: Int,
    ): String {
      // Combines the index with the salt and a fixed mask, keeping 16 bits. The result must land
      // in 0..6, or the array access throws.
      val slot = ((index xor salt xor 0xFFFF9158.toInt()) and 0xFFFF)
      // Decoding happens once per slot. Later calls with arguments that map to the same slot
      // return the cached string.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded character selects a fixed offset. That offset is then
        // subtracted from both starting keys.
        val offset =
          when (chars[0].code and 0xFF) {
            0 -> 229
            1 -> 38
            2 -> 149
            3 -> 104
            4 -> 103
            5 -> 131
            6 -> 215
            7 -> 53
            8 -> 71
            9 -> 10
            10 -> 62
            11 -> 72
            12 -> 64
            13 -> 79
            14 -> 19
            15 -> 250
            16 -> 55
            17 -> 5
            18 -> 61
            19 -> 25
            20 -> 60
            21 -> 186
            22 -> 158
            23 -> 223
            24 -> 14
            25 -> 211
            26 -> 172
            27 -> 193
            28 -> 67
            29 -> 184
            30 -> 108
            31 -> 165
            32 -> 130
            33 -> 247
            34 -> 235
            35 -> 180
            36 -> 98
            37 -> 66
            38 -> 145
            39 -> 249
            40 -> 23
            41 -> 45
            42 -> 37
            43 -> 230
            44 -> 218
            45 -> 106
            46 -> 129
            47 -> 68
            48 -> 252
            49 -> 144
            50 -> 117
            51 -> 202
            52 -> 240
            53 -> 185
            54 -> 47
            55 -> 8
            56 -> 192
            57 -> 220
            58 -> 81
            59 -> 109
            60 -> 88
            61 -> 123
            62 -> 3
            63 -> 136
            64 -> 51
            65 -> 31
            66 -> 9
            67 -> 87
            68 -> 159
            69 -> 188
            70 -> 43
            71 -> 189
            72 -> 139
            73 -> 143
            74 -> 63
            75 -> 227
            76 -> 75
            77 -> 160
            78 -> 239
            79 -> 162
            80 -> 241
            81 -> 113
            82 -> 200
            83 -> 182
            84 -> 54
            85 -> 120
            86 -> 210
            87 -> 1
            88 -> 178
            89 -> 74
            90 -> 226
            91 -> 175
            92 -> 118
            93 -> 82
            94 -> 101
            95 -> 52
            96 -> 57
            97 -> 13
            98 -> 183
            99 -> 30
            100 -> 34
            101 -> 26
            102 -> 90
            103 -> 181
            104 -> 35
            105 -> 170
            106 -> 70
            107 -> 20
            108 -> 16
            109 -> 203
            110 -> 124
            111 -> 86
            112 -> 6
            113 -> 69
            114 -> 4
            115 -> 209
            116 -> 231
            117 -> 228
            118 -> 94
            119 -> 40
            120 -> 59
            121 -> 24
            122 -> 191
            123 -> 156
            124 -> 7
            125 -> 132
            126 -> 190
            127 -> 169
            128 -> 100
            129 -> 46
            130 -> 198
            131 -> 236
            132 -> 251
            133 -> 253
            134 -> 78
            135 -> 179
            136 -> 187
            137 -> 95
            138 -> 133
            139 -> 121
            140 -> 77
            141 -> 122
            142 -> 73
            143 -> 248
            144 -> 246
            145 -> 213
            146 -> 12
            147 -> 28
            148 -> 167
            149 -> 44
            150 -> 197
            151 -> 222
            152 -> 207
            153 -> 2
            154 -> 205
            155 -> 245
            156 -> 155
            157 -> 242
            158 -> 137
            159 -> 27
            160 -> 39
            161 -> 29
            162 -> 80
            163 -> 164
            164 -> 102
            165 -> 168
            166 -> 232
            167 -> 225
            168 -> 105
            169 -> 116
            170 -> 204
            171 -> 142
            172 -> 128
            173 -> 161
            174 -> 201
            175 -> 141
            176 -> 147
            177 -> 17
            178 -> 15
            179 -> 85
            180 -> 146
            181 -> 32
            182 -> 42
            183 -> 196
            184 -> 219
            185 -> 212
            186 -> 115
            187 -> 216
            188 -> 151
            189 -> 48
            190 -> 21
            191 -> 96
            192 -> 255
            193 -> 92
            194 -> 76
            195 -> 140
            196 -> 56
            197 -> 199
            198 -> 126
            199 -> 50
            200 -> 11
            201 -> 214
            202 -> 134
            203 -> 217
            204 -> 58
            205 -> 93
            206 -> 107
            207 -> 127
            208 -> 84
            209 -> 148
            210 -> 174
            211 -> 112
            212 -> 110
            213 -> 166
            214 -> 111
            215 -> 138
            216 -> 33
            217 -> 221
            218 -> 125
            219 -> 49
            220 -> 208
            221 -> 194
            222 -> 243
            223 -> 150
            224 -> 65
            225 -> 233
            226 -> 237
            227 -> 135
            228 -> 176
            229 -> 18
            230 -> 173
            231 -> 195
            232 -> 119
            233 -> 89
            234 -> 36
            235 -> 114
            236 -> 244
            237 -> 99
            238 -> 97
            239 -> 0
            240 -> 152
            241 -> 91
            242 -> 83
            243 -> 238
            244 -> 157
            245 -> 154
            246 -> 177
            247 -> 254
            248 -> 171
            249 -> 224
            250 -> 206
            251 -> 163
            252 -> 22
            253 -> 234
            254 -> 41
            else -> 153
          }
        // Even and odd positions use separate rolling keys derived from seed and salt
        val mixed = seed xor salt
        // Wraps the difference back into 0..255. For example, a low byte of 16 with offset 200
        // gives -184, which becomes 72.
        var evenKey = (mixed and 0xFF) - offset
        if (evenKey < 0) evenKey += 256
        // The odd-position key starts from the second byte of the seed-salt mix, so the two
        // interleaved streams start from independent values.
        var oddKey = ((mixed and 0xFFFF) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        // Characters are decoded in place. Even and odd positions each advance only their own key.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] =
              (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and XORs in the character just decoded. For
            // example, key 72 rotates to 9, and after decoding a character with code 65 the next
            // key is 9 xor 65 = 72. Each key therefore depends on earlier output of the same
            // parity, so decoding must run front to back.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xFF
          } else {
            chars[i] =
              (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xFF
          }
        }
        // Interning makes repeated lookups of the same key share one String instance.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    /**
     * Fills encodedStrings before any decodeString call can run. Because this runs during
     * companion initialisation, it completes before run can use the keys.
     */
    init {
      // Two blobs of length-prefixed segments; each segment is XOR-masked with a blob key
      val encoded =
        arrayOfNulls<String>(
          7,
        )
      // count is the next free slot in encoded. More than seven segments would overflow the array.
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // The first segment's length comes from this character code rather than from the blob. Each
      // later length is read from the blob itself.
      var segmentLength = ' '.code
      // position starts at -1 because the loop increments it before reading. This skips over each
      // length character in turn.
      var position = -1
      var key = 109
      var lastBlob = false

      // Each pass extracts one segment, unmasks it and stores it. The loop moves to the second
      // blob when the first is exhausted, and stops when the second is exhausted.
      while (true) {
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        var j = 0
        // A do-while always processes at least one character. This means every segment is expected
        // to be non-empty.
        do {
          // The mask cycles with period seven across the segment and is XORed with the current
          // blob's key before being applied.
          val mask =
            when (j % 7) {
              0 -> 119
              1 -> 64
              2 -> 99
              3 -> 11
              4 -> 127
              5 -> 21
              else -> 23
            }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        encoded[count++] = String(chars).intern()
        // After this step position points at the length character of the next segment, if one
        // exists.
        position += segmentLength
        if (position < blobLength) {
          segmentLength = blob[position].code
          continue
        }
        // Once the second blob is consumed the loop exits. Otherwise every parse variable is reset
        // and the loop switches to the second blob's first length and key.
        if (lastBlob) break
        blob = ""
        blobLength = blob.length
        segmentLength = '#'.code
        position = -1
        key = 121
        lastBlob = true
      }
      // Both arrays are assigned only after parsing, so the cache size matches the encoded table's
      // seven slots.
      encodedStrings = encoded
      decodedStrings = arrayOfNulls(7)
    }
  }
}
