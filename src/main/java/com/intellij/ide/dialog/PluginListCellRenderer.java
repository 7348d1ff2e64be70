package com.intellij.ide.dialog;

import com.intellij.account.model.ActionResult;
import com.intellij.icons.AllIcons;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.session.SessionContext;
import com.intellij.ide.licensing.BuildInfo;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListCellRenderer implements ListCellRenderer {
  private final Map<String, Icon> iconCache = new HashMap<>();
  private final ComponentSource host;
  private boolean initialized;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] table = new String[18];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0004';
    int key = 3;
    boolean secondPart = false;
    int position = -1;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 49;
            break;
          case 1:
            mask = 58;
            break;
          case 2:
            mask = 15;
            break;
          case 3:
            mask = 17;
            break;
          case 4:
            mask = 51;
            break;
          case 5:
            mask = 3;
            break;
          default:
            mask = 51;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      // each entry is followed by the length of the next one
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (secondPart) {
        break;
      }
      secondPart = true;
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0011';
      key = 98;
      position = -1;
    }
    encodedStrings = table;
    decodedStrings = new String[18];
  }

  private static void forwardPluginsTo(Consumer consumer, long sessionId) {
    try {
      if (PluginManagerCore.arePluginsInitialized()) {
        Object plugins = invoke(ReflectionHelper.method(-5363660733383300808L, sessionId), null,
                                ReflectionHelper.args(PluginManagerCore.getPlugins()));
        consumer.accept(plugins);
        return;
      }

      CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
      enabledPluginRawList.thenAcceptAsync(consumer, (Executor) runnable -> SwingUtilities.invokeLater(runnable));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public PluginListCellRenderer(ComponentSource host, long sessionId) {
    initialized = true;

    forwardPluginsTo((Consumer<List<IdeaPluginDescriptor>>) pluginList -> {
      for (Iterator<IdeaPluginDescriptor> it = pluginList.iterator(); it.hasNext();) {
        IdeaPluginDescriptor ideaPluginDescriptor = it.next();
        if (ideaPluginDescriptor.getProductCode() == null) {
          continue;
        }

        Icon icon = PluginLogoApi.getIcon(ideaPluginDescriptor, 40, 40, null);
        iconCache.put(ideaPluginDescriptor.getProductCode(), icon);
      }
    }, sessionId ^ 0x365da5af0aefL);
    this.host = host;
  }

  public void setInitialized(boolean value, long sessionId) {
    initialized = value;
  }

  public Component createCellComponent(JList list, ActionContext item, int index, boolean selected, boolean isDisabled, long sessionId) {
    try {
      long hostKey = sessionId ^ 0x105ce9a2405dL;
      long resultKey = sessionId ^ 0x4b9f695ad089L;
      long checkKeys = sessionId ^ 0x6aea7b636b2bL;
      long checkKeyHigh = checkKeys >>> 32;
      int checkKeyLow = (int) (checkKeys << 32 >>> 32);
      long flagKey = sessionId ^ 0x35a2f5e472bcL;
      long iconKey = sessionId ^ 0x184a6dd4c8d7L;
      long nameKey = sessionId ^ 0x3e655ea1cfccL;
      long dateKey = sessionId ^ 0x37b4aba4ba36L;
      long colorKey = sessionId ^ 0x36b8445d04ebL;
      long itemKey = sessionId ^ 0x21370af2e595L;
      long captionKey = sessionId ^ 0x56893c4430a8L;
      long headerKey = sessionId ^ 0x493f80e9c113L;

      JPanel panel = new JPanel(new BorderLayout());
      panel.setOpaque(false);
      Color fg = UIUtil.getListForeground(selected, true);

      SessionContext context = (SessionContext) invoke(ReflectionHelper.method(-5173694613149531361L, sessionId), host,
                                                       ReflectionHelper.args(hostKey, item));
      ActionResult result = context == null
                            ? null
                            : (ActionResult) invoke(ReflectionHelper.method(-4949246294644313847L, sessionId), context,
                                                    ReflectionHelper.args(resultKey));

      boolean markDisabled =
        !(Boolean) invoke(ReflectionHelper.method(-4900370915141700173L, sessionId), null,
                          ReflectionHelper.args(checkKeyHigh, item, checkKeyLow)) &&
        (result == null ||
         (Boolean) invoke(ReflectionHelper.method(-4948449125818873487L, sessionId), result, ReflectionHelper.args(flagKey)));

      JLabel iconLabel = new JLabel(getItemIcon(item, markDisabled, iconKey));
      iconLabel.setBorder(JBUI.Borders.empty(6, 10));
      panel.add(iconLabel, decodeString(-775147980 + -(char) -2319, -775279050 - -(char) -10387, (int) sessionId));

      Box verticalBox = new JBBox(BoxLayout.Y_AXIS);
      verticalBox.add(Box.createVerticalGlue());
      verticalBox.setBorder(JBUI.Borders.emptyRight(10));

      JLabel nameLabel = new JLabel(describeItem(item, nameKey));
      nameLabel.setFont(nameLabel.getFont().deriveFont(13.f).deriveFont(Font.BOLD));
      nameLabel.setForeground(fg);
      verticalBox.add(nameLabel);
      verticalBox.add(Box.createVerticalStrut(JBUI.scale(3)));

      JLabel descriptionLabel = new JLabel(formatUpdateDate(dateKey, item));
      Color labelBackColor;
      if (result != null &&
          (Boolean) invoke(ReflectionHelper.method(-4948449125818873487L, sessionId), result, ReflectionHelper.args(flagKey))) {
        labelBackColor = selected ? getPlaceholderColor() : getNamedColor(colorKey);
      }
      else {
        labelBackColor = fg;
      }
      descriptionLabel.setForeground(labelBackColor);
      if (!SystemInfo.isWindows) {
        Font f = descriptionLabel.getFont();
        descriptionLabel.setFont(f.deriveFont(f.getSize() - 1.f));
      }
      verticalBox.add(descriptionLabel);
      verticalBox.add(Box.createVerticalGlue());
      panel.add(verticalBox, decodeString(-775147980 + -(char) -2318, -775147980 + -(char) -19486, (int) sessionId));

      SelectablePanel wrapped = SelectablePanel.wrap(panel);
      if (!initialized) {
        wrapped.setOpaque(false);
      }
      if (selected) {
        wrapped.setSelectionColor(UIUtil.getListBackground(selected, true));
      }
      wrapped.setBackground(UIUtil.getListBackground());
      wrapped.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());

      JBInsets insets = JBUI.insets(0, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
      wrapped.setSelectionInsets(insets);

      wrapped.setBorder(JBUI.Borders.empty(insets));

      JPanel component = wrapped;
      if (currentItem(itemKey, item)) {
        // header above the first item of this group
        if (index == 0 || !currentItem(itemKey, (ActionContext) list.getModel().getElementAt(index - 1))) {
          String caption = (String) invoke(ReflectionHelper.method(-4950188055591072217L, sessionId), null,
                                           ReflectionHelper.args(decodeString(-775147980 + -(char) -2317,
                                                                              -775147980 + -(char) -19965,
                                                                              (int) sessionId), captionKey, new Object[0]));
          component = createGroupHeader(list, wrapped, caption, headerKey, false);
        }
      }
      else if (index == 0) {
        String caption = (String) invoke(ReflectionHelper.method(-4950188055591072217L, sessionId), null,
                                         ReflectionHelper.args(decodeString(-775147980 + -(char) -2316,
                                                                            775147980 + (char) -13882,
                                                                            (int) sessionId), captionKey, new Object[0]));
        component = createGroupHeader(list, wrapped, caption, headerKey, true);
      }

      component.getAccessibleContext().setAccessibleName(
        AccessibleContextUtil.combineAccessibleStrings(nameLabel.getText(),
                                                       decodeString(-775147980 + -(char) -2323, 775279050 - (char) -3158,
                                                                    (int) sessionId),
                                                       descriptionLabel.getText()));
      if (!initialized) {
        component.setOpaque(false);
      }
      return component;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Nls
  private String describeItem(ActionContext item, long sessionId) {
    try {
      long messageKey = sessionId ^ 0x68ec62e5ff64L;
      if (item == (ActionContext) ReflectionHelper.field(8644749276976558165L, sessionId).get(null)) {
        return (String) invoke(ReflectionHelper.method(8395088304935862763L, sessionId), null,
                               ReflectionHelper.args(decodeString(-1888849770 - -(char) -30732, 1888849770 - 7131,
                                                                  (int) sessionId), messageKey, new Object[0]));
      }
      return (String) invoke(ReflectionHelper.method(8635463322692292516L, sessionId), host, ReflectionHelper.args(item));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @NotNull
  private JPanel createGroupHeader(JList list, SelectablePanel panel, @Nls String title, long pluginId, boolean shouldHideLine) {
    Box box = new JBBox(BoxLayout.X_AXIS);
    box.setOpaque(initialized);
    box.setBackground(list.getBackground());

    GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
    separator.setCaption(title);
    separator.setHideLine(shouldHideLine);
    separator.setCaptionCentered(false);
    box.add(separator);

    JPanel result = new PluginCellPanel(this, new BorderLayout());
    result.add(panel, decodeString(1361293020 - (char) -18298, -1361161950 + -(char) -11727, (int) pluginId));
    result.add(box, decodeString(1361293020 - (char) -18299, -1361161950 + -(char) -5775, (int) pluginId));

    return result;
  }

  // true when the item differs from the host's own item
  private boolean currentItem(long pluginId, ActionContext item) {
    try {
      long hostKey = pluginId ^ 0x1a7f9695e93cL;
      ActionContext current = (ActionContext) invoke(ReflectionHelper.method(6747670918255852823L, pluginId), host,
                                                     ReflectionHelper.args(hostKey));
      return !item.equals(current);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @NlsContexts.Label
  private String formatUpdateDate(long pluginId, ActionContext item) {
    try {
      long checkKeys = pluginId ^ 0x5d5ed0c7d11dL;
      long checkKeyHigh = checkKeys >>> 32;
      int checkKeyLow = (int) (checkKeys << 32 >>> 32);
      long hostKey = pluginId ^ 0x27e84206fa6bL;
      long resultKey = pluginId ^ 0x7c2bc2fe6abfL;
      long itemKey = pluginId ^ 0x1683a1565fa3L;
      long messageKey = pluginId ^ 0x613d97e08a9eL;
      long flagKey = pluginId ^ 0x2165e40c88aL;
      long dateKeys = pluginId ^ 0xd73adb13316L;
      long dateKeyHigh = dateKeys >>> 32;
      int dateKeyLow = (int) (dateKeys << 32 >>> 32);

      if (item == (ActionContext) ReflectionHelper.field(144775425875625391L, pluginId).get(null)) {
        return " ";
      }

      if ((Boolean) invoke(ReflectionHelper.method(128446224045313925L, pluginId), null,
                           ReflectionHelper.args(checkKeyHigh, item, checkKeyLow))) {
        return " ";
      }

      SessionContext context = (SessionContext) invoke(ReflectionHelper.method(145645285433571625L, pluginId), host,
                                                       ReflectionHelper.args(hostKey, item));
      ActionResult result = context == null
                            ? null
                            : (ActionResult) invoke(ReflectionHelper.method(100918688553241407L, pluginId), context,
                                                    ReflectionHelper.args(resultKey));

      Method messageMethod = ReflectionHelper.method(106768645240681489L, pluginId);
      if (result == null) {
        if (currentItem(itemKey, item)) {
          return (String) invoke(messageMethod, null,
                                 ReflectionHelper.args(decodeString(2054129040 + 2029, -2054129040 - 22836, (int) pluginId),
                                                       messageKey, new Object[0]));
        }
        return (String) invoke(messageMethod, null,
                               ReflectionHelper.args(decodeString(2054129040 + 2028, -2054129040 - 5579, (int) pluginId),
                                                     messageKey, new Object[0]));
      }

      if ((Boolean) invoke(ReflectionHelper.method(100666922460115783L, pluginId), result, ReflectionHelper.args(flagKey))) {
        return (String) invoke(messageMethod, null,
                               ReflectionHelper.args(decodeString(2054129040 + 2031, 2054129040 + 10261, (int) pluginId),
                                                     messageKey, new Object[0]));
      }

      Date updateDate = (Date) invoke(ReflectionHelper.method(149628208017927671L, pluginId), result,
                                      ReflectionHelper.args(dateKeyHigh, dateKeyLow));
      if (updateDate == null || result instanceof BuildInfo) {
        return (String) invoke(messageMethod, null,
                               ReflectionHelper.args(decodeString(2054129040 + 2030, 2054129040 + 30149, (int) pluginId),
                                                     messageKey, new Object[0]));
      }

      return (String) invoke(messageMethod, null,
                             ReflectionHelper.args(decodeString(2054129040 + 2025, 2054129040 + 15667, (int) pluginId),
                                                   messageKey, new Object[]{}));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  private Icon getItemIcon(ActionContext item, boolean selectable, long sessionId) {
    try {
      long itemKey = sessionId ^ 0x397d67262d42L;
      long codeKey = sessionId ^ 0x75afe504dabcL;
      Icon icon;

      if (currentItem(itemKey, item)) {
        Object code = invoke(ReflectionHelper.method(8325469147932734142L, sessionId), item, ReflectionHelper.args(codeKey));
        icon = iconCache.get(code);
      }
      else {
        icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
      }

      if (item == (ActionContext) ReflectionHelper.field(8134476766450661198L, sessionId).get(null)) {
        icon = AllIcons.Plugins.PluginLogo;
      }

      if (icon == null) {
        icon = AllIcons.Plugins.PluginLogo;
      }

      if (selectable) {
        LayeredIcon layeredICon = new LayeredIcon(2);
        layeredICon.setIcon(icon, 0, 0);
        layeredICon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
        icon = layeredICon;
      }

      return icon;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @NotNull
  private static JBColor getNamedColor(long pluginId) {
    JBColor placeholderColor = JBColor.namedColor(decodeString(-1785304470 - 14021, -1785304470 - 15837, (int) pluginId),
                                                  new JBColor(new Color(0xC7222D), DarculaColors.RED));
    return placeholderColor;
  }

  private static JBColor getPlaceholderColor() {
    JBColor result = JBColor.PINK;
    return result;
  }

  @Override
  public Component getListCellRendererComponent(JList list,
                                                Object rawItem,
                                                int index,
                                                boolean selected,
                                                boolean isDisabled) {
    long sessionId = 53072755553601L;
    ActionContext item = (ActionContext) rawItem;
    return createCellComponent(list, item, index, selected, isDisabled, sessionId ^ 0x7dddd8894f68L);
  }

  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String decodeString(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffff8d6a) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0: offset = 135; break;
        case 1: offset = 2; break;
        case 2: offset = 181; break;
        case 3: offset = 136; break;
        case 4: offset = 17; break;
        case 5: offset = 111; break;
        case 6: offset = 35; break;
        case 7: offset = 71; break;
        case 8: offset = 208; break;
        case 9: offset = 177; break;
        case 10: offset = 207; break;
        case 11: offset = 130; break;
        case 12: offset = 217; break;
        case 13: offset = 45; break;
        case 14: offset = 15; break;
        case 15: offset = 88; break;
        case 16: offset = 26; break;
        case 17: offset = 139; break;
        case 18: offset = 60; break;
        case 19: offset = 38; break;
        case 20: offset = 23; break;
        case 21: offset = 142; break;
        case 22: offset = 110; break;
        case 23: offset = 113; break;
        case 24: offset = 64; break;
        case 25: offset = 93; break;
        case 26: offset = 196; break;
        case 27: offset = 200; break;
        case 28: offset = 182; break;
        case 29: offset = 84; break;
        case 30: offset = 52; break;
        case 31: offset = 40; break;
        case 32: offset = 197; break;
        case 33: offset = 112; break;
        case 34: offset = 193; break;
        case 35: offset = 89; break;
        case 36: offset = 158; break;
        case 37: offset = 164; break;
        case 38: offset = 42; break;
        case 39: offset = 145; break;
        case 40: offset = 1; break;
        case 41: offset = 7; break;
        case 42: offset = 239; break;
        case 43: offset = 215; break;
        case 44: offset = 30; break;
        case 45: offset = 55; break;
        case 46: offset = 247; break;
        case 47: offset = 104; break;
        case 48: offset = 118; break;
        case 49: offset = 125; break;
        case 50: offset = 115; break;
        case 51: offset = 161; break;
        case 52: offset = 80; break;
        case 53: offset = 73; break;
        case 54: offset = 187; break;
        case 55: offset = 213; break;
        case 56: offset = 234; break;
        case 57: offset = 57; break;
        case 58: offset = 0; break;
        case 59: offset = 101; break;
        case 60: offset = 201; break;
        case 61: offset = 79; break;
        case 62: offset = 174; break;
        case 63: offset = 229; break;
        case 64: offset = 34; break;
        case 65: offset = 138; break;
        case 66: offset = 25; break;
        case 67: offset = 58; break;
        case 68: offset = 22; break;
        case 69: offset = 154; break;
        case 70: offset = 231; break;
        case 71: offset = 16; break;
        case 72: offset = 13; break;
        case 73: offset = 94; break;
        case 74: offset = 228; break;
        case 75: offset = 117; break;
        case 76: offset = 171; break;
        case 77: offset = 175; break;
        case 78: offset = 67; break;
        case 79: offset = 237; break;
        case 80: offset = 103; break;
        case 81: offset = 69; break;
        case 82: offset = 179; break;
        case 83: offset = 143; break;
        case 84: offset = 122; break;
        case 85: offset = 166; break;
        case 86: offset = 151; break;
        case 87: offset = 33; break;
        case 88: offset = 19; break;
        case 89: offset = 108; break;
        case 90: offset = 232; break;
        case 91: offset = 81; break;
        case 92: offset = 20; break;
        case 93: offset = 172; break;
        case 94: offset = 236; break;
        case 95: offset = 159; break;
        case 96: offset = 195; break;
        case 97: offset = 126; break;
        case 98: offset = 194; break;
        case 99: offset = 46; break;
        case 100: offset = 53; break;
        case 101: offset = 48; break;
        case 102: offset = 204; break;
        case 103: offset = 168; break;
        case 104: offset = 50; break;
        case 105: offset = 205; break;
        case 106: offset = 224; break;
        case 107: offset = 163; break;
        case 108: offset = 65; break;
        case 109: offset = 86; break;
        case 110: offset = 178; break;
        case 111: offset = 106; break;
        case 112: offset = 214; break;
        case 113: offset = 129; break;
        case 114: offset = 226; break;
        case 115: offset = 63; break;
        case 116: offset = 152; break;
        case 117: offset = 165; break;
        case 118: offset = 162; break;
        case 119: offset = 56; break;
        case 120: offset = 70; break;
        case 121: offset = 105; break;
        case 122: offset = 98; break;
        case 123: offset = 185; break;
        case 124: offset = 29; break;
        case 125: offset = 91; break;
        case 126: offset = 97; break;
        case 127: offset = 131; break;
        case 128: offset = 5; break;
        case 129: offset = 254; break;
        case 130: offset = 74; break;
        case 131: offset = 180; break;
        case 132: offset = 4; break;
        case 133: offset = 230; break;
        case 134: offset = 235; break;
        case 135: offset = 62; break;
        case 136: offset = 9; break;
        case 137: offset = 102; break;
        case 138: offset = 100; break;
        case 139: offset = 37; break;
        case 140: offset = 123; break;
        case 141: offset = 92; break;
        case 142: offset = 77; break;
        case 143: offset = 241; break;
        case 144: offset = 3; break;
        case 145: offset = 76; break;
        case 146: offset = 107; break;
        case 147: offset = 212; break;
        case 148: offset = 140; break;
        case 149: offset = 36; break;
        case 150: offset = 41; break;
        case 151: offset = 248; break;
        case 152: offset = 255; break;
        case 153: offset = 246; break;
        case 154: offset = 128; break;
        case 155: offset = 209; break;
        case 156: offset = 223; break;
        case 157: offset = 96; break;
        case 158: offset = 121; break;
        case 159: offset = 238; break;
        case 160: offset = 11; break;
        case 161: offset = 202; break;
        case 162: offset = 233; break;
        case 163: offset = 203; break;
        case 164: offset = 6; break;
        case 165: offset = 153; break;
        case 166: offset = 252; break;
        case 167: offset = 66; break;
        case 168: offset = 210; break;
        case 169: offset = 147; break;
        case 170: offset = 155; break;
        case 171: offset = 14; break;
        case 172: offset = 28; break;
        case 173: offset = 137; break;
        case 174: offset = 160; break;
        case 175: offset = 190; break;
        case 176: offset = 133; break;
        case 177: offset = 191; break;
        case 178: offset = 95; break;
        case 179: offset = 124; break;
        case 180: offset = 44; break;
        case 181: offset = 186; break;
        case 182: offset = 250; break;
        case 183: offset = 251; break;
        case 184: offset = 39; break;
        case 185: offset = 198; break;
        case 186: offset = 21; break;
        case 187: offset = 109; break;
        case 188: offset = 146; break;
        case 189: offset = 134; break;
        case 190: offset = 116; break;
        case 191: offset = 99; break;
        case 192: offset = 114; break;
        case 193: offset = 244; break;
        case 194: offset = 75; break;
        case 195: offset = 176; break;
        case 196: offset = 10; break;
        case 197: offset = 227; break;
        case 198: offset = 132; break;
        case 199: offset = 119; break;
        case 200: offset = 149; break;
        case 201: offset = 27; break;
        case 202: offset = 157; break;
        case 203: offset = 199; break;
        case 204: offset = 43; break;
        case 205: offset = 51; break;
        case 206: offset = 32; break;
        case 207: offset = 183; break;
        case 208: offset = 245; break;
        case 209: offset = 188; break;
        case 210: offset = 120; break;
        case 211: offset = 54; break;
        case 212: offset = 18; break;
        case 213: offset = 216; break;
        case 214: offset = 253; break;
        case 215: offset = 47; break;
        case 216: offset = 127; break;
        case 217: offset = 221; break;
        case 218: offset = 72; break;
        case 219: offset = 87; break;
        case 220: offset = 82; break;
        case 221: offset = 49; break;
        case 222: offset = 184; break;
        case 223: offset = 31; break;
        case 224: offset = 242; break;
        case 225: offset = 206; break;
        case 226: offset = 220; break;
        case 227: offset = 150; break;
        case 228: offset = 61; break;
        case 229: offset = 243; break;
        case 230: offset = 170; break;
        case 231: offset = 192; break;
        case 232: offset = 144; break;
        case 233: offset = 68; break;
        case 234: offset = 169; break;
        case 235: offset = 189; break;
        case 236: offset = 249; break;
        case 237: offset = 83; break;
        case 238: offset = 156; break;
        case 239: offset = 141; break;
        case 240: offset = 222; break;
        case 241: offset = 173; break;
        case 242: offset = 85; break;
        case 243: offset = 211; break;
        case 244: offset = 148; break;
        case 245: offset = 8; break;
        case 246: offset = 225; break;
        case 247: offset = 90; break;
        case 248: offset = 78; break;
        case 249: offset = 240; break;
        case 250: offset = 24; break;
        case 251: offset = 167; break;
        case 252: offset = 12; break;
        case 253: offset = 59; break;
        case 254: offset = 219; break;
        default: offset = 218; break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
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
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
