/*
 * Merges the module information reported by the backend over RPC with the module information
 * collected locally from the frontend plugin descriptor into one ModulesInfo. Modules are matched
 * by name and typed COMMON, BE or FE by which side reports them, and each extension's isMandatory
 * is recomputed from that type. Missing mandatory extensions from both sides are merged by epName.
 * A private string table, decoded lazily and cached by key, supplies the text of the error
 * message.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {
  // Encoded string table; entries are decoded on first use by decodeString
  private val encodedStrings: Array<String> = run {
    val arr = Array(3) { "" }
    var i = 0
    val s = ""
    val length = s.length
    var chunkLength = 8
    var pos = -1
    while (true) {
      // Steps over the length char that the previous pass left pos pointing at; on the first pass
      // this moves pos from -1 to 0.
      pos++
      val cs = s.substring(pos, pos + chunkLength).toCharArray()
      for (j in cs.indices) {
        val mask = when (j % 7) { 0 -> 93; 1 -> 45; 2 -> 64; 3 -> 105; 4 -> 77; 5 -> 127; else -> 26 }
        cs[j] = (cs[j].code xor (101 xor mask)).toChar()
      }
      arr[i++] = cs.concatToString().intern()
      pos += chunkLength
      if (pos < length) {
        chunkLength = s[pos].code
      }
      else {
        break
      }
    }
    arr
  }
  /**
   * Per-key cache for decodeString; it is sized like encodedStrings, and a slot stays null until
   * its string is first decoded.
   */
  private val decodedStrings = arrayOfNulls<String>(3)

  suspend fun collectAllModulesInfo(
    frontendPluginDescriptor: IdeaPluginDescriptor,
    backendPluginId: String,
  ): RdLanguageSplitHelper.Companion.ModulesInfo {
    // The backend query finishes before the frontend side is collected locally.
    val backendModulesInfo: RdLanguageSplitHelper.Companion.ModulesInfo =
      RdLanguageSplitRpc.getInstance().getModulesInfo(backendPluginId)
    val frontendModulesInfo: RdLanguageSplitHelper.Companion.ModulesInfo =
      RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.FE).collectModulesInfo(frontendPluginDescriptor)
    // associateBy keeps the last entry when two modules share a name, so duplicates collapse to
    // one per side.
    val backendModulesMap = backendModulesInfo.modules.associateBy { it.moduleName }
    val frontendModulesMap = frontendModulesInfo.modules.associateBy { it.moduleName }
    val modules = mutableListOf<RdLanguageSplitHelper.Companion.ModuleInfo>()
    // Set plus keeps insertion order, so backend names come first, then frontend-only names, each
    // once. For example, backend {a, b} and frontend {b, c} give a as BE, b as COMMON and c as FE.
    for (moduleId in backendModulesMap.keys + frontendModulesMap.keys) {
      val moduleType = if (backendModulesMap.containsKey(moduleId) && frontendModulesMap.containsKey(moduleId)) {
        RdLanguageSplitHelper.Companion.ModuleType.COMMON
      }
      else if (backendModulesMap.containsKey(moduleId)) {
        RdLanguageSplitHelper.Companion.ModuleType.BE
      }
      else if (frontendModulesMap.containsKey(moduleId)) {
        RdLanguageSplitHelper.Companion.ModuleType.FE
      }
      else {
        // Throws IllegalStateException with the module name placed between two strings from the
        // decoded table.
        error("${decodeString(-1938656370 - 8949, -1938656370 - 26377, 37621557199167L.toInt())}${moduleId}${decodeString(-1938656370 - 8950, -1938656370 - 40, 37621557199167L.toInt())}")
      }
      // For a COMMON module the backend entry wins, so its extension list is used and the
      // frontend's is ignored.
      val moduleInfo = backendModulesMap[moduleId] ?: frontendModulesMap[moduleId]!!

      // Every other field is copied as is; isMandatory is true only when the module's derived type
      // is among whereItRuns.allowedTypes, whatever the source side reported.
      val extensions = moduleInfo.extensions.map { ext ->
        RdLanguageSplitHelper.Companion.ExtensionInfo(
          epName = ext.epName,
          whereItRuns = ext.whereItRuns,
          isMandatory = moduleType in ext.whereItRuns.allowedTypes,
          severity = ext.severity,
          implementationList = ext.implementationList,
        )
      }
      modules.add(
        RdLanguageSplitHelper.Companion.ModuleInfo(
          moduleName = moduleInfo.moduleName,
          moduleType = moduleType,
          extensions = extensions,
        ))
    }


    val missingMandatoryExtensions = mutableListOf<RdLanguageSplitHelper.Companion.ExtensionInfo>()
    val backendMissingMandatoryExtensionsMap = backendModulesInfo.missingMandatoryExtensions.associateBy { it.epName }
    val frontendMissingMandatoryExtensionsMap = frontendModulesInfo.missingMandatoryExtensions.associateBy { it.epName }
    // Walks the union of epNames in the same order as above: backend first, then frontend-only
    // names.
    for (epName in backendMissingMandatoryExtensionsMap.keys + frontendMissingMandatoryExtensionsMap.keys) {
      // When both sides report the same epName, the backend entry is kept.
      val ext = backendMissingMandatoryExtensionsMap[epName] ?: frontendMissingMandatoryExtensionsMap[epName]!!

      // A COMMON extension counts as missing only if both sides miss it, since either side can
      // provide it. Any other extension is kept when either side reports it, so COMMON missing on
      // the backend alone is dropped, while a non-COMMON one is kept.
      if (ext.whereItRuns == RdLanguageSplitHelper.Companion.WhereItRuns.COMMON) {
        if (backendMissingMandatoryExtensionsMap.containsKey(epName) && frontendMissingMandatoryExtensionsMap.containsKey(epName)) {
          missingMandatoryExtensions.add(ext)
        }
      }
      else {
        missingMandatoryExtensions.add(ext)
      }
    }

    return RdLanguageSplitHelper.Companion.ModulesInfo(modules=modules, missingMandatoryExtensions=missingMandatoryExtensions)
  }

  private fun decodeString(index: Int, salt: Int, seed: Int): String {
    // The low 16 bits of index xor seed xor a constant give the slot, which must lie inside both
    // arrays.
    val key = (index xor seed xor 0xffffd1a6.toInt()) and 0xffff
    if (decodedStrings[key] == null) {
      val bytes = encodedStrings[key].toCharArray()
      // The offset comes from a fixed lookup on the low byte of the string's first char, and 242
      // is used for any byte not listed.
      val offset = when (bytes[0].code and 0xff) {
        0 -> 237; 1 -> 42; 2 -> 93; 3 -> 95; 4 -> 232; 5 -> 122; 6 -> 241; 7 -> 255; 8 -> 194; 9 -> 37
        10 -> 188; 11 -> 129; 12 -> 142; 13 -> 236; 14 -> 64; 15 -> 206; 16 -> 140; 17 -> 27; 18 -> 156; 19 -> 221
        20 -> 13; 21 -> 226; 22 -> 231; 23 -> 224; 24 -> 103; 25 -> 30; 26 -> 119; 27 -> 157; 28 -> 69; 29 -> 244
        30 -> 153; 31 -> 102; 32 -> 61; 33 -> 124; 34 -> 57; 35 -> 76; 36 -> 117; 37 -> 90; 38 -> 217; 39 -> 58
        40 -> 34; 41 -> 225; 42 -> 46; 43 -> 118; 44 -> 81; 45 -> 92; 46 -> 96; 47 -> 187; 48 -> 14; 49 -> 68
        50 -> 6; 51 -> 72; 52 -> 141; 53 -> 25; 54 -> 80; 55 -> 165; 56 -> 52; 57 -> 213; 58 -> 47; 59 -> 22
        60 -> 197; 61 -> 70; 62 -> 2; 63 -> 86; 64 -> 1; 65 -> 218; 66 -> 171; 67 -> 53; 68 -> 208; 69 -> 191
        70 -> 132; 71 -> 195; 72 -> 207; 73 -> 97; 74 -> 106; 75 -> 149; 76 -> 253; 77 -> 31; 78 -> 35; 79 -> 88
        80 -> 247; 81 -> 204; 82 -> 43; 83 -> 101; 84 -> 38; 85 -> 158; 86 -> 5; 87 -> 89; 88 -> 56; 89 -> 77
        90 -> 11; 91 -> 177; 92 -> 21; 93 -> 8; 94 -> 152; 95 -> 36; 96 -> 55; 97 -> 209; 98 -> 136; 99 -> 4
        100 -> 94; 101 -> 143; 102 -> 148; 103 -> 121; 104 -> 54; 105 -> 83; 106 -> 199; 107 -> 138; 108 -> 223; 109 -> 60
        110 -> 126; 111 -> 75; 112 -> 39; 113 -> 23; 114 -> 180; 115 -> 178; 116 -> 115; 117 -> 0; 118 -> 99; 119 -> 74
        120 -> 3; 121 -> 33; 122 -> 185; 123 -> 150; 124 -> 227; 125 -> 161; 126 -> 164; 127 -> 254; 128 -> 173; 129 -> 220
        130 -> 228; 131 -> 41; 132 -> 12; 133 -> 170; 134 -> 10; 135 -> 252; 136 -> 108; 137 -> 40; 138 -> 111; 139 -> 222
        140 -> 182; 141 -> 125; 142 -> 160; 143 -> 73; 144 -> 154; 145 -> 82; 146 -> 32; 147 -> 212; 148 -> 192; 149 -> 144
        150 -> 166; 151 -> 168; 152 -> 234; 153 -> 186; 154 -> 203; 155 -> 139; 156 -> 15; 157 -> 193; 158 -> 215; 159 -> 24
        160 -> 181; 161 -> 145; 162 -> 130; 163 -> 151; 164 -> 112; 165 -> 98; 166 -> 238; 167 -> 128; 168 -> 190; 169 -> 104
        170 -> 110; 171 -> 29; 172 -> 48; 173 -> 7; 174 -> 246; 175 -> 211; 176 -> 28; 177 -> 50; 178 -> 116; 179 -> 179
        180 -> 174; 181 -> 62; 182 -> 26; 183 -> 200; 184 -> 235; 185 -> 229; 186 -> 159; 187 -> 51; 188 -> 201; 189 -> 79
        190 -> 146; 191 -> 196; 192 -> 100; 193 -> 219; 194 -> 59; 195 -> 19; 196 -> 109; 197 -> 123; 198 -> 114; 199 -> 17
        200 -> 49; 201 -> 85; 202 -> 216; 203 -> 127; 204 -> 198; 205 -> 172; 206 -> 107; 207 -> 91; 208 -> 183; 209 -> 135
        210 -> 210; 211 -> 251; 212 -> 45; 213 -> 239; 214 -> 16; 215 -> 163; 216 -> 245; 217 -> 176; 218 -> 248; 219 -> 243
        220 -> 66; 221 -> 18; 222 -> 169; 223 -> 133; 224 -> 249; 225 -> 20; 226 -> 87; 227 -> 137; 228 -> 162; 229 -> 167
        230 -> 250; 231 -> 155; 232 -> 202; 233 -> 233; 234 -> 184; 235 -> 105; 236 -> 113; 237 -> 120; 238 -> 131; 239 -> 134
        240 -> 63; 241 -> 67; 242 -> 240; 243 -> 65; 244 -> 9; 245 -> 147; 246 -> 205; 247 -> 84; 248 -> 175; 249 -> 189
        250 -> 44; 251 -> 214; 252 -> 230; 253 -> 71; 254 -> 78
        else -> 242
      }
      // Two starting keys come from the low byte and the second byte of salt xor seed, each minus
      // offset and wrapped into 0..255 by adding 256 when negative.
      val mixed = salt xor seed
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. After each char its key is rotated right
      // by 3 within 8 bits and XORed with the decoded char, so chars must be decoded in order.
      for (p in bytes.indices) {
        if (p % 2 == 0) {
          bytes[p] = (bytes[p].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor bytes[p].code) and 0xff
        }
        else {
          bytes[p] = (bytes[p].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor bytes[p].code) and 0xff
        }
      }
      // Interned so repeated calls return the same instance.
      decodedStrings[key] = bytes.concatToString().intern()
    }
    // Non-null here because the branch above fills the slot whenever it was empty.
    return decodedStrings[key]!!
  }
}
