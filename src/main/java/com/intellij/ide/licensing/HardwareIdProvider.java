/*
 * Builds a machine identifier string from two parts: a prefix marking whether the hardware looks
 * virtual, then a name-based UUID of the anonymized machine id. buildHardwareId is the only entry
 * point. It packs its two CallGuard arguments into a 64-bit call key and passes xored forms of
 * that key down through hasVirtualMarkers, readOsPair and one platform reader. Each of these hands
 * its key to decodeString, which fetches literal strings from a 27-slot table. The static
 * initializer unpacks that table once, and decodeString decodes each slot on first use and keeps
 * it in decodeCache. readOsPair swallows any failure in a platform reader, so a failed probe
 * counts as not virtual.
 */
package com.intellij.ide.licensing;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

/**
 * The class is final and has only static members, so it is never instantiated. All callers share
 * the two string arrays, decodedStrings and decodeCache, for the life of the class.
 */
final class HardwareIdProvider {

  private static final Logger log = Logger.getInstance(HardwareIdProvider.class);

  /**
   * Callers must pass a non-empty distributionId, and a null one fails at the isEmpty call with a
   * NullPointerException. Both CallGuard arguments feed every string lookup, so a caller passing
   * different values gets different table slots and masks.
   */
  static String buildHardwareId(long CallGuard_FINGERPRINT, String distributionId, int CallGuard_MUTATOR) {
    // Puts the fingerprint in the high 32 bits and the mutator, zero-extended, in the low 32 bits.
    // The shift pair clears sign bits. For example, fingerprint 1 and mutator -1 give 0x1_FFFFFFFF
    // rather than -1, because a plain (long) cast of -1 would fill the high half with ones.
    long callKey = CallGuard_FINGERPRINT << 32 | (long) CallGuard_MUTATOR << 32 >>> 32;
    // Gives hasVirtualMarkers its own key, derived by xoring callKey with a fixed constant, so its
    // lookups use different slots and masks from this method's.
    long markerKey = callKey ^ 0xeba01a24b96L;
    // The check comes before any lookup, so an empty id never reaches MachineIdManager. The
    // exception message is itself a table entry.
    if (distributionId.isEmpty()) {
      throw new IllegalArgumentException(decodeString(1465231530 + 12219, 1465231530 + 10514, (int) callKey));
    }
    // A null result is handled below instead of failing, so a missing machine id still yields an
    // identifier.
    String machineId = MachineIdManager.INSTANCE.getAnonymizedMachineId(distributionId);
    if (machineId != null) {
      // nameUUIDFromBytes hashes the UTF-8 bytes into a type 3 UUID. The same machine id therefore
      // always maps to the same 36-character string, and the raw id never appears in the result.
      machineId = UUID.nameUUIDFromBytes(machineId.getBytes(StandardCharsets.UTF_8)).toString();
    }
    else {
      // When no machine id is available, a fixed table string stands in for the UUID part, so
      // every machine without an id shares that suffix.
      machineId = decodeString(1465231530 + 12218, 1465231530 + 11659, (int) callKey);
    }

    // The probe never throws to this method, because readOsPair turns any failure into null, which
    // hasVirtualMarkers reports as false.
    boolean isVirtual = hasVirtualMarkers(markerKey);
    // Exactly one of two table strings becomes the prefix. Each branch decodes only its own slot,
    // so the other slot stays undecoded in decodeCache unless it is used elsewhere.
    String virtualMarker = isVirtual ? decodeString(1465231530 + 12221, -1465231530 - 2041, (int) callKey) : decodeString(1465231530 + 12220, -1465231530 - 19141, (int) callKey);

    // The result is the prefix followed directly by the machine part, with no separator, so anyone
    // parsing it must know the prefix length.
    return virtualMarker + machineId;
  }

