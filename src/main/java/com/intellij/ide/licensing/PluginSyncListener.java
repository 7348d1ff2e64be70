/*
 * Listens for dynamic plugin load and unload events. It passes each plugin's id through a static
 * method and hands the result to handlers that are looked up from a long id and a key, so none of
 * the members it calls are visible here. Each step XORs its key with a constant to make the next
 * step's key. Between onPluginIdsChanged and syncPluginState that key travels as a high long and a
 * low int. The shared state is two AtomicBoolean fields, the pluginIds set and the CallGuard.
 * Static helpers decode string slots lazily for reportNullArgument's message, unwrap reflective
 * invocation failures and rethrow any Throwable unchecked.
 */
package com.intellij.ide.licensing;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.NotNull;

// Fields and methods are reached through ReflectionHelper, which resolves them from numeric keys.
public class PluginSyncListener implements DynamicPluginListener {
  /**
   * Both AtomicBoolean fields start false in the constructor and, being final, keep the same
   * object for the life of the listener.
   */
  private final AtomicBoolean initialized;
  private final AtomicBoolean syncing;
  /**
   * Holds whatever the static method resolved in the constructor returns when given a fresh
   * HashSet, so the set's concrete type is decided there, not by this class.
   */
  private final Set<PluginId> pluginIds;
  /**
   * Package-private and set once from the constructor argument; the constructor does not check it
   * for null.
   */
  final CallGuard guard;
  /**
   * Five slots filled by the static initializer after the first XOR layer; decrypt reads them by
   * index and never writes them.
   */
  private static final String[] STRINGS;
  /**
   * Same length as STRINGS; slot i stays null until decrypt first decodes STRINGS[i], then holds
   * the interned result.
   */
  private static final String[] STRING_CACHE;

  static {
    // The returned count lets the second call append after the first call's slots instead of
    // overwriting them; both calls together must not fill more than five slots.
    String[] strings = new String[5];
    int count = 0;
    count = unpackStrings(strings, count, "", '>', 112);
    unpackStrings(strings, count, "", '\f', 96);
    STRINGS = strings;
    STRING_CACHE = new String[5];
  }

  // Splits length-prefixed chunks out of data and strips their first xor layer.
  private static int unpackStrings(String[] target, int count, String data, int firstLength, int key) {
    // The first chunk's length comes from firstLength, and every later length is the char that
    // follows the previous chunk; the increment of position at the top of the loop skips that
    // length char. For example, with firstLength 3 the first chunk is data[0..2], position ends at
    // 3, length becomes data.charAt(3), and the next chunk starts at 4.
    int length = firstLength;
    int position = -1;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + length).toCharArray();
      int index = 0;
      // The do-while writes chars[0] before any length check, so every chunk must be at least one
      // char long.
      do {
        int mask;
        // Each char is XORed with key combined with one of seven masks, picked by the char's
        // position modulo 7, so index 9 uses the same mask as index 2.
        switch (index % 7) {
          case 0:
            mask = 111;
            break;
          case 1:
            mask = 45;
            break;
          case 2:
            mask = 76;
            break;
          case 3:
            mask = 38;
            break;
          case 4:
            mask = 120;
            break;
          case 5:
            mask = 102;
            break;
          default:
            mask = 103;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal decoded chunks share one String instance; count then points at the
      // next free slot.
      target[count++] = new String(chars).intern();
      position += length;
      // The loop returns only when position reaches the end, so the data must end exactly after a
      // chunk; a length char with too few chars after it makes the next substring throw.
      if (position >= data.length()) {
        return count;
      }
      length = data.charAt(position);
    }
  }

