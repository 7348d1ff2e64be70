/*
 * Drives the consent dialogs and the asynchronous consent requests by resolving methods and fields
 * through ReflectionHelper from a numeric id and a key, then invoking them. Most public entry
 * points follow the same sequence: derive keys from their numeric arguments, reject a null string
 * argument through a reflected error call, invoke one or more reflected methods, and either show
 * the resulting DialogWrapper or return a CompletableFuture. Dialog builders share buildDialog for
 * size, colours, title and close handling. Text such as dialog titles and error messages comes
 * from a string table that the static initializer fills and lookupString decodes lazily. Checked
 * exceptions escape unwrapped through sneakyThrow.
 */
package com.intellij.ide.eap.consent;

import com.intellij.ide.licensing.ComponentState;
import com.intellij.ide.eap.licensing.ConsentCallback;
import com.intellij.ide.licensing.ItemReference;
import com.intellij.ide.eap.licensing.Session;
import com.intellij.ide.consent.ConsentBundle;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.dialog.Identity;
import com.intellij.ide.remote.session.ClientInfo;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExternalNode {
  /**
   * Encoded string table built once by the static initializer; lookupString indexes it and decodes
   * entries on demand, so its length bounds every index lookupString may compute.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache parallel to encryptedStrings: a slot stays null until lookupString decodes that entry,
   * and once set it is returned as is for every later call with the same index.
   */
  private static final String[] decryptedStrings;

  // Unpacks the encoded string table; every chunk is preceded by its length.
  static {
    // Fixed at 15 slots, the same size as the cache array, so the chunk count produced by both
    // blocks together must not exceed 15 or count++ runs past the end.
    String[] strings = new String[15];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk only; every later chunk length is read from the data itself at the
    // current position.
    char chunkLength = '\u0012';
    int position = -1;
    // Per-block XOR key; the second block switches it, so the same character encodes differently
    // in each block.
    int key = 62;
    boolean secondBlock = false;
    while (true) {
      // Pre-increment steps over the length character, so the substring starts at the first
      // payload character; the initial -1 lets the first chunk start at index 0.
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        // Masks repeat with period 7 over the chunk, independent of chunk boundaries only within a
        // chunk because index restarts at 0 for each chunk; for example with key 62 the first
        // character is XORed with 62 ^ 3 = 61.
        int mask = switch (index % 7) {
          case 0 -> 3;
          case 1 -> 22;
          case 2 -> 121;
          case 3 -> 4;
          case 4 -> 40;
          case 5 -> 44;
          default -> 82;
        };
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      // Interned so each decoded table entry is a single shared String instance.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk just decoded; if data remains, the character at the new position is
      // the next chunk's length and the loop continues within this block.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Both blocks done: leave the loop so the table is published below.
      if (secondBlock) {
        break;
      }
      // Reset all cursor state for the second block: new data, first chunk length 20, position -1
      // again and key 118; secondBlock makes the next exhaustion end the loop.
      data = "";
      dataLength = "".length();
      chunkLength = '\u0014';
      position = -1;
      key = 118;
      secondBlock = true;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[15];
  }

  /**
   * Takes a numeric key and a session, checks consentId, then makes a single reflected static call
   * whose arguments are the session, a static field value, a key derived from secretPart and the
   * consent id.
   */
  public static void notifyConsent(long secretPart, @NotNull @NlsSafe Session session, @NotNull @NlsSafe String consentId) {
    try {
      // The derived key travels as a call argument, while the raw secretPart is what selects the
      // reflected members; both must come from the same caller value.
      long derivedKey = secretPart ^ 0x760ea0b077abL;
      try {
        // Runtime guard despite the annotation: a null id goes to a reflected error call with its
        // own small integer rather than reaching the main call.
        if (consentId == null) {
          Object[] errorArgs = ReflectionHelper.args(0);
          Method errorMethod = ReflectionHelper.findMethod(1495904553251154954L, secretPart);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so the callee's own exception propagates instead of
            // InvocationTargetException; every reflected call in this class repeats this pattern.
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // Reads a static field reflectively (get with null receiver) and passes its value as the
      // second argument.
      Object[] notifyArgs = ReflectionHelper.args(session, ReflectionHelper.findField(1496247604477052426L, secretPart).get(null), derivedKey, consentId);
      Method notifyMethod = ReflectionHelper.findMethod(1495278279851435786L, secretPart);
      try {
        notifyMethod.invoke(null, notifyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      // Rethrows any Throwable, checked ones included, without wrapping or declaring it; the
      // caller sees the original exception type.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Looks up a Consent with a derived key and, for a non-negative userId, builds a dialog from it
   * and shows it modally; a null lookup result ends the call with nothing shown.
   */
  public static void showConsentDialog(@NotNull @NlsSafe long userId, @NotNull @NlsSafe String consentId, int projectId) {
    try {
      // Packs userId into the high 32 bits and projectId's low 32 bits below it; the shift pair
      // stops sign extension, e.g. userId 1 and projectId -1 give 0x00000001FFFFFFFF rather than
      // all ones.
      long combinedKey = userId << 32 | (long) projectId << 32 >>> 32;
      // Two keys are split from the same combined value with different XOR constants, one for the
      // lookup and one for the dialog call; combinedKey itself selects the members.
      long consentKey = combinedKey ^ 0x2873c74aa6d6L;
      long dialogKey = combinedKey ^ 0x17574d16ec85L;
      try {
        if (consentId == null) {
          Object[] errorArgs = ReflectionHelper.args(1);
          Method errorMethod = ReflectionHelper.findMethod(-6587719805215237029L, combinedKey);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      Object[] lookupArgs = ReflectionHelper.args(consentKey);
      Method lookupMethod = ReflectionHelper.findMethod(-6588338083017634510L, combinedKey);
      Consent consent;
      try {
        consent = (Consent) lookupMethod.invoke(null, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result = consent;
      // On this path the looked-up consent must be non-null before it is handed with the id and
      // the dialog key to the reflected dialog builder.
      if (userId >= 0L) {
        if (result == null) {
          return;
        }
        Object[] dialogArgs = ReflectionHelper.args(dialogKey, consentId, consent);
        Method dialogMethod = ReflectionHelper.findMethod(-6588638958635351049L, combinedKey);
        try {
          result = dialogMethod.invoke(null, dialogArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper dialog = (DialogWrapper) result;
      // The splash is hidden before show(), which for a modal DialogWrapper blocks until the
      // dialog closes.
      SplashManagerKt.hideSplash();
      dialog.show();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Two reflected static calls in sequence: a no-argument lookup, whose result becomes the last
   * argument of the action call together with the session, the bundle and a key derived from
   * userId.
   */
  public static void runConsentAction(long userId, Session session, ConsentBundle consentBundle) {
    try {
      long actionKey = userId ^ 0x44bd028c751eL;
      Object[] lookupArgs = ReflectionHelper.noArgs();
      Method lookupMethod = ReflectionHelper.findMethod(1619926841767431756L, userId);
      Object result;
      try {
        result = lookupMethod.invoke(null, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] actionArgs = ReflectionHelper.args(session, consentBundle, actionKey, result);
      Method actionMethod = ReflectionHelper.findMethod(1618332819268494783L, userId);
      try {
        actionMethod.invoke(null, actionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Checks projectId, asks a reflected static factory for a DialogWrapper built from the session,
   * bundle and id, hides the splash and shows it.
   */
  public static void openDialog(Session session, ConsentBundle consentBundle, @NotNull @NlsSafe long userId, @NotNull @NlsSafe String projectId) {
    try {
      // The derived key is passed split in two: high holds the upper 32 bits as a long, low the
      // lower 32 bits as an int; e.g. 0x000012345678ABCD gives high 0x1234 and low 0x5678ABCD,
      // which is positive since its top bit is clear.
      long dialogKey = userId ^ 0x1829a7f6d25aL;
      long dialogKeyHigh = dialogKey >>> 32;
      int dialogKeyLow = (int) (dialogKey << 32 >>> 32);
      try {
        if (projectId == null) {
          Object[] errorArgs = ReflectionHelper.args(2);
          Method errorMethod = ReflectionHelper.findMethod(7163524195871939489L, userId);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      Object[] dialogArgs = ReflectionHelper.args(dialogKeyHigh, dialogKeyLow, session, consentBundle, projectId);
      Method dialogMethod = ReflectionHelper.findMethod(7163816582280761419L, userId);
      DialogWrapper dialog;
      try {
        dialog = (DialogWrapper) dialogMethod.invoke(null, dialogArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SplashManagerKt.hideSplash();
      dialog.show();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Performs a no-argument reflected lookup, then passes its result last to a reflected static
   * call along with the controller, both flags and a split key; nothing is shown directly here.
   */
  public static void requestConsent(ConsentController controller, long userId, @Nullable boolean requireNewApp, @Nullable String httpsHost) {
    try {
      // Same high/low split as in openDialog, with a different XOR constant.
      long dialogKey = userId ^ 0x2b26a61b0139L;
      long dialogKeyHigh = dialogKey >>> 32;
      int dialogKeyLow = (int) (dialogKey << 32 >>> 32);
      Object[] lookupArgs = ReflectionHelper.noArgs();
      Method lookupMethod = ReflectionHelper.findMethod(-7909880858076280307L, userId);
      Object result;
      try {
        result = lookupMethod.invoke(null, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dialogArgs = ReflectionHelper.args(controller, requireNewApp, httpsHost, dialogKeyHigh, dialogKeyLow, result);
      Method dialogMethod = ReflectionHelper.findMethod(-7911269650923227607L, userId);
      try {
        dialogMethod.invoke(null, dialogArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the dialog wrapper first, then invokes a reflected method on the controller instance
   * itself, and only then shows the wrapper; this order means the controller call has finished
   * before show() blocks.
   */
  public static void showRemoteDialog(ConsentController controller, boolean requireNewApp, @Nullable String consentHash, @NotNull @NlsSafe long userId, int consentId, @NotNull @NlsSafe String consentVersion) {
    try {
      // Same packing as showConsentDialog: userId in the high half, consentId's low 32 bits below
      // it.
      long combinedKey = userId << 32 | (long) consentId << 32 >>> 32;
      long wrapperKey = combinedKey ^ 0x7633db8d108eL;
      long fetchKey = combinedKey ^ 0x5a9fbeb8bc73L;
      try {
        if (consentVersion == null) {
          Object[] errorArgs = ReflectionHelper.args(3);
          Method errorMethod = ReflectionHelper.findMethod(-7849831929270293561L, combinedKey);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // The second argument is again a static field value read reflectively; consentVersion was
      // checked for null just above.
      Object[] wrapperArgs = ReflectionHelper.args(controller, ReflectionHelper.findField(-7850512372475058945L, combinedKey).get(null), consentVersion, wrapperKey);
      Method wrapperMethod = ReflectionHelper.findMethod(-7850290818408659641L, combinedKey);
      DialogWrapper dialogWrapper;
      try {
        dialogWrapper = (DialogWrapper) wrapperMethod.invoke(null, wrapperArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fetchArgs = ReflectionHelper.args(requireNewApp, consentHash, fetchKey);
      Method fetchMethod = ReflectionHelper.findMethod(-7850470406017060464L, combinedKey);
      try {
        // Unlike the other calls here, this one has the controller as receiver, so the resolved
        // method must be an instance method of its class.
        fetchMethod.invoke(controller, fetchArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Shown without hiding the splash, unlike showConsentDialog and openDialog.
      dialogWrapper.show();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Obtains an ItemReference by invoking a reflected method on the session, then hands a Supplier
   * that waits on it, plus the application executor, to a reflected static call that returns the
   * future given back to the caller.
   */
  public static CompletableFuture fetchAsync(@Nullable String remoteTimestamp, Session session, long userId, ConsentCallback callback, Map consentMetadata) {
    try {
      // The key argument is userId XORed inline; userId itself selects both reflected methods.
      Object[] refArgs = ReflectionHelper.args(remoteTimestamp, userId ^ 0x19fae7880624L, callback, consentMetadata);
      Method refMethod = ReflectionHelper.findMethod(8585529657344888175L, userId);
      ItemReference ref;
      try {
        ref = (ItemReference) refMethod.invoke(session, refArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The supplier runs later on the executor; its key is a fixed literal, not derived from
      // userId, and its own catch is needed because Supplier.get cannot declare checked
      // exceptions.
      Object[] supplyArgs = ReflectionHelper.args((Supplier<ComponentState>) () -> {
        try {
          long awaitKey = 9634866792095L;
          Object[] awaitArgs = ReflectionHelper.noArgs();
          Method awaitMethod = ReflectionHelper.findMethod(572602489576578431L, awaitKey);
          Object state;
          try {
            state = awaitMethod.invoke(ref, awaitArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (ComponentState) state;
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      // Arguments are the supplier and executor, the shape CompletableFuture.supplyAsync expects,
      // and the cast requires the result to be a CompletableFuture.
      Method supplyMethod = ReflectionHelper.findMethod(8385071405963247378L, userId);
      try {
        return (CompletableFuture) supplyMethod.invoke(null, supplyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Checks consentId and returns the CompletableFuture produced by a reflected static call; it
   * passes true and null where continueWithResult passes false and a summary, in the same argument
   * positions.
   */
  public static CompletableFuture createFuture(Session session, long userId, @NotNull @NlsSafe ConsentCallback callback, @NotNull @NlsSafe String consentId, Map consentMetadata) {
    try {
      long scheduleKey = userId ^ 0x13e49e032373L;
      try {
        if (consentId == null) {
          Object[] errorArgs = ReflectionHelper.args(5);
          Method errorMethod = ReflectionHelper.findMethod(2054657765781185611L, userId);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // Seven arguments in fixed order: session, derived key, callback, flag, null, id, metadata.
      Object[] scheduleArgs = ReflectionHelper.args(session, scheduleKey, callback, true, null, consentId, consentMetadata);
      Method scheduleMethod = ReflectionHelper.findMethod(2054602717577741184L, userId);
      try {
        return (CompletableFuture) scheduleMethod.invoke(null, scheduleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a fresh, incomplete future at once and defers the work to the Swing event dispatch
   * thread; the future is handed to a FutureListener registered on a new RemoteNode, and the
   * lambda itself never completes it.
   */
  private static CompletableFuture scheduleOnEdt(Session session, long userId, ConsentCallback callback, @Nullable boolean requireNewApp, @Nullable @NotNull @NlsSafe String httpsHost, @NotNull @NlsSafe String consentId, Map consentMetadata) {
    try {
      try {
        // The null check on consentId applies only when userId is non-negative.
        if (userId >= 0L && consentId == null) {
          Object[] errorArgs = ReflectionHelper.args(6);
          Method errorMethod = ReflectionHelper.findMethod(4607340467261114168L, userId);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      CompletableFuture future = new CompletableFuture<>();
      // invokeLater queues the lambda, so it runs after this method has returned the future;
      // exceptions inside it are raised on the event dispatch thread rather than delivered through
      // the returned future.
      SwingUtilities.invokeLater(() -> {
        try {
          // All keys in the lambda derive from this fixed literal, not from the method's
          // parameters.
          long edtKey = 93506795721136L;
          long listenerKey = edtKey ^ 0x1b8038b14670L;
          long registerKey = edtKey ^ 0x365275d58d0aL;
          long showKey = edtKey ^ 0x77e9430240abL;
          long showKeyHigh = showKey >>> 32;
          int showKeyLow = (int) (showKey << 32 >>> 32);
          RemoteNode node = new RemoteNode(session, callback);
          // The listener is registered on the node before the show call below, so the node already
          // has the future when the show call starts.
          Object[] registerArgs = ReflectionHelper.args(registerKey, new FutureListener(future, listenerKey));
          Method registerMethod = ReflectionHelper.findMethod(-3195557670146332335L, edtKey);
          try {
            registerMethod.invoke(node, registerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] showArgs = ReflectionHelper.args(node, requireNewApp, httpsHost, showKeyHigh, showKeyLow, consentId);
          Method showMethod = ReflectionHelper.findMethod(-3195344733857826885L, edtKey);
          try {
            showMethod.invoke(null, showArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      return future;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the version name from the application info shadow instance.
   */
  @NlsSafe
  private static String appVersion() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * Walks from the state to a string through reflected calls, returning true early on null values,
   * and otherwise returns the Boolean from a reflected check on the state with a derived key; the
   * result must be a Boolean or the cast fails.
   */
  private static boolean hasValidResult(ComponentState state, long userId) {
    try {
      long checkKey = userId ^ 0x46657a9fbf55L;
      // ClientInfo.marker() decides which reflected steps run; a null marker skips the identity
      // lookups.
      String marker = ClientInfo.marker();
      Object current = state;
      if (marker != null) {
        if (current == null) {
          return true;
        }
        Object[] identityArgs = ReflectionHelper.noArgs();
        Method identityMethod = ReflectionHelper.findMethod(1622792963520094342L, userId);
        try {
          current = identityMethod.invoke(state, identityArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (userId >= 0L) {
        if (marker != null) {
          if (current == null) {
            return true;
          }
          if (userId <= 0L) {
            Object holder = state;
            return (Boolean) holder;
          }
          Object[] identityArgs = ReflectionHelper.noArgs();
          Method identityMethod = ReflectionHelper.findMethod(1622792963520094342L, userId);
          try {
            current = identityMethod.invoke(state, identityArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Identity identity = (Identity) current;
        Object[] summaryArgs = ReflectionHelper.noArgs();
        Method summaryMethod = ReflectionHelper.findMethod(1513278183443420294L, userId);
        try {
          current = summaryMethod.invoke(identity, summaryArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String summary = (String) current;
      // A null string counts as valid here, so the final check runs only when a non-null string
      // was obtained.
      if (summary == null) {
        return true;
      }
      Object[] checkArgs = ReflectionHelper.args(checkKey);
      Method checkMethod = ReflectionHelper.findMethod(1622850757003186421L, userId);
      Object outcome;
      try {
        outcome = checkMethod.invoke(state, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) outcome;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads the consents matching the EAP feedback condition and walks them with a reflected
   * iterator, so at most the first entry is ever returned.
   */
  @Nullable
  static Consent findConsent(long userId) {
    try {
      String marker = ClientInfo.marker();
      // Takes the first component of what getConsents returns and treats it as the list to
      // iterate.
      List consents = ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
      Object[] iteratorArgs = ReflectionHelper.noArgs();
      Method iteratorMethod = ReflectionHelper.findMethod(74065304384502191L, userId);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(consents, iteratorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current = iterator;
      if (userId > 0L) {
        if (marker == null) {
          return (Consent) current;
        }
        Object[] hasNextArgs = ReflectionHelper.noArgs();
        Method hasNextMethod = ReflectionHelper.findMethod(73404338445205729L, userId);
        try {
          current = hasNextMethod.invoke(current, hasNextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // No element means no consent: the method returns null and callers such as showConsentDialog
      // then show nothing.
      if (!(Boolean) current) {
        return null;
      }
      Object[] nextArgs = ReflectionHelper.noArgs();
      Method nextMethod = ReflectionHelper.findMethod(73389013398626616L, userId);
      try {
        // Only one next call is made, so any entries after the first are ignored.
        current = nextMethod.invoke(iterator, nextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Consent) current;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Packs its two numeric arguments like showConsentDialog, checks the summary, then asks a
   * reflected static factory for a DialogWrapper built around a new RemoteNode.
   */
  private static DialogWrapper createDialog(long consentId,
                                            int keyPart,
                                            @NotNull @NlsSafe Session session,
                                            ConsentBundle consentBundle,
                                            @NotNull @NlsSafe String consentSummary) {
    try {
      long combinedKey = consentId << 32 | (long) keyPart << 32 >>> 32;
      long dialogKey = combinedKey ^ 0x562473f432b2L;
      try {
        if (consentSummary == null) {
          Object[] errorArgs = ReflectionHelper.args(7);
          Method errorMethod = ReflectionHelper.findMethod(-5677935886207415813L, combinedKey);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // The RemoteNode takes the session and a callback read from a static field, not a
      // caller-supplied callback.
      Object[] dialogArgs = ReflectionHelper.args(new RemoteNode(session, (ConsentCallback) ReflectionHelper.findField(-5601506727851021358L, combinedKey).get(null)), consentBundle, consentSummary, dialogKey);
      Method dialogMethod = ReflectionHelper.findMethod(-5678465183815243909L, combinedKey);
      try {
        return (DialogWrapper) dialogMethod.invoke(null, dialogArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Checks the summary when ClientInfo.marker() is non-null, then passes a key, the summary and a
   * Supplier to a reflected static builder, which decides when the ConsentBundleDialog is
   * constructed.
   */
  private static DialogWrapper createWrapper(ConsentController controller,
                                             ConsentBundle consentBundle,
                                             @NotNull @NlsSafe String consentSummary,
                                             long userId) {
    try {
      long builderKey = userId ^ 0xc0118bf3b65L;
      String marker = ClientInfo.marker();
      try {
        if (marker != null && consentSummary == null) {
          Object[] errorArgs = ReflectionHelper.args(8);
          Method errorMethod = ReflectionHelper.findMethod(-8970680897772831927L, userId);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // The Supplier captures controller, bundle and summary; its second constructor argument is a
      // constant expression of two literals, folded at compile time.
      Object[] buildArgs = ReflectionHelper.args(builderKey, consentSummary,
        (Supplier<DialogWrapper>) () -> new ConsentBundleDialog(controller, 0x7eeee6b3800L ^ 0x14100f274f42L, consentBundle, consentSummary));
      Method buildMethod = ReflectionHelper.findMethod(-8967419407215969554L, userId);
      try {
        return (DialogWrapper) buildMethod.invoke(null, buildArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same flow as createWrapper, with a Supplier that constructs a ConsentDialog from the id and
   * the consent.
   */
  private static DialogWrapper createConsentDialog(@NotNull @NlsSafe long userId,
                                                   @NotNull @NlsSafe String consentId,
                                                   Consent consent) {
    try {
      long builderKey = userId ^ 0x11ab5120f0f2L;
      String marker = ClientInfo.marker();
      try {
        if (marker != null && consentId == null) {
          Object[] errorArgs = ReflectionHelper.args(9);
          Method errorMethod = ReflectionHelper.findMethod(5194516150444224734L, userId);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      Object[] buildArgs = ReflectionHelper.args(builderKey, consentId,
        (Supplier<DialogWrapper>) () -> new ConsentDialog(0x6b2fb8582075L ^ 0x329d0ef00258L, consentId, consent));
      Method buildMethod = ReflectionHelper.findMethod(5195551044325437817L, userId);
      try {
        return (DialogWrapper) buildMethod.invoke(null, buildArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Produces the configured dialog: checks the summary and, when ClientInfo.marker() is non-null,
   * the Supplier, then calls the Supplier's reflected get and applies fixed layout, colours, title
   * and a close listener.
   */
  private static DialogWrapper buildDialog(@NotNull @NlsSafe long userId,
                                           @NotNull @NlsSafe String consentSummary,
                                           @NotNull Supplier dialogCtor) {
    try {
      String marker = ClientInfo.marker();
      try {
        // Two guards share one error method but pass different integers, 10 and 11, so the
        // reflected call can tell them apart.
        if (userId > 0L && consentSummary == null) {
          Object[] errorArgs = ReflectionHelper.args(10);
          Method errorMethod = ReflectionHelper.findMethod(-5123775580786851796L, userId);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      Object dialog = dialogCtor;
      if (marker != null) {
        try {
          if (dialog == null) {
            Object[] errorArgs = ReflectionHelper.args(11);
            Method errorMethod = ReflectionHelper.findMethod(-5123775580786851796L, userId);
            try {
              errorMethod.invoke(null, errorArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        Object[] getArgs = ReflectionHelper.noArgs();
        Method getMethod = ReflectionHelper.findMethod(-4931558018528249376L, userId);
        try {
          dialog = getMethod.invoke(dialogCtor, getArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper dialogWrapper = (DialogWrapper) dialog;
      // Fixed 600 by 500 size; setResizable(false) below keeps the user from changing it.
      dialogWrapper.setSize(600, 500);
      // Both the content panel and the root pane get the theme background so no differently
      // coloured border shows between them.
      dialogWrapper.getContentPanel().setBackground(JBColor.background());
      dialogWrapper.getRootPane().setBackground(JBColor.background());
      dialogWrapper.setResizable(false);
      // The bundle key comes from the string table through lookupString, and consentSummary fills
      // the message parameter.
      dialogWrapper.setTitle(IdeBundle.message(lookupString(1083686760 + (char) -24167, -1083686760 + -(char) -21440, (int) userId), consentSummary));
      // DialogCloseListener is attached to the dialog's window and receives the dialog wrapper.
      dialogWrapper.getWindow().addWindowListener(new DialogCloseListener(dialogWrapper));
      return dialogWrapper;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Waits on the reference through a reflected call taking a timeout of 30000 ms, i.e. 30 seconds,
   * and returns the result cast to ComponentState; timeout and failure surface through
   * sneakyThrow.
   */
  private static ComponentState awaitResult(ItemReference consentRef) {
    try {
      long awaitKey = 32132653561332L;
      Object[] awaitArgs = ReflectionHelper.args(30000L, TimeUnit.MILLISECONDS);
      Method awaitMethod = ReflectionHelper.findMethod(-5433131893892692098L, awaitKey);
      Object state;
      try {
        state = awaitMethod.invoke(consentRef, awaitArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ComponentState) state;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * When ClientInfo.marker() is non-null and a reflected validity check on the result passes, it
   * schedules a follow-up with the summary read from the result; otherwise it returns a future
   * built from the result by a reflected static call.
   */
  private static CompletionStage continueWithResult(Session session,
                                                    ConsentCallback consentCallback,
                                                    String token,
                                                    Map consentMetadata,
                                                    ComponentState result) {
    try {
      long stageKey = 49944262950816L;
      long validityKey = stageKey ^ 0x2bb370892b30L;
      long scheduleKey = stageKey ^ 0x4b43216a0244L;
      String marker = ClientInfo.marker();
      // A null marker skips validation and goes straight to the completed-result path at the end.
      if (marker != null) {
        Object[] validityArgs = ReflectionHelper.args(result, validityKey);
        Method validityMethod = ReflectionHelper.findMethod(4446249188385279500L, stageKey);
        boolean valid;
        try {
          valid = (Boolean) validityMethod.invoke(null, validityArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (valid) {
          Object[] summaryArgs = ReflectionHelper.noArgs();
          Method summaryMethod = ReflectionHelper.findMethod(4446155803445800603L, stageKey);
          Object summary;
          try {
            summary = summaryMethod.invoke(result, summaryArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Same argument layout as createFuture's schedule call but with false and the summary
          // read from the result instead of true and null.
          Object[] scheduleArgs = ReflectionHelper.args(session, scheduleKey, consentCallback, false, summary, token, consentMetadata);
          Method scheduleMethod = ReflectionHelper.findMethod(4446234732332524215L, stageKey);
          try {
            return (CompletableFuture) scheduleMethod.invoke(null, scheduleArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Object[] completedArgs = ReflectionHelper.args(result);
      Method completedMethod = ReflectionHelper.findMethod(4446098596667365125L, stageKey);
      try {
        return (CompletableFuture) completedMethod.invoke(null, completedArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Never returns normally: it builds a message from table strings and always throws
   * IllegalArgumentException.
   */
  private static void formatError(int stage) {
    long formatKey = 89113741060714L;
    String marker = ClientInfo.marker();
    String message = lookupString(-1759614750 - -18616, 1759614750 - 14580, (int) formatKey);
    // Three format arguments; when ClientInfo.marker() is null, slots 0 and 2 stay null and only
    // slot 1 is filled.
    Object[] formatArgs = new Object[3];
    if (marker != null) {
      // Stage 11 picks its own first argument; every other stage shares the default entry.
      switch (stage) {
        case 11:
          formatArgs[0] = lookupString(-1759614750 - -18614, -1759614750 - -(char) -30182, (int) formatKey);
          break;
        default:
          formatArgs[0] = lookupString(-1759614750 - -18615, -1759614750 - -24404, (int) formatKey);
          break;
      }
    }
    formatArgs[1] = lookupString(-1759614750 - -18621, -1759614750 - -20110, (int) formatKey);
    if (marker != null) {
      // Each stage picks the third argument; stages 7 and 8 share one entry, as do 10 and 11, and
      // any stage not listed gets the default entry.
      switch (stage) {
        case 1:
          formatArgs[2] = lookupString(-1759614750 - -18619, -1759614750 - -(char) -29756, (int) formatKey);
          break;
        case 2:
          formatArgs[2] = lookupString(-1759614750 - -18618, 1759614750 - (char) -29804, (int) formatKey);
          break;
        case 3:
          formatArgs[2] = lookupString(-1759614750 - -18609, 1759614750 - 14097, (int) formatKey);
          break;
        case 4:
          formatArgs[2] = lookupString(-1759614750 - -18608, 1759614750 - 30873, (int) formatKey);
          break;
        case 5:
          formatArgs[2] = lookupString(-1759614750 - -18607, 1759614750 - 7969, (int) formatKey);
          break;
        case 6:
          formatArgs[2] = lookupString(-1759614750 - -18606, -1759614750 - -(char) -32623, (int) formatKey);
          break;
        case 7:
        case 8:
          formatArgs[2] = lookupString(-1759614750 - -18613, -1759614750 - -15600, (int) formatKey);
          break;
        case 9:
          formatArgs[2] = lookupString(-1759614750 - -18612, -1759614750 - -28100, (int) formatKey);
          break;
        case 10:
        case 11:
          formatArgs[2] = lookupString(-1759614750 - -18611, -1759614750 - -(char) -31259, (int) formatKey);
          break;
        default:
          formatArgs[2] = lookupString(-1759614750 - -18620, 1759614750 - 10859, (int) formatKey);
          break;
      }
    }
    throw new IllegalArgumentException(String.format(message, formatArgs));
  }

  /**
   * Returns its argument so callers can write throw passThrough(e), which keeps the original
   * exception object unchanged.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String lookupString(int selector, int seedMix, int key) {
    // Only the low 16 bits of the combined value are used, and the result must fall within the 15
    // table slots.
    int index = (selector ^ key ^ 0xffffdbf1) & 0xffff;
    // Not synchronized; the first call for an index fixes the cached text, so later calls return
    // it regardless of the seedMix and key they pass.
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      // The seed comes from a substitution over the low byte of the entry's first character; every
      // byte value 0 to 255 maps to one seed.
      int seed = switch (chars[0] & 0xff) {
        case 0 -> 243; case 1 -> 132; case 2 -> 8; case 3 -> 1; case 4 -> 27;
        case 5 -> 228; case 6 -> 12; case 7 -> 73; case 8 -> 112; case 9 -> 167;
        case 10 -> 180; case 11 -> 160; case 12 -> 255; case 13 -> 150; case 14 -> 237;
        case 15 -> 196; case 16 -> 34; case 17 -> 175; case 18 -> 193; case 19 -> 30;
        case 20 -> 36; case 21 -> 184; case 22 -> 0; case 23 -> 151; case 24 -> 229;
        case 25 -> 250; case 26 -> 206; case 27 -> 183; case 28 -> 152; case 29 -> 77;
        case 30 -> 212; case 31 -> 214; case 32 -> 55; case 33 -> 179; case 34 -> 103;
        case 35 -> 123; case 36 -> 207; case 37 -> 148; case 38 -> 158; case 39 -> 246;
        case 40 -> 11; case 41 -> 100; case 42 -> 244; case 43 -> 202; case 44 -> 56;
        case 45 -> 20; case 46 -> 21; case 47 -> 217; case 48 -> 54; case 49 -> 220;
        case 50 -> 144; case 51 -> 115; case 52 -> 62; case 53 -> 98; case 54 -> 199;
        case 55 -> 66; case 56 -> 188; case 57 -> 125; case 58 -> 222; case 59 -> 16;
        case 60 -> 28; case 61 -> 216; case 62 -> 230; case 63 -> 71; case 64 -> 155;
        case 65 -> 147; case 66 -> 101; case 67 -> 122; case 68 -> 142; case 69 -> 63;
        case 70 -> 135; case 71 -> 189; case 72 -> 208; case 73 -> 146; case 74 -> 247;
        case 75 -> 110; case 76 -> 60; case 77 -> 4; case 78 -> 185; case 79 -> 252;
        case 80 -> 80; case 81 -> 186; case 82 -> 156; case 83 -> 164; case 84 -> 248;
        case 85 -> 118; case 86 -> 92; case 87 -> 79; case 88 -> 53; case 89 -> 113;
        case 90 -> 139; case 91 -> 163; case 92 -> 74; case 93 -> 166; case 94 -> 18;
        case 95 -> 213; case 96 -> 165; case 97 -> 194; case 98 -> 178; case 99 -> 174;
        case 100 -> 149; case 101 -> 170; case 102 -> 210; case 103 -> 215; case 104 -> 29;
        case 105 -> 130; case 106 -> 254; case 107 -> 13; case 108 -> 19; case 109 -> 84;
        case 110 -> 102; case 111 -> 176; case 112 -> 204; case 113 -> 89; case 114 -> 218;
        case 115 -> 131; case 116 -> 45; case 117 -> 251; case 118 -> 182; case 119 -> 104;
        case 120 -> 72; case 121 -> 134; case 122 -> 97; case 123 -> 233; case 124 -> 161;
        case 125 -> 51; case 126 -> 22; case 127 -> 78; case 128 -> 124; case 129 -> 82;
        case 130 -> 159; case 131 -> 67; case 132 -> 154; case 133 -> 64; case 134 -> 108;
        case 135 -> 173; case 136 -> 219; case 137 -> 88; case 138 -> 181; case 139 -> 31;
        case 140 -> 221; case 141 -> 68; case 142 -> 47; case 143 -> 201; case 144 -> 127;
        case 145 -> 119; case 146 -> 235; case 147 -> 107; case 148 -> 75; case 149 -> 58;
        case 150 -> 242; case 151 -> 203; case 152 -> 187; case 153 -> 76; case 154 -> 59;
        case 155 -> 6; case 156 -> 239; case 157 -> 128; case 158 -> 240; case 159 -> 226;
        case 160 -> 95; case 161 -> 41; case 162 -> 65; case 163 -> 138; case 164 -> 137;
        case 165 -> 126; case 166 -> 50; case 167 -> 192; case 168 -> 42; case 169 -> 145;
        case 170 -> 153; case 171 -> 121; case 172 -> 232; case 173 -> 171; case 174 -> 200;
        case 175 -> 190; case 176 -> 241; case 177 -> 129; case 178 -> 81; case 179 -> 49;
        case 180 -> 32; case 181 -> 253; case 182 -> 24; case 183 -> 90; case 184 -> 111;
        case 185 -> 10; case 186 -> 109; case 187 -> 162; case 188 -> 133; case 189 -> 33;
        case 190 -> 37; case 191 -> 227; case 192 -> 38; case 193 -> 46; case 194 -> 52;
        case 195 -> 86; case 196 -> 245; case 197 -> 234; case 198 -> 94; case 199 -> 23;
        case 200 -> 7; case 201 -> 91; case 202 -> 40; case 203 -> 114; case 204 -> 70;
        case 205 -> 48; case 206 -> 44; case 207 -> 177; case 208 -> 168; case 209 -> 43;
        case 210 -> 117; case 211 -> 93; case 212 -> 209; case 213 -> 236; case 214 -> 83;
        case 215 -> 249; case 216 -> 106; case 217 -> 5; case 218 -> 198; case 219 -> 191;
        case 220 -> 143; case 221 -> 205; case 222 -> 69; case 223 -> 3; case 224 -> 141;
        case 225 -> 35; case 226 -> 223; case 227 -> 225; case 228 -> 136; case 229 -> 105;
        case 230 -> 9; case 231 -> 238; case 232 -> 25; case 233 -> 169; case 234 -> 57;
        case 235 -> 14; case 236 -> 195; case 237 -> 39; case 238 -> 120; case 239 -> 172;
        case 240 -> 140; case 241 -> 231; case 242 -> 2; case 243 -> 211; case 244 -> 197;
        case 245 -> 17; case 246 -> 61; case 247 -> 26; case 248 -> 85; case 249 -> 99;
        case 250 -> 224; case 251 -> 157; case 252 -> 15; case 253 -> 116; case 254 -> 96;
        default -> 87;
      };
      // Mixes seedMix with key; its low byte feeds the even-position key and its second byte the
      // odd-position key.
      int mix = seedMix ^ key;
      int evenKey = (mix & 0xff) - seed;
      // Subtraction may go negative, so 256 is added to keep the key in 0 to 255; e.g. low byte 16
      // with seed 20 gives -4, then 252.
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mix & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys; after each character the key is rotated
      // right by 3 within 8 bits and XORed with the decoded character, e.g. 1 rotates to 32, so
      // each output depends on earlier characters of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The interned result is what every later call for this index receives.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  /**
   * T is inferred as RuntimeException at each call site, so the compiler demands no throws clause
   * while the original Throwable of any type is thrown; the return type only lets callers write
   * throw sneakyThrow(t).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