  /**
   * Receives markerKey from buildHardwareId under the CallGuard_FINGERPRINT parameter name. It
   * returns true as soon as any rule matches the two strings read from the platform. It returns
   * false when nothing matches or the pair could not be read.
   */
  private static boolean hasVirtualMarkers(long CallGuard_FINGERPRINT) {
    // Splits pairKey into its high half (via >>> 32) and its low int, and readOsPair packs them
    // back with the same shift pattern as buildHardwareId. The value readOsPair rebuilds is
    // therefore exactly pairKey.
    long pairKey = CallGuard_FINGERPRINT ^ 0x5fb2be6fa389L;
    Pair<String, String> nicPair = readOsPair(pairKey >>> 32, (int) pairKey);
    // A null pair covers unsupported systems, any exception during reading, and readers that found
    // nothing. All three count as not virtual.
    if (nicPair == null) return false;

    String nic0 = nicPair.first;
    String nic1 = nicPair.second;
    // Only the low 32 bits of this method's key are used for its table lookups below.
    int key = (int) CallGuard_FINGERPRINT;
    // Exact matches against four table strings on the first value. The || operators short-circuit,
    // so later slots are decoded only when earlier ones do not match.
    boolean vboxInfo = decodeString(1459071240 - 5393, -1459071240 - 16687, key).equals(nic0)
                       || decodeString(1459071240 - 5394, -1459071240 - -1113, key).equals(nic0)
                       || decodeString(1459071240 - 5395, -1459071240 - 2981, key).equals(nic0)
                       || decodeString(1459071240 - 5396, -1459071240 - 15497, key).equals(nic0);
    // Two more exact matches on the first value. Either group matching returns true before the
    // second value is examined.
    boolean vboxEgg = decodeString(1459071240 - 5389, 1459071240 - 3488, key).equals(nic0)
                      || decodeString(1459071240 - 5390, 1459071240 + 2696, key).equals(nic0);
    if (vboxInfo || vboxEgg) return true;

    // The second value is compared exactly against four further table strings, and a match here is
    // enough without any condition on the first value.
    boolean vmwareInfo = decodeString(1459071240 - 5391, -1459071240 - -285, key).equals(nic1)
                         || decodeString(1459071240 - 5392, -1459071240 - -6474, key).equals(nic1)
                         || decodeString(1459071240 - 5385, 1459071240 + 11175, key).equals(nic1)
                         || decodeString(1459071240 - 5386, -1459071240 - -5796, key).equals(nic1);
    if (vmwareInfo) return true;

    // This rule needs both values to match at once: the first must start with one table prefix and
    // the second with another.
    if (nic0.startsWith(decodeString(1459071240 - 5387, 1459071240 - 3777, key))
        && nic1.startsWith(decodeString(1459071240 - 5388, 1459071240 - 4785, key))) {
      return true;
    }
    // Here the first value's prefix must match, and the second value may either start with one
    // table string or contain another anywhere.
    if (nic0.startsWith(decodeString(1459071240 - 5413, 1459071240 - 9750, key))
        && (nic1.startsWith(decodeString(1459071240 - 5414, -1459071240 - 19414, key))
            || nic1.contains(decodeString(1459071240 - 5415, -1459071240 - 16011, key)))) {
      return true;
    }
    // The final rule looks only at the second value's prefix. Its result is returned directly, so
    // a miss here means false.
    return nic1.startsWith(decodeString(1459071240 - 5416, -1459071240 - -7172, key));
  }

  /**
   * Rebuilds a single long from its two parameters using the same packing as buildHardwareId. It
   * then dispatches on the running operating system, giving each reader the key xored with a
   * constant of its own.
   */
  private static Pair<String, String> readOsPair(long CallGuard_FINGERPRINT, int CallGuard_MUTATOR) {
    long callKey = CallGuard_FINGERPRINT << 32 | (long) CallGuard_MUTATOR << 32 >>> 32;

    try {
      // OS.CURRENT selects exactly one reader per call, so only one platform API is ever touched.
      return switch (OS.CURRENT) {
        case Windows -> readWindowsWmiPair(callKey ^ 0x52279fbceb2fL);
        case Linux -> readPropertyFilesPair(callKey ^ 0x37bca77c2468L);
        case macOS -> readMacIoKitPair(callKey ^ 0x4986f216af01L);
        // Any other operating system yields null, which hasVirtualMarkers treats as not virtual.
        default -> null;
      };
    }
    catch (Throwable e) {
      log.debug(e);
      return null;
    }
  }

