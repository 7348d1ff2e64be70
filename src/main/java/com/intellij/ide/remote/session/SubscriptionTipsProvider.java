/*
 * Builds the list of subscription tips for a shared session, keeps a Boolean per tip id, and loads
 * tip data asynchronously through a client session. The constructor joins two 32-bit halves into
 * one 64-bit key and derives every other id from it. Through ReflectionHelper it finds the owner,
 * enablement and eligibility values, collects the tips, seeds a false entry for each tip id and
 * then pushes the derived properties. After that, setFlag and isFlagSet write and read the per-id
 * Booleans. loadTipsAsync sends the ids whose Boolean is true in a request and attaches a handler
 * that stores the result or the error. User-facing text comes from a string table that the static
 * initializer unpacks and decodeString decodes on first use.
 */
package com.intellij.ide.remote.session;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

import com.intellij.account.model.ActionResult;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.session.SessionContext;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.consent.Sentinel;
import com.intellij.ide.usage.events.ChangeEvent;
import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.dialog.ClientSession;
import com.intellij.ide.dialog.ComponentSource;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

// Members are resolved through ReflectionHelper from numeric keys.
public final class SubscriptionTipsProvider extends AbstractRemoteAction implements CollabSession {
  /**
   * Assigned last in the static initializer, so it is created only after both string arrays exist.
   */
  private static final Logger LOG;
  /**
   * True only when the local context passed to the constructor equals the context returned by the
   * owner lookup. equals is called on the local context, so a null owner gives false.
   */
  private final boolean isOwner;
  /**
   * Unboxed from the Boolean returned by the enablement lookup during construction. Being final,
   * it keeps that value for the life of the object.
   */
  private final boolean isTipsEnabled;
  private final @NotNull Executor executor;
  private @NotNull ClientSession scheduler;
  private final @NotNull ApplicationInfoEx appInfo;
  /**
   * A LinkedHashMap keeps insertion order, so any walk over its entries sees the ids in the order
   * they were first put.
   */
  private final Map<String, Boolean> flags = new LinkedHashMap<>();
  /**
   * Holds the raw List returned by the tips lookup in the constructor. The element type is not
   * checked because the reflective call returns an untyped List.
   */
  private final List<ConfigItem> tips;
  /**
   * Fixed at construction from a static lookup that receives the local context, the split key and
   * the component source.
   */
  private final boolean isEligible;
  /**
   * Filled with 22 encoded entries by the static initializer. decodeString indexes it directly, so
   * every index it computes must be below 22.
   */
  private static final String[] encodedStrings;
  /**
   * Parallel cache for encodedStrings. An entry stays null until decodeString first decodes the
   * same index, and from then on it holds the interned result.
   */
  private static final String[] decodedStrings;

  // Unpacks the string table read by decodeString.
  static {
    // Room for exactly 22 entries. count advances by one for every part decoded, so the two packed
    // sources together may hold at most 22 parts.
    String[] strings = new String[22];
    int count = 0;
    String packed = "";
    // packedLength is the end bound for the current source. When the second source is loaded it is
    // reset together with packed, index and partLength.
    int packedLength = "".length();
    // The length of each part is stored as a char and used as a number: '5' is char code 53, so
    // the first part spans 53 chars.
    char partLength = '5';
    // Starts at -1 because the ++index before each substring moves past the length char, so a part
    // runs from index+1 to index+partLength.
    int index = -1;
    next:
    while (true) {
      // In the first source each char is XORed with 109 combined with a position salt; the second
      // source switches the base to 52.
      int xorKey = 109;
      String part = packed.substring(++index, index + partLength);
      // -1 marks parts of the first source and 0 marks parts of the second. The branch below uses
      // it to choose between continuing the labelled loop and staying in the inner loop.
      int mode = -1;
      while (true) {
        char[] chars = part.toCharArray();
        int position = 0;
        do {
          int salt;
          // The salt cycles through seven values by position modulo 7. For example, position 9
          // gives 9 % 7 = 2, so salt 110, and with base 109 that char is XORed with 109 ^ 110 = 3.
          switch (position % 7) {
            case 0:
              salt = 65;
              break;
            case 1:
              salt = 104;
              break;
            case 2:
              salt = 110;
              break;
            case 3:
              salt = 1;
              break;
            case 4:
              salt = 64;
              break;
            case 5:
              salt = 24;
              break;
            default:
              salt = 109;
              break;
          }
          // XOR is its own inverse, so a stored char is the plain char XORed with this same
          // per-position value and the pass restores it.
          chars[position] = (char) (chars[position] ^ (xorKey ^ salt));
          position++;
        } while (position < chars.length);
        // Interning makes equal decoded strings share one instance across the class.
        String value = new String(chars).intern();
        // Second-source part: after storing, the loop stops once index reaches or passes the
        // source end; otherwise the next length char is read and the inner loop decodes again with
        // base 52.
        if (mode == 0) {
          strings[count++] = value;
          if ((index += partLength) >= packedLength) {
            break next;
          }
          // The char right after the current part holds the next part's length, and the ++index in
          // the next substring steps past it.
          partLength = packed.charAt(index);
        } else {
          // First-source part: while chars remain, the next length is read and the labelled loop
          // restarts, which resets xorKey to 109 and mode to -1.
          strings[count++] = value;
          if ((index += partLength) < packedLength) {
            partLength = packed.charAt(index);
            continue next;
          }
          packed = "";
          packedLength = "".length();
          partLength = '\u0015';
          index = -1;
        }
        // Reached only after the second source is loaded or while it is being read. Setting the
        // base to 52 and mode to 0 makes the inner loop handle all of its parts without going back
        // to the label.
        xorKey = 52;
        part = packed.substring(++index, index + partLength);
        mode = 0;
      }
    }
    // Published only after both sources have been fully decoded into the local array.
    encodedStrings = strings;
    // Same length as encodedStrings, so both arrays share one index space.
    decodedStrings = new String[22];
    LOG = Logger.getInstance(SubscriptionTipsProvider.class);
  }

