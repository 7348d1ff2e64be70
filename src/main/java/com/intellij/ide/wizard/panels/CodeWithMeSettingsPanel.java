/*
 * Builds the Swing content of a banner panel for a sharing session: an HTML summary, a consent
 * status row, a card holding buttons and one or two consent check boxes, and a message card that
 * wraps the action buttons and a hidden waiting label. createMainPanel drives the build, and most
 * of its steps go through invokeReflectively, using Method objects that ReflectionHelper resolves
 * from long constants and the caller's key; several argument lists match the other builders'
 * parameters in order. Every builder derives its own sub-keys by XOR, and where a callee takes a
 * split key it passes the high 32 bits as a long and the low 32 bits as an int. Text comes from
 * decryptString, which lazily fills a cache over the string table that the static initializer
 * builds. Check boxes stay in step with the ComponentMarker in both directions: the marker pushes
 * values through registered Consumers, and action listeners push user clicks back.
 */
package com.intellij.ide.wizard.panels;

import com.intellij.ide.sharing.SharingUtil;
import com.intellij.ide.dialog.ConsentItemComponent;
import com.intellij.ide.remote.session.CardHost;
import com.intellij.ide.remote.session.ComponentMarker;
import com.intellij.ide.remote.session.ConsentItemData;
import com.intellij.ide.remote.session.ParticipantInfo;
import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Declares no instance fields of its own; the marker and other state it uses are read from fields
 * resolved through ReflectionHelper.field with the current key.
 */
@SuppressWarnings("DuplicatedCode")
class CodeWithMeSettingsPanel extends AbstractBannerPanel<ComponentMarker> {
  /**
   * Filled once by the static initializer; decryptString picks an entry by a 16-bit index and
   * never modifies this array.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache parallel to encryptedStrings: an entry stays null until decryptString first decodes
   * that index, and later calls return the stored interned result.
   */
  private static final String[] decryptedStrings;

