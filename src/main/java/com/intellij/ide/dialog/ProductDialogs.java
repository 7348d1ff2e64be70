/*
 * Runs a chain of modal dialogs whose steps are methods looked up at run time by ReflectionHelper
 * from a numeric id and a key derived from agentId. The run method gets a SessionState and a
 * ProxyAuthDialog and decides whether to proceed. If it does, it shows a ConnectDialog and hands
 * each session entry, mapped to a DialogEntry, the dialog's result. Depending on access checks it
 * may then show a NoticeDialog with error text before closing the proxy dialog. FlowGuard.flags()
 * being null or not, together with the sign of agentId, picks the branches. Text comes from a
 * table that the static initializer builds and decodeString decodes on first use and then caches.
 */
package com.intellij.ide.dialog;

import com.intellij.data.status.ItemStatus;
import com.intellij.ide.licensing.FlowGuard;
import com.intellij.ide.session.SessionEntry;
import com.intellij.ide.session.SessionItem;
import com.intellij.ide.session.SessionState;
import com.intellij.ide.usage.events.EventUsage;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Implements DialogHandler through run alone; every other member is static, so instances carry no
 * state. The helpers take the same (ComponentSource, long) or (long, ComponentSource) pairs that
 * run passes through ReflectionHelper.args.
 */
@Deprecated(forRemoval = true, since = "2024.3")
public class ProductDialogs implements DialogHandler {