  /**
   * Reads two string properties from the first row of a system management query. It returns null
   * when the query yields no rows or either value is not a String, and lets exceptions reach
   * readOsPair.
   */
  private static Pair<String, String> readWindowsWmiPair(long CallGuard_FINGERPRINT) throws Exception {
    // Initializes COM on the calling thread with flag value 2, the apartment-threaded mode in the
    // COM API. The query below needs COM initialized on this thread.
    Ole32.INSTANCE.CoInitializeEx(null, 2);

    // Both the query target and the property set come from the table string and the WmiProperties
    // enum. The rows returned depend on that string.
    WbemcliUtil.WmiQuery<WmiProperties> query = new WbemcliUtil.WmiQuery<>(decodeString(1998948570 - (char) -21095, 1998948570 - (char) -20899, (int) CallGuard_FINGERPRINT), WmiProperties.class);
    // Waits up to 2000 milliseconds, and a slow system may therefore give an empty or failed
    // result.
    WbemcliUtil.WmiResult<WmiProperties> result = query.execute(2000);
    // With no rows, index 0 below would not exist, so the method returns before reading values.
    if (result.getResultCount() <= 0) return null;

    // Fetches a static WmiProperties constant through ReflectionHelper.field, keyed by a fixed
    // number and this call's key. The value is then read from row 0 only.
    Object serialVal = result.getValue((WmiProperties) ReflectionHelper.field(1610248825242221021L, CallGuard_FINGERPRINT).get(null), 0);
    Object mfgVal = result.getValue((WmiProperties) ReflectionHelper.field(1610222878327691053L, CallGuard_FINGERPRINT).get(null), 0);
    // Pattern matching both checks the type and binds the strings. A null or non-string value in
    // either property gives null rather than a partial pair.
    if (!(serialVal instanceof String name) || !(mfgVal instanceof String valueString)) return null;

    // The serial-labelled value goes first and the manufacturer-labelled value second.
    // hasVirtualMarkers relies on this order.
    return new Pair<>(name, valueString);
  }

  /**
   * Looks up one I/O registry service by a table name and reads two byte-array properties from it.
   * It returns null if the service or either property is missing.
   */
  private static Pair<String, String> readMacIoKitPair(long CallGuard_FINGERPRINT) {
    // getMatchingService returns null when no service matches, which the next line handles before
    // any property read.
    IOKit.IOService td = IOKitUtil.getMatchingService(decodeString(1340321820 + 25579, -1340321820 + -(char) -25469, (int) CallGuard_FINGERPRINT));
    if (td == null) return null;
    byte[] tdnBytes = td.getByteArrayProperty(decodeString(1340321820 + 25576, -1340321820 + -(char) -12644, (int) CallGuard_FINGERPRINT));
    // Native.toString stops at the first zero byte, so a terminated C string converts without
    // trailing padding.
    String tdn = tdnBytes == null ? null : Native.toString(tdnBytes, StandardCharsets.UTF_8);
    byte[] tvnBytes = td.getByteArrayProperty(decodeString(1340321820 + 25577, 1340321820 + 26430, (int) CallGuard_FINGERPRINT));
    String tvn = tvnBytes == null ? null : Native.toString(tvnBytes, StandardCharsets.UTF_8);
    // The service handle is released before the null checks, so the early-return path for missing
    // properties does not skip the release.
    td.release();
    // Both properties must be present, and a single missing one makes the whole pair null.
    if (tdn == null || tvn == null) return null;
    return new Pair<>(tdn, tvn);
  }

