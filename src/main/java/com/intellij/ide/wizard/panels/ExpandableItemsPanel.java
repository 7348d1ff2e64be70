package com.intellij.ide.wizard.panels;

import com.intellij.ide.licensing.FlowGuard;
import com.intellij.icons.AllIcons;
import com.intellij.ide.dialog.ExpandLabel;
import com.intellij.ide.remote.session.CollabSession;
import com.intellij.ide.remote.session.ConfigItem;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows one checkbox per item, followed by an expander label that toggles a details pane.
 * Members are reached through {@link ReflectionHelper} by numeric keys.
 */
class ExpandableItemsPanel extends JBPanel<ExpandableItemsPanel> {
  @NotNull
  private final AtomicBoolean expanded = new AtomicBoolean(false);
  @Nullable
  private ExpandLabel expander;
  @Nullable
  private JEditorPane detailsPane;
  final AccessSettingsPanel accessSettingsPanel;

  ExpandableItemsPanel(@NotNull AccessSettingsPanel accessSettingsPanel, @NotNull CollabSession session, long key) {
    long initKey = key ^ 0xc970b0ba46cL;
    long listenKey = key ^ 0x2908bce672f9L;
    this.accessSettingsPanel = accessSettingsPanel;
    super(new GridBagLayout());
    try {
      ReflectionHelper.method(-4457566267467957013L, key).invoke(null, ReflectionHelper.args(this, initKey));

      ReflectionHelper.method(-4458118352266859348L, key).invoke(session, ReflectionHelper.args(ReflectionHelper.field(-4346105939343075984L, key).get(null),
                                                                                               listenKey,
                                                                                               ReflectionHelper.field(-4345991172398424016L, key).get(null),
                                                                                               (Consumer<Pair<List<ConfigItem>, Boolean>>)state -> rebuildContent(session, state)
      ));
    }
    catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void buildItems(@NotNull CollabSession session, List<ConfigItem> items, boolean initialExpansionState, long key) {
    try {
      long headerKey = key ^ 0x182639fd726cL;
      long componentKey = key ^ 0x48a9832ff3f7L;
      long checkBoxKey = key ^ 0xe20e5b2e4f8L;
      long selectionKey = key ^ 0x4e28b5bb9ec2L;
      long messageKey = key ^ 0x282028e20ea6L;
      long paneKey = key ^ 0x5e44d5495257L;
      long expanderKey = key ^ 0x5e1aba9ff2f1L;
      long expanderKeyHigh = expanderKey >>> 32;
      int expanderKeyLow = (int) (expanderKey << 32 >>> 32);
      int[] flags = FlowGuard.flags();

      GridBag gbc = new GridBag().setDefaultAnchor(18).setDefaultWeightX(1.0).setDefaultFill(2);

      boolean noItems = initialExpansionState;
      if (key >= 0L && flags == null) {
        if (initialExpansionState) {
          Object owner = ReflectionHelper.field(-8690340500929646549L, key).get(this);
          JPanel header = (JPanel)ReflectionHelper.method(-8690014652836209585L, key).invoke(owner, ReflectionHelper.args(headerKey));
          add(header, gbc.nextLine().insetBottom(20));
        }
        noItems = (Boolean)ReflectionHelper.method(-8810239250932614663L, key).invoke(items, ReflectionHelper.noArgs());
      }
      if (flags == null && noItems) {
        Object owner = ReflectionHelper.field(-8690340500929646549L, key).get(this);
        Object component = ReflectionHelper.field(-8690515260432487898L, key).get(ReflectionHelper.field(-8690340500929646549L, key).get(this));
        ReflectionHelper.method(-8730151984954392880L, key).invoke(owner, ReflectionHelper.args(componentKey, component));
        return;
      }

      int index = noItems ? 1 : 0;
      Object message;
      while (true) {
        int size = (Integer)ReflectionHelper.method(-8790691820906303072L, key).invoke(items, ReflectionHelper.noArgs());
        Object current;
        if (index < size) {
          current = ReflectionHelper.method(-8790252048066007348L, key).invoke(items, ReflectionHelper.args(index));
        }
        else {
          if (key >= 0L) {
            Object detailsText = ReflectionHelper.method(-8844198194129997783L, key).invoke(null, ReflectionHelper.args(decodeString(-982762860 - -(char)-2513, -982631790 + -(char)-2607, (int)key), messageKey, new Object[0]));
            Object details = ReflectionHelper.method(-8690107235322334738L, key).invoke(null, ReflectionHelper.args(detailsText, JBUI.Fonts.label(), paneKey));
            ReflectionHelper.field(-8690816411146473545L, key).set(this, details);
            ((JEditorPane)ReflectionHelper.field(-8690816411146473545L, key).get(this)).addHyperlinkListener(new BrowserHyperlinkListener());
            ((JEditorPane)ReflectionHelper.field(-8690816411146473545L, key).get(this)).setVisible(false);
            ReflectionHelper.method(-8816547716493435732L, key).invoke(ReflectionHelper.field(-8690736254241563897L, key).get(this), ReflectionHelper.args(false));

            message = ReflectionHelper.method(-8844198194129997783L, key).invoke(null, ReflectionHelper.args(decodeString(-982762860 - -(char)-2514, -982631790 + -(char)-14046, (int)key), messageKey, new Object[0]));
            break;
          }
          // with a negative key the panel itself is taken as the next item
          current = this;
        }

        ConfigItem item = (ConfigItem)current;
        Object checkBoxText = ReflectionHelper.method(-8690262316554780357L, key).invoke(item, ReflectionHelper.noArgs());
        JCheckBox checkBox = (JCheckBox)ReflectionHelper.method(-8754654805641007506L, key).invoke(null, ReflectionHelper.args(checkBoxKey, checkBoxText));

        Object itemId = ReflectionHelper.method(-8704847650962949690L, key).invoke(item, ReflectionHelper.noArgs());

        checkBox.setSelected((Boolean)ReflectionHelper.method(-8690144323427790853L, key).invoke(session, ReflectionHelper.args(selectionKey, itemId)));

        checkBox.addActionListener(event -> onItemToggled(session, item, checkBox, event));
        GridBag constraints = gbc.nextLine();

        if (key <= 0L) {
          message = flags;
          break;
        }
        if (flags != null) {
          message = ReflectionHelper.method(-8844198194129997783L, key).invoke(null, ReflectionHelper.args(decodeString(-982762860 - -(char)-2514, -982631790 + -(char)-14046, (int)key), messageKey, new Object[0]));
          break;
        }

        int count = (Integer)ReflectionHelper.method(-8790691820906303072L, key).invoke(items, ReflectionHelper.noArgs());
        if (index != count - 1) {
          constraints = constraints.insetBottom(4);
        }
        add(checkBox, constraints);
        if (index == 0) {
          ReflectionHelper.method(-8730151984954392880L, key).invoke(ReflectionHelper.field(-8690340500929646549L, key).get(this), ReflectionHelper.args(componentKey, checkBox));
        }
        index++;
      }

      JEditorPane pane = (JEditorPane)ReflectionHelper.method(-8690107235322334738L, key).invoke(null, ReflectionHelper.args(message, JBUI.Fonts.label(), paneKey));
      pane.addHyperlinkListener(new LinkListener(this));
      pane.setFont(JBUI.Fonts.smallFont());

      Object label = ReflectionHelper.method(-8690249419689947415L, key).invoke(null, ReflectionHelper.args(null, AllIcons.General.ArrowRight, expanderKeyHigh, expanderKeyLow, (Runnable)this::refresh));

      ReflectionHelper.field(-8690678888196392297L, key).set(this, label);
      Box line = JBBox.createHorizontalBox();
      line.add((ExpandLabel)ReflectionHelper.field(-8690678888196392297L, key).get(this));
      line.add(pane);
      add(line, gbc.nextLine().insetTop(15));
      add(((JEditorPane)ReflectionHelper.field(-8690816411146473545L, key).get(this)), gbc.nextLine().insetTop(10));
    }
    catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void updateExpansion(long key) {
    try {
      int[] flags = FlowGuard.flags();
      AtomicBoolean state = (AtomicBoolean)ReflectionHelper.field(5390645289390266028L, key).get(this);
      boolean value = (Boolean)ReflectionHelper.method(5256862136354946674L, key).invoke(ReflectionHelper.field(5390645289390266028L, key).get(this), ReflectionHelper.noArgs());
      ReflectionHelper.method(5192213487162446087L, key).invoke(state, ReflectionHelper.args((flags == null) ? (!value) : value));
      if (key > 0L && flags == null) {
        if ((JEditorPane)ReflectionHelper.field(5390565476077494812L, key).get(this) != null) {
          ((JEditorPane)ReflectionHelper.field(5390565476077494812L, key).get(this)).setVisible((Boolean)ReflectionHelper.method(5256862136354946674L, key).invoke(ReflectionHelper.field(5390645289390266028L, key).get(this), ReflectionHelper.noArgs()));
        }
      }
      if (flags == null) {
        Object target = (ExpandLabel)ReflectionHelper.field(5390711587935811388L, key).get(this);
        if (key > 0L) {
          if (target != null) {
            ((ExpandLabel)ReflectionHelper.field(5390711587935811388L, key).get(this)).setIcon(((Boolean)ReflectionHelper.method(5256862136354946674L, key).invoke(ReflectionHelper.field(5390645289390266028L, key).get(this), ReflectionHelper.noArgs())) ? AllIcons.General.ArrowDown : AllIcons.General.ArrowRight);
          }
          target = ReflectionHelper.field(5390407861472476544L, key).get(this);
        }
        ((AccessSettingsPanel)target).revalidate();
      }
      ((AccessSettingsPanel)ReflectionHelper.field(5390407861472476544L, key).get(this)).repaint();
    }
    catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  void refresh() {
    try {
      long key = 1064082767254L;
      ReflectionHelper.method(9138501310661199376L, key).invoke(this, ReflectionHelper.args(key ^ 0x15ff93bb341aL));
    }
    catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void onItemToggled(CollabSession session, ConfigItem item, JCheckBox checkBox, ActionEvent e) {
    try {
      long key = 29599048490743L;
      long toggleKey = key ^ 0x34fcf4a7c1b6L;
      Object itemId = ReflectionHelper.method(6764972842328154902L, key).invoke(item, ReflectionHelper.noArgs());
      ReflectionHelper.method(6752268100077806238L, key).invoke(session, ReflectionHelper.args(toggleKey, itemId, checkBox.isSelected()));
    }
    catch (InvocationTargetException ex) {
      throw sneakyThrow(ex.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void rebuildContent(CollabSession session, Pair<List<ConfigItem>, Boolean> context) {
    try {
      long key = 100366014049132L;
      long buildKey = key ^ 0x6878720fef4bL;
      List<ConfigItem> items = context.first;
      Boolean initialState = context.second;
      removeAll();
      ReflectionHelper.method(7505328006879450116L, key).invoke(this, ReflectionHelper.args(session, items, Boolean.TRUE.equals(initialState), buildKey));
      ((AccessSettingsPanel)ReflectionHelper.field(7507180775208001376L, key).get(this)).revalidate();
      ((AccessSettingsPanel)ReflectionHelper.field(7507180775208001376L, key).get(this)).repaint();
    }
    catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;
  private static String decodeString(int index, int key1, int key2) {
    int slot = (index ^ key2 ^ 0xffffb4e4) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int seed = (int)((short)(chars[0] & 0xff));
      int base;
      switch (seed) {
        case 0: base = 112; break;
        case 1: base = 53; break;
        case 2: base = 117; break;
        case 3: base = 153; break;
        case 4: base = 98; break;
        case 5: base = 14; break;
        case 6: base = 36; break;
        case 7: base = 113; break;
        case 8: base = 12; break;
        case 9: base = 52; break;
        case 10: base = 130; break;
        case 11: base = 220; break;
        case 12: base = 103; break;
        case 13: base = 138; break;
        case 14: base = 82; break;
        case 15: base = 75; break;
        case 16: base = 119; break;
        case 17: base = 147; break;
        case 18: base = 247; break;
        case 19: base = 120; break;
        case 20: base = 223; break;
        case 21: base = 190; break;
        case 22: base = 9; break;
        case 23: base = 49; break;
        case 24: base = 134; break;
        case 25: base = 35; break;
        case 26: base = 40; break;
        case 27: base = 171; break;
        case 28: base = 69; break;
        case 29: base = 157; break;
        case 30: base = 191; break;
        case 31: base = 51; break;
        case 32: base = 233; break;
        case 33: base = 192; break;
        case 34: base = 11; break;
        case 35: base = 148; break;
        case 36: base = 222; break;
        case 37: base = 70; break;
        case 38: base = 167; break;
        case 39: base = 42; break;
        case 40: base = 105; break;
        case 41: base = 77; break;
        case 42: base = 39; break;
        case 43: base = 121; break;
        case 44: base = 216; break;
        case 45: base = 15; break;
        case 46: base = 235; break;
        case 47: base = 108; break;
        case 48: base = 200; break;
        case 49: base = 193; break;
        case 50: base = 71; break;
        case 51: base = 102; break;
        case 52: base = 144; break;
        case 53: base = 45; break;
        case 54: base = 125; break;
        case 55: base = 163; break;
        case 56: base = 219; break;
        case 57: base = 184; break;
        case 58: base = 66; break;
        case 59: base = 253; break;
        case 60: base = 226; break;
        case 61: base = 155; break;
        case 62: base = 3; break;
        case 63: base = 156; break;
        case 64: base = 150; break;
        case 65: base = 19; break;
        case 66: base = 152; break;
        case 67: base = 228; break;
        case 68: base = 236; break;
        case 69: base = 21; break;
        case 70: base = 170; break;
        case 71: base = 46; break;
        case 72: base = 79; break;
        case 73: base = 63; break;
        case 74: base = 95; break;
        case 75: base = 232; break;
        case 76: base = 27; break;
        case 77: base = 187; break;
        case 78: base = 227; break;
        case 79: base = 84; break;
        case 80: base = 211; break;
        case 81: base = 255; break;
        case 82: base = 215; break;
        case 83: base = 109; break;
        case 84: base = 24; break;
        case 85: base = 74; break;
        case 86: base = 59; break;
        case 87: base = 136; break;
        case 88: base = 54; break;
        case 89: base = 207; break;
        case 90: base = 194; break;
        case 91: base = 213; break;
        case 92: base = 217; break;
        case 93: base = 214; break;
        case 94: base = 206; break;
        case 95: base = 186; break;
        case 96: base = 180; break;
        case 97: base = 48; break;
        case 98: base = 100; break;
        case 99: base = 169; break;
        case 100: base = 139; break;
        case 101: base = 246; break;
        case 102: base = 210; break;
        case 103: base = 96; break;
        case 104: base = 80; break;
        case 105: base = 38; break;
        case 106: base = 199; break;
        case 107: base = 22; break;
        case 108: base = 17; break;
        case 109: base = 224; break;
        case 110: base = 146; break;
        case 111: base = 73; break;
        case 112: base = 33; break;
        case 113: base = 183; break;
        case 114: base = 225; break;
        case 115: base = 123; break;
        case 116: base = 99; break;
        case 117: base = 133; break;
        case 118: base = 1; break;
        case 119: base = 62; break;
        case 120: base = 50; break;
        case 121: base = 2; break;
        case 122: base = 7; break;
        case 123: base = 67; break;
        case 124: base = 26; break;
        case 125: base = 248; break;
        case 126: base = 57; break;
        case 127: base = 10; break;
        case 128: base = 203; break;
        case 129: base = 196; break;
        case 130: base = 231; break;
        case 131: base = 137; break;
        case 132: base = 142; break;
        case 133: base = 41; break;
        case 134: base = 161; break;
        case 135: base = 88; break;
        case 136: base = 197; break;
        case 137: base = 5; break;
        case 138: base = 93; break;
        case 139: base = 135; break;
        case 140: base = 173; break;
        case 141: base = 85; break;
        case 142: base = 129; break;
        case 143: base = 32; break;
        case 144: base = 166; break;
        case 145: base = 29; break;
        case 146: base = 131; break;
        case 147: base = 162; break;
        case 148: base = 94; break;
        case 149: base = 126; break;
        case 150: base = 76; break;
        case 151: base = 172; break;
        case 152: base = 179; break;
        case 153: base = 90; break;
        case 154: base = 208; break;
        case 155: base = 118; break;
        case 156: base = 221; break;
        case 157: base = 218; break;
        case 158: base = 244; break;
        case 159: base = 58; break;
        case 160: base = 16; break;
        case 161: base = 44; break;
        case 162: base = 68; break;
        case 163: base = 104; break;
        case 164: base = 0; break;
        case 165: base = 111; break;
        case 166: base = 132; break;
        case 167: base = 164; break;
        case 168: base = 143; break;
        case 169: base = 124; break;
        case 170: base = 168; break;
        case 171: base = 195; break;
        case 172: base = 239; break;
        case 173: base = 114; break;
        case 174: base = 87; break;
        case 175: base = 89; break;
        case 176: base = 31; break;
        case 177: base = 13; break;
        case 178: base = 37; break;
        case 179: base = 238; break;
        case 180: base = 56; break;
        case 181: base = 106; break;
        case 182: base = 34; break;
        case 183: base = 202; break;
        case 184: base = 23; break;
        case 185: base = 178; break;
        case 186: base = 107; break;
        case 187: base = 188; break;
        case 188: base = 230; break;
        case 189: base = 30; break;
        case 190: base = 245; break;
        case 191: base = 55; break;
        case 192: base = 181; break;
        case 193: base = 4; break;
        case 194: base = 254; break;
        case 195: base = 91; break;
        case 196: base = 229; break;
        case 197: base = 165; break;
        case 198: base = 18; break;
        case 199: base = 47; break;
        case 200: base = 64; break;
        case 201: base = 8; break;
        case 202: base = 149; break;
        case 203: base = 174; break;
        case 204: base = 198; break;
        case 205: base = 209; break;
        case 206: base = 189; break;
        case 207: base = 176; break;
        case 208: base = 141; break;
        case 209: base = 237; break;
        case 210: base = 97; break;
        case 211: base = 251; break;
        case 212: base = 151; break;
        case 213: base = 72; break;
        case 214: base = 242; break;
        case 215: base = 110; break;
        case 216: base = 205; break;
        case 217: base = 122; break;
        case 218: base = 6; break;
        case 219: base = 127; break;
        case 220: base = 241; break;
        case 221: base = 204; break;
        case 222: base = 43; break;
        case 223: base = 159; break;
        case 224: base = 83; break;
        case 225: base = 158; break;
        case 226: base = 78; break;
        case 227: base = 185; break;
        case 228: base = 182; break;
        case 229: base = 28; break;
        case 230: base = 249; break;
        case 231: base = 101; break;
        case 232: base = 81; break;
        case 233: base = 234; break;
        case 234: base = 86; break;
        case 235: base = 115; break;
        case 236: base = 61; break;
        case 237: base = 92; break;
        case 238: base = 160; break;
        case 239: base = 65; break;
        case 240: base = 252; break;
        case 241: base = 201; break;
        case 242: base = 177; break;
        case 243: base = 243; break;
        case 244: base = 60; break;
        case 245: base = 145; break;
        case 246: base = 250; break;
        case 247: base = 240; break;
        case 248: base = 25; break;
        case 249: base = 154; break;
        case 250: base = 175; break;
        case 251: base = 20; break;
        case 252: base = 212; break;
        case 253: base = 128; break;
        case 254: base = 140; break;
        default: base = 116; break;
      }

      int low = (((key1 ^ key2) & 0xff) - base + 256) & 0xff;
      int high = ((((key1 ^ key2) & 0xffff) >>> 8) - base + 256) & 0xff;
      int pos = 0;
      while (pos < chars.length) {
        if (pos % 2 == 0) {
          int v = (int) chars[pos] ^ low;
          chars[pos] = (char) v;
          low = ((low >>> 3 | low << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) ((int) chars[pos] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[pos]) & 0xff;
        }
        ++pos;
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    String[] table = new String[7];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    int chunkLength = '=';
    int pos = -1;
    boolean secondPart = false;
    while (true) {
      int xorKey = secondPart ? 46 : 16;
      char[] chars = packed.substring(++pos, pos + chunkLength).toCharArray();
      int ci = 0;
      do {
        chars[ci] = (char) (chars[ci] ^ (xorKey ^ switch (ci % 7) {
          case 0 -> 109;
          case 1 -> 42;
          case 2 -> 122;
          case 3 -> 125;
          case 4 -> 108;
          case 5 -> 51;
          default -> 61;
        }));
        ci++;
      } while (ci < chars.length);
      table[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0006';
      pos = -1;
      secondPart = true;
    }
    encodedStrings = table;
    decodedStrings = new String[7];
  }
}
