/*
 * Keeps the port forwarding tab's state in step with per-client port events. Each
 * PerClientPortListener callback first drops non-user TCP ports, then finds the matching row in
 * one of the state's three port lists, and adds, removes or updates that row's properties. New
 * rows are built through ForwardPortUiDataFactory with the updater's lifetime. One private lookup,
 * used by every callback, picks the list from the port's configuration and matches rows by target
 * port number. Log messages come from a string table that the companion object unpacks at class
 * load and decrypts lazily, one slot at a time, caching each result.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

class PortForwardingTabStateUpdater(private val lifetime: Lifetime, private val state: PortForwardingTabState) : PerClientPortListener {
  companion object {
    // Packed string table, unpacked once when the class is loaded
    private val encodedStrings: Array<String?> = unpackStrings()
    // Decrypted strings, filled on first use, indexed like encodedStrings
    private val decodedStrings = arrayOfNulls<String>(13)
    private val logger: Logger = Logger.getInstance(Companion::class.java)

    // Each blob holds length-prefixed chunks; every chunk is xor-masked with the blob's mask and a repeating 7-value pattern
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(13)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // The first chunk's length is fixed here, and every later chunk's length is read from the
      // character just before it.
      var chunkLength = 8
      var position = -1
      var mask = 102
      var secondBlob = false
      while (true) {
        // The increment steps over the length character, so each chunk starts one past its prefix;
        // for the first chunk, position goes from -1 to 0.
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          val pattern = when (index % 7) {
            0 -> 13
            1 -> 32
            2 -> 11
            3 -> 93
            4 -> 8
            5 -> 79
            else -> 31
          }
          // The character is xored with mask xor pattern. For example, with mask 102 at index 0
          // the pattern is 13, so the character is xored with 107.
          chars[index] = (chars[index].code xor (mask xor pattern)).toChar()
          index++
        }
        while (index < chars.size)
        // count is not reset between blobs, so the second blob's strings fill the slots after the
        // first blob's.
        strings[count++] = String(chars).intern()
        position += chunkLength
        // After a chunk, position points at the next length character; if that is still inside the
        // blob, its code becomes the next chunk length and the loop continues.
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        // The second pass ends the unpacking; the first pass switches to the second blob with its
        // own starting length and mask.
        if (secondBlob) {
          return strings
        }
        blob = ""
        blobLength = blob.length
        chunkLength = 13
        position = -1
        mask = 76
        secondBlob = true
      }
    }

    // Picks the table slot from the first and third argument and decrypts it with a running key derived from the second and third
    private fun decryptString(slotSeed: Int, keySeed: Int, key: Int): String {
      // The result must fall within the 13 slots of both tables, or the array access throws.
      val slot = (slotSeed xor key xor 0x38fa) and 0xffff
      // Decryption runs at most once per slot, and later calls return the cached string.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The base is chosen from the low byte of the still-encrypted first character through a
        // fixed substitution table.
        val base = when (chars[0].code and 0xff) {
          0 -> 230; 1 -> 115; 2 -> 114; 3 -> 123; 4 -> 189; 5 -> 141; 6 -> 210; 7 -> 244
          8 -> 211; 9 -> 126; 10 -> 34; 11 -> 223; 12 -> 240; 13 -> 226; 14 -> 106; 15 -> 31
          16 -> 130; 17 -> 200; 18 -> 161; 19 -> 176; 20 -> 45; 21 -> 61; 22 -> 177; 23 -> 129
          24 -> 169; 25 -> 179; 26 -> 241; 27 -> 73; 28 -> 151; 29 -> 68; 30 -> 242; 31 -> 18
          32 -> 196; 33 -> 243; 34 -> 76; 35 -> 190; 36 -> 156; 37 -> 1; 38 -> 167; 39 -> 91
          40 -> 90; 41 -> 27; 42 -> 159; 43 -> 55; 44 -> 65; 45 -> 209; 46 -> 47; 47 -> 81
          48 -> 88; 49 -> 220; 50 -> 187; 51 -> 36; 52 -> 89; 53 -> 93; 54 -> 194; 55 -> 239
          56 -> 175; 57 -> 44; 58 -> 33; 59 -> 120; 60 -> 160; 61 -> 204; 62 -> 182; 63 -> 140
          64 -> 41; 65 -> 146; 66 -> 147; 67 -> 203; 68 -> 205; 69 -> 122; 70 -> 184; 71 -> 148
          72 -> 116; 73 -> 15; 74 -> 224; 75 -> 19; 76 -> 128; 77 -> 121; 78 -> 4; 79 -> 237
          80 -> 173; 81 -> 218; 82 -> 14; 83 -> 78; 84 -> 56; 85 -> 162; 86 -> 77; 87 -> 30
          88 -> 0; 89 -> 248; 90 -> 25; 91 -> 185; 92 -> 48; 93 -> 183; 94 -> 208; 95 -> 227
          96 -> 101; 97 -> 192; 98 -> 51; 99 -> 213; 100 -> 206; 101 -> 39; 102 -> 172; 103 -> 2
          104 -> 212; 105 -> 58; 106 -> 102; 107 -> 214; 108 -> 136; 109 -> 133; 110 -> 193; 111 -> 195
          112 -> 137; 113 -> 236; 114 -> 103; 115 -> 97; 116 -> 83; 117 -> 43; 118 -> 7; 119 -> 11
          120 -> 57; 121 -> 197; 122 -> 111; 123 -> 246; 124 -> 201; 125 -> 158; 126 -> 249; 127 -> 222
          128 -> 75; 129 -> 216; 130 -> 155; 131 -> 46; 132 -> 94; 133 -> 150; 134 -> 186; 135 -> 138
          136 -> 80; 137 -> 207; 138 -> 112; 139 -> 229; 140 -> 110; 141 -> 5; 142 -> 124; 143 -> 52
          144 -> 109; 145 -> 221; 146 -> 251; 147 -> 117; 148 -> 23; 149 -> 225; 150 -> 95; 151 -> 8
          152 -> 191; 153 -> 10; 154 -> 232; 155 -> 113; 156 -> 3; 157 -> 100; 158 -> 135; 159 -> 71
          160 -> 202; 161 -> 234; 162 -> 29; 163 -> 253; 164 -> 12; 165 -> 98; 166 -> 254; 167 -> 92
          168 -> 199; 169 -> 134; 170 -> 181; 171 -> 250; 172 -> 174; 173 -> 118; 174 -> 163; 175 -> 168
          176 -> 84; 177 -> 131; 178 -> 67; 179 -> 247; 180 -> 49; 181 -> 63; 182 -> 255; 183 -> 171
          184 -> 37; 185 -> 119; 186 -> 53; 187 -> 164; 188 -> 105; 189 -> 238; 190 -> 149; 191 -> 87
          192 -> 13; 193 -> 153; 194 -> 165; 195 -> 132; 196 -> 50; 197 -> 170; 198 -> 6; 199 -> 235
          200 -> 40; 201 -> 42; 202 -> 143; 203 -> 9; 204 -> 180; 205 -> 54; 206 -> 60; 207 -> 69
          208 -> 16; 209 -> 157; 210 -> 233; 211 -> 125; 212 -> 70; 213 -> 32; 214 -> 66; 215 -> 228
          216 -> 142; 217 -> 59; 218 -> 144; 219 -> 72; 220 -> 62; 221 -> 21; 222 -> 22; 223 -> 64
          224 -> 99; 225 -> 82; 226 -> 188; 227 -> 28; 228 -> 166; 229 -> 127; 230 -> 107; 231 -> 145
          232 -> 108; 233 -> 20; 234 -> 38; 235 -> 245; 236 -> 104; 237 -> 26; 238 -> 139; 239 -> 152
          240 -> 252; 241 -> 215; 242 -> 154; 243 -> 17; 244 -> 86; 245 -> 217; 246 -> 74; 247 -> 198
          248 -> 85; 249 -> 35; 250 -> 79; 251 -> 219; 252 -> 24; 253 -> 96; 254 -> 178
          else -> 231
        }
        // The even and odd keys come from the low and high bytes of keySeed xor key, minus base
        // and wrapped into 0..255. For example, a low byte of 10 with base 30 gives -20 + 256 =
        // 236.
        val mixed = keySeed xor key
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each character, its key is rotated right
        // by 3 within a byte and mixed with the decoded character, so each output depends on all
        // earlier characters of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
    // Ports that ForwardedPortUtil classes as non-user TCP are never shown; every callback below
    // starts with this same filter.
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    // No ports are added while the state is being saved.
    if (state.isSaving) {
      return
    }

    // Skip ports that already have an item, so no duplicates are created.
    if (findForwardedPortUiDataForPort(port) != null) {
      return
    }

    // The row gets this updater's lifetime, so whatever the factory binds to it lives as long as
    // the updater.
    state.addForwardedPort(ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port))
  }

  override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val data = findForwardedPortUiDataForPort(port)
    // Removing a port that has no row only logs, so repeated or unknown removals leave the state
    // unchanged.
    if (data == null) {
      logger.info(decryptString(-1317253500 - 12739, -1317253500 - -2622, 78205742228541L.toInt()))
      return
    }

    state.removeForwardedPort(data)
  }

  override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    // A null new name is stored as an empty string, and a port without a row is ignored through
    // the safe calls.
    findForwardedPortUiDataForPort(port)?.nameProperty?.set(newName ?: "")
  }

  override fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    findForwardedPortUiDataForPort(port)?.descriptionProperty?.set(newDescription ?: "")
  }

  override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    // A null new icon keeps the previous icon instead of clearing it.
    if (newIcon == null) {
      return
    }

    findForwardedPortUiDataForPort(port)?.statusProperty?.icon?.set(newIcon)
  }

  override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    // Unlike name and description, a null tooltip is passed through unchanged.
    findForwardedPortUiDataForPort(port)?.tooltipProperty?.set(newTooltip)
  }

  override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val data = findForwardedPortUiDataForPort(port)
    if (data == null) {
      logger.info(decryptString(-769774110 - -4973, -769774110 - 544, 34406213253554L.toInt()))
      return
    }

    // The read-only reason goes into the tooltip, so a later tooltipChanged for the same port
    // replaces it.
    data.isReadOnlyProperty.set(true)
    data.tooltipProperty.set(reason)
  }

  override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    // The exposed URL is written into localPortValueProperty, not into a separate URL property.
    findForwardedPortUiDataForPort(port)?.localPortValueProperty?.set(newUrl)
  }

  override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    // The row recomputes whatever depends on the socket state from newState.
    findForwardedPortUiDataForPort(port)?.updateStateDependentData(newState)
  }

  private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
    // Reversed ports are checked before exposed ones, so a configuration that matches both is
    // looked up in reverseForwardPorts.
    val list = if (port.configuration.isPerClientReversedForwardedPort) {
      state.reverseForwardPorts
    }
    else if (port.configuration.isExposedPort) {
      state.exposedPorts
    }
    else {
      state.directForwardPorts
    }

    // A row matches when its forwarded port has the same target number, or when its remote port
    // text parses to that number. For example, a row with remote text "8080" and no forwarded port
    // still matches target 8080, while text "abc" parses to null and never matches. The first
    // match wins.
    var data = list.firstOrNull {
      val anotherPort = it.forwardedPortProperty.value

      anotherPort?.targetPortNumber == port.targetPortNumber || it.remotePortValueProperty.value.toIntOrNull() == port.targetPortNumber
    }

    // Every lookup is logged, misses included; a miss puts "null" in the message for both the name
    // and the port.
    logger.info(decryptString(-1573626420 - -30378, -1573589962, 79347947203718L.toInt()) + data?.name +
                decryptString(-1573626420 - -30379, -1573590458, 79347947203718L.toInt()) + data?.forwardedPortProperty?.value)

    return data
  }
}