  /**
   * Reads two small text files under one table-given directory and returns their trimmed contents
   * as a pair. A missing or unreadable file throws, and readOsPair turns that into null.
   */
  private static Pair<String, String> readPropertyFilesPair(long CallGuard_FINGERPRINT) throws Exception {
    final Path dmiBase = Path.of(decodeString(445506930 + (char) -17935, -445506930 + -(char) -7174, (int) CallGuard_FINGERPRINT));

    // trim removes the trailing newline these files usually end with, so the exact-match rules in
    // hasVirtualMarkers can compare the contents directly.
    String vendorProduct = Files.readString(dmiBase.resolve(decodeString(445506930 + (char) -17936, -445638000 - -(char) -5358, (int) CallGuard_FINGERPRINT))).trim();
    // Files.readString decodes as UTF-8 and throws on malformed bytes. Bad content therefore also
    // ends in null through readOsPair, not in a garbled string.
    String productUuid = Files.readString(dmiBase.resolve(decodeString(445506930 + (char) -17937, 445506930 + (char) -20236, (int) CallGuard_FINGERPRINT))).trim();

    // The first file's content is the first value and the second file's content is the second
    // value. hasVirtualMarkers relies on this order.
    return new Pair<>(vendorProduct, productUuid);
  }




    /**
     * Holds the still-masked table entries produced by the static initializer. decodeString
     * indexes it directly and never writes to it.
     */
    private static final String[] decodedStrings;
    
    // Unpacks the string table: chunks of one or two blobs, each xor-masked with the blob's key and a 7-step key cycle.
    static {
        // The table has room for 27 entries, so the two blobs together must hold at most 27
        // chunks, or the store below runs past the end.
        String[] tmpStrings = new String[27];
        int stringIdx = 0;
        String blobContent = "";
        int blobLen = blobContent.length();
        // The first chunk's length is fixed at 25. Every later length is read from the blob
        // itself.
        int chunkLen = 25;
        int cursor = -1;
        // Each blob has its own base state, 63 here and 125 for the second, which is xored with
        // the 7-entry key cycle.
        int state = 63;
        boolean lastBlob = false;
        while (true) {
            // The increment steps over the length character before each chunk. The first pass
            // moves from -1 to 0, since the first chunk has no length character in front of it.
            cursor++;
            // Takes chunkLen characters starting at cursor. With the first chunk at 0..24, cursor
            // later moves to 25, where the next length is read, and the next chunk starts at 26.
            String chunk = blobContent.substring(cursor, cursor + chunkLen);
            char[] chars = chunk.toCharArray();
            // the first char is always unmasked, even for an empty chunk
            int i = 0;
            do {
                int keyMod;
                // The mask cycles every seven characters. For example, character 8 uses 8 % 7 = 1,
                // so keyMod 0x59, and with state 63 (0x3F) the mask is 0x3F ^ 0x59 = 0x66.
                switch (i % 7) {
                case 0: keyMod = 0x74; break;
                case 1: keyMod = 0x59; break;
                case 2: keyMod = 0x61; break;
                case 3: keyMod = 0x4C; break;
                case 4: keyMod = 0x62; break;
                case 5: keyMod = 0x44; break;
                default: keyMod = 0x6F; break;
                }
                chars[i] = (char)(chars[i] ^ (state ^ keyMod));
                i++;
            } while (i < chars.length);
            String result = new String(chars);
            // Interning makes equal table strings share one instance. Callers still compare with
            // equals, so correctness does not depend on this.
            result = result.intern();
            tmpStrings[stringIdx++] = result;
            // Moves cursor to the character just after the chunk, which holds the next chunk's
            // length when the blob continues.
            cursor += chunkLen;
            if (cursor < blobLen) {
                // The length character's code value is the next chunk length, and the continue
                // re-enters the loop, which increments cursor past that character.
                chunkLen = blobContent.charAt(cursor);
                continue;
            }
            // The second blob is the last one, and reaching its end stops unpacking.
            if (lastBlob) {
                break;
            }
            // Switches to the second blob, resetting its length, cursor and base state. From here
            // on chunks are masked with state 125 instead of 63.
            lastBlob = true;
            blobContent = "";
            blobLen = blobContent.length();
            chunkLen = 10;
            cursor = -1;
            state = 125;
        }
        // The array is assigned only once filling is complete, so the final field never refers to
        // a partly filled array.
        decodedStrings = tmpStrings;
    }