  @Override
  public void run(long agentId, ComponentSource frameBridge) {
    try {
      // Each per-step key is agentId XORed with its own fixed constant and passed as the last or
      // only argument of its step. Changing agentId therefore changes every key at once.
      long stateKey = agentId ^ 0x2da9f3afe72bL;
      long windowKey = agentId ^ 0x23f92fd4afd3L;
      long activeKey = agentId ^ 0x78f6b1f1c699L;
      long closeKey = agentId ^ 0x371a6c33a19dL;
      long fallbackKey = agentId ^ 0x52fea8f8a195L;
      long dialogKey = agentId ^ 0x61b2b14f37bdL;
      long showKey = agentId ^ 0x6be9e0d8290dL;
      long accessKey = agentId ^ 0x729531f5d304L;
      long resultKey = agentId ^ 0x33a12a1c6fa7L;
      long entriesKey = agentId ^ 0x63a2d086231bL;
      long packedKey = agentId ^ 0x34bc2062884L;
      // packedKey is split so that one long is carried as two arguments: packedHigh holds the
      // upper 32 bits and packedLow the lower 32 bits as an int. For example, 0x0000000500000007
      // gives packedHigh 5 and packedLow 7.
      long packedHigh = packedKey >>> 32;
      int packedLow = (int) (packedKey << 32 >>> 32);
      long messageKey = agentId ^ 0x265e2ed257bfL;

      Object[] stateArgs = ReflectionHelper.args(stateKey);
      Method stateMethod = ReflectionHelper.resolve(-7714711063853278278L, agentId);
      SessionState state;
      try {
        // The state comes from a static call. It is the receiver for the later proceed check, so
        // this step must run before that check.
        state = (SessionState) stateMethod.invoke(null, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null flags value turns on the early exits and the fallback and forwarding branches
      // below. A non-null value skips those exits and changes which results feed the later
      // decisions.
      int[] flags = FlowGuard.flags();
      // The argument order (key, frameBridge) matches createWindow's (long, ComponentSource)
      // parameter order.
      Object[] windowArgs = ReflectionHelper.args(windowKey, frameBridge);
      Method windowMethod = ReflectionHelper.resolve(-7619898451284777967L, agentId);
      ProxyAuthDialog proxyDialog;
      try {
        proxyDialog = (ProxyAuthDialog) windowMethod.invoke(null, windowArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] activeArgs = ReflectionHelper.args(activeKey);
      Method activeMethod = ReflectionHelper.resolve(-7777081030700447942L, agentId);
      boolean proceed;
      try {
        // Invoked on the state obtained above and unboxed from Boolean, so the resolved method
        // must return a non-null Boolean.
        proceed = (Boolean) activeMethod.invoke(state, activeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With null flags, a true proceed closes the proxy dialog and ends run at once. A false
      // proceed is replaced by the static fallback result. With non-null flags, proceed keeps the
      // value from the state.
      if (flags == null) {
        if (proceed) {
          Object[] closeArgs = ReflectionHelper.args(closeKey);
          Method closeMethod = ReflectionHelper.resolve(-7619835313347395734L, agentId);
          try {
            closeMethod.invoke(proxyDialog, closeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        Object[] fallbackArgs = ReflectionHelper.args(fallbackKey);
        Method fallbackMethod = ReflectionHelper.resolve(-7627277802413811489L, agentId);
        try {
          proceed = (Boolean) fallbackMethod.invoke(null, fallbackArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Stays true unless the proceed branch reaches its end and clears it. It decides whether
      // entries are fetched from frameBridge before the access check.
      boolean loadEntries = true;
      if (proceed) {
        // The argument order (frameBridge, key) matches createDialog's (ComponentSource, long)
        // parameter order.
        Object[] dialogArgs = ReflectionHelper.args(frameBridge, dialogKey);
        Method dialogMethod = ReflectionHelper.resolve(-7618097423799681983L, agentId);
        ConnectDialog connectDialog;
        try {
          connectDialog = (ConnectDialog) dialogMethod.invoke(null, dialogArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] showArgs = ReflectionHelper.args(showKey);
        Method showMethod = ReflectionHelper.resolve(-7618008571008269114L, agentId);
        try {
          showMethod.invoke(connectDialog, showArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The argument order (frameBridge, key) matches checkAccess's parameters. The same
        // resolved id and arguments are used again after the proceed branch.
        Object[] grantedArgs = ReflectionHelper.args(frameBridge, accessKey);
        Method grantedMethod = ReflectionHelper.resolve(-7617924107804944767L, agentId);
        boolean granted;
        try {
          granted = (Boolean) grantedMethod.invoke(null, grantedArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Only with null flags: a true access result ends run, and so does exit code 3 from the
        // connect dialog when agentId is zero or positive. In both cases the proxy dialog is not
        // closed here.
        if (flags == null) {
          if (granted) {
            return;
          }
          if (agentId >= 0L && connectDialog.getExitCode() == 3) {
            return;
          }
        }

        // The result starts as the dialog object itself. It is replaced by the value read from the
        // dialog when flags is non-null or agentId is zero or positive. The cast below applies to
        // whichever object remains.
        Object result = connectDialog;
        if (flags != null || agentId >= 0L) {
          Object[] resultArgs = ReflectionHelper.args(resultKey);
          Method resultMethod = ReflectionHelper.resolve(-7617871277864924990L, agentId);
          try {
            result = resultMethod.invoke(connectDialog, resultArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        DialogResult dialogResult = (DialogResult) result;

        // Entry forwarding runs only for a strictly positive agentId with null flags. An agentId
        // of zero skips it even though the returns around it treat zero like positive values.
        if (agentId > 0L && flags == null) {
          if (dialogResult != null) {
            // Uses the same resolved id and key as the entries lookup after this branch, but here
            // the value is turned into a stream and transformed instead of being cast.
            Object[] listArgs = ReflectionHelper.args(entriesKey);
            Method listMethod = ReflectionHelper.resolve(-7528906771901155536L, agentId);
            Object list;
            try {
              list = listMethod.invoke(frameBridge, listArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] streamArgs = ReflectionHelper.args(list);
            Method streamMethod = ReflectionHelper.resolve(-7508079107628446802L, agentId);
            Object stream;
            try {
              stream = streamMethod.invoke(null, streamArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Maps each SessionEntry to a DialogEntry through a call on proxyDialog. The lambda's
            // fixed key is split into a high long and a low int with the entry in the middle, the
            // same layout run uses for the notice arguments.
            Object[] mapArgs = ReflectionHelper.args((Function<SessionEntry, DialogEntry>) sessionEntry -> {
              try {
                long key = 20237563273296L;
                long packed = key ^ 0x4f31f2d63c35L;
                Object[] callArgs = ReflectionHelper.args(packed >>> 32, sessionEntry, (int) (packed << 32 >>> 32));
                Method callMethod = ReflectionHelper.resolve(2561794134276758632L, key);
                try {
                  return (DialogEntry) callMethod.invoke(proxyDialog, callArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable $ex) {
                // Function.apply cannot declare checked exceptions, so any Throwable, including
                // the unwrapped callee exception, escapes through sneakyThrow.
                throw sneakyThrow($ex);
              }
            });
            Method mapMethod = ReflectionHelper.resolve(-7508558485263094078L, agentId);
            Object mapped;
            try {
              mapped = mapMethod.invoke(stream, mapArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Gives dialogResult to every mapped DialogEntry. The arguments are the high and low
            // halves of the lambda's key followed by the result. The lambda captures dialogResult,
            // which is effectively final, so each entry receives the same object.
            Object[] eachArgs = ReflectionHelper.args((Consumer<DialogEntry>) dialogEntry -> {
              try {
                long key = 69231882798261L;
                long packed = key ^ 0x5a54c326f918L;
                Object[] callArgs = ReflectionHelper.args(packed >>> 32, (int) (packed << 32 >>> 32), dialogResult);
                Method callMethod = ReflectionHelper.resolve(533692630268224597L, key);
                try {
                  callMethod.invoke(dialogEntry, callArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable $ex) {
                throw sneakyThrow($ex);
              }
            });
            Method eachMethod = ReflectionHelper.resolve(-7508542914215517857L, agentId);
            try {
              // Invoked on the mapped value, so no entry is handed the result until this call
              // runs.
              eachMethod.invoke(mapped, eachArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // The proxy dialog is closed here whether or not dialogResult was null, once forwarding
          // is done.
          Object[] closeArgs = ReflectionHelper.args(closeKey);
          Method closeMethod = ReflectionHelper.resolve(-7619835313347395734L, agentId);
          try {
            closeMethod.invoke(proxyDialog, closeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // With null flags, a non-negative agentId always ends run here. So only a negative agentId
        // with null flags goes on to the access notice.
        if (agentId >= 0L && flags == null) {
          return;
        }
        // Reached only when flags is non-null or agentId is negative. Entries are loaded again
        // only for a non-negative agentId.
        loadEntries = agentId >= 0L;
      }

      // entries starts from the flags value and is replaced by the frameBridge lookup only when
      // loadEntries is true. The cast to SessionEntry then applies to whichever value remains.
      Object entries = flags;
      if (loadEntries) {
        Object[] entriesArgs = ReflectionHelper.args(entriesKey);
        Method entriesMethod = ReflectionHelper.resolve(-7528906771901155536L, agentId);
        try {
          entries = entriesMethod.invoke(frameBridge, entriesArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      SessionEntry entry = (SessionEntry) entries;

      Object[] accessArgs = ReflectionHelper.args(frameBridge, accessKey);
      Method accessMethod = ReflectionHelper.resolve(-7617924107804944767L, agentId);
      boolean showNotice;
      try {
        // Same resolved id and arguments as the access check inside the proceed branch. The result
        // is taken afresh because the dialogs shown in between may have changed it.
        showNotice = (Boolean) accessMethod.invoke(null, accessArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Trace: with non-null flags, the access result alone decides the notice. With null flags
      // and access false, the static notice call decides instead, given (packedHigh, entry,
      // packedLow). With null flags and access true, no notice is shown.
      if (flags != null || !showNotice) {
        if (flags == null) {
          Object[] noticeArgs = ReflectionHelper.args(packedHigh, entry, packedLow);
          Method noticeMethod = ReflectionHelper.resolve(-7627257988192181809L, agentId);
          try {
            showNotice = (Boolean) noticeMethod.invoke(null, noticeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (showNotice) {
          Object[] textArgs = ReflectionHelper.args(entry);
          Method textMethod = ReflectionHelper.resolve(-7518422385486336038L, agentId);
          String userErrorText;
          try {
            // The error text is asked of frameBridge for this entry and shown in a NoticeDialog
            // that also receives messageKey.
            userErrorText = (String) textMethod.invoke(frameBridge, textArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          new NoticeDialog(userErrorText, messageKey).show();
        }
      }

      // Every path that reaches the end of run closes the proxy dialog here, after any notice has
      // been shown.
      Object[] closeArgs = ReflectionHelper.args(closeKey);
      Method closeMethod = ReflectionHelper.resolve(-7619835313347395734L, agentId);
      try {
        closeMethod.invoke(proxyDialog, closeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable $ex) {
      // Rethrows any Throwable unchanged, checked ones included, without declaring them on run.
      throw sneakyThrow($ex);
    }
  }

  /**
   * Computes a Boolean through a chain of calls: it reads entries from frameBridge, makes a stream
   * of them, maps each SessionEntry to a SessionItem through frameBridge, maps each item to its
   * ItemStatus, maps each status to a Boolean, and ends with a call that takes Boolean false. The
   * three mapping calls share one resolved id and differ only in receiver and function.
   */
  private static boolean checkAccess(ComponentSource frameBridge, long agentId) {
    try {
      Object[] entriesArgs = ReflectionHelper.args(agentId ^ 0x1137e173f01fL);
      Method entriesMethod = ReflectionHelper.resolve(4938058158610949172L, agentId);
      Object entries;
      try {
        entries = entriesMethod.invoke(frameBridge, entriesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ReflectionHelper.args(entries);
      Method streamMethod = ReflectionHelper.resolve(4956637184216242346L, agentId);
      Object stream;
      try {
        stream = streamMethod.invoke(null, streamArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each SessionItem is produced by a call on frameBridge with the entry and a fixed key. The
      // lambda resolves its Method on every element.
      Object[] itemsArgs = ReflectionHelper.args((Function<SessionEntry, SessionItem>) sessionEntry -> {
        try {
          long key = 57245232202476L;
          Object[] callArgs = ReflectionHelper.args(key ^ 0x69d5b62df898L, sessionEntry);
          Method callMethod = ReflectionHelper.resolve(69279817384688602L, key);
          try {
            return (SessionItem) callMethod.invoke(frameBridge, callArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable $ex) {
          throw sneakyThrow($ex);
        }
      });
      Method itemsMethod = ReflectionHelper.resolve(4956298542446558662L, agentId);
      Object items;
      try {
        items = itemsMethod.invoke(stream, itemsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] statusesArgs = ReflectionHelper.args((Function<SessionItem, ItemStatus>) item -> {
        try {
          long key = 93366115853818L;
          // The status is read from the item itself, with a fixed key as the only argument.
          Object[] callArgs = ReflectionHelper.args(key ^ 0x52ec39450f5aL);
          Method callMethod = ReflectionHelper.resolve(7242817089450372826L, key);
          try {
            return (ItemStatus) callMethod.invoke(item, callArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable $ex) {
          throw sneakyThrow($ex);
        }
      });
      Method statusesMethod = ReflectionHelper.resolve(4956298542446558662L, agentId);
      Object statuses;
      try {
        statuses = statusesMethod.invoke(items, statusesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each status is turned into a Boolean by a call on the status. With null flags the value is
      // negated, so the same status gives opposite results depending on FlowGuard.
      Object[] matchesArgs = ReflectionHelper.args((Function<ItemStatus, Boolean>) status -> {
        try {
          long key = 112798330495616L;
          long statusKey = key ^ 0x1ead33bb6a15L;
          // flags is read again for every status rather than once for the whole chain, so a change
          // between elements shows up in later results.
          int[] flags = FlowGuard.flags();
          boolean value;
          try {
            Object[] callArgs = ReflectionHelper.args(statusKey);
            Method callMethod = ReflectionHelper.resolve(-6630784421536050728L, key);
            try {
              value = (Boolean) callMethod.invoke(status, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags == null) {
              value = !value;
            }
          }
          catch (IllegalStateException e) {
            // unwrapError returns the exception unchanged, so this rethrows the same
            // IllegalStateException. Other exceptions go to the outer sneakyThrow.
            throw unwrapError(e);
          }
          return value;
        }
        catch (Throwable $ex) {
          throw sneakyThrow($ex);
        }
      });
      Method matchesMethod = ReflectionHelper.resolve(4956298542446558662L, agentId);
      Object matches;
      try {
        matches = matchesMethod.invoke(statuses, matchesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The final call in the chain gets Boolean false as its only argument, and its result is
      // what the method returns.
      Object[] foundArgs = ReflectionHelper.args(Boolean.valueOf(false));
      Method foundMethod = ReflectionHelper.resolve(5011618364585990073L, agentId);
      Object found;
      try {
        found = foundMethod.invoke(matches, foundArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The result is unboxed when returned, so the final call must produce a non-null Boolean.
      return (Boolean) found;
    }
    catch (Throwable $ex) {
      throw sneakyThrow($ex);
    }
  }

  private static ConnectDialog createDialog(ComponentSource frameBridge, long agentId) {
    // Builds the connect dialog, sizes it to its content with pack, and then widens it to at least
    // 670 pixels while keeping the packed height. For example, a packed size of 600x400 becomes
    // 670x400 and 720x400 stays as it is. Unlike createWindow, the 670 is not passed through
    // JBUI.scale.
    final var connectDialog = new ConnectDialog(agentId ^ 0x127972da161dL, frameBridge);
    connectDialog.pack();
    final var connectDialogSize = connectDialog.getSize();
    connectDialog.setSize(Math.max(connectDialogSize.width, 670), connectDialogSize.height);
    connectDialog.setModal(true);
    connectDialog.setResizable(false);
    return connectDialog;
  }

  private static @NotNull ProxyAuthDialog createWindow(long agentId, ComponentSource frameBridge) {
    try {
      // key goes to the ProxyAuthDialog constructor and key2 to the title lookup. Both come from
      // agentId XORed with fixed constants.
      long key = agentId ^ 0x1f2592f01a69L;
      long key2 = agentId ^ 0x2d9a5f71b0c9L;
      int[] flags = FlowGuard.flags();
      var dialog = new ProxyAuthDialog(frameBridge, key);
      dialog.setModal(true);
      // The title is looked up from a decoded string, with the low 32 bits of agentId as the
      // decode key, key2, and an empty argument array.
      Object[] titleArgs = ReflectionHelper.args(decodeString(-1291956990 - -16643, 1291956990 - 19389, (int) agentId), key2,
                                                 new Object[0]);
      Method titleMethod = ReflectionHelper.resolve(4263814986262466118L, agentId);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      dialog.setTitle(title);
      // pack must come before getPreferredSize so that the size reflects the laid-out content. The
      // minimums below are then applied to that measured size.
      dialog.pack();
      var preferredSize = dialog.getPreferredSize();
      // Enforces minimums of 800x540 scaled for the screen. At scale 1, a preferred size of
      // 700x600 becomes 800x600.
      preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
      preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
      // A zero or negative agentId returns the titled, packed dialog without applying the enforced
      // size.
      if (agentId <= 0L) {
        return dialog;
      }
      int width = preferredSize.width;
      // With null flags, the dialog gets the enforced size and a scaled minimum of 800x540, so the
      // user cannot shrink it below that. With non-null flags, only the width is passed to a
      // static call and the computed height goes unused.
      if (flags == null) {
        dialog.setSize(width, preferredSize.height);
        dialog.getWindow().setMinimumSize(new JBDimension(800, 540));
        return dialog;
      }
      Object[] widthArgs = ReflectionHelper.args(width);
      Method widthMethod = ReflectionHelper.resolve(4148789944729543679L, agentId);
      try {
        widthMethod.invoke(null, widthArgs);
        return dialog;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable $ex) {
      throw sneakyThrow($ex);
    }
  }

  @Nls
  @NotNull
  static String getTitle(long agentId, ComponentSource frameBridge) {
    try {
      // The title comes from a static call with key and frameBridge. For a positive agentId a null
      // title triggers a report call with code 1, and the title is returned afterwards as it was
      // received.
      long key = agentId ^ 0x462c512bbeddL;
      try {
        Object[] titleArgs = ReflectionHelper.args(key, frameBridge);
        Method titleMethod = ReflectionHelper.resolve(-7737978079163394979L, agentId);
        String title;
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (agentId > 0L && title == null) {
          Object[] reportArgs = ReflectionHelper.args(1);
          Method reportMethod = ReflectionHelper.resolve(-7700018850547724472L, agentId);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return title;
      }
      catch (IllegalStateException e) {
        // unwrapError hands back the same IllegalStateException, so this rethrows it unchanged.
        throw unwrapError(e);
      }
    }
    catch (Throwable $ex) {
      throw sneakyThrow($ex);
    }
  }

  private static boolean showMessage(long agentId, int keyLow, Component parent) {
    try {
      // Joins the two halves into one key: the low 32 bits of agentId become the high half, and
      // keyLow, zero-extended, becomes the low half. For example, agentId 1 and keyLow -1 give
      // 0x00000001FFFFFFFF.
      long key = agentId << 32 | (long) keyLow << 32 >>> 32;
      long key2 = key ^ 0x75114c9fbb4fL;
      String productName = ApplicationNamesInfo.getInstance().getFullProductName();
      // The message, title and both button labels each come from a decoded string passed with key2
      // through the same resolved method. The int cast of key keeps only keyLow as the decode key.
      Object[] messageArgs = ReflectionHelper.args(decodeString(-1592762640 - -9874, 1592762640 - 16392, (int) key), key2,
                                                   new Object[0]);
      Method messageMethod = ReflectionHelper.resolve(3506691850935682496L, key);
      String message;
      try {
        message = (String) messageMethod.invoke(null, messageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] titleArgs = ReflectionHelper.args(decodeString(-1592762640 - -9873, 1592762640 - (char) -26590, (int) key), key2,
                                                 new Object[]{});
      Method titleMethod = ReflectionHelper.resolve(3506691850935682496L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] acceptArgs = ReflectionHelper.args(decodeString(-1592762640 - -9872, -1592762640 - -(char) -28512, (int) key), key2,
                                                  new Object[0]);
      Method acceptMethod = ReflectionHelper.resolve(3506691850935682496L, key);
      String acceptButton;
      try {
        acceptButton = (String) acceptMethod.invoke(null, acceptArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] declineArgs = ReflectionHelper.args(decodeString(-1592762640 - -9879, -1592762640 - -21427, (int) key), key2,
                                                   new Object[0]);
      Method declineMethod = ReflectionHelper.resolve(3506691850935682496L, key);
      String declineButton;
      try {
        declineButton = (String) declineMethod.invoke(null, declineArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The buttons are listed decline first, then accept. The method returns true only when the
      // label of the pressed button equals the accept label. A closed dialog therefore counts as
      // declined, unless its result happens to equal that label.
      return acceptButton.equals(new MessageDialogBuilder.Message(title, message).buttons(new String[]{declineButton, acceptButton})
                                   .show(null, parent));
    }
    catch (Throwable $ex) {
      throw sneakyThrow($ex);
    }
  }

  static EventUsage resolveTarget(ComponentSource frameBridge, long agentId) {
    try {
      // Returns the EventUsage produced by a static call that gets a key derived from agentId and
      // frameBridge. The callee's exceptions pass through unchanged.
      Object[] targetArgs = ReflectionHelper.args(agentId ^ 0x7a5f8b9ebeb8L, frameBridge);
      Method targetMethod = ReflectionHelper.resolve(14519916236865239L, agentId);
      try {
        return (EventUsage) targetMethod.invoke(null, targetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable $ex) {
      throw sneakyThrow($ex);
    }
  }

  static void dispatch(long agentId, int keyLow, ComponentSource frameBridge) {
    try {
      // Builds its key the same way as showMessage, from agentId's low 32 bits in the high half
      // and keyLow in the low half. It then passes that key XORed with a constant, together with
      // frameBridge, to a static call.
      long key = agentId << 32 | (long) keyLow << 32 >>> 32;
      Object[] dispatchArgs = ReflectionHelper.args(key ^ 0x527d206ab7dcL, frameBridge);
      Method dispatchMethod = ReflectionHelper.resolve(3065322822602044195L, key);
      try {
        dispatchMethod.invoke(null, dispatchArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable $ex) {
      throw sneakyThrow($ex);
    }
  }

  static void dispatchEvent(long agentId, ComponentSource frameBridge) {
    try {
      // Passes a key derived from agentId and frameBridge to a static call. Nothing is returned,
      // and the callee's exceptions pass through unchanged.
      Object[] eventArgs = ReflectionHelper.args(agentId ^ 0x22bcd8701fc4L, frameBridge);
      Method eventMethod = ReflectionHelper.resolve(6887379083083131265L, agentId);
      try {
        eventMethod.invoke(null, eventArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable $ex) {
      throw sneakyThrow($ex);
    }
  }

  /**
   * Never returns normally. It formats a decoded pattern with two decoded parameters and throws
   * the result as an IllegalStateException.
   */
  private static void throwError(int code) {
    long key = 58365471598354L;
    int[] flags = FlowGuard.flags();
    String pattern = decodeString(-1161018060 - 12762, 1161018060 - 454, (int) key);
    var params = new Object[2];
    params[0] = decodeString(-1161018060 - 12763, -1161018060 - 7911, (int) key);
    // The second parameter is set only when flags is null: code 1 selects one string and any other
    // code another. With non-null flags it stays null when the message is formatted.
    if (flags == null) {
      switch (code) {
        case 1:
          params[1] = decodeString(-1161018060 - 12765, 1161018060 - 14103, (int) key);
          break;
        default:
          params[1] = decodeString(-1161018060 - 12764, 1161018060 + 12384, (int) key);
          break;
      }
    }

    String errorMessage = String.format(pattern, params);
    throw new IllegalStateException(errorMessage);
  }

  // Decodes the string at the index derived from idBits and key, caching the result
  private static String decodeString(int idBits, int maskBits, int key) {
    // The table index is the low 16 bits of idBits XOR key XOR a fixed constant. Callers must
    // choose arguments that land inside the nine-entry table, or the array access fails.
    int index = (idBits ^ key ^ 0xFFFFB44D) & 0xFFFF;
    // Each entry is decoded at most once per cached slot. The check has no locking, so concurrent
    // first calls may each decode the same entry before one result is stored.
    if (decodedStrings[index] == null) {
      char[] array = encodedStrings[index].toCharArray();
      // The low byte of the first encoded char selects the shift from the table below. The first
      // char is read before the loop decodes it, so the lookup uses its encoded value.
      int lead = array[0] & 255;
      int shift;
      switch (lead) {
        case 0 -> {
          shift = 79;
        }
        case 1 -> {
          shift = 214;
        }
        case 2 -> {
          shift = 137;
        }
        case 3 -> {
          shift = 237;
        }
        case 4 -> {
          shift = 234;
        }
        case 5 -> {
          shift = 250;
        }
        case 6 -> {
          shift = 244;
        }
        case 7 -> {
          shift = 60;
        }
        case 8 -> {
          shift = 139;
        }
        case 9 -> {
          shift = 48;
        }
        case 10 -> {
          shift = 54;
        }
        case 11 -> {
          shift = 203;
        }
        case 12 -> {
          shift = 246;
        }
        case 13 -> {
          shift = 118;
        }
        case 14 -> {
          shift = 163;
        }
        case 15 -> {
          shift = 161;
        }
        case 16 -> {
          shift = 133;
        }
        case 17 -> {
          shift = 174;
        }
        case 18 -> {
          shift = 53;
        }
        case 19 -> {
          shift = 105;
        }
        case 20 -> {
          shift = 158;
        }
        case 21 -> {
          shift = 134;
        }
        case 22 -> {
          shift = 136;
        }
        case 23 -> {
          shift = 13;
        }
        case 24 -> {
          shift = 3;
        }
        case 25 -> {
          shift = 205;
        }
        case 26 -> {
          shift = 173;
        }
        case 27 -> {
          shift = 88;
        }
        case 28 -> {
          shift = 74;
        }
        case 29 -> {
          shift = 122;
        }
        case 30 -> {
          shift = 97;
        }
        case 31 -> {
          shift = 9;
        }
        case 32 -> {
          shift = 63;
        }
        case 33 -> {
          shift = 21;
        }
        case 34 -> {
          shift = 199;
        }
        case 35 -> {
          shift = 7;
        }
        case 36 -> {
          shift = 132;
        }
        case 37 -> {
          shift = 84;
        }
        case 38 -> {
          shift = 233;
        }
        case 39 -> {
          shift = 92;
        }
        case 40 -> {
          shift = 167;
        }
        case 41 -> {
          shift = 72;
        }
        case 42 -> {
          shift = 100;
        }
        case 43 -> {
          shift = 62;
        }
        case 44 -> {
          shift = 217;
        }
        case 45 -> {
          shift = 94;
        }
        case 46 -> {
          shift = 125;
        }
        case 47 -> {
          shift = 123;
        }
        case 48 -> {
          shift = 210;
        }
        case 49 -> {
          shift = 188;
        }
        case 50 -> {
          shift = 215;
        }
        case 51 -> {
          shift = 20;
        }
        case 52 -> {
          shift = 90;
        }
        case 53 -> {
          shift = 238;
        }
        case 54 -> {
          shift = 32;
        }
        case 55 -> {
          shift = 146;
        }
        case 56 -> {
          shift = 202;
        }
        case 57 -> {
          shift = 159;
        }
        case 58 -> {
          shift = 166;
        }
        case 59 -> {
          shift = 149;
        }
        case 60 -> {
          shift = 47;
        }
        case 61 -> {
          shift = 91;
        }
        case 62 -> {
          shift = 213;
        }
        case 63 -> {
          shift = 200;
        }
        case 64 -> {
          shift = 183;
        }
        case 65 -> {
          shift = 155;
        }
        case 66 -> {
          shift = 150;
        }
        case 67 -> {
          shift = 104;
        }
        case 68 -> {
          shift = 225;
        }
        case 69 -> {
          shift = 117;
        }
        case 70 -> {
          shift = 185;
        }
        case 71 -> {
          shift = 64;
        }
        case 72 -> {
          shift = 254;
        }
        case 73 -> {
          shift = 142;
        }
        case 74 -> {
          shift = 154;
        }
        case 75 -> {
          shift = 224;
        }
        case 76 -> {
          shift = 55;
        }
        case 77 -> {
          shift = 186;
        }
        case 78 -> {
          shift = 222;
        }
        case 79 -> {
          shift = 41;
        }
        case 80 -> {
          shift = 27;
        }
        case 81 -> {
          shift = 46;
        }
        case 82 -> {
          shift = 42;
        }
        case 83 -> {
          shift = 229;
        }
        case 84 -> {
          shift = 2;
        }
        case 85 -> {
          shift = 59;
        }
        case 86 -> {
          shift = 15;
        }
        case 87 -> {
          shift = 40;
        }
        case 88 -> {
          shift = 160;
        }
        case 89 -> {
          shift = 204;
        }
        case 90 -> {
          shift = 171;
        }
        case 91 -> {
          shift = 67;
        }
        case 92 -> {
          shift = 96;
        }
        case 93 -> {
          shift = 114;
        }
        case 94 -> {
          shift = 19;
        }
        case 95 -> {
          shift = 37;
        }
        case 96 -> {
          shift = 76;
        }
        case 97 -> {
          shift = 89;
        }
        case 98 -> {
          shift = 68;
        }
        case 99 -> {
          shift = 223;
        }
        case 100 -> {
          shift = 69;
        }
        case 101 -> {
          shift = 49;
        }
        case 102 -> {
          shift = 249;
        }
        case 103 -> {
          shift = 195;
        }
        case 104 -> {
          shift = 127;
        }
        case 105 -> {
          shift = 232;
        }
        case 106 -> {
          shift = 43;
        }
        case 107 -> {
          shift = 128;
        }
        case 108 -> {
          shift = 83;
        }
        case 109 -> {
          shift = 113;
        }
        case 110 -> {
          shift = 152;
        }
        case 111 -> {
          shift = 25;
        }
        case 112 -> {
          shift = 172;
        }
        case 113 -> {
          shift = 5;
        }
        case 114 -> {
          shift = 131;
        }
        case 115 -> {
          shift = 156;
        }
        case 116 -> {
          shift = 147;
        }
        case 117 -> {
          shift = 187;
        }
        case 118 -> {
          shift = 144;
        }
        case 119 -> {
          shift = 243;
        }
        case 120 -> {
          shift = 253;
        }
        case 121 -> {
          shift = 153;
        }
        case 122 -> {
          shift = 70;
        }
        case 123 -> {
          shift = 140;
        }
        case 124 -> {
          shift = 8;
        }
        case 125 -> {
          shift = 181;
        }
        case 126 -> {
          shift = 175;
        }
        case 127 -> {
          shift = 126;
        }
        case 128 -> {
          shift = 6;
        }
        case 129 -> {
          shift = 184;
        }
        case 130 -> {
          shift = 17;
        }
        case 131 -> {
          shift = 138;
        }
        case 132 -> {
          shift = 23;
        }
        case 133 -> {
          shift = 211;
        }
        case 134 -> {
          shift = 119;
        }
        case 135 -> {
          shift = 218;
        }
        case 136 -> {
          shift = 230;
        }
        case 137 -> {
          shift = 220;
        }
        case 138 -> {
          shift = 78;
        }
        case 139 -> {
          shift = 71;
        }
        case 140 -> {
          shift = 248;
        }
        case 141 -> {
          shift = 4;
        }
        case 142 -> {
          shift = 24;
        }
        case 143 -> {
          shift = 252;
        }
        case 144 -> {
          shift = 208;
        }
        case 145 -> {
          shift = 176;
        }
        case 146 -> {
          shift = 115;
        }
        case 147 -> {
          shift = 50;
        }
        case 148 -> {
          shift = 38;
        }
        case 149 -> {
          shift = 148;
        }
        case 150 -> {
          shift = 26;
        }
        case 151 -> {
          shift = 130;
        }
        case 152 -> {
          shift = 81;
        }
        case 153 -> {
          shift = 251;
        }
        case 154 -> {
          shift = 135;
        }
        case 155 -> {
          shift = 16;
        }
        case 156 -> {
          shift = 11;
        }
        case 157 -> {
          shift = 219;
        }
        case 158 -> {
          shift = 65;
        }
        case 159 -> {
          shift = 57;
        }
        case 160 -> {
          shift = 145;
        }
        case 161 -> {
          shift = 82;
        }
        case 162 -> {
          shift = 143;
        }
        case 163 -> {
          shift = 80;
        }
        case 164 -> {
          shift = 216;
        }
        case 165 -> {
          shift = 102;
        }
        case 166 -> {
          shift = 192;
        }
        case 167 -> {
          shift = 45;
        }
        case 168 -> {
          shift = 51;
        }
        case 169 -> {
          shift = 196;
        }
        case 170 -> {
          shift = 61;
        }
        case 171 -> {
          shift = 39;
        }
        case 172 -> {
          shift = 189;
        }
        case 173 -> {
          shift = 29;
        }
        case 174 -> {
          shift = 162;
        }
        case 175 -> {
          shift = 98;
        }
        case 176 -> {
          shift = 10;
        }
        case 177 -> {
          shift = 95;
        }
        case 178 -> {
          shift = 87;
        }
        case 179 -> {
          shift = 30;
        }
        case 180 -> {
          shift = 226;
        }
        case 181 -> {
          shift = 207;
        }
        case 182 -> {
          shift = 242;
        }
        case 183 -> {
          shift = 194;
        }
        case 184 -> {
          shift = 36;
        }
        case 185 -> {
          shift = 58;
        }
        case 186 -> {
          shift = 209;
        }
        case 187 -> {
          shift = 241;
        }
        case 188 -> {
          shift = 116;
        }
        case 189 -> {
          shift = 107;
        }
        case 190 -> {
          shift = 206;
        }
        case 191 -> {
          shift = 245;
        }
        case 192 -> {
          shift = 12;
        }
        case 193 -> {
          shift = 129;
        }
        case 194 -> {
          shift = 165;
        }
        case 195 -> {
          shift = 66;
        }
        case 196 -> {
          shift = 14;
        }
        case 197 -> {
          shift = 239;
        }
        case 198 -> {
          shift = 124;
        }
        case 199 -> {
          shift = 31;
        }
        case 200 -> {
          shift = 44;
        }
        case 201 -> {
          shift = 75;
        }
        case 202 -> {
          shift = 99;
        }
        case 203 -> {
          shift = 18;
        }
        case 204 -> {
          shift = 197;
        }
        case 205 -> {
          shift = 120;
        }
        case 206 -> {
          shift = 177;
        }
        case 207 -> {
          shift = 35;
        }
        case 208 -> {
          shift = 33;
        }
        case 209 -> {
          shift = 180;
        }
        case 210 -> {
          shift = 255;
        }
        case 211 -> {
          shift = 227;
        }
        case 212 -> {
          shift = 110;
        }
        case 213 -> {
          shift = 164;
        }
        case 214 -> {
          shift = 201;
        }
        case 215 -> {
          shift = 169;
        }
        case 216 -> {
          shift = 235;
        }
        case 217 -> {
          shift = 212;
        }
        case 218 -> {
          shift = 240;
        }
        case 219 -> {
          shift = 157;
        }
        case 220 -> {
          shift = 141;
        }
        case 221 -> {
          shift = 236;
        }
        case 222 -> {
          shift = 101;
        }
        case 223 -> {
          shift = 198;
        }
        case 224 -> {
          shift = 193;
        }
        case 225 -> {
          shift = 221;
        }
        case 226 -> {
          shift = 103;
        }
        case 227 -> {
          shift = 52;
        }
        case 228 -> {
          shift = 112;
        }
        case 229 -> {
          shift = 179;
        }
        case 230 -> {
          shift = 182;
        }
        case 231 -> {
          shift = 231;
        }
        case 232 -> {
          shift = 86;
        }
        case 233 -> {
          shift = 22;
        }
        case 234 -> {
          shift = 108;
        }
        case 235 -> {
          shift = 151;
        }
        case 236 -> {
          shift = 34;
        }
        case 237 -> {
          shift = 28;
        }
        case 238 -> {
          shift = 106;
        }
        case 239 -> {
          shift = 93;
        }
        case 240 -> {
          shift = 77;
        }
        case 241 -> {
          shift = 168;
        }
        case 242 -> {
          shift = 121;
        }
        case 243 -> {
          shift = 73;
        }
        case 244 -> {
          shift = 56;
        }
        case 245 -> {
          shift = 190;
        }
        case 246 -> {
          shift = 178;
        }
        case 247 -> {
          shift = 191;
        }
        case 248 -> {
          shift = 1;
        }
        case 249 -> {
          shift = 247;
        }
        case 250 -> {
          shift = 0;
        }
        case 251 -> {
          shift = 170;
        }
        case 252 -> {
          shift = 109;
        }
        case 253 -> {
          shift = 111;
        }
        case 254 -> {
          shift = 85;
        }
        default -> {
          shift = 228;
        }
      }

      // Two 8-bit starting keys come from maskBits XOR key: the low byte feeds evenKey and the
      // next byte feeds oddKey, each minus shift and wrapped into 0..255. For example, a low byte
      // of 10 with shift 20 gives 10 - 20 + 256 = 246.
      int mask = maskBits ^ key;
      int evenKey = (mask & 0xFF) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mask & 0xFFFF) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions are decoded with separate running keys. After each char its key is
      // rotated right by 3 within 8 bits and XORed with the decoded char, so every char depends on
      // all earlier chars of the same parity. For example, a key of 1 rotates to 32.
      for (int i = 0; i < array.length; i++) {
        if (i % 2 == 0) {
          array[i] = (char) (array[i] ^ evenKey);
          evenKey = (evenKey >>> 3 | evenKey << 5) ^ array[i];
          evenKey &= 255;
        } else {
          array[i] = (char) (array[i] ^ oddKey);
          oddKey = (oddKey >>> 3 | oddKey << 5) ^ array[i];
          oddKey &= 255;
        }
      }

      // The decoded text is interned and cached under its index, so later calls return the same
      // String instance.
      decodedStrings[index] = new String(array).intern();
    }

    return decodedStrings[index];
  }

  /**
   * Returns its argument unchanged. Callers write throw unwrapError(e) so the same exception
   * propagates.
   */
  private static IllegalStateException unwrapError(IllegalStateException errorWithFixedMessage) {
    return errorWithFixedMessage;
  }

  /**
   * The cast to T is erased at run time, so any Throwable, checked ones included, is thrown
   * without a throws clause. The RuntimeException return type lets callers write throw
   * sneakyThrow(e) to satisfy the compiler, but the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Filled once by the static initializer with nine encoded entries, and read only by
   * decodeString.
   */
  private static final String[] encodedStrings;

  /**
   * Lazily filled cache that runs parallel to encodedStrings: each index holds the decoded form of
   * the encoded entry at the same position.
   */
  private static final String[] decodedStrings;

  static {
    // Reads the string table as two segments of length-prefixed chunks, each chunk masked per position
    String[] strings = new String[9];
    // Counts the chunks stored so far; each chunk becomes the next entry of strings.
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk of the first segment. Later lengths are read from the char just
    // before each chunk.
    char chunkLength = '\u0015';
    // Starts at -1 because the loop increments position before reading. Each increment steps over
    // the length char that precedes the chunk.
    int position = -1;
    // The seed is combined with a mask that repeats every seven positions. Each of the two
    // segments has its own seed.
    int seed = 16;
    boolean secondSegment = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int i = 0;
      do {
        int mask;
        // Chooses one of seven fixed masks by position within the chunk. The mask, XORed with the
        // segment seed, is applied to that char.
        switch (i % 7) {
          case 0:
            mask = 110;
            break;
          case 1:
            mask = 52;
            break;
          case 2:
            mask = 1;
            break;
          case 3:
            mask = 121;
            break;
          case 4:
            mask = 69;
            break;
          case 5:
            mask = 64;
            break;
          default:
            mask = 81;
            break;
        }
        chars[i] = (char) (chars[i] ^ (seed ^ mask));
        i++;
      } while (i < chars.length);
      strings[count++] = new String(chars).intern();
      // If data remains after the chunk, the char at the new position gives the next chunk length
      // and the loop goes on. Otherwise the first segment hands over to the second, and the second
      // ends the loop.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (secondSegment) {
        break;
      }
      // Resets the reading state for the second segment, with a new chunk length and seed and
      // position back at -1. The flag makes the next exhausted segment break out.
      data = "";
      dataLength = "".length();
      chunkLength = '\u0013';
      position = -1;
      seed = 107;
      secondSegment = true;
    }

    // Stores the encoded chunks for decodeString. The decoded cache is created with the same
    // length of nine so that both arrays share indices.
    encodedStrings = strings;
    decodedStrings = new String[9];
  }
}
