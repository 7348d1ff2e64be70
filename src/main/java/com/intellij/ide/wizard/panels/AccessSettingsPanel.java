package com.intellij.ide.wizard.panels;

import com.intellij.ide.licensing.FlowGuard;
import com.intellij.ide.remote.session.CardHost;
import com.intellij.ide.remote.session.CollabSession;
import com.intellij.ide.remote.session.ParticipantInfo;
import com.intellij.ide.remote.common.HostStatus;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

class AccessSettingsPanel extends AbstractBannerPanel<CollabSession> {
  private JButton actionButton;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the encrypted string table from two packed blobs of length-prefixed chunks.
  static {
    String[] strings = new String[16];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char chunkLength = '\u000f';
    int pos = -1;
    int key = 74;
    boolean secondBlob = false;
    while (true) {
      pos++;
      char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 66;
            break;
          case 1:
            mask = 64;
            break;
          case 2:
            mask = 116;
            break;
          case 3:
            mask = 41;
            break;
          case 4:
            mask = 60;
            break;
          case 5:
            mask = 114;
            break;
          default:
            mask = 119;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((pos += chunkLength) < blobLength) {
        chunkLength = blob.charAt(pos);
        continue;
      }
      if (secondBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0006';
      pos = -1;
      key = 60;
      secondBlob = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[16];
  }

  AccessSettingsPanel(long seed, @NotNull CollabSession session) {
    super(session, seed ^ 0x6832ac393752L);
  }

  @Override
  @NotNull
  JPanel createMainPanel(long seed) {
    try {
      long panelFactorySeed = seed ^ 0xbdc0dab3f72L;
      long htmlPanelSeed = seed ^ 0x79a39fa85265L;
      long messageSeed = seed ^ 0x49a58eb72eafL;
      long buttonSeed = seed ^ 0x1ad93b4ca088L;
      long itemsPanelSeed = seed ^ 0x432fca786496L;
      long buttonBindingSeed = seed ^ 0xa5f6ccff04eL;
      long listenerSeed = seed ^ 0x6a27769e166fL;
      long secondButtonKey = seed ^ 0x545aa049de4aL;
      long secondButtonSeed = secondButtonKey >>> 32;
      int secondButtonLow = (int) (secondButtonKey << 32 >>> 32);
      long buttonRowSeed = seed ^ 0x3759e30fd90L;
      long trustSeed = seed ^ 0x4323070b9a93L;
      long trustedCardSeed = seed ^ 0x4e35d96dedaL;
      long componentPanelKey = seed ^ 0x5a414b515defL;
      long componentPanelSeed = componentPanelKey >>> 32;
      int componentPanelLow = (int) (componentPanelKey << 32 >>> 32);
      long cardSeed = seed ^ 0x1a5bb6eee0e7L;
      int[] flags = FlowGuard.flags();

      JBPanel rootPanel = (JBPanel) invoke(null, ReflectionHelper.args(new GridBagLayout(), panelFactorySeed),
                                           ReflectionHelper.method(-6433901863469440834L, seed));
      GridBag bag = new GridBag().setDefaultFill(GridBagConstraints.BOTH)
                                 .setDefaultAnchor(GridBagConstraints.NORTHWEST)
                                 .setDefaultWeightX(1.d);

      JPanel htmlPanel = createHtmlPanel(htmlPanelSeed);
      Object buttonTitle = invoke(null, ReflectionHelper.args(decodeString(1664589000 + 26918, 1664589000 + (char) -12852, (int) seed),
                                                              messageSeed, new Object[0]),
                                  ReflectionHelper.method(-6536278745895940064L, seed));
      Object buttonText = invoke(null, ReflectionHelper.args(decodeString(1664589000 + 26919, 1664589000 + (char) -25056, (int) seed),
                                                             messageSeed, new Object[0]),
                                 ReflectionHelper.method(-6536278745895940064L, seed));
      CollabSession session = (CollabSession) ReflectionHelper.field(-6433831257448589845L, seed).get(this);
      invoke(null, ReflectionHelper.args(session), ReflectionHelper.method(-6436192459620034549L, seed));
      Object button = invoke(this, ReflectionHelper.args(buttonTitle, buttonText,
                                                         (Supplier<CompletionStage>) () -> session.runSessionAtRemote(),
                                                         buttonSeed),
                             ReflectionHelper.method(-6350870843392459740L, seed));
      ReflectionHelper.field(-6382594700882589137L, seed).set(this, button);

      ExpandableItemsPanel itemsPanel = new ExpandableItemsPanel(this,
                                                                 (CollabSession) ReflectionHelper.field(-6433831257448589845L, seed).get(this),
                                                                 itemsPanelSeed);
      invoke(null, ReflectionHelper.args(buttonBindingSeed,
                                         (CollabSession) ReflectionHelper.field(-6433831257448589845L, seed).get(this),
                                         ReflectionHelper.field(-6382594700882589137L, seed).get(this)),
             ReflectionHelper.method(-6905791065826459493L, seed));

      JBPanel accessPanel = (JBPanel) invoke(null, ReflectionHelper.args(new BorderLayout(), panelFactorySeed),
                                             ReflectionHelper.method(-6433901863469440834L, seed));
      rootPanel.add(accessPanel, bag.nextLine());

      CollabSession listenedSession = (CollabSession) ReflectionHelper.field(-6433831257448589845L, seed).get(this);
      invoke(listenedSession, ReflectionHelper.args(ReflectionHelper.field(-6461595610563621198L, seed).get(null), listenerSeed,
                                                    ReflectionHelper.field(-6396884837926632282L, seed).get(null),
                                                    (Consumer<Pair>) pair -> {
        try {
          long lambdaSeed = 19272562666161L;
          long statusSeed = lambdaSeed ^ 0xd5050110292L;
          accessPanel.removeAll();
          int[] lambdaFlags = FlowGuard.flags();
          ParticipantInfo participant = (ParticipantInfo) pair.first;
          Boolean connected = (Boolean) pair.second;
          HostStatus status = (HostStatus) invoke(participant, ReflectionHelper.args(statusSeed),
                                                  ReflectionHelper.method(7556661688677939260L, lambdaSeed));
          if (lambdaFlags != null) {
            return;
          }
          if (status != null) {
            JPanel panel;
            if (status == (HostStatus) ReflectionHelper.field(7563216540030211597L, lambdaSeed).get(null)) {
              panel = itemsPanel;
            }
            else {
              panel = connected.booleanValue() ? htmlPanel : null;
            }
            if (panel != null) {
              accessPanel.add(panel, decodeString(-1044365760 - 29388, 1044365760 + 18649, (int) lambdaSeed));
            }
          }
          revalidate();
          repaint();
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }), ReflectionHelper.method(-6433436231706376134L, seed));

      JComponent[] buttons = new JComponent[2];
      buttons[0] = (JButton) ReflectionHelper.field(-6382594700882589137L, seed).get(this);
      buttons[1] = (JButton) invoke(this, ReflectionHelper.args(secondButtonSeed, secondButtonLow),
                                    ReflectionHelper.method(-6425104941693089095L, seed));
      JComponent buttonRow = (JComponent) invoke(null, ReflectionHelper.args(buttonRowSeed, buttons),
                                                 ReflectionHelper.method(-6446579817397450325L, seed));
      rootPanel.add(buttonRow, bag.nextLine().insetTop(22));
      rootPanel.add(Box.createVerticalGlue(), bag.nextLine().weighty(1.0).fillCell());

      Object owner = this;
      Object hostSource = flags;
      if (seed >= 0L) {
        if (flags == null) {
          CollabSession trustedSession = (CollabSession) ReflectionHelper.field(-6433831257448589845L, seed).get(this);
          boolean trusted = (Boolean) invoke(trustedSession, ReflectionHelper.args(trustSeed),
                                             ReflectionHelper.method(-6905728296788658198L, seed));
          if (trusted) {
            CardHost cardHost = (CardHost) ReflectionHelper.field(-6433831257448589845L, seed).get(this);
            Object welcomeTitle = invoke(null, ReflectionHelper.args(decodeString(1664589000 + 26916, -1664589000 + -(char) -24436, (int) seed),
                                                                     messageSeed, new Object[0]),
                                         ReflectionHelper.method(-6536278745895940064L, seed));
            Object trustTitle = invoke(null, ReflectionHelper.args(decodeString(1664589000 + 26917, 1664589000 + 31434, (int) seed),
                                                                   messageSeed, new Object[0]),
                                       ReflectionHelper.method(-6536278745895940064L, seed));
            return (CardPanel) invoke(this, ReflectionHelper.args(cardHost, rootPanel, welcomeTitle, trustedCardSeed, false, trustTitle,
                                                                  false, null, true),
                                      ReflectionHelper.method(-6434118670917228760L, seed));
          }
        }
        owner = ReflectionHelper.field(-6434514371959237090L, seed).get(this);
        hostSource = ReflectionHelper.field(-6433831257448589845L, seed).get(this);
      }

      CardHost cardHost = (CardHost) hostSource;
      JComponent componentPanel = createComponentPanel(componentPanelSeed,
                                                       (CollabSession) ReflectionHelper.field(-6433831257448589845L, seed).get(this),
                                                       componentPanelLow);
      return (CardPanel) invoke(null, ReflectionHelper.args(owner, cardHost, rootPanel, rootPanel, componentPanel, null, false, cardSeed),
                                ReflectionHelper.method(-6352704426105878245L, seed));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JComponent createComponentPanel(long seed, @NotNull CollabSession session, int seedLow) {
    try {
      long key = seed << 32 | (long) seedLow << 32 >>> 32;
      long panelSeed = key ^ 0x609c0918972dL;
      long componentSeed = key ^ 0x7d1bf9ea4e3dL;
      JBPanel component = (JBPanel) invoke(null, ReflectionHelper.args(panelSeed),
                                           ReflectionHelper.method(-335292446940377706L, key));
      GroupLayout layout = new GroupLayout(component);
      component.setLayout(layout);
      GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);

      JComponent titlePanel = (JComponent) invoke(null, ReflectionHelper.args(session, componentSeed),
                                                  ReflectionHelper.method(-159365423374796246L, key));
      hGroup.addComponent(titlePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE);
      vGroup.addComponent(titlePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE);

      return component;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JPanel createHtmlPanel(long seed) {
    try {
      long panelFactorySeed = seed ^ 0x727f92036d17L;
      long listenerKey = seed ^ 0x647748f92e9L;
      long listenerSeed = listenerKey >>> 32;
      int listenerLow = (int) (listenerKey << 32 >>> 32);
      JPanel htmlPanel = (JBPanel) invoke(null, ReflectionHelper.args(new BorderLayout(), panelFactorySeed),
                                          ReflectionHelper.method(-805218594110147877L, seed));
      JEditorPane editorPane = new SwingHelper.HtmlViewerBuilder().create();
      CollabSession session = (CollabSession) ReflectionHelper.field(-805289820744022130L, seed).get(this);
      invoke(session, ReflectionHelper.args(ReflectionHelper.field(-805450453967403803L, seed).get(null), listenerSeed, listenerLow,
                                            (Consumer<String>) message -> {
        try {
          long lambdaSeed = 43242376668162L;
          long providerSeed = lambdaSeed ^ 0x1f8eb7fa56b2L;
          long formatterSeed = lambdaSeed ^ 0x55424e3ab038L;
          long formatSeed = lambdaSeed ^ 0x5e024d5919e0L;
          Object provider = invoke(null, ReflectionHelper.args(providerSeed),
                                   ReflectionHelper.method(2699596875524893219L, lambdaSeed));
          Object formatter = invoke(provider, ReflectionHelper.args(formatterSeed),
                                    ReflectionHelper.method(2703899750053755390L, lambdaSeed));
          String html = (String) invoke(formatter, ReflectionHelper.args(message, formatSeed),
                                        ReflectionHelper.method(2308824076818502582L, lambdaSeed));
          editorPane.setText(html);
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }), ReflectionHelper.method(-851800088768249482L, seed));
      htmlPanel.add(editorPane, decodeString(-57670800 - -21535, -57670800 - -16402, (int) seed));
      return htmlPanel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Calls a reflectively resolved member and rethrows the exception thrown inside it.
  private static Object invoke(Object target, Object[] args, Method method) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes and caches an entry of the encrypted string table.
  private static String decodeString(int id, int key, int seed) {
    int index = (id ^ seed ^ 0xffffa1c0) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 101;
          break;
        case 1:
          shift = 184;
          break;
        case 2:
          shift = 117;
          break;
        case 3:
          shift = 70;
          break;
        case 4:
          shift = 243;
          break;
        case 5:
          shift = 234;
          break;
        case 6:
          shift = 79;
          break;
        case 7:
          shift = 177;
          break;
        case 8:
          shift = 167;
          break;
        case 9:
          shift = 96;
          break;
        case 10:
          shift = 195;
          break;
        case 11:
          shift = 105;
          break;
        case 12:
          shift = 8;
          break;
        case 13:
          shift = 65;
          break;
        case 14:
          shift = 212;
          break;
        case 15:
          shift = 214;
          break;
        case 16:
          shift = 62;
          break;
        case 17:
          shift = 40;
          break;
        case 18:
          shift = 0;
          break;
        case 19:
          shift = 176;
          break;
        case 20:
          shift = 5;
          break;
        case 21:
          shift = 84;
          break;
        case 22:
          shift = 72;
          break;
        case 23:
          shift = 42;
          break;
        case 24:
          shift = 224;
          break;
        case 25:
          shift = 230;
          break;
        case 26:
          shift = 36;
          break;
        case 27:
          shift = 64;
          break;
        case 28:
          shift = 141;
          break;
        case 29:
          shift = 123;
          break;
        case 30:
          shift = 50;
          break;
        case 31:
          shift = 83;
          break;
        case 32:
          shift = 159;
          break;
        case 33:
          shift = 250;
          break;
        case 34:
          shift = 49;
          break;
        case 35:
          shift = 239;
          break;
        case 36:
          shift = 216;
          break;
        case 37:
          shift = 115;
          break;
        case 38:
          shift = 154;
          break;
        case 39:
          shift = 7;
          break;
        case 40:
          shift = 114;
          break;
        case 41:
          shift = 149;
          break;
        case 42:
          shift = 128;
          break;
        case 43:
          shift = 98;
          break;
        case 44:
          shift = 106;
          break;
        case 45:
          shift = 133;
          break;
        case 46:
          shift = 220;
          break;
        case 47:
          shift = 112;
          break;
        case 48:
          shift = 113;
          break;
        case 49:
          shift = 208;
          break;
        case 50:
          shift = 143;
          break;
        case 51:
          shift = 186;
          break;
        case 52:
          shift = 126;
          break;
        case 53:
          shift = 191;
          break;
        case 54:
          shift = 55;
          break;
        case 55:
          shift = 187;
          break;
        case 56:
          shift = 252;
          break;
        case 57:
          shift = 129;
          break;
        case 58:
          shift = 29;
          break;
        case 59:
          shift = 165;
          break;
        case 60:
          shift = 1;
          break;
        case 61:
          shift = 116;
          break;
        case 62:
          shift = 140;
          break;
        case 63:
          shift = 47;
          break;
        case 64:
          shift = 203;
          break;
        case 65:
          shift = 181;
          break;
        case 66:
          shift = 109;
          break;
        case 67:
          shift = 169;
          break;
        case 68:
          shift = 223;
          break;
        case 69:
          shift = 215;
          break;
        case 70:
          shift = 14;
          break;
        case 71:
          shift = 68;
          break;
        case 72:
          shift = 44;
          break;
        case 73:
          shift = 4;
          break;
        case 74:
          shift = 52;
          break;
        case 75:
          shift = 119;
          break;
        case 76:
          shift = 153;
          break;
        case 77:
          shift = 168;
          break;
        case 78:
          shift = 6;
          break;
        case 79:
          shift = 251;
          break;
        case 80:
          shift = 30;
          break;
        case 81:
          shift = 45;
          break;
        case 82:
          shift = 161;
          break;
        case 83:
          shift = 102;
          break;
        case 84:
          shift = 97;
          break;
        case 85:
          shift = 185;
          break;
        case 86:
          shift = 86;
          break;
        case 87:
          shift = 20;
          break;
        case 88:
          shift = 253;
          break;
        case 89:
          shift = 179;
          break;
        case 90:
          shift = 92;
          break;
        case 91:
          shift = 219;
          break;
        case 92:
          shift = 147;
          break;
        case 93:
          shift = 60;
          break;
        case 94:
          shift = 162;
          break;
        case 95:
          shift = 131;
          break;
        case 96:
          shift = 22;
          break;
        case 97:
          shift = 190;
          break;
        case 98:
          shift = 193;
          break;
        case 99:
          shift = 100;
          break;
        case 100:
          shift = 151;
          break;
        case 101:
          shift = 93;
          break;
        case 102:
          shift = 26;
          break;
        case 103:
          shift = 194;
          break;
        case 104:
          shift = 21;
          break;
        case 105:
          shift = 33;
          break;
        case 106:
          shift = 38;
          break;
        case 107:
          shift = 134;
          break;
        case 108:
          shift = 146;
          break;
        case 109:
          shift = 196;
          break;
        case 110:
          shift = 138;
          break;
        case 111:
          shift = 244;
          break;
        case 112:
          shift = 73;
          break;
        case 113:
          shift = 25;
          break;
        case 114:
          shift = 172;
          break;
        case 115:
          shift = 39;
          break;
        case 116:
          shift = 157;
          break;
        case 117:
          shift = 233;
          break;
        case 118:
          shift = 156;
          break;
        case 119:
          shift = 137;
          break;
        case 120:
          shift = 53;
          break;
        case 121:
          shift = 54;
          break;
        case 122:
          shift = 222;
          break;
        case 123:
          shift = 34;
          break;
        case 124:
          shift = 41;
          break;
        case 125:
          shift = 189;
          break;
        case 126:
          shift = 132;
          break;
        case 127:
          shift = 155;
          break;
        case 128:
          shift = 121;
          break;
        case 129:
          shift = 17;
          break;
        case 130:
          shift = 228;
          break;
        case 131:
          shift = 245;
          break;
        case 132:
          shift = 209;
          break;
        case 133:
          shift = 122;
          break;
        case 134:
          shift = 248;
          break;
        case 135:
          shift = 11;
          break;
        case 136:
          shift = 148;
          break;
        case 137:
          shift = 247;
          break;
        case 138:
          shift = 198;
          break;
        case 139:
          shift = 255;
          break;
        case 140:
          shift = 71;
          break;
        case 141:
          shift = 61;
          break;
        case 142:
          shift = 130;
          break;
        case 143:
          shift = 160;
          break;
        case 144:
          shift = 210;
          break;
        case 145:
          shift = 207;
          break;
        case 146:
          shift = 89;
          break;
        case 147:
          shift = 35;
          break;
        case 148:
          shift = 254;
          break;
        case 149:
          shift = 82;
          break;
        case 150:
          shift = 163;
          break;
        case 151:
          shift = 19;
          break;
        case 152:
          shift = 218;
          break;
        case 153:
          shift = 66;
          break;
        case 154:
          shift = 75;
          break;
        case 155:
          shift = 23;
          break;
        case 156:
          shift = 166;
          break;
        case 157:
          shift = 110;
          break;
        case 158:
          shift = 107;
          break;
        case 159:
          shift = 202;
          break;
        case 160:
          shift = 108;
          break;
        case 161:
          shift = 127;
          break;
        case 162:
          shift = 59;
          break;
        case 163:
          shift = 31;
          break;
        case 164:
          shift = 229;
          break;
        case 165:
          shift = 111;
          break;
        case 166:
          shift = 125;
          break;
        case 167:
          shift = 12;
          break;
        case 168:
          shift = 2;
          break;
        case 169:
          shift = 238;
          break;
        case 170:
          shift = 170;
          break;
        case 171:
          shift = 200;
          break;
        case 172:
          shift = 48;
          break;
        case 173:
          shift = 80;
          break;
        case 174:
          shift = 91;
          break;
        case 175:
          shift = 240;
          break;
        case 176:
          shift = 18;
          break;
        case 177:
          shift = 180;
          break;
        case 178:
          shift = 3;
          break;
        case 179:
          shift = 32;
          break;
        case 180:
          shift = 120;
          break;
        case 181:
          shift = 15;
          break;
        case 182:
          shift = 211;
          break;
        case 183:
          shift = 213;
          break;
        case 184:
          shift = 206;
          break;
        case 185:
          shift = 204;
          break;
        case 186:
          shift = 158;
          break;
        case 187:
          shift = 241;
          break;
        case 188:
          shift = 235;
          break;
        case 189:
          shift = 99;
          break;
        case 190:
          shift = 90;
          break;
        case 191:
          shift = 118;
          break;
        case 192:
          shift = 136;
          break;
        case 193:
          shift = 28;
          break;
        case 194:
          shift = 205;
          break;
        case 195:
          shift = 76;
          break;
        case 196:
          shift = 95;
          break;
        case 197:
          shift = 78;
          break;
        case 198:
          shift = 171;
          break;
        case 199:
          shift = 199;
          break;
        case 200:
          shift = 145;
          break;
        case 201:
          shift = 221;
          break;
        case 202:
          shift = 225;
          break;
        case 203:
          shift = 197;
          break;
        case 204:
          shift = 182;
          break;
        case 205:
          shift = 46;
          break;
        case 206:
          shift = 88;
          break;
        case 207:
          shift = 232;
          break;
        case 208:
          shift = 231;
          break;
        case 209:
          shift = 94;
          break;
        case 210:
          shift = 142;
          break;
        case 211:
          shift = 124;
          break;
        case 212:
          shift = 201;
          break;
        case 213:
          shift = 74;
          break;
        case 214:
          shift = 63;
          break;
        case 215:
          shift = 152;
          break;
        case 216:
          shift = 175;
          break;
        case 217:
          shift = 16;
          break;
        case 218:
          shift = 85;
          break;
        case 219:
          shift = 217;
          break;
        case 220:
          shift = 69;
          break;
        case 221:
          shift = 249;
          break;
        case 222:
          shift = 150;
          break;
        case 223:
          shift = 9;
          break;
        case 224:
          shift = 56;
          break;
        case 225:
          shift = 226;
          break;
        case 226:
          shift = 58;
          break;
        case 227:
          shift = 183;
          break;
        case 228:
          shift = 13;
          break;
        case 229:
          shift = 51;
          break;
        case 230:
          shift = 10;
          break;
        case 231:
          shift = 192;
          break;
        case 232:
          shift = 43;
          break;
        case 233:
          shift = 227;
          break;
        case 234:
          shift = 81;
          break;
        case 235:
          shift = 178;
          break;
        case 236:
          shift = 246;
          break;
        case 237:
          shift = 144;
          break;
        case 238:
          shift = 174;
          break;
        case 239:
          shift = 67;
          break;
        case 240:
          shift = 135;
          break;
        case 241:
          shift = 188;
          break;
        case 242:
          shift = 24;
          break;
        case 243:
          shift = 37;
          break;
        case 244:
          shift = 237;
          break;
        case 245:
          shift = 104;
          break;
        case 246:
          shift = 87;
          break;
        case 247:
          shift = 242;
          break;
        case 248:
          shift = 77;
          break;
        case 249:
          shift = 27;
          break;
        case 250:
          shift = 57;
          break;
        case 251:
          shift = 139;
          break;
        case 252:
          shift = 173;
          break;
        case 253:
          shift = 164;
          break;
        case 254:
          shift = 236;
          break;
        default:
          shift = 103;
          break;
      }

      int mixed = key ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      decodedStrings[index] = new String(chars).intern();
    }

    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
