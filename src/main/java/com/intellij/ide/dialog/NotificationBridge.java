package com.intellij.ide.dialog;

import com.intellij.account.model.ActionResult;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.licensing.NotificationActionFactory;
import com.intellij.ide.licensing.NotificationGroupInfo;
import com.intellij.ide.licensing.NotificationRecord;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.crypto.RevocationCheck;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("rawtypes")
public final class NotificationBridge {

  private static String decryptString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffff8605) & 0xffff;
    if (NotificationBridge.plain[slot] == null) {
      char[] chars = cipher[slot].toCharArray();
      int mask;
      switch (chars[0] & 0xff) {
        case 0: mask = 84; break;
        case 1: mask = 198; break;
        case 2: mask = 163; break;
        case 3: mask = 215; break;
        case 4: mask = 40; break;
        case 5: mask = 137; break;
        case 6: mask = 54; break;
        case 7: mask = 210; break;
        case 8: mask = 227; break;
        case 9: mask = 246; break;
        case 10: mask = 114; break;
        case 11: mask = 9; break;
        case 12: mask = 167; break;
        case 13: mask = 43; break;
        case 14: mask = 205; break;
        case 15: mask = 238; break;
        case 16: mask = 17; break;
        case 17: mask = 224; break;
        case 18: mask = 58; break;
        case 19: mask = 33; break;
        case 20: mask = 147; break;
        case 21: mask = 110; break;
        case 22: mask = 176; break;
        case 23: mask = 18; break;
        case 24: mask = 65; break;
        case 25: mask = 123; break;
        case 26: mask = 141; break;
        case 27: mask = 254; break;
        case 28: mask = 29; break;
        case 29: mask = 109; break;
        case 30: mask = 1; break;
        case 31: mask = 239; break;
        case 32: mask = 221; break;
        case 33: mask = 98; break;
        case 34: mask = 201; break;
        case 35: mask = 55; break;
        case 36: mask = 155; break;
        case 37: mask = 186; break;
        case 38: mask = 194; break;
        case 39: mask = 113; break;
        case 40: mask = 81; break;
        case 41: mask = 77; break;
        case 42: mask = 213; break;
        case 43: mask = 159; break;
        case 44: mask = 79; break;
        case 45: mask = 8; break;
        case 46: mask = 66; break;
        case 47: mask = 243; break;
        case 48: mask = 180; break;
        case 49: mask = 86; break;
        case 50: mask = 133; break;
        case 51: mask = 187; break;
        case 52: mask = 233; break;
        case 53: mask = 250; break;
        case 54: mask = 125; break;
        case 55: mask = 131; break;
        case 56: mask = 16; break;
        case 57: mask = 185; break;
        case 58: mask = 52; break;
        case 59: mask = 85; break;
        case 60: mask = 235; break;
        case 61: mask = 68; break;
        case 62: mask = 72; break;
        case 63: mask = 150; break;
        case 64: mask = 92; break;
        case 65: mask = 231; break;
        case 66: mask = 102; break;
        case 67: mask = 168; break;
        case 68: mask = 135; break;
        case 69: mask = 96; break;
        case 70: mask = 197; break;
        case 71: mask = 195; break;
        case 72: mask = 165; break;
        case 73: mask = 204; break;
        case 74: mask = 183; break;
        case 75: mask = 116; break;
        case 76: mask = 50; break;
        case 77: mask = 248; break;
        case 78: mask = 202; break;
        case 79: mask = 74; break;
        case 80: mask = 232; break;
        case 81: mask = 230; break;
        case 82: mask = 128; break;
        case 83: mask = 39; break;
        case 84: mask = 219; break;
        case 85: mask = 160; break;
        case 86: mask = 26; break;
        case 87: mask = 38; break;
        case 88: mask = 24; break;
        case 89: mask = 108; break;
        case 90: mask = 193; break;
        case 91: mask = 181; break;
        case 92: mask = 177; break;
        case 93: mask = 32; break;
        case 94: mask = 57; break;
        case 95: mask = 20; break;
        case 96: mask = 42; break;
        case 97: mask = 179; break;
        case 98: mask = 171; break;
        case 99: mask = 188; break;
        case 100: mask = 124; break;
        case 101: mask = 225; break;
        case 102: mask = 216; break;
        case 103: mask = 51; break;
        case 104: mask = 107; break;
        case 105: mask = 48; break;
        case 106: mask = 184; break;
        case 107: mask = 214; break;
        case 108: mask = 252; break;
        case 109: mask = 161; break;
        case 110: mask = 94; break;
        case 111: mask = 220; break;
        case 112: mask = 228; break;
        case 113: mask = 157; break;
        case 114: mask = 23; break;
        case 115: mask = 0; break;
        case 116: mask = 100; break;
        case 117: mask = 146; break;
        case 118: mask = 10; break;
        case 119: mask = 253; break;
        case 120: mask = 127; break;
        case 121: mask = 166; break;
        case 122: mask = 45; break;
        case 123: mask = 30; break;
        case 124: mask = 11; break;
        case 125: mask = 95; break;
        case 126: mask = 241; break;
        case 127: mask = 115; break;
        case 128: mask = 37; break;
        case 129: mask = 245; break;
        case 130: mask = 78; break;
        case 131: mask = 240; break;
        case 132: mask = 132; break;
        case 133: mask = 101; break;
        case 134: mask = 106; break;
        case 135: mask = 244; break;
        case 136: mask = 5; break;
        case 137: mask = 211; break;
        case 138: mask = 153; break;
        case 139: mask = 234; break;
        case 140: mask = 212; break;
        case 141: mask = 56; break;
        case 142: mask = 12; break;
        case 143: mask = 88; break;
        case 144: mask = 4; break;
        case 145: mask = 178; break;
        case 146: mask = 14; break;
        case 147: mask = 112; break;
        case 148: mask = 28; break;
        case 149: mask = 59; break;
        case 150: mask = 103; break;
        case 151: mask = 189; break;
        case 152: mask = 97; break;
        case 153: mask = 173; break;
        case 154: mask = 90; break;
        case 155: mask = 223; break;
        case 156: mask = 120; break;
        case 157: mask = 209; break;
        case 158: mask = 172; break;
        case 159: mask = 190; break;
        case 160: mask = 122; break;
        case 161: mask = 6; break;
        case 162: mask = 229; break;
        case 163: mask = 22; break;
        case 164: mask = 130; break;
        case 165: mask = 217; break;
        case 166: mask = 143; break;
        case 167: mask = 144; break;
        case 168: mask = 36; break;
        case 169: mask = 82; break;
        case 170: mask = 44; break;
        case 171: mask = 247; break;
        case 172: mask = 76; break;
        case 173: mask = 15; break;
        case 174: mask = 149; break;
        case 175: mask = 41; break;
        case 176: mask = 117; break;
        case 177: mask = 73; break;
        case 178: mask = 169; break;
        case 179: mask = 34; break;
        case 180: mask = 174; break;
        case 181: mask = 222; break;
        case 182: mask = 31; break;
        case 183: mask = 53; break;
        case 184: mask = 154; break;
        case 185: mask = 89; break;
        case 186: mask = 207; break;
        case 187: mask = 208; break;
        case 188: mask = 105; break;
        case 189: mask = 206; break;
        case 190: mask = 249; break;
        case 191: mask = 67; break;
        case 192: mask = 7; break;
        case 193: mask = 196; break;
        case 194: mask = 126; break;
        case 195: mask = 93; break;
        case 196: mask = 119; break;
        case 197: mask = 148; break;
        case 198: mask = 142; break;
        case 199: mask = 162; break;
        case 200: mask = 63; break;
        case 201: mask = 192; break;
        case 202: mask = 3; break;
        case 203: mask = 69; break;
        case 204: mask = 61; break;
        case 205: mask = 121; break;
        case 206: mask = 170; break;
        case 207: mask = 203; break;
        case 208: mask = 2; break;
        case 209: mask = 226; break;
        case 210: mask = 13; break;
        case 211: mask = 35; break;
        case 212: mask = 138; break;
        case 213: mask = 242; break;
        case 214: mask = 200; break;
        case 215: mask = 91; break;
        case 216: mask = 191; break;
        case 217: mask = 251; break;
        case 218: mask = 145; break;
        case 219: mask = 83; break;
        case 220: mask = 255; break;
        case 221: mask = 21; break;
        case 222: mask = 182; break;
        case 223: mask = 71; break;
        case 224: mask = 75; break;
        case 225: mask = 151; break;
        case 226: mask = 140; break;
        case 227: mask = 237; break;
        case 228: mask = 80; break;
        case 229: mask = 158; break;
        case 230: mask = 156; break;
        case 231: mask = 47; break;
        case 232: mask = 99; break;
        case 233: mask = 25; break;
        case 234: mask = 104; break;
        case 235: mask = 218; break;
        case 236: mask = 62; break;
        case 237: mask = 64; break;
        case 238: mask = 175; break;
        case 239: mask = 27; break;
        case 240: mask = 152; break;
        case 241: mask = 118; break;
        case 242: mask = 134; break;
        case 243: mask = 136; break;
        case 244: mask = 199; break;
        case 245: mask = 111; break;
        case 246: mask = 236; break;
        case 247: mask = 129; break;
        case 248: mask = 164; break;
        case 249: mask = 87; break;
        case 250: mask = 49; break;
        case 251: mask = 70; break;
        case 252: mask = 46; break;
        case 253: mask = 19; break;
        case 254: mask = 139; break;
        default: mask = 60; break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] = (char) (chars[pos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        }
        else {
          chars[pos] = (char) (chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      NotificationBridge.plain[slot] = new String(chars).intern();
    }
    return NotificationBridge.plain[slot];
  }

  private static void formatError(int i) {
    try {
      long key = 57237084336385L;
      String format = decryptString(1944816660 + 27381, -1944816660 - 7715, (int) key);
      Object[] args = new Object[3];
      switch (i) {
        case 3:
          args[0] = decryptString(1944816660 + 27383, 1944816660 + 1269, (int) key);
          break;
        default:
          args[0] = decryptString(1944816660 + 27382, 1944816660 + 4279, (int) key);
          break;
      }
      args[1] = decryptString(1944816660 + 27392, -1944816660 - 21657, (int) key);
      switch (i) {
        case 1:
          args[2] = decryptString(1944816660 + 27394, 1944816660 + 4072, (int) key);
          break;
        case 2:
          args[2] = decryptString(1944816660 + 27395, -1944816660 - 9371, (int) key);
          break;
        case 3:
          args[2] = decryptString(1944816660 + 27388, -1944816660 - 28859, (int) key);
          break;
        default:
          args[2] = decryptString(1944816660 + 27393, -1944816660 - 2140, (int) key);
          break;
      }
      String res = String.format(format, args);
      throw new IllegalArgumentException(res);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void setFlags(int[] flags) {
    NotificationBridge.flags = flags;
  }

  public static int[] getFlags() {
    return flags;
  }

  public static void setTabTraversalKeys(long l, JTextArea area, int i) {
    try {
      long key = l << 32 | (long) i << 32 >>> 32;
      Object[] forwardArgs = ReflectionHelper.packArgs(KeyStroke.getKeyStroke(decryptString(-1665899700 + -(char) -25432,
        1665899700 + (char) -15561, (int) key)));
      Method forwardMethod = ReflectionHelper.findMethod(4801811608177830869L, key);
      Set forwardKeys;
      try {
        forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // 0 and 1 are the forward and backward focus traversal key ids
      area.setFocusTraversalKeys(0, forwardKeys);
      Object[] backwardArgs = ReflectionHelper.packArgs(KeyStroke.getKeyStroke(decryptString(-1665899700 + -(char) -25433,
        1665899700 + (char) -29221, (int) key)));
      Method backwardMethod = ReflectionHelper.findMethod(4801811608177830869L, key);
      Set backwardKeys;
      try {
        backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      area.setFocusTraversalKeys(1, backwardKeys);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void notify(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String content,
                            NotificationType type, long l) {
    try {
      long parseKey = l ^ 0x44fa61a9ee0fL;
      long notifyKey = l ^ 0x5952da5343c7L;
      long groupKey = l ^ 0x13b4855ad7b9L;
      long titleKey = l ^ 0x491caec0675eL;
      long contentKey = l ^ 0x378a36dc0f91L;
      long typeKey = l ^ 0x52a6fdfd228cL;
      int[] state = getFlags();
      Object[] parseArgs = ReflectionHelper.packArgs(parseKey >>> 32, title, (int) (parseKey << 32 >>> 32), content);
      Method parseMethod = ReflectionHelper.findMethod(1252202406323839821L, l);
      NotificationRecord record;
      try {
        record = (NotificationRecord) parseMethod.invoke(null, parseArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object groupValue = record;
      if (l >= 0L) {
        if (state == null && record == null) {
          // the content could not be parsed: show it as it is
          Object[] plainArgs = ReflectionHelper.packArgs(title, content, notifyKey, type,
            (Function<Notification, Notification>) notification -> notification);
          Method plainMethod = ReflectionHelper.findMethod(1351463992489121523L, l);
          try {
            plainMethod.invoke(null, plainArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        Object[] groupArgs = ReflectionHelper.packArgs(groupKey);
        Method groupMethod = ReflectionHelper.findMethod(1254216332656599585L, l);
        try {
          groupValue = groupMethod.invoke(record, groupArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      NotificationGroupInfo groupInfo = (NotificationGroupInfo) groupValue;
      Object[] titleArgs = ReflectionHelper.packArgs(titleKey >>> 32, (int) (titleKey << 32 >>> 32));
      Method titleMethod = ReflectionHelper.findMethod(1254150470137539754L, l);
      String recordTitle;
      try {
        recordTitle = (String) titleMethod.invoke(record, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contentArgs = ReflectionHelper.packArgs(contentKey >>> 32, (int) (contentKey << 32 >>> 32));
      Method contentMethod = ReflectionHelper.findMethod(1252111527664537946L, l);
      String recordContent;
      try {
        recordContent = (String) contentMethod.invoke(record, contentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object typeValue = groupInfo;
      NotificationType notificationType;
      if (l > 0L && state == null && groupInfo == null) {
        notificationType = type;
      }
      else {
        if (l > 0L) {
          Object[] typeArgs = ReflectionHelper.packArgs(typeKey);
          Method typeMethod = ReflectionHelper.findMethod(1252043365742981408L, l);
          try {
            typeValue = typeMethod.invoke(groupInfo, typeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        notificationType = (NotificationType) typeValue;
      }
      Object[] notifyArgs = ReflectionHelper.packArgs(recordTitle, recordContent, notifyKey, notificationType,
        (Function<Notification, Notification>) notification -> {
          try {
            long actionsBaseKey = 76398195588092L;
            long actionsKey = actionsBaseKey ^ 0x7382c0f10157L;
            long createKey = actionsBaseKey ^ 0x77fa3f9a964dL;
            int[] actionState = getFlags();
            Object[] actionsArgs = ReflectionHelper.packArgs(actionsKey);
            Method actionsMethod = ReflectionHelper.findMethod(4170015529325104867L, actionsBaseKey);
            Object actions;
            try {
              actions = actionsMethod.invoke(record, actionsArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionHelper.noArgs();
            Method iteratorMethod = ReflectionHelper.findMethod(4225249225386836176L, actionsBaseKey);
            Iterator iterator;
            try {
              iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            while (true) {
              Object[] hasNextArgs = ReflectionHelper.noArgs();
              Method hasNextMethod = ReflectionHelper.findMethod(4227186801903401804L, actionsBaseKey);
              boolean hasNext;
              try {
                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = ReflectionHelper.noArgs();
              Method nextMethod = ReflectionHelper.findMethod(4227061249719835285L, actionsBaseKey);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              NotificationActionFactory factory = (NotificationActionFactory) next;
              Object[] createArgs = ReflectionHelper.packArgs(createKey);
              Method createMethod = ReflectionHelper.findMethod(4169911162741220420L, actionsBaseKey);
              NotificationAction action;
              try {
                action = (NotificationAction) createMethod.invoke(factory, createArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Notification withAction = notification.addAction(action);
              if (actionState != null) {
                return withAction;
              }
            }
            return notification;
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method notifyMethod = ReflectionHelper.findMethod(1351463992489121523L, l);
      try {
        notifyMethod.invoke(null, notifyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static NotificationRecord parseRecord(long l, @NlsContexts.NotificationTitle String title, int i, String content) {
    long key = l << 32 | (long) i << 32 >>> 32;
    int[] state = getFlags();
    try {
      Element element = JDOMUtil.load(content);
      if (decryptString(-1675729950 - -5994, -1675729950 - 19107, (int) key).equals(element.getName())) {
        Namespace namespace = element.getNamespace();
        String firstText = element.getChildText(decryptString(-1675729950 - -5995, -1675729950 - 20974, (int) key),
          namespace);
        String secondText = firstText;
        if (state == null) {
          if (secondText == null) {
            return null;
          }
          secondText = element.getChildText(decryptString(-1675729950 - -5992, 1675729950 - 2173, (int) key), namespace);
        }
        String groupText = element.getChildText(decryptString(-1675729950 - -5993, -1675729950 - -803, (int) key),
          namespace);
        NotificationGroupInfo groupInfo;
        boolean matches = decryptString(-1675729950 - -5990, -1675729950 - -5860, (int) key).equals(groupText);
        if (state == null) {
          if (i >= 0 && matches) {
            groupInfo = (NotificationGroupInfo) ReflectionHelper.findField(-42429786547662756L, key).get(null);
          }
          else {
            if (i >= 0) {
              matches = decryptString(-1675729950 - -5991, 1675729950 + 9294, (int) key).equals(groupText);
            }
            if (matches) {
              groupInfo = (NotificationGroupInfo) ReflectionHelper.findField(-42436439316663409L, key).get(null);
            }
            else if (decryptString(-1675729950 - -5988, -1675729950 - 8587, (int) key).equals(groupText)) {
              groupInfo = (NotificationGroupInfo) ReflectionHelper.findField(-41971770881213859L, key).get(null);
            }
            else {
              groupInfo = null;
            }
          }
        }
        else {
          if (matches) {
            // the field is read, but its value is not used
            ReflectionHelper.findField(-41971770881213859L, key).get(null);
          }
          groupInfo = null;
        }
        Element actionsElement = element.getChild(decryptString(-1675729950 - -5989, -1675729950 - 11612, (int) key),
          namespace);
        Object actionsValue = actionsElement;
        if (i > 0) {
          if (actionsElement != null) {
            List collected = new ArrayList<>();
            List children = actionsElement.getChildren(decryptString(-1675729950 - -5986, -1675729950 - 15732, (int) key),
              namespace);
            Object[] iteratorArgs = ReflectionHelper.noArgs();
            Method iteratorMethod = ReflectionHelper.findMethod(-279940722151521099L, key);
            Iterator iterator;
            try {
              iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            while (true) {
              Object[] hasNextArgs = ReflectionHelper.noArgs();
              Method hasNextMethod = ReflectionHelper.findMethod(-279617084017263109L, key);
              boolean hasNext;
              try {
                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = ReflectionHelper.noArgs();
              Method nextMethod = ReflectionHelper.findMethod(-279527130693346270L, key);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Element actionElement = (Element) next;
              String actionText = actionElement.getChildText(decryptString(-1675729950 - -5987,
                -1675729950 - 12626, (int) key), namespace);
              if (state != null) {
                return new XmlNotificationRecord(groupInfo, secondText, title, firstText, collected);
              }
              if (actionText != null) {
                String actionValue = actionElement.getChildText(decryptString(-1675729950 - -5984,
                  -1675729950 - -6616, (int) key), namespace);
                if (l > 0L && actionValue != null) {
                  Object[] addArgs = ReflectionHelper.packArgs(new ActionDescriptor(actionText, actionValue));
                  Method addMethod = ReflectionHelper.findMethod(-223971395614453555L, key);
                  try {
                    addMethod.invoke(collected, addArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              }
            }
            if (l <= 0L) {
              return null;
            }
            if (state == null) {
              return new XmlNotificationRecord(groupInfo, secondText, title, firstText, collected);
            }
          }
          Object[] defaultArgs = ReflectionHelper.noArgs();
          Method defaultMethod = ReflectionHelper.findMethod(-222791105152858724L, key);
          try {
            actionsValue = defaultMethod.invoke(null, defaultArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return new XmlNotificationRecord(groupInfo, secondText, title, firstText, (List) actionsValue);
      }
      return null;
    }
    catch (Throwable e) {
      return null;
    }
  }

  public static void applyDialogAction(long l, ActionResult actionResult, NotificationRecord record) {
    try {
      long enabledKey = l ^ 0x171fc8a4099cL;
      long valueKey = l ^ 0x2de326d2080L;
      long titleKey = l ^ 0x4d37752bc0a8L;
      long contentKey = l ^ 0x33a1ed37a867L;
      long groupKey = l ^ 0x179f5eb1704fL;
      long typeKey = l ^ 0x568d2616857aL;
      long notifyKey = l ^ 0x5d7901b8e431L;
      int[] state = getFlags();
      Object[] enabledArgs = ReflectionHelper.packArgs(enabledKey);
      Method enabledMethod = ReflectionHelper.findMethod(-5286816676600160472L, l);
      int dialogValue;
      try {
        dialogValue = ((Boolean) enabledMethod.invoke(actionResult, enabledArgs)).booleanValue() ? 1 : 0;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object title = record;
      boolean resolveTitle = true;
      boolean checkDialog = true;
      if (state == null) {
        if (dialogValue == 0) {
          checkDialog = false;
        }
        else if (l <= 0L) {
          checkDialog = false;
          resolveTitle = false;
        }
        else {
          Object[] valueArgs = ReflectionHelper.packArgs(valueKey);
          Method valueMethod = ReflectionHelper.findMethod(-5291399532840805136L, l);
          try {
            dialogValue = (Integer) valueMethod.invoke(record, valueArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (checkDialog) {
        boolean showDialog;
        if (l >= 0L) {
          showDialog = dialogValue >= 0 && InProductNotificationDialog.enabled();
        }
        else {
          showDialog = dialogValue != 0;
        }
        if (showDialog) {
          Application application = ApplicationManager.getApplication();
          Object[] laterArgs = ReflectionHelper.packArgs((Runnable) () -> {
            try {
              long runKey = 59445485226698L;
              Object[] dialogTypeArgs = ReflectionHelper.packArgs(runKey ^ 0x532550c95ef8L);
              Method dialogTypeMethod = ReflectionHelper.findMethod(-3969503248892599672L, runKey);
              int dialogType;
              try {
                dialogType = (Integer) dialogTypeMethod.invoke(record, dialogTypeArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] timeArgs = ReflectionHelper.noArgs();
              Method timeMethod = ReflectionHelper.findMethod(-3800510158862910590L, runKey);
              long dialogTime;
              try {
                dialogTime = (Long) timeMethod.invoke(null, timeArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              InProductNotificationDialog dialog = new InProductNotificationDialog(null, dialogType, dialogTime);
              dialog.show();
              dialog.handleAction();
            }
            catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, ModalityState.nonModal());
          Method laterMethod = ReflectionHelper.findMethod(-5391365892452146809L, l);
          try {
            laterMethod.invoke(application, laterArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (state == null) {
            return;
          }
        }
      }
      if (resolveTitle) {
        Object[] titleArgs = ReflectionHelper.packArgs(titleKey >>> 32, (int) (titleKey << 32 >>> 32));
        Method titleMethod = ReflectionHelper.findMethod(-5291264335991780516L, l);
        try {
          title = titleMethod.invoke(record, titleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] contentArgs = ReflectionHelper.packArgs(contentKey >>> 32, (int) (contentKey << 32 >>> 32));
      Method contentMethod = ReflectionHelper.findMethod(-5289934166199732564L, l);
      Object recordContent;
      try {
        recordContent = contentMethod.invoke(record, contentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = ReflectionHelper.packArgs(groupKey);
      Method groupMethod = ReflectionHelper.findMethod(-5291207054280178217L, l);
      Object groupInfo;
      try {
        groupInfo = groupMethod.invoke(record, groupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = ReflectionHelper.packArgs(typeKey);
      Method typeMethod = ReflectionHelper.findMethod(-5290002343720053034L, l);
      Object notificationType;
      try {
        notificationType = typeMethod.invoke(groupInfo, typeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] notifyArgs = ReflectionHelper.packArgs(title, recordContent, notifyKey, notificationType,
        (Function<Notification, Notification>) notification -> {
          try {
            long actionsBaseKey = 125754929322891L;
            long actionsKey = actionsBaseKey ^ 0x44a68e5a2120L;
            long createKey = actionsBaseKey ^ 0x40de7131b63aL;
            int[] actionState = getFlags();
            Object[] actionsArgs = ReflectionHelper.packArgs(actionsKey);
            Method actionsMethod = ReflectionHelper.findMethod(1849264363125485204L, actionsBaseKey);
            Object actions;
            try {
              actions = actionsMethod.invoke(record, actionsArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionHelper.noArgs();
            Method iteratorMethod = ReflectionHelper.findMethod(1933221735222894759L, actionsBaseKey);
            Iterator iterator;
            try {
              iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            while (true) {
              Object[] hasNextArgs = ReflectionHelper.noArgs();
              Method hasNextMethod = ReflectionHelper.findMethod(1936210133470206779L, actionsBaseKey);
              boolean hasNext;
              try {
                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = ReflectionHelper.noArgs();
              Method nextMethod = ReflectionHelper.findMethod(1936194809697254114L, actionsBaseKey);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              NotificationActionFactory factory = (NotificationActionFactory) next;
              Object[] createArgs = ReflectionHelper.packArgs(createKey);
              Method createMethod = ReflectionHelper.findMethod(1849210574476100659L, actionsBaseKey);
              NotificationAction action;
              try {
                action = (NotificationAction) createMethod.invoke(factory, createArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Notification withAction = notification.addAction(action);
              if (actionState != null) {
                return withAction;
              }
            }
            return notification;
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method notifyMethod = ReflectionHelper.findMethod(-5388740036174794491L, l);
      try {
        notifyMethod.invoke(null, notifyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void notifyWithAction(@NlsContexts.NotificationTitle String title,
                                      @NlsContexts.NotificationContent String content, long l,
                                      NotificationType type, Function function) {
    try {
      long readyKey = l ^ 0x10099d439af2L;
      Object[] readyArgs = ReflectionHelper.packArgs((ApplicationAction) application -> {
        try {
          long actionKey = 15958729128918L;
          long expireKey = actionKey ^ 0x29160213461bL;
          long notificationKey = actionKey ^ 0x3a40837049f5L;
          // drop earlier notifications with the same type, title and content
          Object[] expireArgs = ReflectionHelper.packArgs(expireKey >>> 32, (int) (expireKey << 32 >>> 32),
            (Predicate<Notification>) notification -> {
              try {
                long matchKey = 70327088399850L;
                int[] state = getFlags();
                Object[] typeArgs = ReflectionHelper.packArgs(type, notification.getType());
                Method typeMethod = ReflectionHelper.findMethod(4926580691477739562L, matchKey);
                boolean matches;
                try {
                  matches = (Boolean) typeMethod.invoke(null, typeArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (state == null) {
                  if (!matches) {
                    return false;
                  }
                  Object[] titleArgs = ReflectionHelper.packArgs(title, notification.getTitle());
                  Method titleMethod = ReflectionHelper.findMethod(4926580691477739562L, matchKey);
                  try {
                    matches = (Boolean) titleMethod.invoke(null, titleArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!matches) {
                    return false;
                  }
                  Object[] contentArgs = ReflectionHelper.packArgs(content, notification.getContent());
                  Method contentMethod = ReflectionHelper.findMethod(4926580691477739562L, matchKey);
                  try {
                    matches = (Boolean) contentMethod.invoke(null, contentArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                return matches;
              }
              catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
          Method expireMethod = ReflectionHelper.findMethod(8787289654605321128L, actionKey);
          try {
            expireMethod.invoke(null, expireArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ReflectionHelper.packArgs(new TrackedNotification(title, content, type, notificationKey));
          Method applyMethod = ReflectionHelper.findMethod(8819591062895045935L, actionKey);
          Object result;
          try {
            result = applyMethod.invoke(function, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notifications.Bus.notify((Notification) result);
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, readyKey >>> 32, (int) (readyKey << 32 >>> 32));
      Method readyMethod = ReflectionHelper.findMethod(5843911581079252080L, l);
      try {
        readyMethod.invoke(null, readyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void expireMatching(long l, int i, Predicate predicate) {
    try {
      long key = l << 32 | (long) i << 32 >>> 32;
      TrackedNotification[] notifications = NotificationsManager.getNotificationsManager()
        .getNotificationsOfType(TrackedNotification.class, null);
      int[] state = getFlags();
      int index = 0;
      while (index < notifications.length) {
        TrackedNotification notification = notifications[index];
        if (l >= 0L && state == null) {
          Object[] testArgs = ReflectionHelper.packArgs(notification);
          Method testMethod = ReflectionHelper.findMethod(4350944934428499335L, key);
          boolean matches;
          try {
            matches = (Boolean) testMethod.invoke(predicate, testArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (matches) {
            notification.expire();
          }
          index++;
        }
        if (state != null) {
          break;
        }
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void scheduleConsumer(Consumer consumer, Runnable callback, long l) {
    try {
      long readyKey = l ^ 0x6319c56a576eL;
      Object[] readyArgs = ReflectionHelper.packArgs(new ConsumerRunnable(consumer, callback), readyKey >>> 32,
        (int) (readyKey << 32 >>> 32));
      Method readyMethod = ReflectionHelper.findMethod(-7168097219014499860L, l);
      try {
        readyMethod.invoke(null, readyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void runWhenAppReady(@NotNull ApplicationAction action, long l, int i) {
    try {
      long key = l << 32 | (long) i << 32 >>> 32;
      int[] state = getFlags();
      try {
        if (state == null && action == null) {
          Object[] errorArgs = ReflectionHelper.packArgs(0);
          Method errorMethod = ReflectionHelper.findMethod(-4012128867302706158L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException invalid) {
        throw unwrap(invalid);
      }
      SwingUtilities.invokeLater(() -> {
        try {
          long baseKey = 56172702915061L;
          long scheduleKey = baseKey ^ 0x268d096f25ccL;
          long disposedKey = baseKey ^ 0x65d7b648d8bbL;
          int[] readyState = getFlags();
          Application application = ApplicationManager.getApplication();
          if (readyState != null || application == null || !LoadingState.APP_READY.isOccurred()) {
            // not ready yet: try again later
            Object[] scheduleArgs = ReflectionHelper.packArgs(application == null ? 3000L : 100L, scheduleKey >>> 32,
              (int) (scheduleKey << 32 >>> 32), (Runnable) () -> {
                try {
                  long retryKey = 48698637036895L;
                  long readyKey = retryKey ^ 0x6d1cdaee72eL;
                  Object[] retryArgs = ReflectionHelper.packArgs(action, readyKey >>> 32, (int) (readyKey << 32 >>> 32));
                  Method retryMethod = ReflectionHelper.findMethod(3226169729666797996L, retryKey);
                  try {
                    retryMethod.invoke(null, retryArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              });
            Method scheduleMethod = ReflectionHelper.findMethod(-2607546828573757430L, baseKey);
            try {
              scheduleMethod.invoke(null, scheduleArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (readyState == null) {
              return;
            }
          }
          if (application.isDisposed()) {
            Object[] disposedArgs = ReflectionHelper.packArgs(disposedKey);
            Method disposedMethod = ReflectionHelper.findMethod(-2607476839498993133L, baseKey);
            try {
              disposedMethod.invoke(action, disposedArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (readyState == null) {
              return;
            }
          }
          Object[] runArgs = ReflectionHelper.packArgs(application);
          Method runMethod = ReflectionHelper.findMethod(-2872057551661902063L, baseKey);
          try {
            runMethod.invoke(action, runArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void executeAsync(long l, @NotNull Runnable runnable, int i) {
    try {
      long key = l << 32 | (long) i << 32 >>> 32;
      try {
        if (runnable == null) {
          Object[] errorArgs = ReflectionHelper.packArgs(1);
          Method errorMethod = ReflectionHelper.findMethod(5199484676307186792L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException invalid) {
        throw unwrap(invalid);
      }
      if (i >= 0) {
        return;
      }
      if (LoadingState.APP_READY.isOccurred()) {
        Application application = ApplicationManager.getApplication();
        if (l <= 0L) {
          return;
        }
        if (application != null) {
          ExecutorService executorService = AppExecutorUtil.getAppExecutorService();
          Object[] executeArgs = ReflectionHelper.packArgs(runnable);
          Method executeMethod = ReflectionHelper.findMethod(5462429140311711506L, key);
          try {
            executeMethod.invoke(executorService, executeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
      }
      ScheduledExecutorService scheduledService = AppExecutorUtil.getAppScheduledExecutorService();
      Object[] scheduleArgs = ReflectionHelper.packArgs((Runnable) () -> {
        try {
          long retryBaseKey = 75512468233759L;
          long retryKey = retryBaseKey ^ 0x27f865b41414L;
          Object[] retryArgs = ReflectionHelper.packArgs(retryKey >>> 32, runnable, (int) (retryKey << 32 >>> 32));
          Method retryMethod = ReflectionHelper.findMethod(6637890387699914988L, retryBaseKey);
          try {
            retryMethod.invoke(null, retryArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, 3000L, TimeUnit.MILLISECONDS);
      Method scheduleMethod = ReflectionHelper.findMethod(5433373999900649303L, key);
      try {
        scheduleMethod.invoke(scheduledService, scheduleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void runWhenStarted(long l, int i, @NotNull Runnable runnable) {
    try {
      long key = l << 32 | (long) i << 32 >>> 32;
      long scheduleKey = key ^ 0x37ef06ff4633L;
      try {
        if (runnable == null) {
          Object[] errorArgs = ReflectionHelper.packArgs(2);
          Method errorMethod = ReflectionHelper.findMethod(-5176598726409681815L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException invalid) {
        throw unwrap(invalid);
      }
      if (i > 0) {
        return;
      }
      if (LoadingState.APP_READY.isOccurred()) {
        Application application = ApplicationManager.getApplication();
        if (l < 0L || application != null) {
          if (l >= 0L) {
            application = ApplicationManager.getApplication();
          }
          if (application.isDisposed()) {
            runnable.run();
            return;
          }
          application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new RunOnStartListener(runnable));
          return;
        }
      }
      Object[] scheduleArgs = ReflectionHelper.packArgs(3000L, scheduleKey >>> 32, (int) (scheduleKey << 32 >>> 32),
        (Runnable) () -> {
          try {
            long retryBaseKey = 27542756989068L;
            long retryKey = retryBaseKey ^ 0x3b7879afa286L;
            Object[] retryArgs = ReflectionHelper.packArgs(retryKey >>> 32, (int) (retryKey << 32 >>> 32), runnable);
            Method retryMethod = ReflectionHelper.findMethod(1871755996376339850L, retryBaseKey);
            try {
              retryMethod.invoke(null, retryArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method scheduleMethod = ReflectionHelper.findMethod(-5174864002328931339L, key);
      try {
        scheduleMethod.invoke(null, scheduleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static boolean invokeWithModality(Runnable runnable, long l) {
    try {
      Object[] waitArgs = ReflectionHelper.packArgs(runnable, ModalityState.nonModal(), l ^ 0x1000e3d35f22L);
      Method waitMethod = ReflectionHelper.findMethod(1338034163561404244L, l);
      try {
        return (Boolean) waitMethod.invoke(null, waitArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static boolean invokeAndWait(Runnable runnable, @NotNull ModalityState modalityState, long l) {
    try {
      long resultKey = l ^ 0x37fd3acec315L;
      long getKey = l ^ 0x34b9ad3be22aL;
      try {
        if (modalityState == null) {
          Object[] errorArgs = ReflectionHelper.packArgs(3);
          Method errorMethod = ReflectionHelper.findMethod(5646702616019169821L, l);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException invalid) {
        throw unwrap(invalid);
      }
      RevocationCheck<Boolean> result = new RevocationCheck<>(Boolean.TRUE, resultKey);
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long edtKey = 7500247294756L;
          long falseKey = edtKey ^ 0x3d71b7fe7980L;
          int[] state = getFlags();
          Application application = ApplicationManager.getApplication();
          if (application != null && !ModalityState.current().accepts(modalityState)) {
            // the current modality does not allow running now
            Object[] setArgs = ReflectionHelper.packArgs(falseKey, Boolean.FALSE);
            Method setMethod = ReflectionHelper.findMethod(6999020552091925220L, edtKey);
            try {
              setMethod.invoke(result, setArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (state == null) {
              return;
            }
          }
          runnable.run();
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Object[] getArgs = ReflectionHelper.packArgs(getKey >>> 32, (int) (getKey << 32 >>> 32));
      Method getMethod = ReflectionHelper.findMethod(5655231387157279115L, l);
      Object value;
      try {
        value = getMethod.invoke(result, getArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) value;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Throwable unwrap(Throwable e) {
    return e;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static int[] flags;
  private static final String[] cipher;
  private static final String[] plain;

  static {
    String[] decoded = new String[21];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char chunkLength = '\u000b';
    int position = -1;
    setFlags(null);
    int xorKey = 26;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chunk = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        switch (index % 7) {
          case 0:
            salt = 122;
            break;
          case 1:
            salt = 122;
            break;
          case 2:
            salt = 109;
            break;
          case 3:
            salt = 1;
            break;
          case 4:
            salt = 64;
            break;
          case 5:
            salt = 109;
            break;
          default:
            salt = 54;
            break;
        }
        chunk[index] = (char) (chunk[index] ^ (xorKey ^ salt));
        index++;
      }
      while (index < chunk.length);
      decoded[count++] = new String(chunk).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      // switch over to the second block of encoded strings
      data = "";
      dataLength = ""
        .length();
      chunkLength = '\u0018';
      position = -1;
      xorKey = 39;
      lastBlock = true;
    }
    cipher = decoded;
    plain = new String[21];
  }

}
