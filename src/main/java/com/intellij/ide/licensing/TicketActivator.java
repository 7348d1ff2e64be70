/*
 * Runs one license-ticket activation step as an ApplicationAction and then applies the resulting
 * license. run reads its captured state through ReflectionHelper, which resolves fields and
 * methods from a numeric id plus a shared long key. Every reflective call unwraps
 * InvocationTargetException so that the callee's own exception propagates, and any Throwable then
 * leaves through sneakyThrow unchecked. In order, run calls a status object, may fetch a BuildInfo
 * into a shared Ref, builds an error message from the LicenseState subtype, reports through
 * notifications or a dialog, and finally applies two parts of the license. updateTicket repeats
 * only the status call and the apply step, using the license already in the Ref, while
 * decodeString and the static initializer supply the packed string table used for message lookups.
 */
package com.intellij.ide.licensing;

import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.LicenseNotifier;
import com.intellij.ide.dialog.ApplicationAction;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.intellij.openapi.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Refs passed in are written in place with set rather than replaced, so any holder of the same Ref
 * object sees the license stored by run.
 */
class TicketActivator implements ApplicationAction {
 final Ref val$errorRef;
 /**
  * This is the only boolean field, so it is the one run reads with getBoolean; when it is false,
  * the fetch is skipped and run never writes the shared license Ref.
  */
 final boolean val$allowOldTicketReuse;
 final String val$serverUrl;
 final Ref val$newLicenseRef;
 /**
  * This is the only LicenseActivator-typed field, so it is the object that run and updateTicket
  * reach through the reflective lookups whose results are later cast to LicenseActivator.
  */
 final LicenseActivator this$0;

/**
 * Stores the five captured values unchanged; nothing is checked here.
 */
TicketActivator(LicenseActivator activator, Ref ref, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
  this.this$0 = activator;
  this.val$errorRef = ref;
  this.val$allowOldTicketReuse = allowOldTicketReuse;
  this.val$serverUrl = serverUrl;
  this.val$newLicenseRef = newLicenseRef;
}

@Override
public void run(Application application) {
  try {
    // This seed is shared by all lookups in run. Each derived value below is this key XORed with a
    // per-call constant, and several of them are split into a high 32-bit key and a low 32-bit
    // salt.
    long key = 38069261903656L;
    long fetchMix = key ^ 0x1b489f5c6024L;
    long fetchKey = fetchMix >>> 32;
    int fetchSalt = (int) (fetchMix << 32 >>> 32);
    long formatMix = key ^ 0x1ca9fd11b3d6L;
    long formatKey = formatMix >>> 32;
    int formatSalt = (int) (formatMix << 32 >>> 32);
    long messageKey = key ^ 0x398fa2a5ada9L;
    long detailKey = key ^ 0x315e417d3eefL;
    long errorMix = key ^ 0x5f12b126bff8L;
    long errorKey = errorMix >>> 32;
    int errorSalt = (int) (errorMix << 32 >>> 32);
    long checkMix = key ^ 0x4a16bf5895b8L;
    long checkKey = checkMix >>> 32;
    int checkSalt = (int) (checkMix << 32 >>> 32);
    long acceptKey = key ^ 0x48b479409e12L;
    long updateMix = key ^ 0xee278a75dc9L;
    long updateKey = updateMix >>> 32;
    int updateSalt = (int) (updateMix << 32 >>> 32);
    long registerMix = key ^ 0x52a3d8130167L;
    long registerKey = registerMix >>> 32;
    int registerSalt = (int) (registerMix << 32 >>> 32);
    long notifyKey = key ^ 0x415fb29d346cL;
    long expireMix = key ^ 0x50a1ca71ae5L;
    long expireKey = expireMix >>> 32;
    int expireSalt = (int) (expireMix << 32 >>> 32);
    long notifierKey = key ^ 0x24fe29e169c3L;
    long contextKey = key ^ 0x6f75784f2115L;
    long showKey = key ^ 0x4ea51e5ef99cL;
    long firstPartKey = key ^ 0x7d870819f72fL;
    long secondPartKey = key ^ 0x3a490fc12fc9L;
    long applyKey = key ^ 0x2d8f9a6492b8L;
    // without guard flags most of the state checks below are skipped
    int[] flags = FlowGuard.flags();
    // Before any ticket work, a method is called with the single argument false on an object held
    // by the activator; updateTicket begins with a call of the same shape.
    Object activator = ReflectionHelper.field(2661745379163924452L, key).get(this);
    Object status = ReflectionHelper.field(2793621751468042795L, key).get(activator);
    Object[] statusArgs = ReflectionHelper.args(false);
    Method statusMethod = ReflectionHelper.method(2786115459981197219L, key);
    try {
      statusMethod.invoke(status, statusArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }

    // The Ref's content is the current LicenseState. It may be null, and a null state later
    // selects the branch that expires earlier notifications.
    LicenseState state = (LicenseState) ((Ref) ReflectionHelper.field(2661800504512807017L, key).get(this)).get();
    String error_message = null;
    boolean allowOldTicketReuse = ReflectionHelper.field(2661906977122498895L, key).getBoolean(this);
    // Without flags the fetch runs whenever reuse is allowed; with flags it runs only for a
    // reusable state or a license error.
    if (allowOldTicketReuse && (flags == null || state instanceof ReusableLicense || state instanceof LicenseError)) {
      BuildInfo newLicense = null;
      String failureMessage = null;
      // TicketException and ExecutionFailure both become a failure message and leave newLicense
      // null; any other throwable escapes run through the outer catch.
      try {
        Object fetchTarget = ReflectionHelper.field(2661745379163924452L, key).get(this);
        // The fetch takes another field of this as its argument, together with the fetch key and
        // salt.
        Object[] fetchArgs = ReflectionHelper.args(ReflectionHelper.field(2661924716934995596L, key).get(this), fetchKey, fetchSalt);
        Method fetchMethod = ReflectionHelper.method(2799662525118827555L, key);
        try {
          newLicense = (BuildInfo) fetchMethod.invoke(fetchTarget, fetchArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (TicketException e) {
        // For TicketException the text comes from a reflective no-argument method on the
        // exception, whereas the ExecutionFailure branch uses getMessage.
        Object[] messageArgs = ReflectionHelper.noArgs();
        Method messageMethod = ReflectionHelper.method(2661980283577423825L, key);
        try {
          failureMessage = (String) messageMethod.invoke(e, messageArgs);
        } catch (InvocationTargetException e1) {
          throw e1.getTargetException();
        }
      } catch (ExecutionFailure e) {
        failureMessage = e.getMessage();
      }
      ((Ref) ReflectionHelper.field(2662088032982633384L, key).get(this)).set(newLicense);
      // A message is built here only when nothing was fetched. With flags, a LicenseError state is
      // left to the state branch further down, which formats its own message and detail.
      if (newLicense == null && (flags == null || state instanceof ReusableLicense)) {
        Object[] formatArgs = ReflectionHelper.args(formatKey, state, failureMessage, formatSalt);
        Method formatMethod = ReflectionHelper.method(2799755514024709294L, key);
        try {
          // The formatter is static, hence the null receiver. It receives the state and the
          // failure text, which is null when the fetch returned null without throwing.
          error_message = (String) formatMethod.invoke(null, formatArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }

    // With flags present, this value is replaced by the stored license before the cast below.
    Object result = error_message;
    if (flags != null) {
      // A message is chosen by state type only when the fetch step produced none. A reusable state
      // gets the plain format, expired and pending states get a looked-up hint as the failure
      // text, and a LicenseError combines its message with a detail value. Any other state,
      // including null, leaves the message null.
      if (error_message == null) {
        if (state instanceof ReusableLicense) {
          Object[] formatArgs = ReflectionHelper.args(formatKey, state, null, formatSalt);
          Method formatMethod = ReflectionHelper.method(2799755514024709294L, key);
          try {
            error_message = (String) formatMethod.invoke(null, formatArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (state instanceof ExpiredLicense) {
          // The hint comes from a static lookup whose first argument is an entry of the packed
          // string table; the expired and pending branches differ only in which entry they
          // request.
          Object[] hintArgs = ReflectionHelper.args(decodeString(-1328263380 - -(char) -15365,
                  1328132310 + (char) -4410, (int) key), messageKey, new Object[0]);
          Method hintMethod = ReflectionHelper.method(2759590800579711782L, key);
          Object hint;
          try {
            hint = hintMethod.invoke(null, hintArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] formatArgs = ReflectionHelper.args(formatKey, state, hint, formatSalt);
          Method formatMethod = ReflectionHelper.method(2799755514024709294L, key);
          try {
            error_message = (String) formatMethod.invoke(null, formatArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (state instanceof PendingLicense) {
          Object[] hintArgs = ReflectionHelper.args(decodeString(-1328263380 - -(char) -15366,
                  1328132310 + (char) -11163, (int) key), messageKey, new Object[0]);
          Method hintMethod = ReflectionHelper.method(2759590800579711782L, key);
          Object hint;
          try {
            hint = hintMethod.invoke(null, hintArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] formatArgs = ReflectionHelper.args(formatKey, state, hint, formatSalt);
          Method formatMethod = ReflectionHelper.method(2799755514024709294L, key);
          try {
            error_message = (String) formatMethod.invoke(null, formatArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (state instanceof LicenseError) {
          // The error's own message and a reflectively fetched detail go to a separate static
          // formatter, with the split key and salt placed between them in its argument list.
          LicenseError licenseError = (LicenseError) state;
          String message = licenseError.getMessage();
          Object[] detailArgs = ReflectionHelper.args(detailKey);
          Method detailMethod = ReflectionHelper.method(2799355825840792984L, key);
          Object detail;
          try {
            detail = detailMethod.invoke(licenseError, detailArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] errorArgs = ReflectionHelper.args(errorKey, message, errorSalt, detail);
          Method errorMethod = ReflectionHelper.method(2662133428669396180L, key);
          try {
            error_message = (String) errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // From here on, the license is whatever the shared Ref now holds: the fetched value if the
      // fetch ran, otherwise whatever the Ref held before.
      result = ((Ref) ReflectionHelper.field(2662088032982633384L, key).get(this)).get();
    }
    BuildInfo license = (BuildInfo) result;

    LicenseActivator current = (LicenseActivator) ReflectionHelper.field(2661745379163924452L, key).get(this);
    // This defaults to true so that without flags the view update and the title lookup below still
    // run.
    boolean checked = true;
    if (flags != null) {
      Object[] checkArgs = ReflectionHelper.args(checkKey, checkSalt);
      Method checkMethod = ReflectionHelper.method(2662206935990143653L, key);
      try {
        // With flags, the activator decides whether to proceed. When it returns false, run skips
        // all reporting and falls through to the final apply step, which returns early on a null
        // license.
        checked = (Boolean) checkMethod.invoke(current, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (checked) {
        // The license, which may be null, is handed to the activator before the view is updated.
        Object acceptTarget = ReflectionHelper.field(2661745379163924452L, key).get(this);
        Object[] acceptArgs = ReflectionHelper.args(license, acceptKey);
        Method acceptMethod = ReflectionHelper.method(2777692083475317032L, key);
        try {
          acceptMethod.invoke(acceptTarget, acceptArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        current = (LicenseActivator) ReflectionHelper.field(2661745379163924452L, key).get(this);
      }
    }
    if (checked) {
      // A view object is read from the activator and updated; the same field is read again at the
      // dialog step and cast to CallGuard there.
      Object ticketView = ReflectionHelper.field(2793180709044419000L, key).get(current);
      Object[] updateArgs = ReflectionHelper.args(updateKey, updateSalt);
      Method updateMethod = ReflectionHelper.method(2774367128233059181L, key);
      try {
        updateMethod.invoke(ticketView, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The title is looked up once and reused for the notification, the expiry predicate and the
      // dialog pair.
      Object[] titleArgs = ReflectionHelper.args(decodeString(-1328263380 - -(char) -15367,
              -1328263380 - -(char) -5321, (int) key), messageKey, new Object[0]);
      Method titleMethod = ReflectionHelper.method(2759590800579711782L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With flags, a non-null license is registered and reported here, while a null one goes to
      // the dialog block below; without flags, both blocks run.
      if (flags == null || license != null) {
        if (flags != null) {
          Object registerTarget = ReflectionHelper.field(2661745379163924452L, key).get(this);
          Object[] registerArgs = ReflectionHelper.args(license, registerKey, registerSalt);
          Method registerMethod = ReflectionHelper.method(2800795960719739985L, key);
          try {
            registerMethod.invoke(registerTarget, registerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        NotificationType type = NotificationType.ERROR;
        // An error notification is posted only when flags are present, a message exists, and the
        // state is not a LicenseError. Otherwise a null state expires existing ERROR notifications
        // whose title matches, through matchesNotification.
        if (error_message != null && flags != null && !(state instanceof LicenseError)) {
          Object[] notifyArgs = ReflectionHelper.args(title, error_message, type, notifyKey);
          Method notifyMethod = ReflectionHelper.method(2732123896908934210L, key);
          try {
            notifyMethod.invoke(null, notifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (state == null) {
          Object[] expireArgs = ReflectionHelper.args(expireKey, expireSalt,
                  (Predicate<Notification>) notification -> matchesNotification(type, title, notification));
          Method expireMethod = ReflectionHelper.method(2669673049124720470L, key);
          try {
            expireMethod.invoke(null, expireArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // The dialog path runs when no license exists, or always without flags. A LicenseNotifier
      // attached to the activator may handle it first, and a true result from it suppresses the
      // dialog.
      if (flags == null || license == null) {
        boolean handled = false;
        // The instanceof test also rejects null, so a missing notifier falls through to the
        // dialog.
        if (flags != null && ReflectionHelper.field(2793119838950512187L, key)
                .get(ReflectionHelper.field(2661745379163924452L, key).get(this)) instanceof LicenseNotifier) {
          LicenseNotifier notifier = (LicenseNotifier) ReflectionHelper.field(2793119838950512187L, key)
                  .get(ReflectionHelper.field(2661745379163924452L, key).get(this));
          Object[] notifierArgs = ReflectionHelper.args(notifierKey);
          Method notifierMethod = ReflectionHelper.method(2662288121381222235L, key);
          try {
            handled = (Boolean) notifierMethod.invoke(notifier, notifierArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (!handled) {
          LicenseActivator target = (LicenseActivator) ReflectionHelper.field(2661745379163924452L, key).get(this);
          // The view field used at the update step is used here as the CallGuard that shows the
          // dialog.
          CallGuard guard = (CallGuard) ReflectionHelper.field(2793180709044419000L, key).get(target);
          Object source = ReflectionHelper.field(2661745379163924452L, key).get(this);
          Object notifierSource = ReflectionHelper.field(2793119838950512187L, key).get(source);
          Object[] contextArgs = ReflectionHelper.args(contextKey);
          Method contextMethod = ReflectionHelper.method(2764426205920854946L, key);
          ActionContext context;
          try {
            // The ActionContext comes from the activator's notifier field, which on this path may
            // hold an object that is not a LicenseNotifier.
            context = (ActionContext) contextMethod.invoke(notifierSource, contextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The pair is null when there is no message, so the dialog then receives only the
          // application and the context.
          Pair pair = error_message != null ? new Pair<>(title, error_message) : null;
          // The application passed to run is forwarded to the dialog call.
          Object[] showArgs = ReflectionHelper.args(application, showKey, context, pair);
          Method showMethod = ReflectionHelper.method(2808324955698471616L, key);
          try {
            showMethod.invoke(guard, showArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // With flags, run ends after reporting and never reaches the apply step; that step is
      // reached only without flags or after a failed check.
      if (flags != null) {
        return;
      }
    }

    // With no license there is nothing to apply.
    if (license == null) {
      return;
    }
    // The license is applied by reading two parts from it and passing them, with a key between
    // them, to a method on the activator.
    Object applyTarget = ReflectionHelper.field(2661745379163924452L, key).get(this);
    Object[] firstArgs = ReflectionHelper.args(firstPartKey);
    Method firstMethod = ReflectionHelper.method(2799964689137832151L, key);
    Object firstPart;
    try {
      firstPart = firstMethod.invoke(license, firstArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Object[] secondArgs = ReflectionHelper.args(secondPartKey);
    Method secondMethod = ReflectionHelper.method(2800030141564420586L, key);
    Object secondPart;
    try {
      secondPart = secondMethod.invoke(license, secondArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Object[] applyArgs = ReflectionHelper.args(firstPart, applyKey, secondPart);
    Method applyMethod = ReflectionHelper.method(2796985576314834233L, key);
    try {
      applyMethod.invoke(applyTarget, applyArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }
  catch (Throwable t) {
    // Rethrows the original throwable, checked or not, without wrapping it.
    throw sneakyThrow(t);
  }
}

/**
 * Re-applies the license held in the shared Ref without repeating the fetch or the reporting,
 * after a status call of the same shape as in run. For a positive key, a null license returns at
 * once and the activator becomes the receiver of the apply call; for a zero or negative key, the
 * receiver stays the license object itself.
 */
@Override
public void updateTicket(long key) {
    try {
        long key1 = key ^ 0x9d9b484d149L;
        long key2 = key ^ 0x4e17b35c09afL;
        long key3 = key ^ 0x59d126f9b4deL;
        Object owner = ReflectionHelper.field(186370585528844674L, key).get(this);
        Object status = ReflectionHelper.field(45744563764300877L, key).get(owner);
        Object[] statusArgs = ReflectionHelper.args(false);
        Method statusMethod = ReflectionHelper.method(57475189742115269L, key);
        try {
            statusMethod.invoke(status, statusArgs);
        }
        catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // The value is read from a Ref field of this, and the cast expects only a BuildInfo or
        // null there.
        BuildInfo newLicense = (BuildInfo)((Ref)ReflectionHelper.field(186853929053760974L, key).get(this)).get();
        try {
            Object target = newLicense;
            if (key > 0L) {
                if (target == null) {
                    return;
                }
                target = ReflectionHelper.field(186370585528844674L, key).get(this);
            }
            Object[] firstArgs = ReflectionHelper.args(key1);
            Method firstMethod = ReflectionHelper.method(53213418503517873L, key);
            Object firstPart;
            try {
                firstPart = firstMethod.invoke(newLicense, firstArgs);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = ReflectionHelper.args(key2);
            Method secondMethod = ReflectionHelper.method(53410747111745420L, key);
            Object secondPart;
            try {
                secondPart = secondMethod.invoke(newLicense, secondArgs);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] applyArgs = ReflectionHelper.args(firstPart, key3, secondPart);
            Method applyMethod = ReflectionHelper.method(51395359913421663L, key);
            Object receiver = target;
            try {
                applyMethod.invoke(receiver, applyArgs);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (com.intellij.runtime.guard.errors.GuardException ce) {
            throw unwrap(ce);
        }
    }
    catch (Throwable t) {
        throw sneakyThrow(t);
    }
}

/**
 * Returns its argument, so throwing the result rethrows the same exception.
 */
private static Exception unwrap(Exception e) {
  return e;
}

// Decodes one packed string on first use and caches it.
private static String decodeString(int key, int offset, int salt) {
  // The slot is the low 16 bits of key ^ salt ^ 0x340f. Callers must pass values whose slot is 0,
  // 1 or 2, the size of the table built in the static block.
  int index = (key ^ salt ^ 0x340f) & 0xFFFF;
  // A slot is decoded only once; later calls return the cached interned result without touching
  // the encoded text.
  if (decodedStrings[index] == null) {
    char[] chars = encodedStrings[index].toCharArray();
    int seed;
    // The low byte of the first encoded char picks a seed from a fixed table in which cases 0 to
    // 254 each have their own value and 255 falls to the default.
    switch ((int) chars[0] & 0xFF) {
      case 0:
        seed = 15;
        break;
      case 1:
        seed = 112;
        break;
      case 2:
        seed = 152;
        break;
      case 3:
        seed = 200;
        break;
      case 4:
        seed = 76;
        break;
      case 5:
        seed = 248;
        break;
      case 6:
        seed = 145;
        break;
      case 7:
        seed = 141;
        break;
      case 8:
        seed = 116;
        break;
      case 9:
        seed = 239;
        break;
      case 10:
        seed = 137;
        break;
      case 11:
        seed = 232;
        break;
      case 12:
        seed = 185;
        break;
      case 13:
        seed = 81;
        break;
      case 14:
        seed = 110;
        break;
      case 15:
        seed = 220;
        break;
      case 16:
        seed = 75;
        break;
      case 17:
        seed = 250;
        break;
      case 18:
        seed = 128;
        break;
      case 19:
        seed = 36;
        break;
      case 20:
        seed = 102;
        break;
      case 21:
        seed = 169;
        break;
      case 22:
        seed = 180;
        break;
      case 23:
        seed = 255;
        break;
      case 24:
        seed = 179;
        break;
      case 25:
        seed = 65;
        break;
      case 26:
        seed = 210;
        break;
      case 27:
        seed = 60;
        break;
      case 28:
        seed = 18;
        break;
      case 29:
        seed = 225;
        break;
      case 30:
        seed = 217;
        break;
      case 31:
        seed = 85;
        break;
      case 32:
        seed = 131;
        break;
      case 33:
        seed = 126;
        break;
      case 34:
        seed = 196;
        break;
      case 35:
        seed = 93;
        break;
      case 36:
        seed = 167;
        break;
      case 37:
        seed = 172;
        break;
      case 38:
        seed = 23;
        break;
      case 39:
        seed = 87;
        break;
      case 40:
        seed = 183;
        break;
      case 41:
        seed = 212;
        break;
      case 42:
        seed = 228;
        break;
      case 43:
        seed = 56;
        break;
      case 44:
        seed = 62;
        break;
      case 45:
        seed = 34;
        break;
      case 46:
        seed = 146;
        break;
      case 47:
        seed = 64;
        break;
      case 48:
        seed = 48;
        break;
      case 49:
        seed = 53;
        break;
      case 50:
        seed = 149;
        break;
      case 51:
        seed = 166;
        break;
      case 52:
        seed = 195;
        break;
      case 53:
        seed = 73;
        break;
      case 54:
        seed = 118;
        break;
      case 55:
        seed = 29;
        break;
      case 56:
        seed = 6;
        break;
      case 57:
        seed = 154;
        break;
      case 58:
        seed = 94;
        break;
      case 59:
        seed = 161;
        break;
      case 60:
        seed = 115;
        break;
      case 61:
        seed = 189;
        break;
      case 62:
        seed = 199;
        break;
      case 63:
        seed = 9;
        break;
      case 64:
        seed = 19;
        break;
      case 65:
        seed = 244;
        break;
      case 66:
        seed = 50;
        break;
      case 67:
        seed = 49;
        break;
      case 68:
        seed = 234;
        break;
      case 69:
        seed = 71;
        break;
      case 70:
        seed = 246;
        break;
      case 71:
        seed = 221;
        break;
      case 72:
        seed = 95;
        break;
      case 73:
        seed = 1;
        break;
      case 74:
        seed = 68;
        break;
      case 75:
        seed = 205;
        break;
      case 76:
        seed = 194;
        break;
      case 77:
        seed = 46;
        break;
      case 78:
        seed = 133;
        break;
      case 79:
        seed = 147;
        break;
      case 80:
        seed = 7;
        break;
      case 81:
        seed = 177;
        break;
      case 82:
        seed = 59;
        break;
      case 83:
        seed = 25;
        break;
      case 84:
        seed = 108;
        break;
      case 85:
        seed = 168;
        break;
      case 86:
        seed = 77;
        break;
      case 87:
        seed = 132;
        break;
      case 88:
        seed = 158;
        break;
      case 89:
        seed = 117;
        break;
      case 90:
        seed = 5;
        break;
      case 91:
        seed = 252;
        break;
      case 92:
        seed = 182;
        break;
      case 93:
        seed = 192;
        break;
      case 94:
        seed = 86;
        break;
      case 95:
        seed = 226;
        break;
      case 96:
        seed = 37;
        break;
      case 97:
        seed = 184;
        break;
      case 98:
        seed = 13;
        break;
      case 99:
        seed = 175;
        break;
      case 100:
        seed = 174;
        break;
      case 101:
        seed = 211;
        break;
      case 102:
        seed = 233;
        break;
      case 103:
        seed = 171;
        break;
      case 104:
        seed = 24;
        break;
      case 105:
        seed = 0;
        break;
      case 106:
        seed = 164;
        break;
      case 107:
        seed = 176;
        break;
      case 108:
        seed = 125;
        break;
      case 109:
        seed = 44;
        break;
      case 110:
        seed = 2;
        break;
      case 111:
        seed = 33;
        break;
      case 112:
        seed = 103;
        break;
      case 113:
        seed = 70;
        break;
      case 114:
        seed = 188;
        break;
      case 115:
        seed = 203;
        break;
      case 116:
        seed = 208;
        break;
      case 117:
        seed = 72;
        break;
      case 118:
        seed = 155;
        break;
      case 119:
        seed = 230;
        break;
      case 120:
        seed = 43;
        break;
      case 121:
        seed = 30;
        break;
      case 122:
        seed = 17;
        break;
      case 123:
        seed = 41;
        break;
      case 124:
        seed = 237;
        break;
      case 125:
        seed = 45;
        break;
      case 126:
        seed = 111;
        break;
      case 127:
        seed = 101;
        break;
      case 128:
        seed = 138;
        break;
      case 129:
        seed = 201;
        break;
      case 130:
        seed = 42;
        break;
      case 131:
        seed = 227;
        break;
      case 132:
        seed = 63;
        break;
      case 133:
        seed = 135;
        break;
      case 134:
        seed = 40;
        break;
      case 135:
        seed = 151;
        break;
      case 136:
        seed = 191;
        break;
      case 137:
        seed = 124;
        break;
      case 138:
        seed = 197;
        break;
      case 139:
        seed = 11;
        break;
      case 140:
        seed = 16;
        break;
      case 141:
        seed = 97;
        break;
      case 142:
        seed = 224;
        break;
      case 143:
        seed = 4;
        break;
      case 144:
        seed = 84;
        break;
      case 145:
        seed = 28;
        break;
      case 146:
        seed = 79;
        break;
      case 147:
        seed = 142;
        break;
      case 148:
        seed = 51;
        break;
      case 149:
        seed = 216;
        break;
      case 150:
        seed = 35;
        break;
      case 151:
        seed = 229;
        break;
      case 152:
        seed = 52;
        break;
      case 153:
        seed = 123;
        break;
      case 154:
        seed = 8;
        break;
      case 155:
        seed = 251;
        break;
      case 156:
        seed = 32;
        break;
      case 157:
        seed = 134;
        break;
      case 158:
        seed = 214;
        break;
      case 159:
        seed = 129;
        break;
      case 160:
        seed = 140;
        break;
      case 161:
        seed = 122;
        break;
      case 162:
        seed = 187;
        break;
      case 163:
        seed = 231;
        break;
      case 164:
        seed = 58;
        break;
      case 165:
        seed = 213;
        break;
      case 166:
        seed = 144;
        break;
      case 167:
        seed = 20;
        break;
      case 168:
        seed = 54;
        break;
      case 169:
        seed = 190;
        break;
      case 170:
        seed = 165;
        break;
      case 171:
        seed = 69;
        break;
      case 172:
        seed = 186;
        break;
      case 173:
        seed = 247;
        break;
      case 174:
        seed = 238;
        break;
      case 175:
        seed = 143;
        break;
      case 176:
        seed = 83;
        break;
      case 177:
        seed = 98;
        break;
      case 178:
        seed = 156;
        break;
      case 179:
        seed = 242;
        break;
      case 180:
        seed = 198;
        break;
      case 181:
        seed = 160;
        break;
      case 182:
        seed = 219;
        break;
      case 183:
        seed = 215;
        break;
      case 184:
        seed = 26;
        break;
      case 185:
        seed = 31;
        break;
      case 186:
        seed = 218;
        break;
      case 187:
        seed = 22;
        break;
      case 188:
        seed = 139;
        break;
      case 189:
        seed = 236;
        break;
      case 190:
        seed = 67;
        break;
      case 191:
        seed = 90;
        break;
      case 192:
        seed = 159;
        break;
      case 193:
        seed = 222;
        break;
      case 194:
        seed = 107;
        break;
      case 195:
        seed = 148;
        break;
      case 196:
        seed = 91;
        break;
      case 197:
        seed = 105;
        break;
      case 198:
        seed = 3;
        break;
      case 199:
        seed = 66;
        break;
      case 200:
        seed = 240;
        break;
      case 201:
        seed = 47;
        break;
      case 202:
        seed = 178;
        break;
      case 203:
        seed = 119;
        break;
      case 204:
        seed = 207;
        break;
      case 205:
        seed = 170;
        break;
      case 206:
        seed = 96;
        break;
      case 207:
        seed = 14;
        break;
      case 208:
        seed = 153;
        break;
      case 209:
        seed = 127;
        break;
      case 210:
        seed = 57;
        break;
      case 211:
        seed = 235;
        break;
      case 212:
        seed = 253;
        break;
      case 213:
        seed = 113;
        break;
      case 214:
        seed = 173;
        break;
      case 215:
        seed = 206;
        break;
      case 216:
        seed = 74;
        break;
      case 217:
        seed = 88;
        break;
      case 218:
        seed = 89;
        break;
      case 219:
        seed = 61;
        break;
      case 220:
        seed = 245;
        break;
      case 221:
        seed = 82;
        break;
      case 222:
        seed = 10;
        break;
      case 223:
        seed = 181;
        break;
      case 224:
        seed = 130;
        break;
      case 225:
        seed = 55;
        break;
      case 226:
        seed = 99;
        break;
      case 227:
        seed = 162;
        break;
      case 228:
        seed = 39;
        break;
      case 229:
        seed = 100;
        break;
      case 230:
        seed = 80;
        break;
      case 231:
        seed = 136;
        break;
      case 232:
        seed = 202;
        break;
      case 233:
        seed = 104;
        break;
      case 234:
        seed = 243;
        break;
      case 235:
        seed = 193;
        break;
      case 236:
        seed = 106;
        break;
      case 237:
        seed = 249;
        break;
      case 238:
        seed = 209;
        break;
      case 239:
        seed = 157;
        break;
      case 240:
        seed = 121;
        break;
      case 241:
        seed = 241;
        break;
      case 242:
        seed = 120;
        break;
      case 243:
        seed = 150;
        break;
      case 244:
        seed = 223;
        break;
      case 245:
        seed = 204;
        break;
      case 246:
        seed = 38;
        break;
      case 247:
        seed = 27;
        break;
      case 248:
        seed = 12;
        break;
      case 249:
        seed = 21;
        break;
      case 250:
        seed = 254;
        break;
      case 251:
        seed = 114;
        break;
      case 252:
        seed = 78;
        break;
      case 253:
        seed = 92;
        break;
      case 254:
        seed = 109;
        break;
      default:
        seed = 163;
    }

    // The two starting keys come from the low and high bytes of the low 16 bits of offset ^ salt,
    // each reduced by the seed modulo 256. Example: a byte of 10 with seed 15 gives 10 - 15 = -5,
    // which is corrected to 251.
    int value = (offset ^ salt) & 0xFF;
    int key0 = (value - seed) < 0 ? (value - seed) + 256 : (value - seed);
    value = ((offset ^ salt) & 0xFFFF) >>> 8;
    int key1 = (value - seed) < 0 ? (value - seed) + 256 : (value - seed);
    // Even positions use key0 and odd ones use key1, so the two streams alternate; position 0,
    // whose byte chose the seed, is decoded too.
    for (int i = 0; i < chars.length; i++) {
      if (i % 2 == 0) {
        chars[i] = (char) (chars[i] ^ key0);
        // Each key is rotated left by five bits within a byte and then mixed with the char just
        // decoded, so every output depends on all earlier ones in its stream. Example: rotating
        // 0x81 gives 0x30 before the XOR.
        key0 = ((key0<<5 | key0>>>3) ^ chars[i]) & 0xFF;
      } else {
        chars[i] = (char) (chars[i] ^ key1);
        key1 = ((key1<<5 | key1>>>3) ^ chars[i]) & 0xFF;
      }
    }
    // Interning makes every later caller share one String instance for this slot.
    decodedStrings[index] = new String(chars).intern();
  }
  return decodedStrings[index];
}
/**
 * Holds the encoded text for each slot, filled once by the static initializer.
 */
private static final String[] encodedStrings;
/**
 * A lazily filled cache parallel to encodedStrings, in which a null slot means not yet decoded.
 */
private static final String[] decodedStrings;

// Unpacks the length-prefixed string table; each char is masked with a seven-step key.
static {
  // There is room for three strings, and count indexes this array directly, so the packed text
  // must hold exactly that many chunks.
  String[] strings = new String[3];
  int count = 0;
  String packed = "";
  int packedLength = "".length();
  // This is the length of the first chunk; each later chunk's length is the char immediately
  // before it in the packed text.
  char chunkLength = 'P';
  // The offset starts at -1 because the loop increments it before reading, so the first chunk
  // begins at index 0 and each later increment skips the length char.
  int offset = -1;
  while (true) {
    offset++;
    char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
    int pos = 0;
    do {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 46;
          break;
        case 1:
          mask = 115;
          break;
        case 2:
          mask = 10;
          break;
        case 3:
          mask = 70;
          break;
        case 4:
          mask = 38;
          break;
        case 5:
          mask = 102;
          break;
        default:
          mask = 83;
          break;
      }
      // Each char is XORed with 1 ^ mask, where mask cycles through seven values by position; for
      // position 0 that is 46 ^ 1 = 47.
      chunk[pos] = (char) (chunk[pos] ^ (1 ^ mask));
      pos++;
    } while (pos < chunk.length);
    strings[count++] = new String(chunk).intern();
    // The loop stops once the next offset reaches the end; otherwise the char at that offset gives
    // the next chunk's length.
    if ((offset += chunkLength) < packedLength) {
      chunkLength = packed.charAt(offset);
      continue;
    }
    break;
  }
  encodedStrings = strings;
  // The decode cache starts empty and has the same size as the encoded table.
  decodedStrings = new String[3];
}

/**
 * The cast to T is unchecked, so any Throwable is rethrown as it is, checked or not. Callers write
 * throw sneakyThrow(t) so that the method body still ends in a throw; this method itself never
 * returns normally.
 */
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
  throw (T) thrown;
}

/**
 * Serves as the predicate for expiring notifications. It returns false on a type mismatch, and
 * otherwise returns the result of a static reflective comparison of the expected text with the
 * notification's title.
 */
private static boolean matchesNotification(NotificationType typeToLog, String expected, final Notification notification) {
    try {
        long key = 18906702178337L;
        FlowGuard.flags();
        if (typeToLog != notification.getType()) {
            return false;
        }
        Object[] args = ReflectionHelper.args(expected, notification.getTitle());
        Method method = ReflectionHelper.method(7608151853927175649L, key);
        boolean matches;
        try {
            matches = (Boolean) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        return matches;
    }
    catch (Throwable t) {
        throw sneakyThrow(t);
    }
}
}
