/*
 * Builds an ActionDescriptor holding a title and zero or one LinkAction, registers it and an
 * ActionContext on this object, and binds a text function that delegates to a ComponentSource. It
 * also supplies static helpers that query or close the focused dialog, look up runnables, wrap an
 * IDE action as a Runnable and build a project DataContext. Collaborators are resolved through
 * ReflectionHelper lookups selected by long values, and user-visible texts come from decodeString.
 * Every reflective method call unwraps InvocationTargetException to its cause, and rethrow passes
 * any Throwable on unchecked. The static initializer must fill rawStrings before decodeString
 * runs.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.DataManager;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.ActionDescriptor;
import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.dialog.ComponentSource;
import com.intellij.ide.dialog.SharingDialog;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionUiKind;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.ex.ActionUtil;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.util.PlatformUtils;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

class RemoteActionLauncher extends ReflectiveBridge implements RemoteSupport {
   /**
    * Assigned last in the static initializer, after both string tables exist.
    */
   private static final Logger LOG;
   /**
    * Masked entries, twelve slots, filled by the static initializer; decodeString picks one by its
    * computed slot and never writes here.
    */
   private static final String[] rawStrings;
   /**
    * Cache parallel to rawStrings: a null slot means that entry has not been decoded yet, and once
    * set a slot is reused on every later call.
    */
   private static final String[] decodedStrings;

   static {
      // Unpacks the masked string table that decodeString reads from
      String[] strings = new String[12];
      // Index of the next free slot in strings; each unpacked chunk takes exactly one slot.
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Length of the chunk about to be read; the first length is fixed here, and every later one
      // is read from the character just before its chunk.
      char partLength = '\u001a';
      // Starting at -1 lets the increment at the top of the loop land on the first chunk, and
      // later increments step over each length character.
      int offset = -1;
      // Combined with the per-position salt to form the XOR value; the second block uses a
      // different mask.
      int mask = 36;
      // Set once the second block is loaded, so reaching the end of that block leaves the loop
      // instead of switching again.
      boolean lastBlock = false;
      while (true) {
         offset++;
         char[] chars = packed.substring(offset, offset + partLength).toCharArray();
         int pos = 0;
         do {
            int salt;
            // The salt cycles with period 7 over the position inside a chunk, and positions 0 and
            // 6 share 48. With mask 36, position 1 XORs with 36 ^ 16 = 52.
            switch (pos % 7) {
               case 0:
                  salt = 48;
                  break;
               case 1:
                  salt = 16;
                  break;
               case 2:
                  salt = 19;
                  break;
               case 3:
                  salt = 18;
                  break;
               case 4:
                  salt = 106;
                  break;
               case 5:
                  salt = 22;
                  break;
               default:
                  salt = 48;
                  break;
            }
            // XOR with a fixed value is its own inverse, so applying the same mask and salt again
            // would restore the packed character.
            chars[pos] = (char) (chars[pos] ^ (mask ^ salt));
            pos++;
         } while (pos < chars.length);
         // Interning makes equal strings from the table share one instance.
         strings[count++] = new String(chars).intern();
         offset += partLength;
         // Text remains in this block: read the next chunk length from the character at offset,
         // and the loop's increment then moves past that character.
         if (offset < packedLength) {
            partLength = packed.charAt(offset);
            continue;
         }
         // Both blocks are consumed, so the table is complete.
         if (lastBlock) {
            break;
         }
         // Switch to the second block with its own first length and mask, restarting offset at -1
         // for the same increment trick.
         packed = "";
         packedLength = "".length();
         partLength = '\u0015';
         offset = -1;
         mask = 113;
         lastBlock = true;
      }
      rawStrings = strings;
      decodedStrings = new String[12];
      // Created after the tables so no logging depends on partly built strings.
      LOG = Logger.getInstance(RemoteActionLauncher.class);
   }

   /**
    * Each derived value below is key XORed with a fixed constant and is passed on to a different
    * reflective call; the context and source arguments are checked first.
    */
   RemoteActionLauncher(@NotNull long key, @NotNull ActionContext context, @NotNull ComponentSource source) throws IllegalAccessException {
      long superKey = key ^ 0x6c6512a9fae3L;
      long runnableKey = key ^ 0x3b6eed61c8b8L;
      long textKey = key ^ 0x274482c89f5cL;
      long registerKey = key ^ 0x7f5850450b7fL;
      long bindKey = key ^ 0x49611cf73767L;
      // bindKey is split into its high 32 bits and its low 32 bits, the (long, int) shape that
      // closeFocusedDialog reassembles with high << 32 | low. For bindKey 0x1_8000_0000, bindHigh
      // is 1 and bindLow is -2147483648, and reassembly masks the low half back to 0x8000_0000.
      long bindHigh = bindKey >>> 32;
      int bindLow = (int) (bindKey << 32 >>> 32);
      // Index 0 and index 1 select different message arguments in throwBadArgument, so a null
      // context and a null source produce distinct messages.
      if (context == null) {
         throwBadArgument(0);
      }

      if (source == null) {
         throwBadArgument(1);
      }

      // The superclass receives an ActionHandler read from a static field that ReflectionHelper
      // resolves, together with superKey.
      super((ActionHandler) ReflectionHelper.field(1682834238185684720L, key).get(null), superKey);
      try {
         // A static method resolved by ReflectionHelper is called with a decoded name and returns
         // the runnable behind the link, which may be null.
         Object[] runnableArgs = ReflectionHelper.args(runnableKey, decodeString(-1866961080 - 7886, 1866961080 - 1011, (int) key));
         Method runnableMethod = ReflectionHelper.method(1599863731991690762L, key);
         Runnable runnable;
         try {
            runnable = (Runnable) runnableMethod.invoke(null, runnableArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         LinkAction action;
         // A link is built only when a runnable was found; otherwise the descriptor gets an empty
         // action array.
         if (runnable != null) {
            // The link text comes from the same text method used for the title below, called with
            // a different decoded string.
            Object[] actionTextArgs = ReflectionHelper.args(decodeString(-1866961080 - 7885, 1866961080 + 12934, (int) key), textKey, new Object[0]);
            Method actionTextMethod = ReflectionHelper.method(1493251128749482451L, key);
            String actionText;
            try {
               actionText = (String) actionTextMethod.invoke(null, actionTextArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            // On click the link first makes a fixed reflective static call and only then runs the
            // runnable; if that call throws, the runnable never runs and the Throwable propagates
            // unchecked.
            action = new LinkAction(actionText, ignored -> {
               try {
                  long lambdaKey = 85601220878012L;
                  long notifyKey = lambdaKey ^ 0x51e7820043L;
                  // lambdaKey is split into a high and a low half the same way as bindKey, giving
                  // the (long, int) argument pair.
                  Object[] notifyArgs = ReflectionHelper.args(notifyKey >>> 32, (int) (notifyKey << 32 >>> 32));
                  Method notifyMethod = ReflectionHelper.method(-2500375863551490455L, lambdaKey);
                  try {
                     notifyMethod.invoke(null, notifyArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }

                  runnable.run();
               } catch (Throwable thrown) {
                  throw rethrow(thrown);
               }
            });
         } else {
            action = null;
         }

         // The descriptor takes an array of zero or one link actions, never null.
         LinkAction[] actions;
         if (action != null) {
            actions = new LinkAction[]{action};
         } else {
            actions = new LinkAction[0];
         }

         // The title is fetched with the same method id and textKey as the link text, so both
         // texts follow the same lookup path.
         Object[] titleArgs = ReflectionHelper.args(decodeString(-1866961080 - 7888, 1866961080 + 12016, (int) key), textKey, new Object[0]);
         Method titleMethod = ReflectionHelper.method(1493251128749482451L, key);
         String title;
         try {
            title = (String) titleMethod.invoke(null, titleArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         ActionDescriptor descriptor = new ActionDescriptor(title, false, actions);
         // Registration order is descriptor first and context second; both go through the same
         // instance method with registerKey, each paired with a different static field value.
         Object[] descriptorArgs = ReflectionHelper.args(registerKey, ReflectionHelper.field(1706054715661143467L, key).get(null), descriptor);
         Method descriptorMethod = ReflectionHelper.method(1724142201519037533L, key);
         try {
            descriptorMethod.invoke(this, descriptorArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] contextArgs = ReflectionHelper.args(registerKey, ReflectionHelper.field(1703643779721979489L, key).get(null), context);
         Method contextMethod = ReflectionHelper.method(1724142201519037533L, key);
         try {
            contextMethod.invoke(this, contextArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         // The second value reads the same static field that was paired with the context during
         // registration.
         Object firstHandler = ReflectionHelper.field(1676570887208265587L, key).get(null);
         Object secondHandler = ReflectionHelper.field(1703643779721979489L, key).get(null);
         // A static call receives the source before the text function is bound, so the source is
         // handed over before any text is requested.
         Object[] sourceArgs = ReflectionHelper.args(source);
         Method sourceMethod = ReflectionHelper.method(1683611718119549432L, key);
         try {
            sourceMethod.invoke(null, sourceArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         // The bind call passes both field values, the split bindKey and a function that calls
         // source.getText for each ActionContext, so texts are computed when the function is
         // applied rather than now.
         Object[] bindArgs = ReflectionHelper.args(firstHandler, secondHandler, bindHigh, bindLow,
                 (Function<ActionContext, String>) value -> source.getText(value));
         Method bindMethod = ReflectionHelper.method(1679408938709010163L, key);
         try {
            bindMethod.invoke(this, bindArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Nullable
   private static Boolean checkFocusedDialog(long key) {
      try {
         // Derived from key with a fixed constant and passed as the only argument of the dialog
         // call.
         long dialogKey = key ^ 0x19007bdc1507L;
         String info = ClientInfo.marker();
         DialogWrapper wrapper = DialogWrapper.findInstanceFromFocus();
         if (info != null && !(wrapper instanceof SharingDialog)) {
            return null;
         }

         SharingDialog dialog = (SharingDialog) wrapper;
         Object[] args = ReflectionHelper.args(dialogKey);
         Method method = ReflectionHelper.method(-1689885965877827400L, key);
         boolean result;
         try {
            // The reflective result is unboxed into a primitive and then boxed again on return, so
            // a non-null answer is always TRUE or FALSE.
            result = (Boolean) method.invoke(dialog, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Takes its key as a high long and a low int and rebuilds the 64-bit value before anything
    * else.
    */
   private static void closeFocusedDialog(long high, int low) {
      try {
         // The low int is widened, shifted left 32 and then right 32 unsigned, which clears sign
         // extension before the OR. With high 1 and low -1 the key is 0x1_FFFF_FFFF.
         long key = high << 32 | (long) low << 32 >>> 32;
         long checkKey = key ^ 0x2519becf359cL;
         String info = ClientInfo.marker();
         Object[] args = ReflectionHelper.args(checkKey);
         Method method = ReflectionHelper.method(-2517502655778038795L, key);
         Boolean allowed;
         try {
            // A static gate decides whether closing may go ahead.
            allowed = (Boolean) method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         // Only an explicit FALSE stops the close; TRUE or a null answer both continue.
         if (Boolean.FALSE.equals(allowed)) {
            return;
         }

         DialogWrapper wrapper = DialogWrapper.findInstanceFromFocus();
         // With a non-null ClientInfo.marker() value and nothing focused there is nothing to
         // close.
         if (info != null && wrapper == null) {
            return;
         }

         // Exit code 0 is DialogWrapper.OK_EXIT_CODE, and true closes the dialog as if it were
         // confirmed with OK.
         wrapper.close(0, true);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Nullable
   private static Runnable loadRunnable(@NotNull long key, @NotNull String name) {
      try {
         long loadKey = key ^ 0x5fb1d6a1ce8cL;
         String info = ClientInfo.marker();
         // A null name is reported with index 2 through a reflective call only when the
         // ClientInfo.marker() value is non-null; the lookup below still runs afterwards.
         if (info != null && name == null) {
            Object[] reportArgs = ReflectionHelper.args(2);
            Method reportMethod = ReflectionHelper.method(-2410908822510612108L, key);
            try {
               reportMethod.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         // Holds the caught exception so logging happens after the try block, leaving the return
         // statement as the only success path.
         Exception failure;
         try {
            Object[] args = ReflectionHelper.args(name, loadKey);
            Method method = ReflectionHelper.method(-2407970882841493955L, key);
            try {
               return (Runnable) method.invoke(null, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } catch (Exception e) {
            failure = e;
         }

         ((Logger) ReflectionHelper.field(-2407901223243465859L, key).get(null)).error(failure);
         return null;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Nullable
   private static Runnable createActionRunnable(@NotNull String actionId, long key) {
      try {
         long clientKey = key ^ 0x30196469f88aL;
         long contextKey = key ^ 0x7470dfb1f286L;
         String info = ClientInfo.marker();
         // A null actionId is reported with index 3 through a reflective call, and the method then
         // goes on.
         if (actionId == null) {
            Object[] reportArgs = ReflectionHelper.args(3);
            Method reportMethod = ReflectionHelper.method(1154861604798963704L, key);
            try {
               reportMethod.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         // Without a running Application the ActionManager lookups below cannot run, so a
         // non-negative key returns null here.
         if (key >= 0L && ApplicationManager.getApplication() == null) {
            return null;
         }

         // On JetBrains Client the runnable is never produced: skip starts true and is only
         // overwritten in the branch that returns null first when it is true.
         boolean skip = PlatformUtils.isJetBrainsClient();
         if (key >= 0L && info != null) {
            if (skip) {
               return null;
            }

            Object[] clientArgs = ReflectionHelper.args(clientKey);
            Method clientMethod = ReflectionHelper.method(1154642981649225443L, key);
            Boolean enabled;
            try {
               enabled = (Boolean) clientMethod.invoke(null, clientArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            // Only an explicit FALSE from the client check suppresses the action; null counts as
            // allowed.
            skip = Boolean.FALSE.equals(enabled);
         }

         if (skip) {
            return null;
         }

         AnAction action = ActionManager.getInstance().getAction(actionId);
         Object target = action;
         // For a positive key a missing action returns null, and the DataContext comes from a
         // reflective static call instead of the action.
         if (key > 0L) {
            if (action == null) {
               return null;
            }

            Object[] contextArgs = ReflectionHelper.args(contextKey);
            Method contextMethod = ReflectionHelper.method(1154780947453670688L, key);
            try {
               target = contextMethod.invoke(null, contextArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         DataContext dataContext = (DataContext) target;
         // A null context means no event can be built, so the result is null.
         if (dataContext == null) {
            return null;
         }

         // The event is created once here and reused by every run of the returned Runnable; the
         // place string is decoded and ActionUiKind.NONE marks no UI origin.
         AnActionEvent event = AnActionEvent.createEvent(action, dataContext, null,
                 decodeString(-1418177400 - -453, -1418177400 - -9748, (int) key), ActionUiKind.NONE, null);
         // The check applies for a negative key or a non-null ClientInfo.marker() value. A
         // non-negative key updates the presentation first, while a negative key checks the
         // presentation as created. With a positive key and a null value the runnable is returned
         // with no check.
         if (key < 0L || info != null) {
            if (key >= 0L) {
               ActionUtil.updateAction(action, event);
            }

            // An action that is disabled or hidden yields null rather than a Runnable that would
            // do nothing.
            if (!event.getPresentation().isEnabledAndVisible()) {
               return null;
            }
         }

         // The lambda captures both action and event, so nothing is looked up again when it runs.
         return () -> ActionUtil.performAction(action, event);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Nullable
   private static DataContext getProjectDataContext(long key) {
      Project project = null;
      String info = ClientInfo.marker();
      Window window = WindowManager.getInstance().getMostRecentFocusedWindow();
      if (info == null) {
         project = (Project) window;
      } else if (window != null) {
         // With a non-null ClientInfo.marker() value the project is read from the window's
         // DataContext, and a null window leaves project null.
         project = CommonDataKeys.PROJECT.getData(DataManager.getInstance().getDataContext(window));
      }

      // Fall back to the first open project when the focused window has none
      if (key > 0L && info != null && project == null) {
         // The fallback runs only for a positive key; an empty list of open projects means there
         // is no project to use.
         Project[] openProjects = ProjectManager.getInstance().getOpenProjects();
         if (openProjects.length == 0) {
            return null;
         }

         project = openProjects[0];
      }

      // A disposed project cannot back a DataContext, so null is returned instead.
      if (info != null && project.isDisposed()) {
         return null;
      }

      // SimpleDataContext.getProjectContext builds a context that carries only the project.
      return SimpleDataContext.getProjectContext(project);
   }

   /**
    * Always throws IllegalArgumentException built from a decoded format string and three
    * arguments. The index selects arguments 0 and 2: index 1 uses its own first argument, indexes
    * 2 and 3 share a first argument and differ in the third, and index 0 or any other value takes
    * the defaults.
    */
   private static void throwBadArgument(int index) {
      long key = 48816030045570L;
      String info = ClientInfo.marker();
      String format = decodeString(-568319520 - -(char) -4543, 568188450 + (char) -12300, (int) key);
      Object[] formatArgs = new Object[3];
      // Arguments 0 and 2 are filled only when the ClientInfo.marker() value is non-null;
      // otherwise they stay null and String.format prints them as "null".
      if (info != null) {
         switch (index) {
            case 1 -> formatArgs[0] = decodeString(-568319520 - -(char) -4541, -568188450 + -(char) -7759, (int) key);
            case 2, 3 -> formatArgs[0] = decodeString(-568319520 - -(char) -4542, -568319520 - -(char) -1195, (int) key);
            default -> formatArgs[0] = decodeString(-568319520 - -(char) -4544, -568188450 + -(char) -517, (int) key);
         }
      }

      // The middle argument is the same for every index.
      formatArgs[1] = decodeString(-568319520 - -(char) -4531, 568188450 + (char) -4844, (int) key);
      if (info != null) {
         switch (index) {
            case 2 -> formatArgs[2] = decodeString(-568319520 - -(char) -4529, -568188450 + -(char) -620, (int) key);
            case 3 -> formatArgs[2] = decodeString(-568319520 - -(char) -4530, -568188450 + -(char) -7175, (int) key);
            default -> formatArgs[2] = decodeString(-568319520 - -(char) -4532, 568188450 + (char) -10429, (int) key);
         }
      }

      String message = String.format(format, formatArgs);
      throw new IllegalArgumentException(message);
   }

   /**
    * Returns its argument unchanged.
    */
   private static Exception passThrough(Exception exception) {
      return exception;
   }

   // Decodes the table entry selected by id and caches the result
   private static String decodeString(int id, int salt, int key) {
      // The slot must fall within the twelve table entries, or the array access throws
      // ArrayIndexOutOfBoundsException. For example, if id ^ key leaves 0x45a5 in its low 16 bits,
      // the slot is 0x45a5 ^ 0x45a7 = 2.
      int slot = (id ^ key ^ 0x45a7) & 0xffff;
      if (decodedStrings[slot] == null) {
         char[] chars = rawStrings[slot].toCharArray();
         int seed;
         // The low byte of the entry's first character selects the seed from a fixed 256-case
         // table, and 255 falls to the default case.
         switch (chars[0] & 0xff) {
            case 0:
               seed = 182;
               break;
            case 1:
               seed = 27;
               break;
            case 2:
               seed = 211;
               break;
            case 3:
               seed = 143;
               break;
            case 4:
               seed = 94;
               break;
            case 5:
               seed = 0;
               break;
            case 6:
               seed = 98;
               break;
            case 7:
               seed = 39;
               break;
            case 8:
               seed = 205;
               break;
            case 9:
               seed = 225;
               break;
            case 10:
               seed = 80;
               break;
            case 11:
               seed = 180;
               break;
            case 12:
               seed = 181;
               break;
            case 13:
               seed = 188;
               break;
            case 14:
               seed = 112;
               break;
            case 15:
               seed = 191;
               break;
            case 16:
               seed = 137;
               break;
            case 17:
               seed = 135;
               break;
            case 18:
               seed = 147;
               break;
            case 19:
               seed = 145;
               break;
            case 20:
               seed = 185;
               break;
            case 21:
               seed = 123;
               break;
            case 22:
               seed = 234;
               break;
            case 23:
               seed = 61;
               break;
            case 24:
               seed = 9;
               break;
            case 25:
               seed = 172;
               break;
            case 26:
               seed = 255;
               break;
            case 27:
               seed = 121;
               break;
            case 28:
               seed = 164;
               break;
            case 29:
               seed = 67;
               break;
            case 30:
               seed = 91;
               break;
            case 31:
               seed = 58;
               break;
            case 32:
               seed = 38;
               break;
            case 33:
               seed = 218;
               break;
            case 34:
               seed = 4;
               break;
            case 35:
               seed = 64;
               break;
            case 36:
               seed = 86;
               break;
            case 37:
               seed = 44;
               break;
            case 38:
               seed = 65;
               break;
            case 39:
               seed = 196;
               break;
            case 40:
               seed = 129;
               break;
            case 41:
               seed = 54;
               break;
            case 42:
               seed = 40;
               break;
            case 43:
               seed = 53;
               break;
            case 44:
               seed = 206;
               break;
            case 45:
               seed = 115;
               break;
            case 46:
               seed = 120;
               break;
            case 47:
               seed = 92;
               break;
            case 48:
               seed = 30;
               break;
            case 49:
               seed = 59;
               break;
            case 50:
               seed = 84;
               break;
            case 51:
               seed = 114;
               break;
            case 52:
               seed = 63;
               break;
            case 53:
               seed = 142;
               break;
            case 54:
               seed = 200;
               break;
            case 55:
               seed = 8;
               break;
            case 56:
               seed = 74;
               break;
            case 57:
               seed = 175;
               break;
            case 58:
               seed = 48;
               break;
            case 59:
               seed = 241;
               break;
            case 60:
               seed = 148;
               break;
            case 61:
               seed = 122;
               break;
            case 62:
               seed = 75;
               break;
            case 63:
               seed = 178;
               break;
            case 64:
               seed = 11;
               break;
            case 65:
               seed = 213;
               break;
            case 66:
               seed = 207;
               break;
            case 67:
               seed = 190;
               break;
            case 68:
               seed = 254;
               break;
            case 69:
               seed = 229;
               break;
            case 70:
               seed = 35;
               break;
            case 71:
               seed = 42;
               break;
            case 72:
               seed = 160;
               break;
            case 73:
               seed = 134;
               break;
            case 74:
               seed = 189;
               break;
            case 75:
               seed = 237;
               break;
            case 76:
               seed = 16;
               break;
            case 77:
               seed = 46;
               break;
            case 78:
               seed = 125;
               break;
            case 79:
               seed = 155;
               break;
            case 80:
               seed = 126;
               break;
            case 81:
               seed = 83;
               break;
            case 82:
               seed = 238;
               break;
            case 83:
               seed = 72;
               break;
            case 84:
               seed = 102;
               break;
            case 85:
               seed = 33;
               break;
            case 86:
               seed = 141;
               break;
            case 87:
               seed = 97;
               break;
            case 88:
               seed = 34;
               break;
            case 89:
               seed = 222;
               break;
            case 90:
               seed = 167;
               break;
            case 91:
               seed = 151;
               break;
            case 92:
               seed = 93;
               break;
            case 93:
               seed = 31;
               break;
            case 94:
               seed = 239;
               break;
            case 95:
               seed = 26;
               break;
            case 96:
               seed = 51;
               break;
            case 97:
               seed = 223;
               break;
            case 98:
               seed = 100;
               break;
            case 99:
               seed = 186;
               break;
            case 100:
               seed = 243;
               break;
            case 101:
               seed = 14;
               break;
            case 102:
               seed = 139;
               break;
            case 103:
               seed = 99;
               break;
            case 104:
               seed = 76;
               break;
            case 105:
               seed = 245;
               break;
            case 106:
               seed = 87;
               break;
            case 107:
               seed = 201;
               break;
            case 108:
               seed = 79;
               break;
            case 109:
               seed = 117;
               break;
            case 110:
               seed = 109;
               break;
            case 111:
               seed = 231;
               break;
            case 112:
               seed = 250;
               break;
            case 113:
               seed = 192;
               break;
            case 114:
               seed = 41;
               break;
            case 115:
               seed = 106;
               break;
            case 116:
               seed = 183;
               break;
            case 117:
               seed = 71;
               break;
            case 118:
               seed = 116;
               break;
            case 119:
               seed = 96;
               break;
            case 120:
               seed = 47;
               break;
            case 121:
               seed = 95;
               break;
            case 122:
               seed = 128;
               break;
            case 123:
               seed = 184;
               break;
            case 124:
               seed = 247;
               break;
            case 125:
               seed = 110;
               break;
            case 126:
               seed = 12;
               break;
            case 127:
               seed = 55;
               break;
            case 128:
               seed = 89;
               break;
            case 129:
               seed = 144;
               break;
            case 130:
               seed = 5;
               break;
            case 131:
               seed = 242;
               break;
            case 132:
               seed = 15;
               break;
            case 133:
               seed = 124;
               break;
            case 134:
               seed = 118;
               break;
            case 135:
               seed = 52;
               break;
            case 136:
               seed = 212;
               break;
            case 137:
               seed = 202;
               break;
            case 138:
               seed = 248;
               break;
            case 139:
               seed = 10;
               break;
            case 140:
               seed = 82;
               break;
            case 141:
               seed = 127;
               break;
            case 142:
               seed = 210;
               break;
            case 143:
               seed = 171;
               break;
            case 144:
               seed = 113;
               break;
            case 145:
               seed = 176;
               break;
            case 146:
               seed = 240;
               break;
            case 147:
               seed = 246;
               break;
            case 148:
               seed = 214;
               break;
            case 149:
               seed = 88;
               break;
            case 150:
               seed = 107;
               break;
            case 151:
               seed = 60;
               break;
            case 152:
               seed = 208;
               break;
            case 153:
               seed = 170;
               break;
            case 154:
               seed = 249;
               break;
            case 155:
               seed = 168;
               break;
            case 156:
               seed = 146;
               break;
            case 157:
               seed = 224;
               break;
            case 158:
               seed = 119;
               break;
            case 159:
               seed = 85;
               break;
            case 160:
               seed = 158;
               break;
            case 161:
               seed = 161;
               break;
            case 162:
               seed = 81;
               break;
            case 163:
               seed = 197;
               break;
            case 164:
               seed = 111;
               break;
            case 165:
               seed = 230;
               break;
            case 166:
               seed = 17;
               break;
            case 167:
               seed = 221;
               break;
            case 168:
               seed = 43;
               break;
            case 169:
               seed = 32;
               break;
            case 170:
               seed = 204;
               break;
            case 171:
               seed = 49;
               break;
            case 172:
               seed = 251;
               break;
            case 173:
               seed = 198;
               break;
            case 174:
               seed = 174;
               break;
            case 175:
               seed = 162;
               break;
            case 176:
               seed = 179;
               break;
            case 177:
               seed = 169;
               break;
            case 178:
               seed = 199;
               break;
            case 179:
               seed = 28;
               break;
            case 180:
               seed = 233;
               break;
            case 181:
               seed = 20;
               break;
            case 182:
               seed = 103;
               break;
            case 183:
               seed = 73;
               break;
            case 184:
               seed = 18;
               break;
            case 185:
               seed = 22;
               break;
            case 186:
               seed = 157;
               break;
            case 187:
               seed = 108;
               break;
            case 188:
               seed = 227;
               break;
            case 189:
               seed = 13;
               break;
            case 190:
               seed = 66;
               break;
            case 191:
               seed = 150;
               break;
            case 192:
               seed = 209;
               break;
            case 193:
               seed = 235;
               break;
            case 194:
               seed = 132;
               break;
            case 195:
               seed = 216;
               break;
            case 196:
               seed = 163;
               break;
            case 197:
               seed = 21;
               break;
            case 198:
               seed = 70;
               break;
            case 199:
               seed = 140;
               break;
            case 200:
               seed = 25;
               break;
            case 201:
               seed = 236;
               break;
            case 202:
               seed = 165;
               break;
            case 203:
               seed = 252;
               break;
            case 204:
               seed = 228;
               break;
            case 205:
               seed = 101;
               break;
            case 206:
               seed = 203;
               break;
            case 207:
               seed = 1;
               break;
            case 208:
               seed = 37;
               break;
            case 209:
               seed = 6;
               break;
            case 210:
               seed = 177;
               break;
            case 211:
               seed = 149;
               break;
            case 212:
               seed = 130;
               break;
            case 213:
               seed = 77;
               break;
            case 214:
               seed = 159;
               break;
            case 215:
               seed = 131;
               break;
            case 216:
               seed = 173;
               break;
            case 217:
               seed = 105;
               break;
            case 218:
               seed = 215;
               break;
            case 219:
               seed = 138;
               break;
            case 220:
               seed = 3;
               break;
            case 221:
               seed = 104;
               break;
            case 222:
               seed = 154;
               break;
            case 223:
               seed = 19;
               break;
            case 224:
               seed = 62;
               break;
            case 225:
               seed = 166;
               break;
            case 226:
               seed = 90;
               break;
            case 227:
               seed = 133;
               break;
            case 228:
               seed = 244;
               break;
            case 229:
               seed = 136;
               break;
            case 230:
               seed = 69;
               break;
            case 231:
               seed = 220;
               break;
            case 232:
               seed = 56;
               break;
            case 233:
               seed = 23;
               break;
            case 234:
               seed = 193;
               break;
            case 235:
               seed = 45;
               break;
            case 236:
               seed = 50;
               break;
            case 237:
               seed = 152;
               break;
            case 238:
               seed = 57;
               break;
            case 239:
               seed = 156;
               break;
            case 240:
               seed = 195;
               break;
            case 241:
               seed = 78;
               break;
            case 242:
               seed = 217;
               break;
            case 243:
               seed = 24;
               break;
            case 244:
               seed = 29;
               break;
            case 245:
               seed = 153;
               break;
            case 246:
               seed = 226;
               break;
            case 247:
               seed = 232;
               break;
            case 248:
               seed = 187;
               break;
            case 249:
               seed = 2;
               break;
            case 250:
               seed = 36;
               break;
            case 251:
               seed = 194;
               break;
            case 252:
               seed = 7;
               break;
            case 253:
               seed = 253;
               break;
            case 254:
               seed = 219;
               break;
            default:
               seed = 68;
               break;
         }

         // The salt and key are mixed, and the low byte and the second byte each have the seed
         // subtracted modulo 256. With a low byte of 16 and a seed of 27, low is 16 - 27 + 256 =
         // 245.
         int mixed = salt ^ key;
         int low = (mixed & 0xff) - seed;
         if (low < 0) {
            low += 256;
         }

         int high = ((mixed & 0xffff) >>> 8) - seed;
         if (high < 0) {
            high += 256;
         }

         // Characters at even positions use low and those at odd positions use high. After each
         // character, its running value is rotated right by 3 within 8 bits and XORed with the
         // decoded character, so each output depends on the one two places before it. For low = 1
         // the rotation gives (0 | 32) = 32 before the XOR.
         for (int index = 0; index < chars.length; index++) {
            if (index % 2 == 0) {
               chars[index] = (char) (chars[index] ^ low);
               low = ((low >>> 3 | low << 5) ^ chars[index]) & 0xff;
            } else {
               chars[index] = (char) (chars[index] ^ high);
               high = ((high >>> 3 | high << 5) ^ chars[index]) & 0xff;
            }
         }

         // Caching the interned result means the table entry is decoded only once and later calls
         // return the same instance.
         decodedStrings[slot] = new String(chars).intern();
      }

      return decodedStrings[slot];
   }

   /**
    * The unchecked cast to T lets any Throwable, checked ones included, leave without a throws
    * clause. The RuntimeException return type lets callers write throw rethrow(x) so the compiler
    * treats the branch as ending, although the method never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