    /**
     * One lazily filled slot per table entry. A null slot means that entry has not been decoded
     * yet, and a filled slot is returned on every later call.
     */
    private static final String[] decodeCache = new String[27];

    // Decodes a table entry on first use; the slot and both rolling keys come from the call's arguments.
    private static String decodeString(int slotSeed, int maskSeed, int callKey) {
        // The slot is the low 16 bits of slotSeed xor callKey xor a fixed mask. It must come out
        // below 27. For example, low key bits 0x0000 and slotSeed low bits 0xcea5 give 0xcea5 ^
        // 0xcea1 = 4.
        final int index = (slotSeed ^ callKey ^ 0xffffcea1) & 0xffff;
        // Each slot is decoded only on its first request. The cache is keyed by index alone, so a
        // later call reaching the same index gets the cached text whatever its maskSeed.
        if (decodeCache[index] == null) {
            char[] str_chars = decodedStrings[index].toCharArray();
            // The low byte of the entry's first character selects a base value from a fixed
            // 256-way table. Every byte from 0 to 255 has its own case, and 255 falls to the
            // default.
            int key = str_chars[0] & 0xff;
            switch (key) {
                        case 0:
                            key = 13;
                            break;
                        case 1:
                            key = 10;
                            break;
                        case 2:
                            key = 171;
                            break;
                        case 3:
                            key = 211;
                            break;
                        case 4:
                            key = 36;
                            break;
                        case 5:
                            key = 220;
                            break;
                        case 6:
                            key = 177;
                            break;
                        case 7:
                            key = 143;
                            break;
                        case 8:
                            key = 87;
                            break;
                        case 9:
                            key = 179;
                            break;
                        case 10:
                            key = 129;
                            break;
                        case 11:
                            key = 91;
                            break;
                        case 12:
                            key = 111;
                            break;
                        case 13:
                            key = 181;
                            break;
                        case 14:
                            key = 184;
                            break;
                        case 15:
                            key = 62;
                            break;
                        case 16:
                            key = 250;
                            break;
                        case 17:
                            key = 221;
                            break;
                        case 18:
                            key = 49;
                            break;
                        case 19:
                            key = 2;
                            break;
                        case 20:
                            key = 120;
                            break;
                        case 21:
                            key = 246;
                            break;
                        case 22:
                            key = 54;
                            break;
                        case 23:
                            key = 218;
                            break;
                        case 24:
                            key = 74;
                            break;
                        case 25:
                            key = 75;
                            break;
                        case 26:
                            key = 149;
                            break;
                        case 27:
                            key = 163;
                            break;
                        case 28:
                            key = 20;
                            break;
                        case 29:
                            key = 70;
                            break;
                        case 30:
                            key = 0;
                            break;
                        case 31:
                            key = 232;
                            break;
                        case 32:
                            key = 42;
                            break;
                        case 33:
                            key = 140;
                            break;
                        case 34:
                            key = 180;
                            break;
                        case 35:
                            key = 182;
                            break;
                        case 36:
                            key = 130;
                            break;
                        case 37:
                            key = 79;
                            break;
                        case 38:
                            key = 57;
                            break;
                        case 39:
                            key = 110;
                            break;
                        case 40:
                            key = 165;
                            break;
                        case 41:
                            key = 173;
                            break;
                        case 42:
                            key = 8;
                            break;
                        case 43:
                            key = 19;
                            break;
                        case 44:
                            key = 214;
                            break;
                        case 45:
                            key = 199;
                            break;
                        case 46:
                            key = 141;
                            break;
                        case 47:
                            key = 124;
                            break;
                        case 48:
                            key = 168;
                            break;
                        case 49:
                            key = 206;
                            break;
                        case 50:
                            key = 119;
                            break;
                        case 51:
                            key = 215;
                            break;
                        case 52:
                            key = 96;
                            break;
                        case 53:
                            key = 217;
                            break;
                        case 54:
                            key = 222;
                            break;
                        case 55:
                            key = 78;
                            break;
                        case 56:
                            key = 139;
                            break;
                        case 57:
                            key = 185;
                            break;
                        case 58:
                            key = 37;
                            break;
                        case 59:
                            key = 147;
                            break;
                        case 60:
                            key = 67;
                            break;
                        case 61:
                            key = 59;
                            break;
                        case 62:
                            key = 107;
                            break;
                        case 63:
                            key = 227;
                            break;
                        case 64:
                            key = 6;
                            break;
                        case 65:
                            key = 189;
                            break;
                        case 66:
                            key = 11;
                            break;
                        case 67:
                            key = 61;
                            break;
                        case 68:
                            key = 169;
                            break;
                        case 69:
                            key = 175;
                            break;
                        case 70:
                            key = 197;
                            break;
                        case 71:
                            key = 16;
                            break;
                        case 72:
                            key = 45;
                            break;
                        case 73:
                            key = 208;
                            break;
                        case 74:
                            key = 164;
                            break;
                        case 75:
                            key = 126;
                            break;
                        case 76:
                            key = 83;
                            break;
                        case 77:
                            key = 92;
                            break;
                        case 78:
                            key = 216;
                            break;
                        case 79:
                            key = 86;
                            break;
                        case 80:
                            key = 25;
                            break;
                        case 81:
                            key = 104;
                            break;
                        case 82:
                            key = 219;
                            break;
                        case 83:
                            key = 245;
                            break;
                        case 84:
                            key = 69;
                            break;
                        case 85:
                            key = 230;
                            break;
                        case 86:
                            key = 155;
                            break;
                        case 87:
                            key = 212;
                            break;
                        case 88:
                            key = 235;
                            break;
                        case 89:
                            key = 236;
                            break;
                        case 90:
                            key = 191;
                            break;
                        case 91:
                            key = 112;
                            break;
                        case 92:
                            key = 253;
                            break;
                        case 93:
                            key = 100;
                            break;
                        case 94:
                            key = 251;
                            break;
                        case 95:
                            key = 150;
                            break;
                        case 96:
                            key = 12;
                            break;
                        case 97:
                            key = 56;
                            break;
                        case 98:
                            key = 152;
                            break;
                        case 99:
                            key = 117;
                            break;
                        case 100:
                            key = 198;
                            break;
                        case 101:
                            key = 167;
                            break;
                        case 102:
                            key = 136;
                            break;
                        case 103:
                            key = 158;
                            break;
                        case 104:
                            key = 242;
                            break;
                        case 105:
                            key = 60;
                            break;
                        case 106:
                            key = 204;
                            break;
                        case 107:
                            key = 210;
                            break;
                        case 108:
                            key = 188;
                            break;
                        case 109:
                            key = 5;
                            break;
                        case 110:
                            key = 160;
                            break;
                        case 111:
                            key = 244;
                            break;
                        case 112:
                            key = 99;
                            break;
                        case 113:
                            key = 94;
                            break;
                        case 114:
                            key = 14;
                            break;
                        case 115:
                            key = 101;
                            break;
                        case 116:
                            key = 178;
                            break;
                        case 117:
                            key = 161;
                            break;
                        case 118:
                            key = 97;
                            break;
                        case 119:
                            key = 146;
                            break;
                        case 120:
                            key = 103;
                            break;
                        case 121:
                            key = 237;
                            break;
                        case 122:
                            key = 183;
                            break;
                        case 123:
                            key = 137;
                            break;
                        case 124:
                            key = 133;
                            break;
                        case 125:
                            key = 241;
                            break;
                        case 126:
                            key = 135;
                            break;
                        case 127:
                            key = 108;
                            break;
                        case 128:
                            key = 134;
                            break;
                        case 129:
                            key = 172;
                            break;
                        case 130:
                            key = 26;
                            break;
                        case 131:
                            key = 205;
                            break;
                        case 132:
                            key = 3;
                            break;
                        case 133:
                            key = 151;
                            break;
                        case 134:
                            key = 15;
                            break;
                        case 135:
                            key = 21;
                            break;
                        case 136:
                            key = 73;
                            break;
                        case 137:
                            key = 225;
                            break;
                        case 138:
                            key = 81;
                            break;
                        case 139:
                            key = 64;
                            break;
                        case 140:
                            key = 156;
                            break;
                        case 141:
                            key = 102;
                            break;
                        case 142:
                            key = 84;
                            break;
                        case 143:
                            key = 153;
                            break;
                        case 144:
                            key = 46;
                            break;
                        case 145:
                            key = 7;
                            break;
                        case 146:
                            key = 50;
                            break;
                        case 147:
                            key = 228;
                            break;
                        case 148:
                            key = 24;
                            break;
                        case 149:
                            key = 196;
                            break;
                        case 150:
                            key = 238;
                            break;
                        case 151:
                            key = 195;
                            break;
                        case 152:
                            key = 127;
                            break;
                        case 153:
                            key = 18;
                            break;
                        case 154:
                            key = 223;
                            break;
                        case 155:
                            key = 239;
                            break;
                        case 156:
                            key = 106;
                            break;
                        case 157:
                            key = 34;
                            break;
                        case 158:
                            key = 240;
                            break;
                        case 159:
                            key = 66;
                            break;
                        case 160:
                            key = 209;
                            break;
                        case 161:
                            key = 202;
                            break;
                        case 162:
                            key = 27;
                            break;
                        case 163:
                            key = 123;
                            break;
                        case 164:
                            key = 29;
                            break;
                        case 165:
                            key = 41;
                            break;
                        case 166:
                            key = 176;
                            break;
                        case 167:
                            key = 109;
                            break;
                        case 168:
                            key = 48;
                            break;
                        case 169:
                            key = 252;
                            break;
                        case 170:
                            key = 53;
                            break;
                        case 171:
                            key = 213;
                            break;
                        case 172:
                            key = 128;
                            break;
                        case 173:
                            key = 249;
                            break;
                        case 174:
                            key = 95;
                            break;
                        case 175:
                            key = 247;
                            break;
                        case 176:
                            key = 88;
                            break;
                        case 177:
                            key = 144;
                            break;
                        case 178:
                            key = 35;
                            break;
                        case 179:
                            key = 115;
                            break;
                        case 180:
                            key = 243;
                            break;
                        case 181:
                            key = 187;
                            break;
                        case 182:
                            key = 89;
                            break;
                        case 183:
                            key = 114;
                            break;
                        case 184:
                            key = 23;
                            break;
                        case 185:
                            key = 72;
                            break;
                        case 186:
                            key = 113;
                            break;
                        case 187:
                            key = 186;
                            break;
                        case 188:
                            key = 224;
                            break;
                        case 189:
                            key = 22;
                            break;
                        case 190:
                            key = 194;
                            break;
                        case 191:
                            key = 193;
                            break;
                        case 192:
                            key = 105;
                            break;
                        case 193:
                            key = 32;
                            break;
                        case 194:
                            key = 1;
                            break;
                        case 195:
                            key = 254;
                            break;
                        case 196:
                            key = 122;
                            break;
                        case 197:
                            key = 80;
                            break;
                        case 198:
                            key = 231;
                            break;
                        case 199:
                            key = 116;
                            break;
                        case 200:
                            key = 170;
                            break;
                        case 201:
                            key = 93;
                            break;
                        case 202:
                            key = 55;
                            break;
                        case 203:
                            key = 9;
                            break;
                        case 204:
                            key = 38;
                            break;
                        case 205:
                            key = 71;
                            break;
                        case 206:
                            key = 90;
                            break;
                        case 207:
                            key = 157;
                            break;
                        case 208:
                            key = 138;
                            break;
                        case 209:
                            key = 52;
                            break;
                        case 210:
                            key = 82;
                            break;
                        case 211:
                            key = 142;
                            break;
                        case 212:
                            key = 192;
                            break;
                        case 213:
                            key = 207;
                            break;
                        case 214:
                            key = 132;
                            break;
                        case 215:
                            key = 51;
                            break;
                        case 216:
                            key = 65;
                            break;
                        case 217:
                            key = 28;
                            break;
                        case 218:
                            key = 40;
                            break;
                        case 219:
                            key = 85;
                            break;
                        case 220:
                            key = 68;
                            break;
                        case 221:
                            key = 47;
                            break;
                        case 222:
                            key = 248;
                            break;
                        case 223:
                            key = 162;
                            break;
                        case 224:
                            key = 145;
                            break;
                        case 225:
                            key = 200;
                            break;
                        case 226:
                            key = 255;
                            break;
                        case 227:
                            key = 4;
                            break;
                        case 228:
                            key = 203;
                            break;
                        case 229:
                            key = 76;
                            break;
                        case 230:
                            key = 229;
                            break;
                        case 231:
                            key = 233;
                            break;
                        case 232:
                            key = 118;
                            break;
                        case 233:
                            key = 166;
                            break;
                        case 234:
                            key = 44;
                            break;
                        case 235:
                            key = 226;
                            break;
                        case 236:
                            key = 154;
                            break;
                        case 237:
                            key = 17;
                            break;
                        case 238:
                            key = 159;
                            break;
                        case 239:
                            key = 63;
                            break;
                        case 240:
                            key = 31;
                            break;
                        case 241:
                            key = 77;
                            break;
                        case 242:
                            key = 121;
                            break;
                        case 243:
                            key = 43;
                            break;
                        case 244:
                            key = 98;
                            break;
                        case 245:
                            key = 190;
                            break;
                        case 246:
                            key = 174;
                            break;
                        case 247:
                            key = 125;
                            break;
                        case 248:
                            key = 234;
                            break;
                        case 249:
                            key = 58;
                            break;
                        case 250:
                            key = 39;
                            break;
                        case 251:
                            key = 148;
                            break;
                        case 252:
                            key = 131;
                            break;
                        case 253:
                            key = 201;
                            break;
                        case 254:
                            key = 30;
                            break;
                        default:
                            key = 33;
                            break;
                    }
                    final int kPart0 = key;
            // Takes the low byte of maskSeed xor callKey as the first rolling key before adjusting
            // it by the table value.
            int k1 = (maskSeed ^ callKey) & 0xff;
                    k1 = (k1 - kPart0);
                    // Subtraction can go negative, and adding 256 keeps the key in 0..255. For
                    // example, byte 0x10 minus table value 0x20 gives -16, which becomes 240.
                    if (k1 < 0) k1 += 256;
                    // The second rolling key is the next byte up, bits 8 to 15 of maskSeed xor
                    // callKey, adjusted the same way.
                    int k2 = ((maskSeed ^ callKey) & 0xffff) >>> 8;
                    k2 = (k2 - kPart0);
                    if (k2 < 0) k2 += 256;
            int k = k1;
                    // Even positions use k and odd positions use k2, so the two keys evolve
                    // independently down the string.
                    for (int i = 0; i < str_chars.length; i++) {
                        if (i % 2 == 0) {
                            str_chars[i] ^= k;
                            // Rotates the 8-bit key left by 5. For example, k = 0x01 becomes 0x20
                            // | 0x00 = 0x20.
                            k = (k << 5) | (k >>> 3);
                            // Feeds the just-decoded character back into the key, so each later
                            // mask depends on the text decoded so far. The & 0xff drops the bits
                            // shifted above 8. Continuing the example, 0x20 ^ 'A' (0x41) gives
                            // 0x61.
                            k = (k ^ str_chars[i]) & 0xff;
                        } else {
                            str_chars[i] ^= k2;
                            k2 = (k2 << 5) | (k2 >>> 3);
                            // Same rotate-and-feed step for odd positions, using k2 and its own
                            // decoded character.
                            k2 = (k2 ^ str_chars[i]) & 0xff;
                        }
                    }
            String decoded = new String(str_chars);
            decoded = decoded.intern();
            // The cached text is interned, so repeated lookups of one slot return the same
            // instance.
            decodeCache[index] = decoded;
        }
        // Reads from the cache in both cases, so a first call and a repeat call return the same
        // string.
        return decodeCache[index];
    }

}