  // Unpacks the XOR-encoded string table in two blocks.
  static {
    String[] strings = new String[34];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk; each later chunk's length is read from the character that follows
    // the previous chunk.
    char chunkLength = '\u001b';
    int position = -1;
    int xorKey = 44;
    boolean secondBlock = false;
    while (true) {
      // Starting at -1 and incrementing here skips the length character, so each substring begins
      // just after it.
      position++;
      // substring throws if a chunk length runs past the end of the packed text, so each stored
      // length must fit in what remains.
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles through seven values by position within the chunk, and each mask is
        // combined with the block's xorKey before it is applied to the character.
        switch (index % 7) {
          case 0: mask = 63; break;
          case 1: mask = 45; break;
          case 2: mask = 127; break;
          case 3: mask = 36; break;
          case 4: mask = 75; break;
          case 5: mask = 75; break;
          default: mask = 64; break;
        }
        // XOR with the same per-position value is its own inverse, so applying it once restores
        // each character.
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      // Strings are stored in unpack order, so a string's table index is its position across both
      // blocks together.
      strings[count++] = new String(chars).intern();
      // Advancing by the chunk length lands on the next length character; the current block
      // finishes only when that position reaches the end.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // The second pass ends the loop; the first pass instead resets the cursor, the chunk length
      // and xorKey for the second block.
      if (secondBlock) {
        break;
      }
      secondBlock = true;
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0013';
      position = -1;
      xorKey = 16;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[34];
  }

  /**
   * Hands the marker, a key derived by XOR and a message text to the AbstractBannerPanel
   * constructor; the text comes from SharingUtil.message called with a decrypted string, a second
   * derived key and an empty argument array.
   */
  CodeWithMeSettingsPanel(long key, @NotNull ComponentMarker component) {
    super(component, key ^ 0x19315ed0e6cfL,
          SharingUtil.message(decryptString(1298379420 + (char) -25936, 1298379420 + (char) -20375, (int) key),
                              key ^ 0x30dd5f14e2d5L, new Object[0]));
  }

  /**
   * Assembles the panel row by row in a GridBagLayout: summary, status, card, then the message
   * card at the bottom. Any failure, reflection errors included, is rethrown unchanged through
   * sneakyThrow, so the method declares no checked exceptions.
   */
  @Override
  @NotNull
  JPanel createMainPanel(long key) {
    try {
      // Each call below gets its own sub-key, computed as key XOR a fixed constant, so changing
      // one constant affects only the call that uses it.
      long panelKey = key ^ 0xbdc0dab3f72L;
      long messageKey = key ^ 0x49a58eb72eafL;
      long startButtonKey = key ^ 0x344e953656b4L;
      // Split for callees that take a key as a long high half and an int low half; for
      // 0x0000000100000002 this gives 1 and 2.
      long startButtonKeyHigh = startButtonKey >>> 32;
      int startButtonKeyLow = (int) (startButtonKey << 32 >>> 32);
      long listenerKey = key ^ 0x7fe4eb27c08cL;
      long listenerKeyHigh = listenerKey >>> 32;
      int listenerKeyLow = (int) (listenerKey << 32 >>> 32);
      long secondButtonKey = key ^ 0x545aa049de4aL;
      long secondButtonKeyHigh = secondButtonKey >>> 32;
      int secondButtonKeyLow = (int) (secondButtonKey << 32 >>> 32);
      long buttonsKey = key ^ 0x3759e30fd90L;
      long layoutKey = key ^ 0x439ed74bb076L;
      long buttonRowKey = key ^ 0x74324baa6308L;
      long cardKey = key ^ 0x1a5bb6eee0e7L;
      long statusKey = key ^ 0x463477ecbe97L;
      long messageCardKey = key ^ 0x4e35d96dedaL;

      // The root panel comes from a reflective static call given a GridBagLayout and panelKey; the
      // cast assumes the result is a JBPanel.
      var c = (JBPanel) invokeReflectively(null, ReflectionHelper.args(new GridBagLayout(), panelKey),
                                           ReflectionHelper.method(-6433901863469440834L, key));
      // Every cell fills in both directions, anchors to the top-left and shares width equally; the
      // rows below only add per-cell changes.
      var gb = new GridBag()
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1);

      // Message lookups in this method share one shape: a decrypted string, messageKey and an
      // empty Object array passed to the same resolved method.
      Object startButtonText = invokeReflectively(null, ReflectionHelper.args(
                                                    decryptString(-1664589000 + -(char) -7679, 1664589000 + 25758, (int) key),
                                                    messageKey, new Object[0]),
                                                  ReflectionHelper.method(-6536278745895940064L, key));
      // The marker is read from a reflectively resolved field of this panel before the start
      // button's Runnable captures it.
      ComponentMarker component = (ComponentMarker) ReflectionHelper.field(-6433831257448589845L, key).get(this);
      invokeReflectively(null, ReflectionHelper.args(component), ReflectionHelper.method(-6436192459620034549L, key));
      // The start button's action calls performAction on the marker each time it fires; the same
      // button is later passed to the button row so that row can enable or disable it.
      JButton startButton = (JButton) invokeReflectively(this, ReflectionHelper.args(startButtonText, startButtonKeyHigh,
                                                                                     startButtonKeyLow,
                                                                                     (Runnable) () -> component.performAction()),
                                                         ReflectionHelper.method(-6426100411109961846L, key));

      var summary = new SwingHelper.HtmlViewerBuilder()
        .create();
      // Starts from the default style sheet and adds two loaded sheets, so the summary's HTML kit
      // combines all three.
      StyleSheet ss = StyleSheetUtil.getDefaultStyleSheet();
      ss.addStyleSheet(StyleSheetUtil.loadStyleSheet(decryptString(-1664589000 + -(char) -7676,
                                                                   -1664589000 + -(char) -28015, (int) key)));
      ss.addStyleSheet(StyleSheetUtil.loadStyleSheet(decryptString(-1664589000 + -(char) -7677,
                                                                   -1664589000 + -(char) -18298, (int) key)));
      var kit = new HTMLEditorKitBuilder()
        .withStyleSheet(ss)
        .build();
      summary.setEditorKit(kit);
      // The summary body comes from a lookup of the same shape as the button text, but is cast to
      // String because setText requires one.
      summary.setText((String) invokeReflectively(null, ReflectionHelper.args(
                                                    decryptString(-1664589000 + -(char) -7674, 1664589000 + 32207, (int) key),
                                                    messageKey, new Object[0]),
                                                  ReflectionHelper.method(-6536278745895940064L, key)));

      String waitingText = (String) invokeReflectively(null, ReflectionHelper.args(
                                                         decryptString(-1664589000 + -(char) -7675, 1664589000 + (char) -22374,
                                                                       (int) key),
                                                         messageKey, new Object[0]),
                                                       ReflectionHelper.method(-6536278745895940064L, key));
      // Starts hidden; the participant listener below is the only code here that changes its
      // visibility, and the 14-pixel top border separates it from the buttons above.
      JLabel noParticipantsLabel = new JLabel(waitingText, AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      noParticipantsLabel.setBorder(JBUI.Borders.emptyTop(14));
      noParticipantsLabel.setVisible(false);

      // Subscribes to the marker with a Consumer of ParticipantInfo; each update recomputes the
      // waiting label's visibility instead of toggling it.
      ComponentMarker listenerOwner = (ComponentMarker) ReflectionHelper.field(-6433831257448589845L, key).get(this);
      invokeReflectively(listenerOwner, ReflectionHelper.args(
        ReflectionHelper.field(-6466881198271231684L, key).get(null), listenerKeyHigh, listenerKeyLow,
        (Consumer<ParticipantInfo>) participants -> {
          try {
            // The lambda cannot see key, so it uses a fixed constant for its own key and derives
            // its sub-key from that.
            long lambdaKey = 114865255645368L;
            long stateKey = lambdaKey ^ 0x63507b342d45L;
            // Null participant info hides the label; otherwise the label shows only when the
            // reflective call returns true, and the cast to Boolean unboxes that result.
            boolean visible = participants != null
                              && (Boolean) invokeReflectively(participants, ReflectionHelper.args(stateKey >>> 32,
                                                                                                  (int) (stateKey << 32 >>> 32)),
                                                              ReflectionHelper.method(-9022636637126616820L, lambdaKey));
            noParticipantsLabel.setVisible(visible);
          }
          catch (Throwable t) {
            // Rethrows failures from inside the Consumer, which cannot declare checked exceptions.
            throw sneakyThrow(t);
          }
        }), ReflectionHelper.method(-6464717194524962029L, key));

      // The start button comes first, then a second button that a reflective call on this panel
      // builds from the split secondButtonKey alone.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = startButton;
      buttons[1] = (JButton) invokeReflectively(this, ReflectionHelper.args(secondButtonKeyHigh, secondButtonKeyLow),
                                                ReflectionHelper.method(-6425104941693089095L, key));
      Object buttonsPanel = invokeReflectively(null, ReflectionHelper.args(buttonsKey, buttons),
                                               ReflectionHelper.method(-6446579817397450325L, key));

      // Arguments match createLayoutPanel's parameters: the buttons panel on top and the waiting
      // label beneath it, in one left-aligned column.
      var unifiedPanel = (JPanel) invokeReflectively(null, ReflectionHelper.args(layoutKey, buttonsPanel, noParticipantsLabel),
                                                     ReflectionHelper.method(-6905277511025902920L, key));
      // cardOwner comes from a different reflectively resolved field; the marker field is read
      // again each time it is needed.
      Object cardOwner = ReflectionHelper.field(-6434514371959237090L, key).get(this);
      CardHost cardHost = (CardHost) ReflectionHelper.field(-6433831257448589845L, key).get(this);
      JBPanel cardContent = new JBPanel();
      // Arguments match createButtonRow's parameters, so the row receives the marker and the start
      // button whose enabled state it binds.
      Object buttonRow = invokeReflectively(this, ReflectionHelper.args(
                                              buttonRowKey,
                                              (ComponentMarker) ReflectionHelper.field(-6433831257448589845L, key).get(this),
                                              startButton),
                                            ReflectionHelper.method(-6906181480966589308L, key));
      // The card is built from the owner value, the marker viewed as a CardHost, an empty JBPanel
      // and the button row; the remaining arguments are null, null, false and cardKey.
      CardPanel card = (CardPanel) invokeReflectively(null, ReflectionHelper.args(cardOwner, cardHost, cardContent, buttonRow,
                                                                                  null, null, false, cardKey),
                                                      ReflectionHelper.method(-6352704426105878245L, key));
      // The summary spans the whole grid line, because coverLine makes it take every remaining
      // column.
      c.add(summary, gb.nextLine().next().coverLine());
      // Arguments match createStatusComponent's parameters, which yield a consent row for the
      // marker.
      JComponent statusComponent = (JComponent) invokeReflectively(null, ReflectionHelper.args(
                                                                     statusKey,
                                                                     (ComponentMarker) ReflectionHelper.field(-6433831257448589845L, key)
                                                                       .get(this)),
                                                                   ReflectionHelper.method(-6906218379159015993L, key));
      c.add(statusComponent, gb.nextLine().next());
      c.add(card, gb.nextLine().next());
      CardHost messageHost = (CardHost) ReflectionHelper.field(-6433831257448589845L, key).get(this);
      Object title = invokeReflectively(null, ReflectionHelper.args(
                                          decryptString(-1664589000 + -(char) -7672, 1664589000 + 25814, (int) key),
                                          messageKey, new Object[0]),
                                        ReflectionHelper.method(-6536278745895940064L, key));
      // Title and description come from two more lookups with messageKey; both stay typed as
      // Object until the card builder receives them.
      Object description = invokeReflectively(null, ReflectionHelper.args(
                                                decryptString(-1664589000 + -(char) -7673, -1664589000 + -(char) -20193, (int) key),
                                                messageKey, new Object[0]),
                                              ReflectionHelper.method(-6536278745895940064L, key));
      // The message card wraps unifiedPanel with the title and description, so the action buttons
      // and the waiting label appear inside this card rather than as a grid row of their own.
      var message = (CardPanel) invokeReflectively(this, ReflectionHelper.args(messageHost, unifiedPanel, title, messageCardKey,
                                                                               false, description, false, null, false),
                                                   ReflectionHelper.method(-6434118670917228760L, key));
      // The message card is the only row given a vertical weight here, so it takes any extra
      // height; the 16-pixel top inset separates it from the card above.
      c.add(message, gb.nextLine().next().coverLine().insetTop(16).weighty(1));

      return c;
    }
    catch (Throwable t) {
      // Rethrows whatever failed, including exceptions unwrapped by invokeReflectively, without
      // wrapping it.
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JPanel createLayoutPanel(long key, @NotNull JComponent buttonsRow, @NotNull JComponent statusRow) {
    try {
      long panelKey = key ^ 0x794395027ab4L;
      // The panel comes from a reflective static call given only panelKey; GroupLayout is bound to
      // it before any group is filled.
      var layoutPanel = (JBPanel) invokeReflectively(null, ReflectionHelper.args(panelKey),
                                                     ReflectionHelper.method(1639825472938680335L, key));
      GroupLayout layout = new GroupLayout(layoutPanel);
      layoutPanel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      // Horizontally the rows share one parallel group with leading alignment, so both start at
      // the same left edge.
      horizontalGroup.addComponent(buttonsRow).addComponent(statusRow);
      // The trailing gap has zero minimum and preferred size but can grow to Short.MAX_VALUE,
      // absorbing extra height below the two rows.
      verticalGroup.addComponent(buttonsRow).addComponent(statusRow).addGap(0, 0, Short.MAX_VALUE);
      return layoutPanel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JComponent createStatusComponent(long key, @NotNull ComponentMarker component) {
    try {
      long contentKey = key ^ 0x372f4612bee7L;
      long statusKey = key ^ 0x2d04927f86bdL;
      var content = invokeReflectively(component, ReflectionHelper.args(contentKey,
                                                                        ReflectionHelper.field(1824822002238870512L, key).get(null)),
                                       ReflectionHelper.method(1791690810242639239L, key));
      var status = new ConsentItemComponent((ConsentItemData) content, statusKey);
      return status;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private JComponent createButtonRow(long key, @NotNull ComponentMarker component, @NotNull JButton addToTeamButton) {
    try {
      long panelKey = key ^ 0x4eef09e3a9caL;
      long enabledKey = key ^ 0xbd6a08da384L;
      long enabledKeyHigh = enabledKey >>> 32;
      int enabledKeyLow = (int) (enabledKey << 32 >>> 32);
      long checkBoxKey = key ^ 0x1076c82b0b1L;
      long checkBoxKeyHigh = checkBoxKey >>> 32;
      int checkBoxKeyLow = (int) (checkBoxKey << 32 >>> 32);
      long consentKey = key ^ 0x5297a546378L;
      long checkBoxLayoutKey = key ^ 0x1867d17f4612L;

      // The panel comes from a reflective static call given only panelKey, and the layout groups
      // are attached before any rows are added.
      var layoutPanel = (JBPanel) invokeReflectively(null, ReflectionHelper.args(panelKey),
                                                     ReflectionHelper.method(-4197386494727130255L, key));
      var layout = new GroupLayout(layoutPanel);
      var horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      var verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      layoutPanel.setLayout(layout);

      // The marker drives the button: each Boolean it publishes becomes the button's enabled
      // state.
      invokeReflectively(component, ReflectionHelper.args(ReflectionHelper.field(-4264966526344002363L, key).get(null),
                                                          enabledKeyHigh, enabledKeyLow,
                                                          (Consumer<Boolean>) enabled -> addToTeamButton.setEnabled(enabled)),
                         ReflectionHelper.method(-4233170598860115941L, key));
      // Arguments follow layoutCheckBoxWithLink's parameter order, with the split sub-key's high
      // half first and its low half fourth.
      invokeReflectively(this, ReflectionHelper.args(checkBoxKeyHigh, component, layout, checkBoxKeyLow, horizontalGroup,
                                                     verticalGroup),
                         ReflectionHelper.method(-4386200473352450492L, key));

      // Asks the marker for a second consent item; the cast lets null through, and the check below
      // relies on that.
      var addToTeamConsentItemData = (ConsentItemData) invokeReflectively(
        component, ReflectionHelper.args(consentKey, ReflectionHelper.field(-4265788352884965021L, key).get(null)),
        ReflectionHelper.method(-4232698333210150888L, key));
      // A null result skips the second check box; both helpers append to the same groups, so rows
      // appear in call order.
      if (addToTeamConsentItemData != null) {
        invokeReflectively(null, ReflectionHelper.args(component, checkBoxLayoutKey, layout, horizontalGroup, verticalGroup,
                                                       addToTeamConsentItemData),
                           ReflectionHelper.method(-4386135882756663968L, key));
      }
      return layoutPanel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Adds a check box with a consent item beside it and a link-enabled hint beneath, aligning the
   * hint with the check box's label text. The selection is bound to the marker in both directions.
   */
  private void layoutCheckBoxWithLink(long key, @NotNull ComponentMarker component, @NotNull GroupLayout layout2, int keyLow,
                                      @NotNull GroupLayout.ParallelGroup horizontalGroup,
                                      @NotNull GroupLayout.SequentialGroup verticalGroup) {
    try {
      // The key arrives split into its high and low halves.
      long fullKey = key << 32 | (long) keyLow << 32 >>> 32;
      long messageKey = fullKey ^ 0x3c90a99ffd16L;
      long checkBoxKey = fullKey ^ 0x1a9064cf1748L;
      long selectedKey = fullKey ^ 0xad1cc0f1335L;
      long selectedKeyHigh = selectedKey >>> 32;
      int selectedKeyLow = (int) (selectedKey << 32 >>> 32);
      long spacingKey = fullKey ^ 0x5c1902520047L;
      long hintKey = fullKey ^ 0x4af45434a1e7L;
      long consentKey = fullKey ^ 0x42e16d6d3c9L;
      long consentComponentKey = fullKey ^ 0x1e05c2bbeb93L;
      long offsetKey = fullKey ^ 0x656f7eb63024L;

      // The check box label comes from a lookup with messageKey and an empty Object array, cast to
      // String.
      String text = (String) invokeReflectively(null, ReflectionHelper.args(
                                                  decryptString(-1141881840 + -(char) -3703, -1142012910 - -(char) -7527,
                                                                (int) fullKey),
                                                  messageKey, new Object[0]),
                                                ReflectionHelper.method(8571207887572370329L, fullKey));
      JCheckBox checkBox = (JCheckBox) invokeReflectively(null, ReflectionHelper.args(checkBoxKey, text + ""),
                                                          ReflectionHelper.method(8444569697892179422L, fullKey));
      // The hint's decryptString arguments are computed ahead of use from constants and the low 32
      // bits of fullKey.
      int hintId = -1141881840 + -(char) -3702;
      // Marker-to-UI binding: each Boolean published sets the selection. setSelected fires no
      // ActionEvent, so this does not echo back through the listener below.
      invokeReflectively(component, ReflectionHelper.args(ReflectionHelper.field(8394369466411463796L, fullKey).get(null),
                                                          selectedKeyHigh, selectedKeyLow,
                                                          (Consumer<Boolean>) selected -> checkBox.setSelected(selected)),
                         ReflectionHelper.method(8498785918425104554L, fullKey));
      int hintSalt = -1142012910 - -(char) -9950;
      int hintStringKey = (int) fullKey;
      // UI-to-marker binding: a user click sends the new selection to the marker, using a fixed
      // listener key because the lambda cannot see fullKey.
      checkBox.addActionListener(event -> {
        try {
          long listenerKey = 136621337052349L;
          invokeReflectively(component, ReflectionHelper.args(listenerKey ^ 0x3f4d62be9a1fL,
                                                              ReflectionHelper.field(-8695165220789958818L, listenerKey).get(null),
                                                              Boolean.valueOf(checkBox.isSelected())),
                             ReflectionHelper.method(-8731050582525555619L, listenerKey));
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      // A reflective call on this panel with spacingKey and the check box runs before the layout
      // groups are filled.
      invokeReflectively(this, ReflectionHelper.args(spacingKey, checkBox),
                         ReflectionHelper.method(8460101744907701600L, fullKey));
      Object hintText = invokeReflectively(null, ReflectionHelper.args(decryptString(hintId, hintSalt, hintStringKey),
                                                                       messageKey, new Object[0]),
                                           ReflectionHelper.method(8571207887572370329L, fullKey));
      // The hint pane renders the text in the medium font; BrowserHyperlinkListener opens clicked
      // links in the browser.
      JEditorPane hint = (JEditorPane) invokeReflectively(null, ReflectionHelper.args(hintText, JBFont.medium(), hintKey),
                                                          ReflectionHelper.method(8419089393569137246L, fullKey));
      hint.addHyperlinkListener(new BrowserHyperlinkListener());
      // Consent data for this row comes from the marker through consentKey and a static field
      // value, cast to ConsentItemData for the item component.
      Object consentContent = invokeReflectively(component, ReflectionHelper.args(
                                                   consentKey, ReflectionHelper.field(8393946601248964868L, fullKey).get(null)),
                                                 ReflectionHelper.method(8499258202043205801L, fullKey));
      ConsentItemComponent consentComponent = new ConsentItemComponent((ConsentItemData) consentContent, consentComponentKey);
      // ParallelGroup.addGroup returns the same group, so rowGroup is horizontalGroup and the hint
      // group becomes another member of that column.
      GroupLayout.ParallelGroup rowGroup = horizontalGroup.addGroup(layout2.createSequentialGroup()
                                                                      .addComponent(checkBox)
                                                                      .addComponent(consentComponent));
      GroupLayout.SequentialGroup hintGroup = layout2.createSequentialGroup();
      // Arguments match getCheckBoxTextOffset, which gives the x of the check box's label text.
      int textOffset = (Integer) invokeReflectively(null, ReflectionHelper.args(offsetKey, checkBox),
                                                    ReflectionHelper.method(8327695246180081699L, fullKey));
      // Subtracting the hint's left inset makes its text, not its border, start under the label:
      // an offset of 28 at scale 1 with an inset of 3 gives a gap of 25.
      rowGroup.addGroup(hintGroup.addGap(JBUI.scale(textOffset) - hint.getInsets().left).addComponent(hint));
      // Vertically: a 14-pixel gap, then the check box and consent item on a shared baseline, a
      // 1-pixel gap, and finally the hint.
      verticalGroup.addGap(JBUI.scale(14))
        .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(checkBox)
                    .addComponent(consentComponent))
        .addGap(JBUI.scale(1)).addComponent(hint);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Adds another check box with its consent item on one baseline-aligned row, 3 pixels below the
   * rows added earlier, and binds its selection to the marker in both directions as
   * layoutCheckBoxWithLink does.
   */
  private static void layoutCheckBox(@NotNull ComponentMarker uiPanel, long key, @NotNull GroupLayout layout2, @NotNull GroupLayout.ParallelGroup horizontalGroup, @NotNull GroupLayout.SequentialGroup verticalGroup, @NotNull ConsentItemData participantsConsentContent) {
    try {
      long messageKey = key ^ 0x25f014620bb5L;
      long checkBoxKey = key ^ 0x3f0d932e1ebL;
      long selectedKey = key ^ 0x13b171f2e596L;
      long selectedKeyHigh = selectedKey >>> 32;
      int selectedKeyLow = (int) (selectedKey << 32 >>> 32);
      long consentComponentKey = key ^ 0x7657f461d30L;

      // The label comes from a lookup with messageKey and an empty Object array, cast to String
      // before it is passed to the check box factory.
      String text = (String) invokeReflectively(null, ReflectionHelper.args(
                                                  decryptString(101841390 + (char) -21960, -101841390 + -(char) -22536, (int) key),
                                                  messageKey, new Object[0]),
                                                ReflectionHelper.method(-9200830631561726662L, key));
      JCheckBox addParticipantsToSessionCheckBox = (JCheckBox) invokeReflectively(null, ReflectionHelper.args(checkBoxKey, text + ""),
                                                                                  ReflectionHelper.method(-8966040108044522627L, key));
      // Marker updates set the selection; setSelected fires no ActionEvent, so there is no loop
      // with the listener below.
      invokeReflectively(uiPanel, ReflectionHelper.args(ReflectionHelper.field(-9016573723429929237L, key).get(null),
                                                        selectedKeyHigh, selectedKeyLow,
                                                        (Consumer<Boolean>) status -> addParticipantsToSessionCheckBox.setSelected(status)),
                         ReflectionHelper.method(-8983879012209134071L, key));

      addParticipantsToSessionCheckBox.addActionListener(l -> {
        try {
          // The listener cannot see key, so it uses a fixed constant to resolve the field and
          // method it calls.
          long listenerKey = 21345006170146L;
          invokeReflectively(uiPanel, ReflectionHelper.args(listenerKey ^ 0x5065057fae80L,
                                                            ReflectionHelper.field(-5491967733609902083L, listenerKey).get(null),
                                                            Boolean.valueOf(addParticipantsToSessionCheckBox.isSelected())),
                             ReflectionHelper.method(-5599525844375963454L, listenerKey));
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      // Uses the consent data that the caller has already fetched and null-checked instead of
      // querying the marker again.
      ConsentItemComponent itemComponent = new ConsentItemComponent(participantsConsentContent, consentComponentKey);
      horizontalGroup.addGroup(layout2.createSequentialGroup().
                                 addComponent(addParticipantsToSessionCheckBox).
                                 addComponent(itemComponent));
      verticalGroup.addGap(JBUI.scale(3)).addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                     .addComponent(addParticipantsToSessionCheckBox)
                                                     .addComponent(itemComponent));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns the x of the check box's text area: 28 as a fallback, or the value from
   * DarculaCheckBoxUI.getTextRect when that UI is installed.
   */
  private static int getCheckBoxTextOffset(long key, @NotNull JCheckBox checkBox) {
    int x = 28;
    if (checkBox.getUI() instanceof DarculaCheckBoxUI) {
      x = ((DarculaCheckBoxUI)checkBox.getUI()).getTextRect(checkBox).x;
    }
    return x;
  }

  // Invokes a method resolved through ReflectionHelper and rethrows the target's own exception.
  private static Object invokeReflectively(Object target, Object[] args, Method method) throws Throwable {
    try {
      // A null target serves static methods. Unwrapping InvocationTargetException lets the
      // callers' catch blocks and sneakyThrow see the method's own exception;
      // IllegalAccessException and IllegalArgumentException pass through unchanged.
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decrypts an entry of the string table and caches the result.
  private static String decryptString(int id, int salt, int key) {
    // Only the low 16 bits of id ^ key ^ 0x2518 choose the entry, and the result must be below 34
    // or the array access throws.
    int index = (id ^ key ^ 0x2518) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int seed;
      // The low byte of the entry's first character selects one of 256 seeds; every case from 0 to
      // 254 is listed, and 255 falls to the default.
      switch (chars[0] & 0xff) {
        case 0: seed = 80; break;
        case 1: seed = 170; break;
        case 2: seed = 151; break;
        case 3: seed = 177; break;
        case 4: seed = 244; break;
        case 5: seed = 163; break;
        case 6: seed = 246; break;
        case 7: seed = 0; break;
        case 8: seed = 20; break;
        case 9: seed = 125; break;
        case 10: seed = 86; break;
        case 11: seed = 235; break;
        case 12: seed = 120; break;
        case 13: seed = 226; break;
        case 14: seed = 132; break;
        case 15: seed = 83; break;
        case 16: seed = 121; break;
        case 17: seed = 32; break;
        case 18: seed = 189; break;
        case 19: seed = 91; break;
        case 20: seed = 225; break;
        case 21: seed = 199; break;
        case 22: seed = 54; break;
        case 23: seed = 200; break;
        case 24: seed = 207; break;
        case 25: seed = 144; break;
        case 26: seed = 73; break;
        case 27: seed = 14; break;
        case 28: seed = 139; break;
        case 29: seed = 175; break;
        case 30: seed = 185; break;
        case 31: seed = 58; break;
        case 32: seed = 236; break;
        case 33: seed = 44; break;
        case 34: seed = 82; break;
        case 35: seed = 255; break;
        case 36: seed = 11; break;
        case 37: seed = 119; break;
        case 38: seed = 169; break;
        case 39: seed = 79; break;
        case 40: seed = 25; break;
        case 41: seed = 61; break;
        case 42: seed = 113; break;
        case 43: seed = 174; break;
        case 44: seed = 9; break;
        case 45: seed = 195; break;
        case 46: seed = 221; break;
        case 47: seed = 7; break;
        case 48: seed = 108; break;
        case 49: seed = 94; break;
        case 50: seed = 64; break;
        case 51: seed = 239; break;
        case 52: seed = 203; break;
        case 53: seed = 111; break;
        case 54: seed = 1; break;
        case 55: seed = 173; break;
        case 56: seed = 98; break;
        case 57: seed = 34; break;
        case 58: seed = 36; break;
        case 59: seed = 248; break;
        case 60: seed = 250; break;
        case 61: seed = 198; break;
        case 62: seed = 74; break;
        case 63: seed = 252; break;
        case 64: seed = 55; break;
        case 65: seed = 10; break;
        case 66: seed = 97; break;
        case 67: seed = 50; break;
        case 68: seed = 190; break;
        case 69: seed = 134; break;
        case 70: seed = 46; break;
        case 71: seed = 93; break;
        case 72: seed = 127; break;
        case 73: seed = 77; break;
        case 74: seed = 187; break;
        case 75: seed = 23; break;
        case 76: seed = 102; break;
        case 77: seed = 232; break;
        case 78: seed = 106; break;
        case 79: seed = 104; break;
        case 80: seed = 16; break;
        case 81: seed = 63; break;
        case 82: seed = 19; break;
        case 83: seed = 215; break;
        case 84: seed = 159; break;
        case 85: seed = 70; break;
        case 86: seed = 249; break;
        case 87: seed = 231; break;
        case 88: seed = 85; break;
        case 89: seed = 60; break;
        case 90: seed = 136; break;
        case 91: seed = 247; break;
        case 92: seed = 191; break;
        case 93: seed = 138; break;
        case 94: seed = 202; break;
        case 95: seed = 176; break;
        case 96: seed = 164; break;
        case 97: seed = 17; break;
        case 98: seed = 245; break;
        case 99: seed = 243; break;
        case 100: seed = 75; break;
        case 101: seed = 210; break;
        case 102: seed = 68; break;
        case 103: seed = 228; break;
        case 104: seed = 140; break;
        case 105: seed = 188; break;
        case 106: seed = 33; break;
        case 107: seed = 56; break;
        case 108: seed = 66; break;
        case 109: seed = 110; break;
        case 110: seed = 109; break;
        case 111: seed = 218; break;
        case 112: seed = 62; break;
        case 113: seed = 142; break;
        case 114: seed = 193; break;
        case 115: seed = 184; break;
        case 116: seed = 157; break;
        case 117: seed = 211; break;
        case 118: seed = 15; break;
        case 119: seed = 49; break;
        case 120: seed = 90; break;
        case 121: seed = 51; break;
        case 122: seed = 209; break;
        case 123: seed = 194; break;
        case 124: seed = 155; break;
        case 125: seed = 53; break;
        case 126: seed = 162; break;
        case 127: seed = 105; break;
        case 128: seed = 237; break;
        case 129: seed = 146; break;
        case 130: seed = 88; break;
        case 131: seed = 47; break;
        case 132: seed = 214; break;
        case 133: seed = 31; break;
        case 134: seed = 76; break;
        case 135: seed = 29; break;
        case 136: seed = 128; break;
        case 137: seed = 251; break;
        case 138: seed = 28; break;
        case 139: seed = 143; break;
        case 140: seed = 116; break;
        case 141: seed = 141; break;
        case 142: seed = 217; break;
        case 143: seed = 123; break;
        case 144: seed = 182; break;
        case 145: seed = 240; break;
        case 146: seed = 67; break;
        case 147: seed = 69; break;
        case 148: seed = 112; break;
        case 149: seed = 65; break;
        case 150: seed = 227; break;
        case 151: seed = 22; break;
        case 152: seed = 99; break;
        case 153: seed = 178; break;
        case 154: seed = 147; break;
        case 155: seed = 37; break;
        case 156: seed = 152; break;
        case 157: seed = 118; break;
        case 158: seed = 192; break;
        case 159: seed = 223; break;
        case 160: seed = 130; break;
        case 161: seed = 12; break;
        case 162: seed = 220; break;
        case 163: seed = 95; break;
        case 164: seed = 238; break;
        case 165: seed = 48; break;
        case 166: seed = 254; break;
        case 167: seed = 234; break;
        case 168: seed = 114; break;
        case 169: seed = 115; break;
        case 170: seed = 201; break;
        case 171: seed = 59; break;
        case 172: seed = 168; break;
        case 173: seed = 204; break;
        case 174: seed = 153; break;
        case 175: seed = 71; break;
        case 176: seed = 84; break;
        case 177: seed = 117; break;
        case 178: seed = 100; break;
        case 179: seed = 219; break;
        case 180: seed = 131; break;
        case 181: seed = 212; break;
        case 182: seed = 39; break;
        case 183: seed = 87; break;
        case 184: seed = 186; break;
        case 185: seed = 216; break;
        case 186: seed = 96; break;
        case 187: seed = 154; break;
        case 188: seed = 197; break;
        case 189: seed = 158; break;
        case 190: seed = 30; break;
        case 191: seed = 206; break;
        case 192: seed = 72; break;
        case 193: seed = 160; break;
        case 194: seed = 181; break;
        case 195: seed = 205; break;
        case 196: seed = 172; break;
        case 197: seed = 3; break;
        case 198: seed = 166; break;
        case 199: seed = 150; break;
        case 200: seed = 18; break;
        case 201: seed = 89; break;
        case 202: seed = 4; break;
        case 203: seed = 45; break;
        case 204: seed = 145; break;
        case 205: seed = 38; break;
        case 206: seed = 148; break;
        case 207: seed = 242; break;
        case 208: seed = 165; break;
        case 209: seed = 161; break;
        case 210: seed = 6; break;
        case 211: seed = 26; break;
        case 212: seed = 224; break;
        case 213: seed = 180; break;
        case 214: seed = 208; break;
        case 215: seed = 129; break;
        case 216: seed = 2; break;
        case 217: seed = 133; break;
        case 218: seed = 13; break;
        case 219: seed = 179; break;
        case 220: seed = 8; break;
        case 221: seed = 92; break;
        case 222: seed = 103; break;
        case 223: seed = 135; break;
        case 224: seed = 213; break;
        case 225: seed = 233; break;
        case 226: seed = 241; break;
        case 227: seed = 171; break;
        case 228: seed = 24; break;
        case 229: seed = 81; break;
        case 230: seed = 107; break;
        case 231: seed = 122; break;
        case 232: seed = 183; break;
        case 233: seed = 42; break;
        case 234: seed = 229; break;
        case 235: seed = 52; break;
        case 236: seed = 43; break;
        case 237: seed = 156; break;
        case 238: seed = 5; break;
        case 239: seed = 101; break;
        case 240: seed = 230; break;
        case 241: seed = 253; break;
        case 242: seed = 27; break;
        case 243: seed = 149; break;
        case 244: seed = 167; break;
        case 245: seed = 35; break;
        case 246: seed = 57; break;
        case 247: seed = 222; break;
        case 248: seed = 137; break;
        case 249: seed = 41; break;
        case 250: seed = 40; break;
        case 251: seed = 124; break;
        case 252: seed = 126; break;
        case 253: seed = 196; break;
        case 254: seed = 78; break;
        default: seed = 21; break;
      }
      // salt ^ key supplies two starting keys: its low byte for even positions and its second byte
      // for odd positions, each reduced by the seed.
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - seed;
      // Wraps the difference into 0..255: a low byte of 10 with seed 80 gives -70, then 186.
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Each decoded character feeds the next key of the same parity: the key is rotated right by
      // 3 within 8 bits and XORed with that character, so 0x01 becomes 0x20 before the XOR.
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
      // Interning and caching make later calls for the same index return the same String object
      // without decoding again.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T)t;
  }
}