  /**
   * keyHigh and keyLow are the upper and lower 32 bits of one 64-bit key. Each id passed on is
   * that key XORed with a different constant, passed whole or split back into halves, depending on
   * whether the receiving method takes one long or a long and an int.
   */
  public SubscriptionTipsProvider(final @NotNull SessionContext context,
                                  final @NotNull long keyHigh,
                                  final @NotNull ActionContext myLocalCtx,
                                  final @NotNull ComponentSource componentSource,
                                  final @NotNull ConsentController consentController,
                                  final @NotNull int keyLow,
                                  final @NotNull Executor executor,
                                  final @NotNull ApplicationInfoEx appInfo,
                                  final @NotNull ActionHandler actionHandler) {
    // (long) keyLow << 32 >>> 32 zero-extends the low half. For example, keyHigh 1 and keyLow -1
    // give 0x1_FFFFFFFF, not -1. After the XOR, the upper 32 bits go to the superclass as a long
    // and the lower 32 bits as an int.
    super(((keyHigh << 32 | (long) keyLow << 32 >>> 32) ^ 0x24350bfe1818L) >>> 32, context, myLocalCtx, componentSource,
          (int) (((keyHigh << 32 | (long) keyLow << 32 >>> 32) ^ 0x24350bfe1818L) << 32 >>> 32), consentController,
          actionHandler);
    // Checked exceptions from the reflective calls, including the unwrapped targets, reach the
    // catch at the bottom and leave through rethrow without being wrapped.
    try {
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      // Every step gets its own key by XOR with a different constant. Steps whose target takes a
      // long and an int receive the result split the same way as in the super call.
      long ownerKey = key ^ 0x1c5ba1091c9L;
      long enabledKey = key ^ 0x510a08c10570L;
      long enabledKeyHigh = enabledKey >>> 32;
      int enabledKeyLow = (int) (enabledKey << 32 >>> 32);
      long sessionKey = key ^ 0x6a03c0e2d5abL;
      long tipsKey = key ^ 0x309cda9dec5aL;
      long tipsKeyHigh = tipsKey >>> 32;
      int tipsKeyLow = (int) (tipsKey << 32 >>> 32);
      long eligibleKey = key ^ 0x6ced0c10a07dL;
      long eligibleKeyHigh = eligibleKey >>> 32;
      int eligibleKeyLow = (int) (eligibleKey << 32 >>> 32);
      long updateKey = key ^ 0x7de140ac6632L;
      Object[] ownerArgs = ReflectionHelper.args(ownerKey);
      // Method ids are resolved with the unsplit key, while the XORed keys travel as arguments to
      // the invoked methods.
      Method ownerLookup = ReflectionHelper.method(2689090195828688354L, key);
      ActionContext owner;
      try {
        // The owner lookup is invoked on componentSource, and its result is cast to ActionContext
        // so it can be compared with the local context.
        owner = (ActionContext) ownerLookup.invoke(componentSource, ownerArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping with getTargetException means the exception the invoked method threw
        // propagates, not the reflection wrapper. Every invoke in this class follows the same
        // pattern.
        throw e.getTargetException();
      }
      this.isOwner = myLocalCtx.equals(owner);
      Object[] enabledArgs = ReflectionHelper.args(enabledKeyHigh, enabledKeyLow, myLocalCtx);
      Method enabledLookup = ReflectionHelper.method(2707045691340890063L, key);
      boolean enabled;
      try {
        // The cast to Boolean is followed by unboxing into a primitive, so the lookup has to
        // return a non-null Boolean.
        enabled = (Boolean) enabledLookup.invoke(componentSource, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.isTipsEnabled = enabled;
      this.executor = executor;
      // The session receives the consent controller, the component source, its own derived key and
      // the local context.
      ClientSession session = new ClientSession(consentController, componentSource, sessionKey, myLocalCtx);
      // Stored through a field resolved by id, before the tips lookup and the update below run
      // against this object, so a field they read is already set when they run.
      ReflectionHelper.field(2621051114289483979L, key).set(this, session);
      this.appInfo = appInfo;
      // The argument order (long, context, source, int) matches the collectTips parameter list,
      // with the high half first and the low half last.
      Object[] tipsArgs = ReflectionHelper.args(tipsKeyHigh, myLocalCtx, componentSource, tipsKeyLow);
      Method tipsLookup = ReflectionHelper.method(2617011122576388352L, key);
      List list;
      try {
        // Invoked on this, so the lookup runs against instance state, including the session,
        // executor and appInfo assigned above.
        list = (List) tipsLookup.invoke(this, tipsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Assigned before the forEach below, which walks a List read from a field of this object.
      tips = list;
      ((List) ReflectionHelper.field(2620536565648110233L, key).get(this)).forEach((Consumer<ConfigItem>) item -> {
        // For each element, a no-argument call on the item gives its id, and that id is passed
        // with false to a two-argument call on the object in another field. This lambda uses its
        // own fixed key rather than one derived from the constructor arguments.
        try {
          long itemKey = 82714325361788L;
          Object target = ReflectionHelper.field(2839697042867064521L, itemKey).get(this);
          Object[] idArgs = ReflectionHelper.noArgs();
          Method idLookup = ReflectionHelper.method(2839892457659570589L, itemKey);
          Object id;
          try {
            id = idLookup.invoke(item, idArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Every id starts as false, so isFlagSet reports false for it until setFlag stores true.
          Object[] putArgs = ReflectionHelper.args(id, Boolean.valueOf(false));
          Method put = ReflectionHelper.method(2678183277410158086L, itemKey);
          try {
            put.invoke(target, putArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          // A Consumer cannot throw checked exceptions, so any Throwable leaves the lambda through
          // rethrow and ends the forEach.
          throw rethrow(thrown);
        }
      });
      Object[] eligibleArgs = ReflectionHelper.args(myLocalCtx, eligibleKeyHigh, eligibleKeyLow, componentSource);
      Method eligibleLookup = ReflectionHelper.method(2699119311594064404L, key);
      boolean eligible;
      try {
        // The null target means a static method is invoked. Its result is unboxed, so it has to
        // return a non-null Boolean.
        eligible = (Boolean) eligibleLookup.invoke(null, eligibleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      isEligible = eligible;
      // A single long matches the updateSubscriptionFlags parameter. This call runs last, after
      // every final field has been assigned.
      Object[] updateArgs = ReflectionHelper.args(updateKey);
      Method update = ReflectionHelper.method(2616941283761263486L, key);
      try {
        update.invoke(this, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Any failure during construction propagates unchanged, so no partly built instance is
      // returned.
      throw rethrow(thrown);
    }
  }

  /**
   * Pushes three values through one setter-like method id, each paired with a different static
   * property: a state value, a numeric limit and an availability flag. All three calls pass the
   * same propertyKey derived from copySession.
   */
  private void updateSubscriptionFlags(final long copySession) {
    try {
      long propertyKey = copySession ^ 0x49f988125fd9L;
      // Read once; whether it is null or not decides both the limit value and whether availability
      // may fall back to a second field.
      String marker = ClientInfo.marker();
      // Read with get(null), so this is a static field holding the property the first call
      // targets.
      Object stateProperty = ReflectionHelper.field(4786372869069018291L, copySession).get(null);
      Object[] valueArgs = ReflectionHelper.args(ReflectionHelper.field(4786334636031399083L, copySession).get(this));
      Method valueLookup = ReflectionHelper.method(4882200487887586101L, copySession);
      Object value;
      try {
        // The value is computed by a static method from the contents of an instance field, then
        // stored under the state property.
        value = valueLookup.invoke(null, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stateArgs = ReflectionHelper.args(propertyKey, stateProperty, value);
      Method setState = ReflectionHelper.method(4849062415735326971L, copySession);
      try {
        setState.invoke(this, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      PropertyKey limitProperty = (PropertyKey) ReflectionHelper.field(4889764612680564372L, copySession).get(null);
      // The same boolean field is read again below for availability; here it is turned into 0 or
      // 1.
      int enabled = ReflectionHelper.field(4786923041700201892L, copySession).getBoolean(this) ? 1 : 0;
      Integer limit;
      // With a marker, the limit is 30 when the field is true and null when it is false. Without a
      // marker, the 0 or 1 is boxed, so a true field gives Integer 1.
      if (marker != null) {
        limit = enabled != 0 ? Integer.valueOf(30) : null;
      } else {
        limit = enabled;
      }
      Object[] limitArgs = ReflectionHelper.args(propertyKey, limitProperty, limit);
      Method setLimit = ReflectionHelper.method(4849062415735326971L, copySession);
      try {
        setLimit.invoke(this, limitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      PropertyKey availableProperty = (PropertyKey) ReflectionHelper.field(4786459306275234291L, copySession).get(null);
      boolean available = ReflectionHelper.field(4786923041700201892L, copySession).getBoolean(this);
      // With a marker, a false value falls back to a second boolean field. Without a marker, the
      // first field's value is used as is.
      if (marker != null && !available) {
        available = ReflectionHelper.field(4786975702072958728L, copySession).getBoolean(this);
      }
      // The same method id as the two calls above; only the property and value differ.
      Object[] availableArgs = ReflectionHelper.args(propertyKey, availableProperty, Boolean.valueOf(available));
      Method setAvailable = ReflectionHelper.method(4849062415735326971L, copySession);
      try {
        setAvailable.invoke(this, availableArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a request from the participant's state and the ids whose Boolean is true, then returns
   * the stage made by attaching a result handler to that request. Creating the request and
   * attaching the handler both happen while holding the lock on a ComponentSource field.
   */
  @Override
  public CompletionStage<Void> loadTipsAsync() {
    try {
      // The key is a constant here rather than a parameter, so every id this method resolves is
      // the same on each call.
      long key = 104308751848307L;
      long participantKey = key ^ 0x7d70eb20772dL;
      long checkKey = key ^ 0x55f61bef7e8eL;
      long checkKeyHigh = checkKey >>> 32;
      int checkKeyLow = (int) (checkKey << 32 >>> 32);
      long propertyKey = key ^ 0x1dd286e4cdd1L;
      long stateKey = key ^ 0x42092848bb50L;
      long defaultRequestKey = key ^ 0x7ec5d328167dL;
      long tipsRequestKey = key ^ 0x43d382eb143fL;
      // The participant comes from a call on this with a derived key and the value of a static
      // field.
      Object[] participantArgs = ReflectionHelper.args(participantKey,
                                                       ReflectionHelper.field(-3382553595458110993L, key).get(null));
      Method participantLookup = ReflectionHelper.method(-3369390604246745853L, key);
      Object participantObject;
      try {
        participantObject = participantLookup.invoke(this, participantArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Participant participant = (Participant) participantObject;
      Object[] checkArgs = ReflectionHelper.args(checkKeyHigh, checkKeyLow);
      Method check = ReflectionHelper.method(-3386124804837881145L, key);
      boolean invalidState;
      try {
        // The check receives the split key, and its Boolean result is unboxed.
        invalidState = (Boolean) check.invoke(participant, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // On an invalid state, the same decoded message is logged as an error and used for the
      // IllegalStateException. Nothing after this runs, so no request is sent.
      if (invalidState) {
        String message = decodeString(1176091110 + 6243, -1176091110 - -9730, (int) key);
        ((Logger) ReflectionHelper.field(-3430159574612229518L, key).get(null)).error(message);
        throw new IllegalStateException(message);
      }
      // The map-like object read here is walked through four reflective calls in turn: one giving
      // its entries, one turning them into a stream, a filter and a map, and the last result is
      // collected into a List.
      Object flagMap = ReflectionHelper.field(-3429574067392120378L, key).get(this);
      Object[] entriesArgs = ReflectionHelper.noArgs();
      Method entriesLookup = ReflectionHelper.method(-3301351098151737240L, key);
      Object entries;
      try {
        entries = entriesLookup.invoke(flagMap, entriesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ReflectionHelper.noArgs();
      Method streamLookup = ReflectionHelper.method(-3384477414308952087L, key);
      Object stream;
      try {
        stream = streamLookup.invoke(entries, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Keeps an entry only when the value returned by its no-argument lookup is Boolean true. The
      // result is unboxed, so the lookup has to give a non-null Boolean.
      Object[] filterArgs = ReflectionHelper.args((Predicate<Map.Entry>) entry -> {
        try {
          long entryKey = 62012559897824L;
          Object[] valueArgs = ReflectionHelper.noArgs();
          Method valueLookup = ReflectionHelper.method(-5351406030400215145L, entryKey);
          Object value;
          try {
            value = valueLookup.invoke(entry, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (Boolean) value;
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method filterLookup = ReflectionHelper.method(-3267761443433442600L, key);
      Object filtered;
      try {
        filtered = filterLookup.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Turns each kept entry into its String id through a second no-argument lookup.
      Object[] mapArgs = ReflectionHelper.args((Function<Map.Entry, String>) entry -> {
        try {
          long entryKey = 42699356224684L;
          Object[] idArgs = ReflectionHelper.noArgs();
          Method idLookup = ReflectionHelper.method(-4760237697826771577L, entryKey);
          Object id;
          try {
            id = idLookup.invoke(entry, idArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (String) id;
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method mapLookup = ReflectionHelper.method(-3263758865656363998L, key);
      Object mapped;
      try {
        mapped = mapLookup.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = ReflectionHelper.noArgs();
      Method collectLookup = ReflectionHelper.method(-3267972750918022310L, key);
      List enabledIds;
      try {
        // The ids that get sent when the participant's state is not the sentinel.
        enabledIds = (List) collectLookup.invoke(mapped, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Before any request is made, the property from a static field is set to the value of a
      // static no-argument call.
      Object stateProperty = ReflectionHelper.field(-3378814917531763103L, key).get(null);
      Object[] currentArgs = ReflectionHelper.noArgs();
      Method currentLookup = ReflectionHelper.method(-3383470651858684128L, key);
      Object currentValue;
      try {
        currentValue = currentLookup.invoke(null, currentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] setArgs = ReflectionHelper.args(propertyKey, stateProperty, currentValue);
      Method setProperty = ReflectionHelper.method(-3367847304702944525L, key);
      try {
        setProperty.invoke(this, setArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stateArgs = ReflectionHelper.args(stateKey);
      Method stateLookup = ReflectionHelper.method(-3378569856723320322L, key);
      Object state;
      try {
        state = stateLookup.invoke(participant, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // An identity comparison with the Sentinel held in a static field. The result is effectively
      // final, so the handler lambda below can capture it.
      boolean sentinelState = state == (Sentinel) ReflectionHelper.field(-3370984742922635312L, key).get(null);
      CompletableFuture future;
      // The lock covers creating the request and attaching the handler, so two callers sharing
      // that ComponentSource do these steps one after the other.
      synchronized ((ComponentSource) ReflectionHelper.field(-3385860061125307379L, key).get(this)) {
        CompletableFuture request;
        // In the sentinel state the request carries only a derived key. Otherwise it also carries
        // enabledIds, which may be an empty list.
        if (sentinelState) {
          Object session = ReflectionHelper.field(-3430069649628781327L, key).get(this);
          Object[] requestArgs = ReflectionHelper.args(defaultRequestKey);
          Method requestLookup = ReflectionHelper.method(-3318715951511298583L, key);
          try {
            request = (CompletableFuture) requestLookup.invoke(session, requestArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object session = ReflectionHelper.field(-3430069649628781327L, key).get(this);
          Object[] requestArgs = ReflectionHelper.args(tipsRequestKey, enabledIds);
          Method requestLookup = ReflectionHelper.method(-3318590413222175792L, key);
          try {
            request = (CompletableFuture) requestLookup.invoke(session, requestArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Runs when the request completes. The marker is read then, not when the request is made.
        // With a marker and no error, it reports an event, stores the converted result and resets
        // a property. With a marker and an error, it clears the result property and stores the
        // error. Without a marker, it stores only the described error, even when the error is
        // null.
        Object[] handleArgs = ReflectionHelper.args((BiFunction<ActionResult, Throwable, Void>) (result, error) -> {
          try {
            long resultKey = 135301874190520L;
            long eventKey = resultKey ^ 0x350ff48901c6L;
            long storeKey = resultKey ^ 0x3802acdb161aL;
            long resetKey = resultKey ^ 0xfce31fa7810L;
            long errorKey = resultKey ^ 0x112a437f87dbL;
            // Read again inside the handler, so a marker that changes between the request and its
            // completion affects how the result is stored.
            String marker = ClientInfo.marker();
            if (marker != null) {
              if (error == null) {
                ChangeEvent event;
                // The same sentinelState that chose the request also chooses which static
                // ChangeEvent is reported.
                if (sentinelState) {
                  event = (ChangeEvent) ReflectionHelper.field(737724996348905847L, resultKey).get(null);
                } else {
                  event = (ChangeEvent) ReflectionHelper.field(775651183470620807L, resultKey).get(null);
                }
                Object[] eventArgs = ReflectionHelper.args(event, eventKey);
                Method report = ReflectionHelper.method(775272248313603228L, resultKey);
                try {
                  report.invoke(this, eventArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object resultProperty = ReflectionHelper.field(781141902144939434L, resultKey).get(null);
                Object[] convertArgs = ReflectionHelper.args(result);
                // The result is converted by a static method before being stored under the static
                // result property.
                Method convert = ReflectionHelper.method(777109615708149319L, resultKey);
                Object converted;
                try {
                  converted = convert.invoke(null, convertArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] storeArgs = ReflectionHelper.args(storeKey, resultProperty, converted);
                Method store = ReflectionHelper.method(758897667887808824L, resultKey);
                try {
                  store.invoke(this, storeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The first argument is the same static property used for the error below, and it
                // is passed with a null value, so a successful result resets any earlier error
                // entry.
                Object[] resetArgs = ReflectionHelper.args(ReflectionHelper.field(778811116050007614L, resultKey).get(null),
                                                           null, resetKey);
                Method reset = ReflectionHelper.method(775430947265783927L, resultKey);
                try {
                  reset.invoke(this, resetArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The marker was already checked as non-null in the enclosing branch and is a
                // local variable, so this always returns. The steps after it run only when an
                // error is present.
                if (marker != null) {
                  return null;
                }
              }
              // Error path with a marker: the result property is stored with the converted form of
              // null, so an earlier result does not stay visible.
              Object emptyProperty = ReflectionHelper.field(781141902144939434L, resultKey).get(null);
              Object[] emptyArgs = ReflectionHelper.args((Object) null);
              Method convertEmpty = ReflectionHelper.method(777109615708149319L, resultKey);
              Object emptyValue;
              try {
                emptyValue = convertEmpty.invoke(null, emptyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] storeEmptyArgs = ReflectionHelper.args(storeKey, emptyProperty, emptyValue);
              Method storeEmpty = ReflectionHelper.method(758897667887808824L, resultKey);
              try {
                storeEmpty.invoke(this, storeEmptyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // Reached when there is no marker, whatever the error is, or when there is a marker
            // and an error. The error and a derived key go to a static describer, and its output
            // is stored under the error property.
            Object errorProperty = ReflectionHelper.field(778811116050007614L, resultKey).get(null);
            Object[] errorArgs = ReflectionHelper.args(error, errorKey);
            Method describeError = ReflectionHelper.method(775210268825922097L, resultKey);
            Object errorValue;
            try {
              errorValue = describeError.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] storeErrorArgs = ReflectionHelper.args(storeKey, errorProperty, errorValue);
            Method storeError = ReflectionHelper.method(758897667887808824L, resultKey);
            try {
              storeError.invoke(this, storeErrorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The handler's value is always null, which fits the CompletionStage<Void> this method
            // returns.
            return null;
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, ReflectionHelper.field(-3430505208766386955L, key).get(this));
        // The lambda is attached together with a value read from an instance field, and the
        // resulting stage, not the original request, is what the caller receives.
        Method handleLookup = ReflectionHelper.method(-3385375408140935515L, key);
        try {
          future = (CompletableFuture) handleLookup.invoke(request, handleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return future;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Writes the Boolean for action into the object held in the field that myKey resolves, through a
   * method id resolved with the same key. The caller's key chooses both the object and the method.
   */
  @Override
  public void setFlag(final long myKey, final String action, final boolean value) {
    try {
      Object flagMap = ReflectionHelper.field(-7181618220270864908L, myKey).get(this);
      // Boxed with Boolean.valueOf, so the stored value is always Boolean.TRUE or Boolean.FALSE.
      Object[] putArgs = ReflectionHelper.args(action, Boolean.valueOf(value));
      Method put = ReflectionHelper.method(-7054971634973328069L, myKey);
      try {
        put.invoke(flagMap, putArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Looks up subscriptionTipId in the object held in the field that memberHandler resolves.
   */
  @Override
  public boolean isFlagSet(final long memberHandler, final String subscriptionTipId) {
    try {
      Boolean expected = Boolean.TRUE;
      Object flagMap = ReflectionHelper.field(1869441658630942800L, memberHandler).get(this);
      Object[] getArgs = ReflectionHelper.args(subscriptionTipId);
      Method get = ReflectionHelper.method(1983401045825421789L, memberHandler);
      Object value;
      try {
        value = get.invoke(flagMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Boolean.TRUE.equals returns false for null, so an id that was never set counts as not set
      // instead of failing.
      return expected.equals(value);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads a primitive boolean field resolved by activeKey. The caller's key decides which field is
   * read.
   */
  @Override
  public boolean isTipsShown(final long activeKey) {
    try {
      return ReflectionHelper.field(4442156900013089795L, activeKey).getBoolean(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns one of four results: a list from a static no-argument call, both built items, the
   * value of getSubscriptionFormId cast to List, or a list filled according to tip availability.
   * The choice depends on the marker, two boolean fields, the sign of currentFlags and the sign of
   * valuesMemberId.
   */
  private @NotNull List collectTips(final @NotNull long currentFlags, final @NotNull ActionContext updateUser, final @NotNull ComponentSource myProductId, final int valuesMemberId) {
    try {
      // Rebuilds one 64-bit key from the two halves, the same way the constructor does. For
      // example, currentFlags 2 and valuesMemberId -3 give 0x2_FFFFFFFD.
      long key = currentFlags << 32 | (long) valuesMemberId << 32 >>> 32;
      long formatKey = key ^ 0x5c98c0ae4192L;
      String marker = ClientInfo.marker();
      String personalId = decodeString(-757191390 - -(char) -25338, 757191390 - 21259, (int) key);
      String personalFormat = decodeString(-757191390 - -(char) -25335, -757191390 - -29979, (int) key);
      Object[] formatValues = new Object[1];
      Object[] nameArgs = ReflectionHelper.args(updateUser);
      // The display name comes from myProductId for updateUser and fills the single slot of the
      // personal format.
      Method nameLookup = ReflectionHelper.method(-3953773070913195694L, key);
      String name;
      try {
        name = (String) nameLookup.invoke(myProductId, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      formatValues[0] = name;
      // A static message call receives the format, a derived key and the values array, and returns
      // the formatted text.
      Object[] personalArgs = ReflectionHelper.args(personalFormat, formatKey, formatValues);
      Method personalMessage = ReflectionHelper.method(-3857495665958011107L, key);
      String personalText;
      try {
        personalText = (String) personalMessage.invoke(null, personalArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Built before any branch is taken, so both items exist on every path that returns them.
      final ConfigItem configItem = new ConfigItem(personalId, personalText);
      String generalId = decodeString(-757191390 - -(char) -25336, -757191390 - -(char) -13256, (int) key);
      // The general text takes an empty values array, so its format needs no arguments.
      Object[] generalArgs = ReflectionHelper.args(decodeString(-757191390 - -(char) -25333, -757191390 - -27683,
                                                                (int) key), formatKey, new Object[0]);
      Method generalMessage = ReflectionHelper.method(-3857495665958011107L, key);
      String generalText;
      try {
        generalText = (String) generalMessage.invoke(null, generalArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final ConfigItem configItem2 = new ConfigItem(generalId, generalText);
      Object source;
      resolved: {
        viaField: {
          boolean enabled;
          evaluated: {
            confirmed: {
              // With no marker, this field alone decides the outcome: false returns both items;
              // true moves on to the form id.
              enabled = ReflectionHelper.field(-4033294139547332660L, key).getBoolean(this);
              if (marker == null) {
                break evaluated;
              }
              if (enabled) {
                break confirmed;
              }
              // Reached only with a marker and the first field false. With currentFlags at zero or
              // below, this second field's value decides at the evaluated check.
              enabled = ReflectionHelper.field(-4033381985273670304L, key).getBoolean(this);
              if (currentFlags <= 0L || marker == null) {
                break evaluated;
              }
              if (enabled) {
                break confirmed;
              }
              // Reached with a marker, both fields false and currentFlags positive. The static
              // no-argument list is returned and the form id is never read.
              Object[] defaultArgs = ReflectionHelper.noArgs();
              Method defaultTips = ReflectionHelper.method(-3841539587792931900L, key);
              try {
                return (List) defaultTips.invoke(null, defaultArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // Reached with a marker when either field is true. When currentFlags is at zero or
            // below, the next break leaves source as this instead of reading the field below.
            source = this;
            if (currentFlags <= 0L) {
              break resolved;
            }
            if (marker == null) {
              break viaField;
            }
            // Re-reads the first field. On the path where it was true it stays true; on the path
            // where only the second field was true it is false, so both items are returned.
            enabled = ReflectionHelper.field(-4033294139547332660L, key).getBoolean(source);
          }
          // Both built items are returned together when the deciding field is false.
          if (!enabled) {
            Object[] listArgs = ReflectionHelper.args(configItem, configItem2);
            Method listOf = ReflectionHelper.method(-4033468429533328585L, key);
            try {
              return (List) listOf.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          source = this;
        }
        // Replaces source with the object held in this field, which is cast to ApplicationInfoEx
        // next.
        source = ReflectionHelper.field(-4033778060534494618L, key).get(source);
      }
      subscription: {
        Object subscriptionFormId = ((ApplicationInfoEx) source).getSubscriptionFormId();
        // When valuesMemberId is zero or above, the form id value is returned cast to List. When
        // it is negative, a null form id falls back to the static list and a non-null one leads on
        // to building the list.
        if (valuesMemberId < 0) {
          if (subscriptionFormId != null) {
            break subscription;
          }
          Object[] fallbackArgs = ReflectionHelper.noArgs();
          Method fallbackTips = ReflectionHelper.method(-3841539587792931900L, key);
          try {
            subscriptionFormId = fallbackTips.invoke(null, fallbackArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return (List) subscriptionFormId;
      }
      final ArrayList<ConfigItem> items = new ArrayList<>();
      added: {
        personal: {
          // Availability is read from the same field object that supplies the form id.
          boolean tipsAvailable = ((ApplicationInfoEx) ReflectionHelper.field(-4033778060534494618L, key).get(this))
            .areSubscriptionTipsAvailable();
          // valuesMemberId is negative whenever this point is reached, so only a null marker
          // returns the list empty.
          if (valuesMemberId > 0 || marker == null) {
            break added;
          }
          // The personal item is added only when tips are available. The general item below is
          // added in every case where the list is filled, so a filled list holds one or two items.
          if (!tipsAvailable) {
            break personal;
          }
          Object[] addArgs = ReflectionHelper.args(configItem);
          Method add = ReflectionHelper.method(-3838144947266885995L, key);
          try {
            add.invoke(items, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The add result is unboxed and discarded, so the call has to return a non-null Boolean.
        Object[] addArgs = ReflectionHelper.args(configItem2);
        Method add = ReflectionHelper.method(-3838144947266885995L, key);
        try {
          ((Boolean) add.invoke(items, addArgs)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return items;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decodes an entry of the string table; the last two arguments form the key.
  private static String decodeString(final int id, final int str, final int type) {
    // The shared index into both tables. Only the low 16 bits of id ^ type ^ 0x13A are kept, and
    // the result must be below 22. Each index is decoded once; later calls return the cached
    // string.
    final int rand = (id ^ type ^ 0x13A) & 0xFFFF;
    if (SubscriptionTipsProvider.decodedStrings[rand] == null) {
      char[] array = SubscriptionTipsProvider.encodedStrings[rand].toCharArray();
      int mask = 0;
      // The mask is chosen by the low byte of the first encoded char, from a table with one case
      // for each value 0 to 254 and a default for 255.
      switch ((int)array[0] & 255) {
        case 0: {
          mask = 105;
          break;
        }
        case 1: {
          mask = 84;
          break;
        }
        case 2: {
          mask = 101;
          break;
        }
        case 3: {
          mask = 116;
          break;
        }
        case 4: {
          mask = 97;
          break;
        }
        case 5: {
          mask = 64;
          break;
        }
        case 6: {
          mask = 26;
          break;
        }
        case 7: {
          mask = 248;
          break;
        }
        case 8: {
          mask = 217;
          break;
        }
        case 9: {
          mask = 60;
          break;
        }
        case 10: {
          mask = 52;
          break;
        }
        case 11: {
          mask = 120;
          break;
        }
        case 12: {
          mask = 186;
          break;
        }
        case 13: {
          mask = 160;
          break;
        }
        case 14: {
          mask = 114;
          break;
        }
        case 15: {
          mask = 132;
          break;
        }
        case 16: {
          mask = 29;
          break;
        }
        case 17: {
          mask = 192;
          break;
        }
        case 18: {
          mask = 98;
          break;
        }
        case 19: {
          mask = 113;
          break;
        }
        case 20: {
          mask = 201;
          break;
        }
        case 21: {
          mask = 121;
          break;
        }
        case 22: {
          mask = 187;
          break;
        }
        case 23: {
          mask = 50;
          break;
        }
        case 24: {
          mask = 145;
          break;
        }
        case 25: {
          mask = 66;
          break;
        }
        case 26: {
          mask = 254;
          break;
        }
        case 27: {
          mask = 78;
          break;
        }
        case 28: {
          mask = 221;
          break;
        }
        case 29: {
          mask = 163;
          break;
        }
        case 30: {
          mask = 59;
          break;
        }
        case 31: {
          mask = 171;
          break;
        }
        case 32: {
          mask = 156;
          break;
        }
        case 33: {
          mask = 77;
          break;
        }
        case 34: {
          mask = 117;
          break;
        }
        case 35: {
          mask = 167;
          break;
        }
        case 36: {
          mask = 188;
          break;
        }
        case 37: {
          mask = 203;
          break;
        }
        case 38: {
          mask = 223;
          break;
        }
        case 39: {
          mask = 144;
          break;
        }
        case 40: {
          mask = 224;
          break;
        }
        case 41: {
          mask = 150;
          break;
        }
        case 42: {
          mask = 17;
          break;
        }
        case 43: {
          mask = 235;
          break;
        }
        case 44: {
          mask = 209;
          break;
        }
        case 45: {
          mask = 16;
          break;
        }
        case 46: {
          mask = 106;
          break;
        }
        case 47: {
          mask = 141;
          break;
        }
        case 48: {
          mask = 175;
          break;
        }
        case 49: {
          mask = 49;
          break;
        }
        case 50: {
          mask = 82;
          break;
        }
        case 51: {
          mask = 31;
          break;
        }
        case 52: {
          mask = 183;
          break;
        }
        case 53: {
          mask = 208;
          break;
        }
        case 54: {
          mask = 211;
          break;
        }
        case 55: {
          mask = 197;
          break;
        }
        case 56: {
          mask = 218;
          break;
        }
        case 57: {
          mask = 152;
          break;
        }
        case 58: {
          mask = 22;
          break;
        }
        case 59: {
          mask = 44;
          break;
        }
        case 60: {
          mask = 107;
          break;
        }
        case 61: {
          mask = 10;
          break;
        }
        case 62: {
          mask = 193;
          break;
        }
        case 63: {
          mask = 20;
          break;
        }
        case 64: {
          mask = 67;
          break;
        }
        case 65: {
          mask = 129;
          break;
        }
        case 66: {
          mask = 200;
          break;
        }
        case 67: {
          mask = 69;
          break;
        }
        case 68: {
          mask = 45;
          break;
        }
        case 69: {
          mask = 119;
          break;
        }
        case 70: {
          mask = 96;
          break;
        }
        case 71: {
          mask = 28;
          break;
        }
        case 72: {
          mask = 43;
          break;
        }
        case 73: {
          mask = 57;
          break;
        }
        case 74: {
          mask = 93;
          break;
        }
        case 75: {
          mask = 133;
          break;
        }
        case 76: {
          mask = 111;
          break;
        }
        case 77: {
          mask = 230;
          break;
        }
        case 78: {
          mask = 41;
          break;
        }
        case 79: {
          mask = 164;
          break;
        }
        case 80: {
          mask = 216;
          break;
        }
        case 81: {
          mask = 168;
          break;
        }
        case 82: {
          mask = 81;
          break;
        }
        case 83: {
          mask = 240;
          break;
        }
        case 84: {
          mask = 53;
          break;
        }
        case 85: {
          mask = 94;
          break;
        }
        case 86: {
          mask = 42;
          break;
        }
        case 87: {
          mask = 250;
          break;
        }
        case 88: {
          mask = 88;
          break;
        }
        case 89: {
          mask = 2;
          break;
        }
        case 90: {
          mask = 137;
          break;
        }
        case 91: {
          mask = 237;
          break;
        }
        case 92: {
          mask = 238;
          break;
        }
        case 93: {
          mask = 143;
          break;
        }
        case 94: {
          mask = 123;
          break;
        }
        case 95: {
          mask = 9;
          break;
        }
        case 96: {
          mask = 207;
          break;
        }
        case 97: {
          mask = 165;
          break;
        }
        case 98: {
          mask = 204;
          break;
        }
        case 99: {
          mask = 172;
          break;
        }
        case 100: {
          mask = 222;
          break;
        }
        case 101: {
          mask = 33;
          break;
        }
        case 102: {
          mask = 72;
          break;
        }
        case 103: {
          mask = 48;
          break;
        }
        case 104: {
          mask = 1;
          break;
        }
        case 105: {
          mask = 125;
          break;
        }
        case 106: {
          mask = 234;
          break;
        }
        case 107: {
          mask = 249;
          break;
        }
        case 108: {
          mask = 11;
          break;
        }
        case 109: {
          mask = 46;
          break;
        }
        case 110: {
          mask = 194;
          break;
        }
        case 111: {
          mask = 25;
          break;
        }
        case 112: {
          mask = 128;
          break;
        }
        case 113: {
          mask = 7;
          break;
        }
        case 114: {
          mask = 27;
          break;
        }
        case 115: {
          mask = 75;
          break;
        }
        case 116: {
          mask = 219;
          break;
        }
        case 117: {
          mask = 246;
          break;
        }
        case 118: {
          mask = 149;
          break;
        }
        case 119: {
          mask = 126;
          break;
        }
        case 120: {
          mask = 173;
          break;
        }
        case 121: {
          mask = 170;
          break;
        }
        case 122: {
          mask = 58;
          break;
        }
        case 123: {
          mask = 65;
          break;
        }
        case 124: {
          mask = 142;
          break;
        }
        case 125: {
          mask = 112;
          break;
        }
        case 126: {
          mask = 12;
          break;
        }
        case 127: {
          mask = 220;
          break;
        }
        case 128: {
          mask = 162;
          break;
        }
        case 129: {
          mask = 179;
          break;
        }
        case 130: {
          mask = 56;
          break;
        }
        case 131: {
          mask = 169;
          break;
        }
        case 132: {
          mask = 206;
          break;
        }
        case 133: {
          mask = 195;
          break;
        }
        case 134: {
          mask = 151;
          break;
        }
        case 135: {
          mask = 39;
          break;
        }
        case 136: {
          mask = 148;
          break;
        }
        case 137: {
          mask = 190;
          break;
        }
        case 138: {
          mask = 227;
          break;
        }
        case 139: {
          mask = 177;
          break;
        }
        case 140: {
          mask = 157;
          break;
        }
        case 141: {
          mask = 244;
          break;
        }
        case 142: {
          mask = 127;
          break;
        }
        case 143: {
          mask = 180;
          break;
        }
        case 144: {
          mask = 122;
          break;
        }
        case 145: {
          mask = 124;
          break;
        }
        case 146: {
          mask = 73;
          break;
        }
        case 147: {
          mask = 255;
          break;
        }
        case 148: {
          mask = 210;
          break;
        }
        case 149: {
          mask = 118;
          break;
        }
        case 150: {
          mask = 19;
          break;
        }
        case 151: {
          mask = 147;
          break;
        }
        case 152: {
          mask = 182;
          break;
        }
        case 153: {
          mask = 241;
          break;
        }
        case 154: {
          mask = 136;
          break;
        }
        case 155: {
          mask = 3;
          break;
        }
        case 156: {
          mask = 35;
          break;
        }
        case 157: {
          mask = 225;
          break;
        }
        case 158: {
          mask = 139;
          break;
        }
        case 159: {
          mask = 47;
          break;
        }
        case 160: {
          mask = 91;
          break;
        }
        case 161: {
          mask = 191;
          break;
        }
        case 162: {
          mask = 104;
          break;
        }
        case 163: {
          mask = 5;
          break;
        }
        case 164: {
          mask = 71;
          break;
        }
        case 165: {
          mask = 18;
          break;
        }
        case 166: {
          mask = 214;
          break;
        }
        case 167: {
          mask = 231;
          break;
        }
        case 168: {
          mask = 159;
          break;
        }
        case 169: {
          mask = 213;
          break;
        }
        case 170: {
          mask = 189;
          break;
        }
        case 171: {
          mask = 212;
          break;
        }
        case 172: {
          mask = 161;
          break;
        }
        case 173: {
          mask = 89;
          break;
        }
        case 174: {
          mask = 155;
          break;
        }
        case 175: {
          mask = 205;
          break;
        }
        case 176: {
          mask = 61;
          break;
        }
        case 177: {
          mask = 68;
          break;
        }
        case 178: {
          mask = 102;
          break;
        }
        case 179: {
          mask = 0;
          break;
        }
        case 180: {
          mask = 215;
          break;
        }
        case 181: {
          mask = 30;
          break;
        }
        case 182: {
          mask = 74;
          break;
        }
        case 183: {
          mask = 23;
          break;
        }
        case 184: {
          mask = 236;
          break;
        }
        case 185: {
          mask = 110;
          break;
        }
        case 186: {
          mask = 251;
          break;
        }
        case 187: {
          mask = 6;
          break;
        }
        case 188: {
          mask = 135;
          break;
        }
        case 189: {
          mask = 242;
          break;
        }
        case 190: {
          mask = 253;
          break;
        }
        case 191: {
          mask = 134;
          break;
        }
        case 192: {
          mask = 80;
          break;
        }
        case 193: {
          mask = 92;
          break;
        }
        case 194: {
          mask = 34;
          break;
        }
        case 195: {
          mask = 130;
          break;
        }
        case 196: {
          mask = 115;
          break;
        }
        case 197: {
          mask = 63;
          break;
        }
        case 198: {
          mask = 176;
          break;
        }
        case 199: {
          mask = 198;
          break;
        }
        case 200: {
          mask = 131;
          break;
        }
        case 201: {
          mask = 13;
          break;
        }
        case 202: {
          mask = 166;
          break;
        }
        case 203: {
          mask = 76;
          break;
        }
        case 204: {
          mask = 51;
          break;
        }
        case 205: {
          mask = 199;
          break;
        }
        case 206: {
          mask = 202;
          break;
        }
        case 207: {
          mask = 24;
          break;
        }
        case 208: {
          mask = 178;
          break;
        }
        case 209: {
          mask = 14;
          break;
        }
        case 210: {
          mask = 87;
          break;
        }
        case 211: {
          mask = 86;
          break;
        }
        case 212: {
          mask = 79;
          break;
        }
        case 213: {
          mask = 40;
          break;
        }
        case 214: {
          mask = 38;
          break;
        }
        case 215: {
          mask = 245;
          break;
        }
        case 216: {
          mask = 62;
          break;
        }
        case 217: {
          mask = 15;
          break;
        }
        case 218: {
          mask = 226;
          break;
        }
        case 219: {
          mask = 153;
          break;
        }
        case 220: {
          mask = 95;
          break;
        }
        case 221: {
          mask = 99;
          break;
        }
        case 222: {
          mask = 140;
          break;
        }
        case 223: {
          mask = 4;
          break;
        }
        case 224: {
          mask = 184;
          break;
        }
        case 225: {
          mask = 37;
          break;
        }
        case 226: {
          mask = 32;
          break;
        }
        case 227: {
          mask = 109;
          break;
        }
        case 228: {
          mask = 228;
          break;
        }
        case 229: {
          mask = 232;
          break;
        }
        case 230: {
          mask = 174;
          break;
        }
        case 231: {
          mask = 54;
          break;
        }
        case 232: {
          mask = 158;
          break;
        }
        case 233: {
          mask = 85;
          break;
        }
        case 234: {
          mask = 243;
          break;
        }
        case 235: {
          mask = 36;
          break;
        }
        case 236: {
          mask = 90;
          break;
        }
        case 237: {
          mask = 239;
          break;
        }
        case 238: {
          mask = 8;
          break;
        }
        case 239: {
          mask = 185;
          break;
        }
        case 240: {
          mask = 247;
          break;
        }
        case 241: {
          mask = 70;
          break;
        }
        case 242: {
          mask = 181;
          break;
        }
        case 243: {
          mask = 154;
          break;
        }
        case 244: {
          mask = 146;
          break;
        }
        case 245: {
          mask = 252;
          break;
        }
        case 246: {
          mask = 55;
          break;
        }
        case 247: {
          mask = 229;
          break;
        }
        case 248: {
          mask = 83;
          break;
        }
        case 249: {
          mask = 103;
          break;
        }
        case 250: {
          mask = 21;
          break;
        }
        case 251: {
          mask = 100;
          break;
        }
        case 252: {
          mask = 108;
          break;
        }
        case 253: {
          mask = 233;
          break;
        }
        case 254: {
          mask = 138;
          break;
        }
        default: {
          mask = 196;
          break;
        }
      }
      // Both halves come from str ^ type: loKey is bits 0 to 7 and hiKey is bits 8 to 15. For
      // example, 0x1234 gives loKey 0x34 and hiKey 0x12.
      int loKey = (str ^ type) & 0xFF;
      int hiKey = ((str ^ type) & 0xFFFF) >>> 8;
      // Subtraction modulo 256: loKey 10 with mask 20 gives -10, which becomes 246.
      int key = loKey - mask;
      if (key < 0) {
        key += 256;
      }
      // mask is reused as the key for odd positions, computed the same way from hiKey.
      mask = hiKey - mask;
      if (mask < 0) {
        mask += 256;
      }
      // Even positions use key and odd positions use mask. Each is updated from the char it just
      // decoded, so every char depends on all earlier chars at the same parity.
      for (int i = 0; i < array.length; ++i) {
        int x = i % 2;
        if (x == 0) {
          array[i] ^= (int)((char)key);
          // An 8-bit rotate right by 3, then XOR with the decoded char. For example, key 0x81
          // gives 0x10 | 0x1020 = 0x1030, and after & 0xFF this becomes 0x30 XORed with the char's
          // low byte.
          key = ((key >>> 3 | key << 5) ^ (int)array[i]) & 0xFF;
        }
        else {
          array[i] ^= (int)((char)mask);
          mask = ((mask >>> 3 | mask << 5) ^ (int)array[i]) & 0xFF;
        }
      }
      // Storing the interned result means later calls with the same index skip the decode.
      SubscriptionTipsProvider.decodedStrings[rand] = new String(array).intern();
    }
    return SubscriptionTipsProvider.decodedStrings[rand];
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, and the erased cast never checks the
    // type, so the original Throwable, checked or not, propagates as is. The method never returns
    // normally. Callers write throw rethrow(t) so the compiler sees that branch end.
    throw (T) thrown;
  }
}
