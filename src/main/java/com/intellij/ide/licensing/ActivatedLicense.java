/*
 * Builds license status objects from license server responses. fromResponse derives several keys
 * from the caller's split key and tidies the response message. It then asks a reflectively
 * resolved static method for a code, producing a plain LicenseStatus when that code is null and an
 * ActivatedLicense carrying it otherwise. fromResponse, isValidLicense and trialRejectionName each
 * rebuild a 64-bit key from a high long and a low int, derive sub-keys by XOR with fixed
 * constants, and pass them on split the same way. Strings come from a 13-slot table filled once by
 * the static initializer and decoded lazily by decodeString into a parallel cache.
 */
package com.intellij.ide.licensing;

import com.intellij.ide.licensing.LicenseStatus;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.TrialRejectedReason;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclass of LicenseStatus that also carries a code string; fromResponse creates one only when
 * its reflective lookup returns a non-null code.
 */
public final class ActivatedLicense extends LicenseStatus {


  static {
    // Unpacks the two encoded segments into the table read by decodeString
    String[] decoded = new String[13];
    // Next free slot in decoded; each decoded chunk takes one slot, so the two segments together
    // must yield at most 13 chunks.
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // Length of the first chunk only; each later chunk length is read from the packed text itself,
    // from the char that follows the previous chunk.
    char chunkLength = '\u001e';
    // Starts at -1 because the loop increments offset before slicing; after a chunk, offset moves
    // onto the length char, and the next increment steps past it to the chunk start.
    int offset = -1;
    // XOR seed for the first segment; the second segment switches to 101.
    int seed = 113;
    boolean lastSegment = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Each char is XORed with seed XOR one of seven masks chosen by position modulo 7; for
        // example position 9 gives 9 % 7 = 2, so mask 66, and with seed 113 the char is XORed with
        // 113 ^ 66 = 51.
        switch (index % 7) {
          case 0:
            mask = 52;
            break;
          case 1:
            mask = 51;
            break;
          case 2:
            mask = 66;
            break;
          case 3:
            mask = 73;
            break;
          case 4:
            mask = 1;
            break;
          case 5:
            mask = 97;
            break;
          default:
            mask = 58;
            break;
        }
        chars[index] = (char)(chars[index] ^ (seed ^ mask));
        index++;
      }
      while (index < chars.length);
      // Interning makes each decoded entry share one instance with any equal string.
      decoded[count++] = new String(chars).intern();
      // If the chunk ended before the segment end, a length char for the next chunk follows;
      // otherwise this segment is finished.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // The flag is set only when the second segment is loaded, so the loop ends after exactly two
      // segments.
      if (lastSegment) {
        break;
      }
      // Loads the second segment with its own first chunk length and seed, resetting offset to -1
      // for the same pre-increment.
      packed = "";
      packedLength = ""
        .length();
      chunkLength = '\u0011';
      offset = -1;
      seed = 101;
      lastSegment = true;
    }
    // The arrays are assigned only after the loop, and class initialization finishes before any
    // static method of this class runs, so decodeString sees the filled table.
    encodedStrings = decoded;
    // Cache slots match encodedStrings by index and stay null until decodeString fills them.
    stringCache = new String[13];
  }

  /**
   * Set once from the constructor's code argument; fromResponse passes the non-null value returned
   * by its reflective lookup.
   */
  private final @NotNull String productCode;

  public ActivatedLicense(long key,
                          @NotNull String ticketId,
                          @NlsContexts.DetailedDescription @Nullable String message,
                          @NotNull String code) {
    // ticketId becomes the first LicenseStatus argument and the key, XORed with a fixed constant,
    // the second; fromResponse passes activatedKey, itself its combined key XORed with another
    // constant, so the two XORs stack.
    super(ticketId, key ^ 0x24c879401029L, message);
    this.productCode = code;
  }

  // Members are resolved through ReflectionHelper by encoded id and the caller's key
  public @NotNull String getCode(long key) {
    try {
      // Reads the resolved field on this instance and casts it to String; a resolution or access
      // failure, or a non-String value, is rethrown unchanged and unchecked rather than wrapped.
      return (String)ReflectionHelper.field(-3627983962448314918L, key).get(this);
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Returns a plain LicenseStatus when the reflective code lookup yields null and an
   * ActivatedLicense otherwise, with type as the first argument in both cases; fallbackDaysLeft is
   * used only as the low 32 bits of the combined key.
   */
  public static @NotNull LicenseStatus fromResponse(@NotNull String type,
                                                    long keyHigh,
                                                    @NotNull AbstractResponse licResponse,
                                                    int fallbackDaysLeft) {
    try {
      // Both halves of the caller's key are combined into one value
      long key = keyHigh << 32 | (long)fallbackDaysLeft << 32 >>> 32;
      long rejectionKey = key ^ 0x6810e8ee9a4aL;
      // Splits the derived key back into a high long and a zero-extended low int, the form the
      // reflective call receives around the response.
      long rejectionKeyHigh = rejectionKey >>> 32;
      int rejectionKeyLow = (int)(rejectionKey << 32 >>> 32);
      long activatedKey = key ^ 0x2e87785bb2bfL;
      long statusKey = key ^ 0xa4f011ba296L;
      int[] flags = FlowGuard.flags();
      String message = licResponse.getMessage();
      String errorMessage;
      // Whether FlowGuard returns null decides the message handling: with null the message is kept
      // as is; otherwise an empty or whitespace-only message becomes null.
      if (flags == null) {
        errorMessage = message;
      }
      else {
        errorMessage = !StringUtil.isEmptyOrSpaces(message) ? licResponse.getMessage() : null;
      }
      Object[] rejectionArgs = ReflectionHelper.args(rejectionKeyHigh, licResponse, rejectionKeyLow);
      // Resolved from a fixed id and the unsplit key, then invoked statically with arguments
      // ordered high half, response, low half; the result is cast to String.
      Method rejectionMethod = ReflectionHelper.method(-2344018970506933971L, key);
      String code;
      try {
        code = (String)rejectionMethod.invoke(null, rejectionArgs);
      }
      catch (InvocationTargetException e) {
        // Unwrapping lets the invoked method's own throwable reach the outer handler instead of
        // the reflective wrapper.
        throw e.getTargetException();
      }
      return code == null
             ? new LicenseStatus(type, statusKey, errorMessage)
             : new ActivatedLicense(activatedKey, type, errorMessage, code);
    }
    catch (Throwable throwable) {
      // Any throwable, checked or not, leaves unchanged through sneakyThrow; the throw keyword
      // only satisfies the compiler, since sneakyThrow never returns.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Invokes a reflectively resolved instance method on this with one argument, the key XORed with
   * a fixed constant, and returns its String result; the method itself is looked up with the
   * unmixed key.
   */
  @NlsContexts.DetailedDescription
  @Nullable
  public String resolveMessage(long key) {
    try {
      Object[] messageArgs = ReflectionHelper.args(key ^ 0x387134077f72L);
      Method messageMethod = ReflectionHelper.method(-3376566725719686320L, key);
      try {
        return (String)messageMethod.invoke(this, messageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Runs a three-step reflective chain: a static factory fed a table string, a method on the
   * factory's result taking the response message, and a no-arg method on that result whose Boolean
   * is returned.
   */
  private static boolean isValidLicense(long keyHigh, ObtainLicenseResponse response, int keyLow) {
    try {
      long key = keyHigh << 32 | (long)keyLow << 32 >>> 32;
      try {
        // The table string depends on the key's low 32 bits, which decodeString uses both for the
        // slot and for its decoding seed.
        Object[] factoryArgs = ReflectionHelper.args(decodeString(110229870 + (char)-11240,
                                                                  -110229870 + -(char)-7967, (int)key));
        Method factoryMethod = ReflectionHelper.method(8981350349826316122L, key);
        Object checker;
        try {
          checker = factoryMethod.invoke(null, factoryArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] applyArgs = ReflectionHelper.args(response.getMessage());
        Method applyMethod = ReflectionHelper.method(8774363687015948757L, key);
        Object checkResult;
        try {
          checkResult = applyMethod.invoke(checker, applyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] validityArgs = ReflectionHelper.noArgs();
        Method validityMethod = ReflectionHelper.method(8774295204566011351L, key);
        try {
          // A null Boolean fails on unboxing inside the inner try, so it is logged and reported as
          // false like any other failure in the chain.
          return (Boolean)validityMethod.invoke(checkResult, validityArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Throwable throwable) {
        ((Logger)ReflectionHelper.field(8758083035388964544L, key).get(null)).error(throwable);
        // Any failure in the chain is logged through a Logger read from a reflectively resolved
        // static field and becomes false; a failure while logging escapes to the outer handler
        // instead.
        return false;
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Returns null, the enum name of a trial rejection reason, or a decoded table string, depending
   * on the response type, the FlowGuard array, the sign of each key half and a reflective license
   * check.
   */
  private static @Nullable String trialRejectionName(long keyHigh, @NotNull AbstractResponse response, int keyLow) {
    try {
      long key = keyHigh << 32 | (long)keyLow << 32 >>> 32;
      long licenseKey = key ^ 0x444905c93999L;
      long licenseKeyHigh = licenseKey >>> 32;
      int licenseKeyLow = (int)(licenseKey << 32 >>> 32);
      int[] flags = FlowGuard.flags();
      // outcome starts as 1 for a trial response and 0 otherwise; it is then reused as a flag and
      // finally passed as decodeString's first argument.
      int outcome = response instanceof ObtainTrialResponse ? 1 : 0;
      // Taken only for a non-negative keyHigh with a non-null FlowGuard array; a trial response
      // then returns its rejection reason's name, or null when the reflective getter yields null,
      // without using the table.
      if (keyHigh >= 0L && flags != null) {
        if (outcome != 0) {
          ObtainTrialResponse trialResponse = (ObtainTrialResponse)response;
          Object[] reasonArgs = ReflectionHelper.noArgs();
          Method reasonGetter = ReflectionHelper.method(4986177774760402675L, key);
          TrialRejectedReason reason;
          try {
            reason = (TrialRejectedReason)reasonGetter.invoke(trialResponse, reasonArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (reason == null) {
            return null;
          }
          return reason.name();
        }
        // Reached only with outcome 0, so the flag is recomputed as whether the response is an
        // ObtainLicenseResponse.
        outcome = response instanceof ObtainLicenseResponse ? 1 : 0;
      }
      // With a non-null array, a 0 flag returns null; otherwise a static check runs with the
      // license-derived key halves and its Boolean becomes the new flag. With a null array the
      // flag is left as computed above.
      if (flags != null) {
        if (outcome == 0) {
          return null;
        }
        Object[] licenseArgs = ReflectionHelper.args(licenseKeyHigh, (ObtainLicenseResponse)response, licenseKeyLow);
        Method licenseCheck = ReflectionHelper.method(4986201471261822844L, key);
        try {
          outcome = ((Boolean)licenseCheck.invoke(null, licenseArgs)).booleanValue() ? 1 : 0;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // A negative keyLow turns a 0 flag into null and a 1 flag into a fixed signature hash; with
      // a non-negative keyLow the 0 or 1 flag itself goes to decodeString, so the two flags select
      // different slots.
      if (keyLow < 0) {
        if (outcome == 0) {
          return null;
        }
        outcome = 56360100 - 2182;
      }
      // The counter hash is a fixed folded constant and the index is the key's low 32 bits, so the
      // chosen slot and its decoding both follow from the flag and the key.
      return decodeString(outcome, -56360100 - -5230, (int)key);
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Decodes one entry of the string table on first use and caches it
  private static String decodeString(int signatureHash, int counterHash, int encryptedStringIndex) {
    // The slot is the low 16 bits of signatureHash ^ encryptedStringIndex ^ a fixed mask; callers
    // must land on 0 to 12, or the array read throws ArrayIndexOutOfBoundsException.
    int slotIndex = (signatureHash ^ encryptedStringIndex ^ 0xFFFFB5B4) & 0xFFFF;
    String value = stringCache[slotIndex];
    // Only the first call per slot decodes; later calls return the cached string, so the result
    // depends only on the arguments of that first call.
    if (value == null) {
      char[] buf = encodedStrings[slotIndex].toCharArray();
      int key;
      // The low byte of the encoded string's first char selects a base key from a 256-case table;
      // buf[0] is then decoded like every other char.
      switch (buf[0] & 255) {
        case 0:
          key = 172;
          break;
        case 1:
          key = 229;
          break;
        case 2:
          key = 190;
          break;
        case 3:
          key = 127;
          break;
        case 4:
          key = 107;
          break;
        case 5:
          key = 135;
          break;
        case 6:
          key = 130;
          break;
        case 7:
          key = 84;
          break;
        case 8:
          key = 18;
          break;
        case 9:
          key = 42;
          break;
        case 10:
          key = 36;
          break;
        case 11:
          key = 181;
          break;
        case 12:
          key = 102;
          break;
        case 13:
          key = 196;
          break;
        case 14:
          key = 183;
          break;
        case 15:
          key = 21;
          break;
        case 16:
          key = 64;
          break;
        case 17:
          key = 61;
          break;
        case 18:
          key = 10;
          break;
        case 19:
          key = 179;
          break;
        case 20:
          key = 219;
          break;
        case 21:
          key = 251;
          break;
        case 22:
          key = 52;
          break;
        case 23:
          key = 132;
          break;
        case 24:
          key = 59;
          break;
        case 25:
          key = 115;
          break;
        case 26:
          key = 233;
          break;
        case 27:
          key = 154;
          break;
        case 28:
          key = 192;
          break;
        case 29:
          key = 167;
          break;
        case 30:
          key = 22;
          break;
        case 31:
          key = 49;
          break;
        case 32:
          key = 13;
          break;
        case 33:
          key = 209;
          break;
        case 34:
          key = 92;
          break;
        case 35:
          key = 247;
          break;
        case 36:
          key = 104;
          break;
        case 37:
          key = 201;
          break;
        case 38:
          key = 40;
          break;
        case 39:
          key = 114;
          break;
        case 40:
          key = 131;
          break;
        case 41:
          key = 125;
          break;
        case 42:
          key = 124;
          break;
        case 43:
          key = 218;
          break;
        case 44:
          key = 116;
          break;
        case 45:
          key = 240;
          break;
        case 46:
          key = 3;
          break;
        case 47:
          key = 86;
          break;
        case 48:
          key = 237;
          break;
        case 49:
          key = 238;
          break;
        case 50:
          key = 185;
          break;
        case 51:
          key = 45;
          break;
        case 52:
          key = 105;
          break;
        case 53:
          key = 143;
          break;
        case 54:
          key = 231;
          break;
        case 55:
          key = 221;
          break;
        case 56:
          key = 136;
          break;
        case 57:
          key = 207;
          break;
        case 58:
          key = 250;
          break;
        case 59:
          key = 43;
          break;
        case 60:
          key = 44;
          break;
        case 61:
          key = 175;
          break;
        case 62:
          key = 80;
          break;
        case 63:
          key = 118;
          break;
        case 64:
          key = 31;
          break;
        case 65:
          key = 161;
          break;
        case 66:
          key = 214;
          break;
        case 67:
          key = 169;
          break;
        case 68:
          key = 94;
          break;
        case 69:
          key = 5;
          break;
        case 70:
          key = 194;
          break;
        case 71:
          key = 200;
          break;
        case 72:
          key = 180;
          break;
        case 73:
          key = 63;
          break;
        case 74:
          key = 126;
          break;
        case 75:
          key = 65;
          break;
        case 76:
          key = 243;
          break;
        case 77:
          key = 228;
          break;
        case 78:
          key = 234;
          break;
        case 79:
          key = 99;
          break;
        case 80:
          key = 191;
          break;
        case 81:
          key = 210;
          break;
        case 82:
          key = 17;
          break;
        case 83:
          key = 217;
          break;
        case 84:
          key = 85;
          break;
        case 85:
          key = 25;
          break;
        case 86:
          key = 72;
          break;
        case 87:
          key = 202;
          break;
        case 88:
          key = 171;
          break;
        case 89:
          key = 193;
          break;
        case 90:
          key = 184;
          break;
        case 91:
          key = 211;
          break;
        case 92:
          key = 164;
          break;
        case 93:
          key = 57;
          break;
        case 94:
          key = 206;
          break;
        case 95:
          key = 248;
          break;
        case 96:
          key = 11;
          break;
        case 97:
          key = 208;
          break;
        case 98:
          key = 23;
          break;
        case 99:
          key = 140;
          break;
        case 100:
          key = 142;
          break;
        case 101:
          key = 128;
          break;
        case 102:
          key = 41;
          break;
        case 103:
          key = 139;
          break;
        case 104:
          key = 254;
          break;
        case 105:
          key = 168;
          break;
        case 106:
          key = 176;
          break;
        case 107:
          key = 108;
          break;
        case 108:
          key = 16;
          break;
        case 109:
          key = 133;
          break;
        case 110:
          key = 236;
          break;
        case 111:
          key = 51;
          break;
        case 112:
          key = 19;
          break;
        case 113:
          key = 112;
          break;
        case 114:
          key = 120;
          break;
        case 115:
          key = 117;
          break;
        case 116:
          key = 155;
          break;
        case 117:
          key = 145;
          break;
        case 118:
          key = 224;
          break;
        case 119:
          key = 216;
          break;
        case 120:
          key = 119;
          break;
        case 121:
          key = 74;
          break;
        case 122:
          key = 174;
          break;
        case 123:
          key = 252;
          break;
        case 124:
          key = 137;
          break;
        case 125:
          key = 81;
          break;
        case 126:
          key = 50;
          break;
        case 127:
          key = 88;
          break;
        case 128:
          key = 30;
          break;
        case 129:
          key = 123;
          break;
        case 130:
          key = 54;
          break;
        case 131:
          key = 27;
          break;
        case 132:
          key = 160;
          break;
        case 133:
          key = 4;
          break;
        case 134:
          key = 8;
          break;
        case 135:
          key = 226;
          break;
        case 136:
          key = 205;
          break;
        case 137:
          key = 67;
          break;
        case 138:
          key = 241;
          break;
        case 139:
          key = 98;
          break;
        case 140:
          key = 103;
          break;
        case 141:
          key = 100;
          break;
        case 142:
          key = 53;
          break;
        case 143:
          key = 97;
          break;
        case 144:
          key = 15;
          break;
        case 145:
          key = 197;
          break;
        case 146:
          key = 166;
          break;
        case 147:
          key = 0;
          break;
        case 148:
          key = 9;
          break;
        case 149:
          key = 101;
          break;
        case 150:
          key = 38;
          break;
        case 151:
          key = 147;
          break;
        case 152:
          key = 6;
          break;
        case 153:
          key = 255;
          break;
        case 154:
          key = 153;
          break;
        case 155:
          key = 70;
          break;
        case 156:
          key = 47;
          break;
        case 157:
          key = 245;
          break;
        case 158:
          key = 89;
          break;
        case 159:
          key = 73;
          break;
        case 160:
          key = 20;
          break;
        case 161:
          key = 204;
          break;
        case 162:
          key = 111;
          break;
        case 163:
          key = 188;
          break;
        case 164:
          key = 29;
          break;
        case 165:
          key = 26;
          break;
        case 166:
          key = 235;
          break;
        case 167:
          key = 46;
          break;
        case 168:
          key = 150;
          break;
        case 169:
          key = 141;
          break;
        case 170:
          key = 152;
          break;
        case 171:
          key = 78;
          break;
        case 172:
          key = 109;
          break;
        case 173:
          key = 246;
          break;
        case 174:
          key = 225;
          break;
        case 175:
          key = 157;
          break;
        case 176:
          key = 162;
          break;
        case 177:
          key = 71;
          break;
        case 178:
          key = 1;
          break;
        case 179:
          key = 165;
          break;
        case 180:
          key = 182;
          break;
        case 181:
          key = 82;
          break;
        case 182:
          key = 189;
          break;
        case 183:
          key = 58;
          break;
        case 184:
          key = 48;
          break;
        case 185:
          key = 213;
          break;
        case 186:
          key = 87;
          break;
        case 187:
          key = 39;
          break;
        case 188:
          key = 223;
          break;
        case 189:
          key = 32;
          break;
        case 190:
          key = 34;
          break;
        case 191:
          key = 14;
          break;
        case 192:
          key = 199;
          break;
        case 193:
          key = 66;
          break;
        case 194:
          key = 33;
          break;
        case 195:
          key = 77;
          break;
        case 196:
          key = 83;
          break;
        case 197:
          key = 146;
          break;
        case 198:
          key = 134;
          break;
        case 199:
          key = 212;
          break;
        case 200:
          key = 158;
          break;
        case 201:
          key = 110;
          break;
        case 202:
          key = 170;
          break;
        case 203:
          key = 249;
          break;
        case 204:
          key = 62;
          break;
        case 205:
          key = 187;
          break;
        case 206:
          key = 220;
          break;
        case 207:
          key = 177;
          break;
        case 208:
          key = 56;
          break;
        case 209:
          key = 37;
          break;
        case 210:
          key = 144;
          break;
        case 211:
          key = 239;
          break;
        case 212:
          key = 186;
          break;
        case 213:
          key = 151;
          break;
        case 214:
          key = 76;
          break;
        case 215:
          key = 106;
          break;
        case 216:
          key = 163;
          break;
        case 217:
          key = 28;
          break;
        case 218:
          key = 35;
          break;
        case 219:
          key = 121;
          break;
        case 220:
          key = 69;
          break;
        case 221:
          key = 222;
          break;
        case 222:
          key = 129;
          break;
        case 223:
          key = 122;
          break;
        case 224:
          key = 244;
          break;
        case 225:
          key = 24;
          break;
        case 226:
          key = 138;
          break;
        case 227:
          key = 253;
          break;
        case 228:
          key = 55;
          break;
        case 229:
          key = 156;
          break;
        case 230:
          key = 93;
          break;
        case 231:
          key = 60;
          break;
        case 232:
          key = 149;
          break;
        case 233:
          key = 203;
          break;
        case 234:
          key = 90;
          break;
        case 235:
          key = 79;
          break;
        case 236:
          key = 68;
          break;
        case 237:
          key = 159;
          break;
        case 238:
          key = 75;
          break;
        case 239:
          key = 12;
          break;
        case 240:
          key = 232;
          break;
        case 241:
          key = 195;
          break;
        case 242:
          key = 91;
          break;
        case 243:
          key = 215;
          break;
        case 244:
          key = 95;
          break;
        case 245:
          key = 198;
          break;
        case 246:
          key = 7;
          break;
        case 247:
          key = 230;
          break;
        case 248:
          key = 173;
          break;
        case 249:
          key = 242;
          break;
        case 250:
          key = 113;
          break;
        case 251:
          key = 178;
          break;
        case 252:
          key = 148;
          break;
        case 253:
          key = 2;
          break;
        case 254:
          key = 96;
          break;
        default:
          key = 227;
          break;
      }
      // Two running keys come from seed: idx1 from its low byte and idx2 from its second byte,
      // each minus the base key and wrapped into 0 to 255; a low byte of 10 with base key 172
      // gives 10 - 172 = -162, then 94.
      int seed = counterHash ^ encryptedStringIndex;
      int idx1 = (seed & 255) - key;
      if (idx1 < 0) {
        idx1 += 256;
      }
      int idx2 = ((seed & 0xFFFF) >>> 8) - key;
      if (idx2 < 0) {
        idx2 += 256;
      }
      // Even positions use idx1 and odd positions idx2, so two key streams interleave; each stream
      // key is updated from the char it just decoded, so every output char depends on all earlier
      // chars in its stream.
      for (int i = 0; i < buf.length; ++i) {
        if (i % 2 == 0) {
          buf[i] = (char)(buf[i] ^ idx1);
          // The update rotates the 8-bit key right by 3 and XORs in the decoded char; for example
          // idx1 = 1 rotates to 0 | 32 = 32, and the mask on the next line drops bits shifted
          // above bit 7 and any high bits of the char.
          idx1 = ((idx1 >>> 3 | idx1 << (8 - 3))) ^ ((int)buf[i]);
          idx1 &= 255;
        }
        else {
          buf[i] = (char)(buf[i] ^ idx2);
          idx2 = ((idx2 >>> 3 | idx2 << (8 - 3))) ^ ((int)buf[i]);
          idx2 &= 255;
        }
      }
      // The cache slot is written only after the whole buffer is decoded, so a failure before this
      // point leaves the slot null for the next call.
      value = new String(buf).intern();
      stringCache[slotIndex] = value;
    }
    return value;
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so no check happens and the original throwable is thrown
    // as is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T)thrown;
  }

  /**
   * Filled once by the static initializer with still-encoded, interned entries; decodeString reads
   * one per slot.
   */
  private static final String[] encodedStrings;

  /**
   * Parallel to encodedStrings by slot; an entry stays null until decodeString first decodes that
   * slot.
   */
  private static final String[] stringCache;

}