  /**
   * The key only selects the static method that builds pluginIds and is not stored. Any failure,
   * including checked reflective exceptions from invoke, escapes unwrapped through sneakyThrow.
   */
  protected PluginSyncListener(long key, CallGuard guard) {
    try {
      this.guard = guard;
      initialized = new AtomicBoolean(false);
      syncing = new AtomicBoolean(false);
      pluginIds = (Set<PluginId>) invoke(ReflectionHelper.method(-1824827639660036321L, key), null,
              ReflectionHelper.args(new HashSet<>()));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void pluginLoaded(@NotNull IdeaPluginDescriptor pluginDescriptor) {
    try {
      // Each handler has its own fixed key, and XORing it with a constant gives the key passed to
      // the handler, so changing either literal changes the key that every later step receives.
      long key = 101363430304411L;
      long handlerKey = key ^ 0x5e78c56a7fa8L;
      // The descriptor is checked despite @NotNull. The call gets 0 here and 1 in pluginUnloaded,
      // and if it returns normally, getPluginId below throws NullPointerException.
      if (pluginDescriptor == null) {
        invoke(ReflectionHelper.method(-6317853934665115126L, key), null, ReflectionHelper.args(0));
      }
      // The handler receives the result of the static call, not the plugin id itself, together
      // with handlerKey.
      Object ids = invoke(ReflectionHelper.method(-6297892998218481169L, key), null,
              ReflectionHelper.args(pluginDescriptor.getPluginId()));
      invoke(ReflectionHelper.method(-6315167304916194622L, key), this, ReflectionHelper.args(handlerKey, ids));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
    try {
      // Follows the same three steps as pluginLoaded, with its own key, constant and member ids.
      long key = 36025624392690L;
      long handlerKey = key ^ 0x228b98a0a6c1L;
      if (pluginDescriptor == null) {
        invoke(ReflectionHelper.method(8159121346420376419L, key), null, ReflectionHelper.args(1));
      }
      Object ids = invoke(ReflectionHelper.method(8210096604218022022L, key), null,
              ReflectionHelper.args(pluginDescriptor.getPluginId()));
      invoke(ReflectionHelper.method(8157558485195027371L, key), this, ReflectionHelper.args(handlerKey, ids));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  void onPluginIdsChanged(long key, Set<PluginId> pluginIds) {
    try {
      long derived = key ^ 0x35245f791e1dL;
      // The key is split so it can travel as a long and an int. The unsigned shift zero-fills the
      // top 32 bits, and shifting left then right by 32 keeps only the low 32 bits before the int
      // cast.
      long derivedHigh = derived >>> 32;
      int derivedLow = (int) (derived << 32 >>> 32);
      Object target = ReflectionHelper.field(-2885482092434013827L, key).get(this);
      // The callee's result is unboxed to long, so a null return ends the call with
      // NullPointerException before the second call is made.
      long token = (Long) invoke(ReflectionHelper.method(-2883913377915896007L, key), target,
              ReflectionHelper.args(pluginIds));
      // The four arguments have the same types and order as syncPluginState's parameters; the key
      // itself is not passed on, only its derived halves.
      invoke(ReflectionHelper.method(-2940458814630903784L, key), this,
              ReflectionHelper.args(pluginIds, derivedHigh, derivedLow, token));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  void syncPluginState(Set<PluginId> pluginIds, long keyHigh, int keyLow, long token) {
    try {
      // Reassembles the split key. The low int is widened, then shifted left and unsigned-shifted
      // right by 32, so a negative int does not fill the high bits with ones. For example, high 1
      // and low 0x80000000 (int -2147483648) give 0x1_0000_0000 | 0x8000_0000 = 0x1_8000_0000.
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long derived = key ^ 0x22f7aa3d3717L;
      // A second key is derived and split the same way, for the call at the end of the method.
      long derivedHigh = derived >>> 32;
      int derivedLow = (int) (derived << 32 >>> 32);
      int[] flags = FlowGuard.flags();
      boolean result;
      checked:
      {
        Object target = ReflectionHelper.field(-3897738221921666061L, key).get(this);
        result = (Boolean) invoke(ReflectionHelper.method(-3897671178897188183L, key), target,
                ReflectionHelper.args(pluginIds));
        // With no flags, the first result decides alone: the early return and the second call are
        // skipped, and the final call runs when that result is false.
        if (flags == null) {
          break checked;
        }
        // With flags present, a false first result ends the call; otherwise the second call's
        // result replaces it.
        if (!result) {
          return;
        }
        Object flag = ReflectionHelper.field(-3897606014195092538L, key).get(this);
        result = (Boolean) invoke(ReflectionHelper.method(-3871813290658067613L, key), flag,
                ReflectionHelper.args(true));
      }
      // Only a false result leads to this call. The callee gets the token it was given, the
      // derived key halves and publishPluginIds as a Runnable, so when and where the Runnable runs
      // is up to that callee.
      if (!result) {
        invoke(ReflectionHelper.method(-3960030202083925295L, key), null,
                ReflectionHelper.args(token, derivedHigh, derivedLow, (Runnable) this::publishPluginIds));
      }
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void syncPluginSet(Set<PluginId> pluginIds, long key) {
    try {
      // Three keys are derived up front: checkKey for the change check, applyKey for the call on
      // the CallGuard owner, and retryKey for the follow-up call.
      long checkKey = key ^ 0x3a19a050bf54L;
      long applyKey = key ^ 0x7de752e4c1c0L;
      long retryKey = key ^ 0x6f8fd6b5d29bL;
      int[] flags = FlowGuard.flags();
      // The boolean comes from a no-arg call on the set itself. With flags present, a true result
      // returns at once; otherwise the value becomes false, so retry starts false.
      boolean empty = (Boolean) invoke(ReflectionHelper.method(492706259063800762L, key), pluginIds,
              ReflectionHelper.noArgs());
      if (flags != null) {
        if (empty) {
          return;
        }
        empty = false;
      }
      // retry decides whether the follow-up call at the end runs, and it only takes effect when
      // key is zero or positive.
      boolean retry = empty;
      done:
      {
        try {
          boolean busy;
          store:
          {
            skip:
            {
              Object syncingFlag = ReflectionHelper.field(391737674477452888L, key).get(this);
              // The call on the flag is made with true, and its result is read as busy; a busy
              // result skips the apply step and makes retry true.
              busy = (Boolean) invoke(ReflectionHelper.method(487185875159762917L, key), syncingFlag,
                      ReflectionHelper.args(true));
              // Without flags, retry is set from busy, and the apply step and the flag release
              // below are bypassed.
              if (flags == null) {
                break store;
              }
              if (busy) {
                break skip;
              }
              unreleased:
              {
                release:
                {
                  try {
                    boolean changed;
                    assign:
                    {
                      markChanged:
                      {
                        afterApply:
                        {
                          CallGuard owner;
                          apply:
                          {
                            // changed comes from a static call given checkKey; a false result
                            // skips the apply step and leads to retry becoming true.
                            changed = (Boolean) invoke(ReflectionHelper.method(391617686904081602L, key), null,
                                    ReflectionHelper.args(checkKey));
                            if (flags == null) {
                              break assign;
                            }
                            if (!changed) {
                              break markChanged;
                            }
                            // owner is the CallGuard read from a field; a key at or below zero
                            // skips both the state check and the apply call.
                            owner = (CallGuard) ReflectionHelper.field(391772335260931046L, key).get(this);
                            if (key <= 0L) {
                              break afterApply;
                            }
                            if (flags != null) {
                              // The owner's state object is compared by identity with a static
                              // field's value. Any other value skips the apply step and makes
                              // retry true; on a match, owner is read again before use.
                              Object state = ReflectionHelper.field(460461173578916157L, key).get(owner);
                              Object current = invoke(ReflectionHelper.method(487392408365820565L, key), state,
                                      ReflectionHelper.noArgs());
                              if (current != ReflectionHelper.field(460223949562769097L, key).get(null)) {
                                break markChanged;
                              }
                              owner = (CallGuard) ReflectionHelper.field(391772335260931046L, key).get(this);
                            }
                          }
                          // After this call retry is not assigned, so it keeps its earlier value,
                          // which is false on every path that reaches here with flags present, and
                          // no follow-up call is made.
                          invoke(ReflectionHelper.method(387401974758037997L, key), owner,
                                  ReflectionHelper.args(applyKey, pluginIds));
                        }
                        // A negative key leaves through unreleased, which bypasses the release
                        // point below; a zero or positive key goes through release.
                        if (key < 0L) {
                          break unreleased;
                        }
                        if (flags != null) {
                          break release;
                        }
                      }
                      changed = true;
                    }
                    retry = changed;
                  }
                  catch (Throwable e) {
                    // When the guarded steps throw, the same call with false that the normal exit
                    // makes runs before the exception is rethrown.
                    Object flag = ReflectionHelper.field(391737674477452888L, key).get(this);
                    invoke(ReflectionHelper.method(444178954894188323L, key), flag, ReflectionHelper.args(false));
                    throw e;
                  }
                }
                // The normal exit from the release block makes the call with false on the flag
                // before the done check.
                Object flag = ReflectionHelper.field(391737674477452888L, key).get(this);
                invoke(ReflectionHelper.method(444178954894188323L, key), flag, ReflectionHelper.args(false));
              }
              if (key <= 0L || flags != null) {
                break done;
              }
            }
            busy = true;
          }
          retry = busy;
        }
        catch (Throwable e) {
          // If the steps throw after retry became true and key is not negative, the follow-up
          // still runs before the rethrow; if the follow-up itself throws, that exception is the
          // one that escapes.
          if (key >= 0L && retry) {
            invoke(ReflectionHelper.method(391590226810669041L, key), this, ReflectionHelper.args(retryKey, pluginIds));
          }
          throw e;
        }
      }
      if (key >= 0L && retry) {
        // The follow-up goes to an instance method on this, with retryKey and the same set.
        invoke(ReflectionHelper.method(391590226810669041L, key), this, ReflectionHelper.args(retryKey, pluginIds));
      }
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void publishPluginIds() {
    try {
      long key = 65615124068209L;
      long syncKey = key ^ 0x566aa6b770d9L;
      Object flag = ReflectionHelper.field(8482502660241624985L, key).get(this);
      // The call on the flag with false comes before the set is touched, so it has already run if
      // the set handling below throws.
      invoke(ReflectionHelper.method(8571295728089657338L, key), flag, ReflectionHelper.args(false));
      HashSet<Object> snapshot;
      // The copy and the no-arg call on the set happen under one monitor on that set object, so
      // code that also locks on it sees either both or neither.
      synchronized ((Set<?>) ReflectionHelper.field(8482388601540102060L, key).get(this)) {
        // Copying first means the snapshot keeps the ids present at that moment, whatever the
        // following call does to the set.
        snapshot = new HashSet<>((Set<?>) ReflectionHelper.field(8482388601540102060L, key).get(this));
        Object ids = ReflectionHelper.field(8482388601540102060L, key).get(this);
        invoke(ReflectionHelper.method(8482908581353724975L, key), ids, ReflectionHelper.noArgs());
      }
      // The snapshot is handed on outside the lock, so the callee runs without holding the set's
      // monitor; syncKey comes from this method's own fixed key.
      invoke(ReflectionHelper.method(8482996262524479676L, key), this, ReflectionHelper.args(snapshot, syncKey));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static void reportNullArgument(int index) {
    // Always ends by throwing IllegalArgumentException. The format and its three arguments are
    // slots from decrypt, each picked by an id and a seed part, with this key truncated to int.
    long key = 74145977922144L;
    int[] flags = FlowGuard.flags();
    String format = decrypt(-1957530450 - -(char) -17956, -1957530450 - -(char) -2968, (int) key);
    Object[] formatArgs = new Object[3];
    formatArgs[0] = decrypt(-1957530450 - -(char) -17955, -1957530450 - -(char) -22740, (int) key);
    formatArgs[1] = decrypt(-1957530450 - -(char) -17958, -1957530450 - -(char) -1433, (int) key);
    // The third argument is set only when flags are present: one slot for index 1 and another for
    // every other index. Without flags it stays null and is passed to String.format as null.
    if (flags != null) {
      if (index == 1) {
        formatArgs[2] = decrypt(-1957530450 - -(char) -17952, 1957530450 - (char) -8671, (int) key);
      }
      else {
        formatArgs[2] = decrypt(-1957530450 - -(char) -17957, -1957530450 - -(char) -14393, (int) key);
      }
    }
    throw new IllegalArgumentException(String.format(format, formatArgs));
  }

  private static String decrypt(int id, int seedPart, int keyPart) {
    // Only the low 16 bits of the XOR pick the slot, and the result must fall within the five
    // entries, or the array access throws.
    int index = (id ^ keyPart ^ 0xffffdcea) & 0xffff;
    // The cache is keyed by slot alone, so a later call with a different seedPart for a slot that
    // is already decoded gets the first result unchanged.
    if (STRING_CACHE[index] == null) {
      char[] chars = STRINGS[index].toCharArray();
      int shift;
      // The low byte of the slot's first char picks a shift from a fixed table that covers all 256
      // values, so every stored entry must have at least one char.
      switch (chars[0] & 0xff) {
        case 0: shift = 196; break;
        case 1: shift = 18; break;
        case 2: shift = 193; break;
        case 3: shift = 255; break;
        case 4: shift = 45; break;
        case 5: shift = 113; break;
        case 6: shift = 127; break;
        case 7: shift = 249; break;
        case 8: shift = 29; break;
        case 9: shift = 158; break;
        case 10: shift = 136; break;
        case 11: shift = 97; break;
        case 12: shift = 93; break;
        case 13: shift = 123; break;
        case 14: shift = 114; break;
        case 15: shift = 222; break;
        case 16: shift = 238; break;
        case 17: shift = 233; break;
        case 18: shift = 106; break;
        case 19: shift = 30; break;
        case 20: shift = 111; break;
        case 21: shift = 160; break;
        case 22: shift = 11; break;
        case 23: shift = 23; break;
        case 24: shift = 173; break;
        case 25: shift = 110; break;
        case 26: shift = 67; break;
        case 27: shift = 198; break;
        case 28: shift = 7; break;
        case 29: shift = 190; break;
        case 30: shift = 56; break;
        case 31: shift = 41; break;
        case 32: shift = 116; break;
        case 33: shift = 75; break;
        case 34: shift = 194; break;
        case 35: shift = 85; break;
        case 36: shift = 146; break;
        case 37: shift = 52; break;
        case 38: shift = 89; break;
        case 39: shift = 25; break;
        case 40: shift = 57; break;
        case 41: shift = 128; break;
        case 42: shift = 22; break;
        case 43: shift = 16; break;
        case 44: shift = 98; break;
        case 45: shift = 119; break;
        case 46: shift = 28; break;
        case 47: shift = 108; break;
        case 48: shift = 64; break;
        case 49: shift = 131; break;
        case 50: shift = 165; break;
        case 51: shift = 154; break;
        case 52: shift = 213; break;
        case 53: shift = 227; break;
        case 54: shift = 84; break;
        case 55: shift = 204; break;
        case 56: shift = 234; break;
        case 57: shift = 53; break;
        case 58: shift = 38; break;
        case 59: shift = 102; break;
        case 60: shift = 48; break;
        case 61: shift = 33; break;
        case 62: shift = 232; break;
        case 63: shift = 145; break;
        case 64: shift = 157; break;
        case 65: shift = 141; break;
        case 66: shift = 99; break;
        case 67: shift = 51; break;
        case 68: shift = 117; break;
        case 69: shift = 34; break;
        case 70: shift = 200; break;
        case 71: shift = 163; break;
        case 72: shift = 228; break;
        case 73: shift = 224; break;
        case 74: shift = 180; break;
        case 75: shift = 201; break;
        case 76: shift = 36; break;
        case 77: shift = 6; break;
        case 78: shift = 12; break;
        case 79: shift = 100; break;
        case 80: shift = 62; break;
        case 81: shift = 221; break;
        case 82: shift = 78; break;
        case 83: shift = 250; break;
        case 84: shift = 177; break;
        case 85: shift = 109; break;
        case 86: shift = 220; break;
        case 87: shift = 231; break;
        case 88: shift = 241; break;
        case 89: shift = 183; break;
        case 90: shift = 50; break;
        case 91: shift = 159; break;
        case 92: shift = 226; break;
        case 93: shift = 134; break;
        case 94: shift = 192; break;
        case 95: shift = 251; break;
        case 96: shift = 229; break;
        case 97: shift = 104; break;
        case 98: shift = 79; break;
        case 99: shift = 9; break;
        case 100: shift = 49; break;
        case 101: shift = 207; break;
        case 102: shift = 121; break;
        case 103: shift = 126; break;
        case 104: shift = 83; break;
        case 105: shift = 54; break;
        case 106: shift = 152; break;
        case 107: shift = 118; break;
        case 108: shift = 236; break;
        case 109: shift = 187; break;
        case 110: shift = 174; break;
        case 111: shift = 15; break;
        case 112: shift = 35; break;
        case 113: shift = 219; break;
        case 114: shift = 59; break;
        case 115: shift = 133; break;
        case 116: shift = 254; break;
        case 117: shift = 43; break;
        case 118: shift = 151; break;
        case 119: shift = 246; break;
        case 120: shift = 181; break;
        case 121: shift = 170; break;
        case 122: shift = 210; break;
        case 123: shift = 182; break;
        case 124: shift = 77; break;
        case 125: shift = 101; break;
        case 126: shift = 72; break;
        case 127: shift = 171; break;
        case 128: shift = 120; break;
        case 129: shift = 125; break;
        case 130: shift = 223; break;
        case 131: shift = 253; break;
        case 132: shift = 132; break;
        case 133: shift = 209; break;
        case 134: shift = 166; break;
        case 135: shift = 168; break;
        case 136: shift = 186; break;
        case 137: shift = 191; break;
        case 138: shift = 61; break;
        case 139: shift = 0; break;
        case 140: shift = 247; break;
        case 141: shift = 148; break;
        case 142: shift = 73; break;
        case 143: shift = 71; break;
        case 144: shift = 167; break;
        case 145: shift = 230; break;
        case 146: shift = 248; break;
        case 147: shift = 225; break;
        case 148: shift = 130; break;
        case 149: shift = 60; break;
        case 150: shift = 27; break;
        case 151: shift = 26; break;
        case 152: shift = 135; break;
        case 153: shift = 211; break;
        case 154: shift = 112; break;
        case 155: shift = 4; break;
        case 156: shift = 237; break;
        case 157: shift = 244; break;
        case 158: shift = 70; break;
        case 159: shift = 235; break;
        case 160: shift = 178; break;
        case 161: shift = 68; break;
        case 162: shift = 140; break;
        case 163: shift = 103; break;
        case 164: shift = 243; break;
        case 165: shift = 214; break;
        case 166: shift = 107; break;
        case 167: shift = 155; break;
        case 168: shift = 94; break;
        case 169: shift = 156; break;
        case 170: shift = 185; break;
        case 171: shift = 37; break;
        case 172: shift = 88; break;
        case 173: shift = 47; break;
        case 174: shift = 32; break;
        case 175: shift = 149; break;
        case 176: shift = 176; break;
        case 177: shift = 179; break;
        case 178: shift = 203; break;
        case 179: shift = 142; break;
        case 180: shift = 189; break;
        case 181: shift = 69; break;
        case 182: shift = 44; break;
        case 183: shift = 80; break;
        case 184: shift = 31; break;
        case 185: shift = 76; break;
        case 186: shift = 96; break;
        case 187: shift = 20; break;
        case 188: shift = 115; break;
        case 189: shift = 239; break;
        case 190: shift = 2; break;
        case 191: shift = 218; break;
        case 192: shift = 161; break;
        case 193: shift = 3; break;
        case 194: shift = 188; break;
        case 195: shift = 39; break;
        case 196: shift = 19; break;
        case 197: shift = 206; break;
        case 198: shift = 74; break;
        case 199: shift = 66; break;
        case 200: shift = 202; break;
        case 201: shift = 124; break;
        case 202: shift = 24; break;
        case 203: shift = 92; break;
        case 204: shift = 91; break;
        case 205: shift = 184; break;
        case 206: shift = 95; break;
        case 207: shift = 164; break;
        case 208: shift = 87; break;
        case 209: shift = 86; break;
        case 210: shift = 195; break;
        case 211: shift = 172; break;
        case 212: shift = 169; break;
        case 213: shift = 197; break;
        case 214: shift = 65; break;
        case 215: shift = 40; break;
        case 216: shift = 147; break;
        case 217: shift = 17; break;
        case 218: shift = 215; break;
        case 219: shift = 5; break;
        case 220: shift = 144; break;
        case 221: shift = 242; break;
        case 222: shift = 10; break;
        case 223: shift = 55; break;
        case 224: shift = 14; break;
        case 225: shift = 81; break;
        case 226: shift = 21; break;
        case 227: shift = 245; break;
        case 228: shift = 138; break;
        case 229: shift = 217; break;
        case 230: shift = 46; break;
        case 231: shift = 208; break;
        case 232: shift = 175; break;
        case 233: shift = 199; break;
        case 234: shift = 58; break;
        case 235: shift = 153; break;
        case 236: shift = 129; break;
        case 237: shift = 143; break;
        case 238: shift = 252; break;
        case 239: shift = 1; break;
        case 240: shift = 82; break;
        case 241: shift = 150; break;
        case 242: shift = 63; break;
        case 243: shift = 139; break;
        case 244: shift = 205; break;
        case 245: shift = 162; break;
        case 246: shift = 137; break;
        case 247: shift = 212; break;
        case 248: shift = 240; break;
        case 249: shift = 13; break;
        case 250: shift = 8; break;
        case 251: shift = 42; break;
        case 252: shift = 122; break;
        case 253: shift = 90; break;
        case 254: shift = 216; break;
        default: shift = 105; break;
      }
      int seed = seedPart ^ keyPart;
      // The shift is subtracted from the seed's low and high bytes, and 256 is added back when the
      // result is negative so it stays in 0 to 255. For example, a low byte of 10 with shift 20
      // gives -10, then 246.
      int low = (seed & 0xff) - shift;
      if (low < 0) {
        low += 256;
      }
      // (seed & 0xffff) >>> 8 takes bits 8 to 15, the seed's second byte.
      int high = ((seed & 0xffff) >>> 8) - shift;
      if (high < 0) {
        high += 256;
      }
      // Even positions use low and odd positions use high. After each char is decoded, its key
      // byte is rotated right by 3 within 8 bits and XORed with the decoded char, so each key byte
      // depends on the text before it; a key byte of 1, for example, rotates to 32.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
        }
      }
      // Stored interned, so each later call for this slot returns it without decoding again.
      STRING_CACHE[index] = new String(chars).intern();
    }
    return STRING_CACHE[index];
  }

  /**
   * Unwraps InvocationTargetException so callers see the exception the target method threw; access
   * and argument errors from Method.invoke itself pass through unchanged, and a null target is
   * used for static methods.
   */
  private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as it is
   * without a throws clause. The RuntimeException return type only lets callers write throw
   * sneakyThrow(e), and the method never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
