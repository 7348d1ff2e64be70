/*
 * Builds a Swing panel that stacks an HTML text pane, a header, a card holding a row of consent
 * check boxes, and a section with two buttons above a hidden busy label. Most collaborators are
 * reached through java.lang.reflect.Method and Field objects that ReflectionHelper resolves from a
 * numeric identifier plus a long key. Each invocation's InvocationTargetException is unwrapped,
 * and anything thrown leaves through rethrow. Each builder method derives its per-call keys by
 * XORing its key argument with fixed constants, and text comes from a string table filled by the
 * static initializer and read through decrypt. Listeners keep the button enabled state, check box
 * selection and label visibility in step with the injected ShadowState, and check box clicks are
 * written back to it.
 */
package com.intellij.ide.wizard.panels;

import com.intellij.ide.licensing.FlowGuard;
import com.intellij.ide.wizard.WizardBundle;
import com.intellij.ide.dialog.ConsentItemComponent;
import com.intellij.ide.wizard.consent.model.ConsentOption;
import com.intellij.ide.wizard.consent.model.ConsentSnapshot;
import com.intellij.ide.wizard.consent.model.ConsentState;
import com.intellij.ide.remote.session.ShadowState;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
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
 * Hands the checked ShadowState to the superclass constructor; the builder methods later read an
 * object back from a field of this through ReflectionHelper.field, and because the same field
 * identifier is cast both to ShadowState and to ConsentState, the stored object must satisfy both
 * casts or a ClassCastException escapes.
 */
class CodeWithMeSettingsPanel2 extends AbstractBannerPanel<ShadowState> {

  /**
   * Masked strings, filled once by the static initializer in the order they are unpacked, and
   * indexed by the slot that decrypt computes.
   */
  private static final String[] ENCODED;
  /**
   * Cache parallel to ENCODED: an entry stays null until decrypt first decodes that slot, and from
   * then on the same interned String is returned for it.
   */
  private static final String[] DECODED;

  // Unpacks the encoded string table: each chunk is prefixed by its length and XOR-masked.
  static {
    // Sized to 31 entries, the same as DECODED, so any slot that decrypt derives must stay below
    // 31 or the array access throws.
    String[] decoded = new String[31];
    int count = 0;
    String data = "";
    int length = "".length();
    // Holds the length of the first chunk; each later length is read from the single character
    // that follows a chunk, and position starts at -1 because it is advanced by one before every
    // substring, which also steps over that length character.
    int chunkLength = '\u001f';
    int position = -1;
    // The salt is combined with the per-position mask below, so the two blocks differ only in
    // their salt, first chunk length and data.
    int salt = 18;
    boolean secondBlock = false;
    while (true) {
      // Worked example of the layout: with a first length of 31 and a next length of 5, the first
      // chunk spans positions 0 to 30, the length character sits at 31, and the next chunk spans
      // 32 to 36.
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Picks one of seven masks by the character's index within the chunk, so the masking
        // pattern repeats every seven characters and restarts at each new chunk.
        switch (index % 7) {
          case 0: mask = 77; break;
          case 1: mask = 114; break;
          case 2: mask = 34; break;
          case 3: mask = 98; break;
          case 4: mask = 31; break;
          case 5: mask = 83; break;
          default: mask = 25; break;
        }
        // XOR with salt ^ mask is its own inverse, so applying the same sequence again would
        // restore the masked form.
        chars[index] = (char) (chars[index] ^ (salt ^ mask));
        index++;
      }
      while (index < chars.length);
      // count is never reset, so strings from the second block continue the numbering after those
      // of the first, giving one flat table.
      decoded[count++] = new String(chars).intern();
      // Moves past the chunk just read; if data remains, the character there is the next chunk's
      // length and the loop continues with that chunk.
      if ((position += chunkLength) < length) {
        chunkLength = data.charAt(position);
        continue;
      }
      // The flag makes the loop process exactly two data blocks: after the first block runs out it
      // switches to the second, and after the second runs out it exits.
      if (secondBlock) {
        break;
      }
      // Resets the reading state for the second block; position goes back to -1 for the same
      // pre-increment reason as before.
      data = "";
      length = "".length();
      chunkLength = '\u001a';
      position = -1;
      salt = 96;
      secondBlock = true;
    }
    ENCODED = decoded;
    // Starts with every entry null, which decrypt treats as not yet decoded.
    DECODED = new String[31];
  }

  /**
   * Arguments are evaluated left to right, so requireShadow rejects a null shadow before
   * WizardBundle.message runs. The superclass receives the shadow, key XORed with one constant,
   * and the text from WizardBundle.message, whose bundle key comes from decrypt using the low 32
   * bits of key and whose own key is key XORed with another constant.
   */
  CodeWithMeSettingsPanel2(@NotNull long key, @NotNull ShadowState shadow) {
    super(requireShadow(shadow), key ^ 0x6634a426b7d6L,
          WizardBundle.message(decrypt(1215149970 + 5493, 1215149970 + 5943, (int) key), key ^ 0x4fd8a5e2b3ccL,
                               new Object[0]));
  }

  /**
   * Runs inside the super(...) argument list, so a null shadow fails before the superclass is
   * built; index 0 falls into every default branch of throwFormattedError, so it produces an
   * IllegalArgumentException.
   */
  private static ShadowState requireShadow(ShadowState shadow) {
    if (shadow == null) {
      throwFormattedError(0);
    }
    return shadow;
  }

  /**
   * Assembles the whole panel in a fixed order: it creates a GridBagLayout panel, fetches texts,
   * creates the buttons, pane, header and busy label, registers a ShadowState listener, wraps
   * everything into a button panel and a card, and finally adds the pane, header, card and section
   * as four GridBag rows; the returned panel is the first object it created.
   */
  @Override
  @NotNull
  JPanel createMainPanel(long key) {
    try {
      // Each helper call gets its own key, derived by XORing key with a distinct constant; several
      // are then split into a high long and a low int because the resolved methods take them as
      // two arguments.
      long panelKey = key ^ 0xbdc0dab3f72L;
      long messageKey = key ^ 0x49a58eb72eafL;
      long buttonKey = key ^ 0x344e953656b4L;
      // The split keeps the upper 32 bits in a long and the lower 32 bits in an int; for example
      // 0x0000000100000002 yields 1 and 2, since shifting left then unsigned right by 32 clears
      // the upper half.
      long buttonKeyHigh = buttonKey >>> 32;
      int buttonKeyLow = (int) (buttonKey << 32 >>> 32);
      long headerKey = key ^ 0x6e0afa6ed3d5L;
      long listenerKey = key ^ 0x7fe4eb27c08cL;
      long listenerKeyHigh = listenerKey >>> 32;
      int listenerKeyLow = (int) (listenerKey << 32 >>> 32);
      long secondButtonKey = key ^ 0x545aa049de4aL;
      long secondButtonKeyHigh = secondButtonKey >>> 32;
      int secondButtonKeyLow = (int) (secondButtonKey << 32 >>> 32);
      long buttonGroupKey = key ^ 0x3759e30fd90L;
      long pairKey = key ^ 0x5513bc4492a6L;
      long rowKey = key ^ 0x8f4eccfef7aL;
      long rowKeyHigh = rowKey >>> 32;
      int rowKeyLow = (int) (rowKey << 32 >>> 32);
      long cardKey = key ^ 0x1a5bb6eee0e7L;
      long sectionKey = key ^ 0x4e35d96dedaL;

      // The panel is made by a static method resolved from an identifier and key, receiving a
      // fresh GridBagLayout, so every later add uses GridBag constraints.
      Object[] panelArgs = ReflectionHelper.args(new GridBagLayout(), panelKey);
      Method createPanel = ReflectionHelper.method(-6433901863469440834L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        // Unwrapping rethrows the exception thrown by the invoked method itself instead of the
        // reflective wrapper, so the outer catch and callers see the original failure type.
        throw e.getTargetException();
      }
      // Default fill BOTH, anchor NORTHWEST and weightx 1.0 make every child stretch across the
      // full width and stick to the top left, unless a constraint overrides them.
      GridBag bag = new GridBag().setDefaultFill(GridBagConstraints.BOTH).setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1.0);

      // Every text lookup in this method resolves the same method identifier and passes messageKey
      // plus an empty argument array; only the bundle key from decrypt differs between them.
      Object[] buttonTitleArgs = ReflectionHelper.args(decrypt(1664589000 + (char) -19555, -1664589000 - 25811, (int) key),
                                                       messageKey, new Object[0]);
      Method buttonTitleMessage = ReflectionHelper.method(-6536278745895940064L, key);
      Object buttonTitle;
      try {
        buttonTitle = buttonTitleMessage.invoke(null, buttonTitleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Reads the shadow back from a field of this rather than keeping a constructor parameter,
      // and captures it for the button's Runnable below.
      ShadowState shadow = (ShadowState) ReflectionHelper.field(-6433831257448589845L, key).get(this);
      Object[] prepareArgs = ReflectionHelper.args(shadow);
      Method prepare = ReflectionHelper.method(-6436192459620034549L, key);
      try {
        // The static call that receives the shadow runs before the button is created and before
        // any listener is registered, and its result is ignored.
        prepare.invoke(null, prepareArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] buttonArgs = ReflectionHelper.args(buttonTitle, buttonKeyHigh, buttonKeyLow,
                                                  (Runnable) () -> shadow.handleButtonAction());
      Method createButton = ReflectionHelper.method(-6426100411109961846L, key);
      JButton button;
      try {
        button = (JButton) createButton.invoke(this, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The pane comes from SwingHelper.HtmlViewerBuilder; its editor kit is replaced below so
      // that it renders with the merged style sheet.
      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      // StyleSheet.addStyleSheet lets each later added sheet override rules from earlier added
      // ones but never the receiver's own rules, so the second loaded sheet takes precedence over
      // the first and both yield to the default sheet's own rules.
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decrypt(1664589000 + (char) -19554, -1664589000 - 27313,
                                                                     (int) key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decrypt(1664589000 + (char) -19553, 1664589000 + (char) -9529,
                                                                     (int) key)));
      // Installing an editor kit gives the JEditorPane a fresh document, so the kit must be set
      // before setText; text set earlier would be discarded.
      pane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());

      Object[] textArgs = ReflectionHelper.args(decrypt(1664589000 + (char) -19560, 1664589000 + 32182, (int) key),
                                                messageKey, new Object[0]);
      Method textMessage = ReflectionHelper.method(-6536278745895940064L, key);
      String text;
      try {
        text = (String) textMessage.invoke(null, textArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      pane.setText(text);
      // BrowserHyperlinkListener hands activated links in the HTML text to the browser.
      pane.addHyperlinkListener(new BrowserHyperlinkListener());

      Object[] headerArgs = ReflectionHelper.args(headerKey);
      Method createHeader = ReflectionHelper.method(-6905674309781178885L, key);
      JPanel headerPanel;
      try {
        // Created on this, receiving only headerKey; the header is added as the second GridBag
        // row.
        headerPanel = (JPanel) createHeader.invoke(this, headerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] warningArgs = ReflectionHelper.args(decrypt(1664589000 + (char) -19559, -1664589000 + -(char) -12996,
                                                           (int) key), messageKey, new Object[0]);
      Method warningMessage = ReflectionHelper.method(-6536278745895940064L, key);
      String warning;
      try {
        warning = (String) warningMessage.invoke(null, warningArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Shows the warning text beside the animated spinner icon, with 14 scaled pixels of empty
      // space above it.
      JLabel label = new JLabel(warning, AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      label.setBorder(JBUI.Borders.emptyTop(14));
      // Starts hidden; only the ShadowState listener below changes its visibility.
      label.setVisible(false);

      ShadowState listenerShadow = (ShadowState) ReflectionHelper.field(-6433831257448589845L, key).get(this);
      // Registers a Consumer of ConsentSnapshot on the shadow, together with a value read from a
      // static field and the split listener key; each snapshot delivered recomputes whether the
      // busy label is shown.
      Object[] listenerArgs = ReflectionHelper.args(ReflectionHelper.field(-6466881198271231684L, key).get(null),
                                                    listenerKeyHigh, listenerKeyLow,
                                                    (Consumer<ConsentSnapshot>) snapshot -> {
        try {
          // The lambda uses its own fixed key instead of the method's key argument, so its key
          // halves are the same on every call.
          long lambdaKey = 91347227186805L;
          long checkKey = lambdaKey ^ 0x583c32f1bb88L;
          long checkKeyHigh = checkKey >>> 32;
          int checkKeyLow = (int) (checkKey << 32 >>> 32);
          int[] flags = FlowGuard.flags();
          boolean visible;
          // With null flags and a null snapshot the label is hidden without a lookup; in every
          // other case a method resolved from the snapshot's check is invoked on the snapshot and
          // its Boolean result is unboxed, so a null result throws NullPointerException.
          if (flags == null && snapshot == null) {
            visible = false;
          }
          else {
            Object[] checkArgs = ReflectionHelper.args(checkKeyHigh, checkKeyLow);
            Method check = ReflectionHelper.method(1442309271824961473L, lambdaKey);
            try {
              visible = (Boolean) check.invoke(snapshot, checkArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          label.setVisible(visible);
        }
        catch (Throwable thrown) {
          // Any Throwable from the lookup or the check leaves the Consumer through rethrow, so
          // checked exceptions propagate to whoever delivered the snapshot.
          throw rethrow(thrown);
        }
      });
      Method addListener = ReflectionHelper.method(-6464717194524962029L, key);
      try {
        addListener.invoke(listenerShadow, listenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Fixed order: the first button built above goes in slot 0 and the second button in slot 1,
      // and the array is passed to the button group as is.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = button;
      Object[] secondButtonArgs = ReflectionHelper.args(secondButtonKeyHigh, secondButtonKeyLow);
      Method createSecondButton = ReflectionHelper.method(-6425104941693089095L, key);
      JButton secondButton;
      try {
        // The second button is created on this with only its split key; unlike the first, no
        // Runnable is passed here.
        secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = secondButton;

      Object[] buttonGroupArgs = ReflectionHelper.args(buttonGroupKey, buttons);
      Method createButtonGroup = ReflectionHelper.method(-6446579817397450325L, key);
      Object buttonGroup;
      try {
        // A static method combines both buttons into one component, using buttonGroupKey.
        buttonGroup = createButtonGroup.invoke(null, buttonGroupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] pairArgs = ReflectionHelper.args(pairKey, buttonGroup, label);
      Method createPair = ReflectionHelper.method(-6905464923780349916L, key);
      JPanel buttonsPanel;
      try {
        // The button group and the hidden busy label are passed together so that they end up in
        // one panel, which later becomes the content of the bottom section.
        buttonsPanel = (JPanel) createPair.invoke(null, pairArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The banner value is read from another field of this and passed as the first card argument
      // without a cast.
      Object banner = ReflectionHelper.field(-6434514371959237090L, key).get(this);
      ConsentState cardState = (ConsentState) ReflectionHelper.field(-6433831257448589845L, key).get(this);
      // An empty JBPanel serves as the card's content; the row of check boxes is passed separately
      // as buttonRow.
      JBPanel cardContent = new JBPanel();
      // The row is built on this with the shadow, the split row key and the first button, whose
      // enabled state the row keeps in step with the shadow.
      Object[] rowArgs = ReflectionHelper.args((ShadowState) ReflectionHelper.field(-6433831257448589845L, key).get(this),
                                               rowKeyHigh, rowKeyLow, button);
      Method buildRow = ReflectionHelper.method(-6905537235187939686L, key);
      Object buttonRow;
      try {
        buttonRow = buildRow.invoke(this, rowArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The card receives the banner, state, empty content, button row, two null values, false and
      // cardKey, in that order.
      Object[] cardArgs = ReflectionHelper.args(banner, cardState, cardContent, buttonRow, null, null, false, cardKey);
      Method createCard = ReflectionHelper.method(-6352704426105878245L, key);
      CardPanel card;
      try {
        card = (CardPanel) createCard.invoke(null, cardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Rows are added in this order, so the pane sits on top, then the header, then the card;
      // coverLine makes the pane and header span the whole row.
      panel.add(pane, bag.nextLine().next().coverLine());
      panel.add(headerPanel, bag.nextLine().next().coverLine());
      // The card is added without coverLine, so it occupies a single cell in its row.
      panel.add(card, bag.nextLine().next());

      ConsentState sectionState = (ConsentState) ReflectionHelper.field(-6433831257448589845L, key).get(this);
      // The section's title and comment texts are fetched with the same message method and
      // messageKey as the other texts.
      Object[] sectionTitleArgs = ReflectionHelper.args(decrypt(1664589000 + (char) -19558, -1664589000 + -(char) -24863,
                                                                (int) key), messageKey, new Object[0]);
      Method sectionTitleMessage = ReflectionHelper.method(-6536278745895940064L, key);
      Object sectionTitle;
      try {
        sectionTitle = sectionTitleMessage.invoke(null, sectionTitleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sectionCommentArgs = ReflectionHelper.args(decrypt(1664589000 + (char) -19557, -1664589000 + -(char) -17120,
                                                                  (int) key), messageKey, new Object[0]);
      Method sectionCommentMessage = ReflectionHelper.method(-6536278745895940064L, key);
      Object sectionComment;
      try {
        sectionComment = sectionCommentMessage.invoke(null, sectionCommentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The section wraps the panel holding the button group and busy label, with its title,
      // comment, two true flags, a null and a false.
      Object[] sectionArgs = ReflectionHelper.args(sectionState, buttonsPanel, sectionTitle, sectionKey, true, sectionComment,
                                                   true, null, false);
      Method createSection = ReflectionHelper.method(-6434118670917228760L, key);
      CardPanel section;
      try {
        section = (CardPanel) createSection.invoke(this, sectionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // insetTop(16) separates the section from the card, and weighty(1.0) lets this last row take
      // all the spare vertical space, which keeps the rows above at their preferred heights.
      panel.add(section, bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));

      // Index 1 is one of the four indices (1, 2, 5, 8) that throwFormattedError groups as result
      // cases, each of which raises an IllegalStateException there; it is sent to a method
      // resolved from an identifier.
      if (key >= 0L && panel == null) {
        Object[] errorArgs = ReflectionHelper.args(1);
        Method reportNull = ReflectionHelper.method(-6905317763783753968L, key);
        try {
          reportNull.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    }
    catch (Throwable thrown) {
      // Checked exceptions from reflective access, such as IllegalAccessException, leave this
      // method unchecked through rethrow.
      throw rethrow(thrown);
    }
  }

  /**
   * Creates a JBPanel through a static method resolved from an identifier and gives it a
   * GroupLayout whose horizontal group is sequential and whose vertical group is parallel on the
   * baseline, so components added to these groups would sit left to right on a shared baseline;
   * both groups start empty.
   */
  @NotNull
  private JPanel createLayoutPanel(long key) {
    try {
      // The panel key is key XORed with a constant and passed as the only argument.
      Object[] panelArgs = ReflectionHelper.args(key ^ 0x54d7b8271917L);
      Method createPanel = ReflectionHelper.method(8458596830513513388L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // GroupLayout is bound to this specific container, so it is built after the panel exists and
      // only then installed with setLayout.
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.ParallelGroup verticalGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      panel.setLayout(layout);
      // Index 2 marks a null result for this method and is one of the result indices in
      // throwFormattedError.
      if (key >= 0L && panel == null) {
        Object[] errorArgs = ReflectionHelper.args(2);
        Method reportNull = ReflectionHelper.method(8358131283952905413L, key);
        try {
          reportNull.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Stacks two components in one column on a new JBPanel: both share the leading edge, left sits
   * above right, and a trailing stretchable gap absorbs any extra height so the pair stays at the
   * top.
   */
  @NotNull
  private static JPanel createPairPanel(@NotNull long key,
                                        @NotNull JComponent left,
                                        @NotNull JComponent right) {
    try {
      long panelKey = key ^ 0x6fcefe0d5864L;
      // When flags are null, a null left component is reported with index 3 and current then moves
      // on to right for the next check.
      int[] flags = FlowGuard.flags();
      Object current = left;
      if (flags == null) {
        if (current == null) {
          Object[] errorArgs = ReflectionHelper.args(3);
          Method reportNull = ReflectionHelper.method(3642628180310617526L, key);
          try {
            reportNull.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        current = right;
      }
      // With a non-negative key, a null current is reported with index 4 before a new panel is
      // created through a static method and stored in current.
      if (key >= 0L) {
        if (current == null) {
          Object[] errorArgs = ReflectionHelper.args(4);
          Method reportNull = ReflectionHelper.method(3642628180310617526L, key);
          try {
            reportNull.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] panelArgs = ReflectionHelper.args(panelKey);
        Method createPanel = ReflectionHelper.method(3751993378064728799L, key);
        try {
          current = createPanel.invoke(null, panelArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) current;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      // A parallel horizontal group aligned LEADING puts both components in one column with their
      // left edges aligned.
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      // A sequential vertical group places the components one above the other in the order they
      // are added.
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addComponent(left).addComponent(right);
      // The gap has minimum and preferred size 0 and maximum Short.MAX_VALUE, so it only grows to
      // fill spare height below right.
      verticalGroup.addComponent(left).addComponent(right).addGap(0, 0, Short.MAX_VALUE);
      // Index 5 marks a null result here and maps to the IllegalStateException group in
      // throwFormattedError.
      if (key >= 0L && panel == null) {
        Object[] errorArgs = ReflectionHelper.args(5);
        Method reportNull = ReflectionHelper.method(3642628180310617526L, key);
        try {
          reportNull.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds the vertical stack of consent check box rows on a new panel: it ties baseButton's
   * enabled state to the shadow, adds one row through a method on this, and adds a second row only
   * when the shadow yields an option. Null shadow and button are reported with indices 6 and 7.
   * baseButton itself is not added to the layout.
   */
  @NotNull
  private JComponent buildButtonRow(@NotNull ShadowState shadow,
                                    @NotNull long key,
                                    int index,
                                    @NotNull JButton baseButton) {
    try {
      // Packs the low 32 bits of key into the upper half and index into the lower half; for
      // example key 5 and index 3 give 0x0000000500000003, and the shift pair zero-extends index,
      // so -1 contributes 0xFFFFFFFF.
      long combinedKey = key << 32 | (long) index << 32 >>> 32;
      long panelKey = combinedKey ^ 0x3229ae8625b8L;
      long enabledKey = combinedKey ^ 0x771007e82ff6L;
      long enabledKeyHigh = enabledKey >>> 32;
      int enabledKeyLow = (int) (enabledKey << 32 >>> 32);
      long rowKey = combinedKey ^ 0x344d21e3fbcdL;
      long rowKeyHigh = rowKey >>> 32;
      int rowKeyLow = (int) (rowKey << 32 >>> 32);
      long optionKey = combinedKey ^ 0x79efdd31ef0aL;
      long optionRowKey = combinedKey ^ 0x7a5ad03ff06dL;
      // A null shadow is reported with index 6 through a method resolved with combinedKey; index 6
      // falls into the default branches of throwFormattedError.
      if (shadow == null) {
        Object[] errorArgs = ReflectionHelper.args(6);
        Method reportNull = ReflectionHelper.method(5715466914574536810L, combinedKey);
        try {
          reportNull.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object current = baseButton;
      // The null check on baseButton and the panel creation only run for a non-negative index; for
      // the index passed from createMainPanel that is the low half of rowKey.
      if (index >= 0) {
        if (current == null) {
          Object[] errorArgs = ReflectionHelper.args(7);
          Method reportNull = ReflectionHelper.method(5715466914574536810L, combinedKey);
          try {
            reportNull.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] panelArgs = ReflectionHelper.args(panelKey);
        Method createPanel = ReflectionHelper.method(5318082649936494339L, combinedKey);
        try {
          current = createPanel.invoke(null, panelArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) current;
      GroupLayout layout = new GroupLayout(panel);
      // LEADING parallel horizontal and sequential vertical groups stack each row under the
      // previous one with left edges aligned.
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      panel.setLayout(layout);

      // The registered Consumer copies each Boolean the shadow reports into baseButton.setEnabled,
      // so the button follows the shadow's state.
      Object[] enabledArgs = ReflectionHelper.args(ReflectionHelper.field(5238592399362509918L, combinedKey).get(null),
                                                   enabledKeyHigh, enabledKeyLow,
                                                   (Consumer<Boolean>) enabled -> baseButton.setEnabled(enabled));
      Method addEnabledListener = ReflectionHelper.method(5274485931539512425L, combinedKey);
      try {
        addEnabledListener.invoke(shadow, enabledArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Passes the layout and both groups so that the called method can append its row to this
      // panel's layout directly.
      Object[] rowArgs = ReflectionHelper.args(shadow, rowKeyHigh, layout, rowKeyLow, horizontalGroup, verticalGroup);
      Method addRow = ReflectionHelper.method(5715385296610780767L, combinedKey);
      try {
        addRow.invoke(this, rowArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The option is looked up on the shadow with optionKey and a value read from a static field;
      // the result may be null, and is cast without a check.
      Object[] optionArgs = ReflectionHelper.args(optionKey,
                                                  ReflectionHelper.field(5241083382521253377L, combinedKey).get(null));
      Method findOption = ReflectionHelper.method(5273736655817897066L, combinedKey);
      Object option;
      try {
        option = findOption.invoke(shadow, optionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ConsentOption consentOption = (ConsentOption) option;
      // The extra row is added only when an option exists, so the panel has one or two rows
      // depending on the shadow.
      if (index >= 0 && consentOption != null) {
        Object[] optionRowArgs = ReflectionHelper.args(optionRowKey, shadow, layout, horizontalGroup, verticalGroup,
                                                       consentOption);
        Method addOptionRow = ReflectionHelper.method(5715611930309581826L, combinedKey);
        try {
          addOptionRow.invoke(null, optionRowArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Index 8 marks a null result here and maps to the IllegalStateException group in
      // throwFormattedError.
      if (index > 0 && panel == null) {
        Object[] errorArgs = ReflectionHelper.args(8);
        Method reportNull = ReflectionHelper.method(5715466914574536810L, combinedKey);
        try {
          reportNull.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Appends one row, a check box followed by a ConsentItemComponent, to a GroupLayout owned by the
   * caller. The check box is bound both ways to the shadow: shadow updates set its selection, and
   * user clicks write the new selection back. Indices 9 to 12 report null shadow, layout,
   * horizontal group and vertical group.
   */
  private void addCheckBoxRow(@NotNull ShadowState shadow,
                              @NotNull long key,
                              @NotNull GroupLayout layout,
                              @NotNull int rowIndex,
                              @NotNull GroupLayout.ParallelGroup horizontalGroup,
                              @NotNull GroupLayout.SequentialGroup verticalGroup) {
    try {
      // Same packing as in buildButtonRow: the low 32 bits of key in the upper half and the
      // zero-extended rowIndex in the lower half.
      long combinedKey = key << 32 | (long) rowIndex << 32 >>> 32;
      long titleKey = combinedKey ^ 0x751c439b3a18L;
      long checkBoxKey = combinedKey ^ 0x531c8ecbd046L;
      long selectedKey = combinedKey ^ 0x435d260bd43bL;
      long selectedKeyHigh = selectedKey >>> 32;
      int selectedKeyLow = (int) (selectedKey << 32 >>> 32);
      long registerKey = combinedKey ^ 0x1595e856c749L;
      long optionKey = combinedKey ^ 0x4da2fcd214c7L;
      long itemKey = combinedKey ^ 0x578928bf2c9dL;
      if (shadow == null) {
        Object[] errorArgs = ReflectionHelper.args(9);
        Method reportNull = ReflectionHelper.method(-5432362950686577753L, combinedKey);
        try {
          reportNull.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Indices 10, 11 and 12 share their first format argument with 14, 15 and 16 in
      // throwFormattedError, matching the layout, horizontal group and vertical group parameters
      // of both row builders.
      if (key > 0L && layout == null) {
        Object[] errorArgs = ReflectionHelper.args(10);
        Method reportNull = ReflectionHelper.method(-5432362950686577753L, combinedKey);
        try {
          reportNull.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key >= 0L && horizontalGroup == null) {
        Object[] errorArgs = ReflectionHelper.args(11);
        Method reportNull = ReflectionHelper.method(-5432362950686577753L, combinedKey);
        try {
          reportNull.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // For a non-negative rowIndex, current goes from the vertical group, after its null check,
      // to the title text fetched with titleKey; the cast below then treats it as the check box
      // label.
      Object current = verticalGroup;
      if (rowIndex >= 0) {
        if (current == null) {
          Object[] errorArgs = ReflectionHelper.args(12);
          Method reportNull = ReflectionHelper.method(-5432362950686577753L, combinedKey);
          try {
            reportNull.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] titleArgs = ReflectionHelper.args(decrypt(-1374400020 - 3345, 1374400020 - 7471, (int) combinedKey),
                                                   titleKey, new Object[0]);
        Method titleMessage = ReflectionHelper.method(-5621260181950970729L, combinedKey);
        try {
          current = titleMessage.invoke(null, titleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String title = (String) current;

      // Concatenating with an empty string always yields a non-null String; a null title becomes
      // the text null.
      Object[] checkBoxArgs = ReflectionHelper.args(checkBoxKey, title + "");
      Method createCheckBox = ReflectionHelper.method(-5602641854783759664L, combinedKey);
      JCheckBox box;
      try {
        box = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Selection updates from the shadow are pushed into the check box; JCheckBox.setSelected
      // does not fire ActionEvents, so these updates do not trigger the write-back listener below.
      Object[] selectedArgs = ReflectionHelper.args(ReflectionHelper.field(-5512955403111778413L, combinedKey).get(null),
                                                    selectedKeyHigh, selectedKeyLow,
                                                    (Consumer<Boolean>) selected -> box.setSelected(selected));
      Method addSelectedListener = ReflectionHelper.method(-5548565242363590748L, combinedKey);
      try {
        addSelectedListener.invoke(shadow, selectedArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Fires only on user clicks and writes box.isSelected() back to the shadow, along with a
      // value read from a static field and a fixed key derived inside the lambda.
      box.addActionListener(event -> {
        try {
          long listenerKey = 113986499729491L;
          Object[] updateArgs = ReflectionHelper.args(listenerKey ^ 0x24a74c2e46f1L,
                                                      ReflectionHelper.field(6607913025033428825L, listenerKey).get(null),
                                                      Boolean.valueOf(box.isSelected()));
          Method update = ReflectionHelper.method(6501799468722557107L, listenerKey);
          try {
            update.invoke(shadow, updateArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          // Exceptions from the write-back leave the ActionListener through rethrow.
          throw rethrow(thrown);
        }
      });

      // Registers the check box with this through a resolved method, using registerKey.
      Object[] registerArgs = ReflectionHelper.args(registerKey, box);
      Method register = ReflectionHelper.method(-5591755248623023506L, combinedKey);
      try {
        register.invoke(this, registerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The option shown beside the check box is fetched from the shadow the same way
      // buildButtonRow fetches its option, but with this method's keys and field identifier.
      Object[] optionArgs = ReflectionHelper.args(optionKey,
                                                  ReflectionHelper.field(-5512817776571638295L, combinedKey).get(null));
      Method findOption = ReflectionHelper.method(-5549235455278936153L, combinedKey);
      Object option;
      try {
        option = findOption.invoke(shadow, optionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The option is cast without a null check; if the lookup returns null, ConsentItemComponent
      // receives null.
      ConsentItemComponent consentItemComponent = new ConsentItemComponent((ConsentOption) option, itemKey);
      // A sequential horizontal group places the check box and the item side by side within the
      // column of the caller's parallel group.
      horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(box).addComponent(consentItemComponent));
      // Each row is preceded by a 14 pixel gap scaled by JBUI.scale for the screen's pixel
      // density, for example 28 at 200 percent, and the box and item share a baseline.
      verticalGroup.addGap(JBUI.scale(14))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(box)
                    .addComponent(consentItemComponent));
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Appends a check box and ConsentItemComponent row for a given option to a caller's layout, with
   * the same two-way shadow binding as addCheckBoxRow. The differences are that the option is
   * passed in instead of looked up, and the gap above the row is 3 scaled pixels instead of 14, so
   * the row sits close to the one above it. Indices 13 to 17 report null arguments.
   */
  private static void addCheckBoxRowWithOption(@NotNull long key,
                                               @NotNull ShadowState shadow,
                                               @NotNull GroupLayout layout,
                                               @NotNull GroupLayout.ParallelGroup horizontalGroup,
                                               @NotNull GroupLayout.SequentialGroup verticalGroup,
                                               @NotNull ConsentOption keyItem) {
    try {
      long titleKey = key ^ 0x3b0bb24731b8L;
      long checkBoxKey = key ^ 0x1d0b7f17dbe6L;
      long selectedKey = key ^ 0xd4ad7d7df9bL;
      long selectedKeyHigh = selectedKey >>> 32;
      int selectedKeyLow = (int) (selectedKey << 32 >>> 32);
      long itemKey = key ^ 0x199ed963273dL;
      if (shadow == null) {
        Object[] errorArgs = ReflectionHelper.args(13);
        Method reportNull = ReflectionHelper.method(-4666836721461534713L, key);
        try {
          reportNull.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key >= 0L && layout == null) {
        Object[] errorArgs = ReflectionHelper.args(14);
        Method reportNull = ReflectionHelper.method(-4666836721461534713L, key);
        try {
          reportNull.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key > 0L && horizontalGroup == null) {
        Object[] errorArgs = ReflectionHelper.args(15);
        Method reportNull = ReflectionHelper.method(-4666836721461534713L, key);
        try {
          reportNull.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key > 0L && verticalGroup == null) {
        Object[] errorArgs = ReflectionHelper.args(16);
        Method reportNull = ReflectionHelper.method(-4666836721461534713L, key);
        try {
          reportNull.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // For a positive key, a null option is reported with index 17, and current is then replaced
      // with the title text.
      Object current = keyItem;
      if (key > 0L) {
        if (current == null) {
          Object[] errorArgs = ReflectionHelper.args(17);
          Method reportNull = ReflectionHelper.method(-4666836721461534713L, key);
          try {
            reportNull.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] titleArgs = ReflectionHelper.args(decrypt(1606918200 + (char) -20670, 1606918200 + 31757, (int) key),
                                                   titleKey, new Object[0]);
        Method titleMessage = ReflectionHelper.method(-5017841549596176585L, key);
        try {
          current = titleMessage.invoke(null, titleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String title = (String) current;

      // The same null-to-text behavior as in addCheckBoxRow applies to the label.
      Object[] checkBoxArgs = ReflectionHelper.args(checkBoxKey, title + "");
      Method createCheckBox = ReflectionHelper.method(-5071293985407053456L, key);
      JCheckBox box;
      try {
        box = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Keeps the check box selection equal to the shadow's value; no ActionEvent results, so no
      // write-back loop occurs.
      Object[] selectedArgs = ReflectionHelper.args(ReflectionHelper.field(-5129251954267659939L, key).get(null),
                                                    selectedKeyHigh, selectedKeyLow,
                                                    (Consumer<Boolean>) selected -> box.setSelected(selected));
      Method addSelectedListener = ReflectionHelper.method(-5089129870147269628L, key);
      try {
        addSelectedListener.invoke(shadow, selectedArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Writes user clicks back to the shadow under its own fixed key.
      box.addActionListener(event -> {
        try {
          long listenerKey = 33801126756635L;
          Object[] updateArgs = ReflectionHelper.args(listenerKey ^ 0x5db130da5fb9L,
                                                      ReflectionHelper.field(4824201963756657535L, listenerKey).get(null),
                                                      Boolean.valueOf(box.isSelected()));
          Method update = ReflectionHelper.method(4860352930927872507L, listenerKey);
          try {
            update.invoke(shadow, updateArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });

      // keyItem is passed unchanged and itemKey is derived from the method's key.
      ConsentItemComponent consentItemComponent = new ConsentItemComponent(keyItem, itemKey);
      horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(box).addComponent(consentItemComponent));
      // The 3 pixel gap is scaled by JBUI.scale like the 14 pixel gap in addCheckBoxRow.
      verticalGroup.addGap(JBUI.scale(3))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(box)
                    .addComponent(consentItemComponent));
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Reports a null argument or result; the index identifies the offending parameter or method.
  private static void throwFormattedError(int index) {
    // Fixed key, so every decrypt call here resolves its slot independently of any caller key.
    long key = 84217447663407L;
    int[] flags = FlowGuard.flags();
    String message;
    // Indices 1, 2, 5 and 8 are the result checks and use one message format; every other index,
    // including 0 from requireShadow, uses the other.
    switch (index) {
      case 1:
      case 2:
      case 5:
      case 8:
        message = decrypt(-1728944370 - -19552, -1728944370 - -(char) -30295, (int) key);
        break;
      default:
        message = decrypt(-1728944370 - -19553, -1728944370 - -29079, (int) key);
        break;
    }
    // With null flags the argument array holds two entries for the result indices and three for
    // all others, so it matches how many placeholders each message format receives.
    int size = index;
    if (flags == null) {
      switch (index) {
        case 1:
        case 2:
        case 5:
        case 8:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] formatArgs = new Object[size];
    if (flags == null) {
      // The first argument is chosen per index; pairs such as 10 and 14 share a value because they
      // check the same parameter in two different methods.
      switch (index) {
        case 1:
        case 2:
        case 5:
        case 8:
          formatArgs[0] = decrypt(-1728944370 - -19546, 1728944370 - 11437, (int) key);
          break;
        case 3:
          formatArgs[0] = decrypt(-1728944370 - -19549, 1728944370 - 22322, (int) key);
          break;
        case 4:
          formatArgs[0] = decrypt(-1728944370 - -19548, -1728944370 - -32227, (int) key);
          break;
        case 7:
          formatArgs[0] = decrypt(-1728944370 - -19559, -1728944370 - -24988, (int) key);
          break;
        case 10:
        case 14:
          formatArgs[0] = decrypt(-1728944370 - -19558, 1728944370 - (char) -31461, (int) key);
          break;
        case 11:
        case 15:
          formatArgs[0] = decrypt(-1728944370 - -19561, 1728944370 - 9643, (int) key);
          break;
        case 12:
        case 16:
          formatArgs[0] = decrypt(-1728944370 - -19560, 1728944370 - 14217, (int) key);
          break;
        case 17:
          formatArgs[0] = decrypt(-1728944370 - -19555, -1728944370 - -22798, (int) key);
          break;
        default:
          formatArgs[0] = decrypt(-1728944370 - -19547, 1728944370 - 13952, (int) key);
          break;
      }
      // The second argument distinguishes the four result indices from one another, while all
      // argument indices share the default.
      switch (index) {
        case 1:
          formatArgs[1] = decrypt(-1728944370 - -19557, -1728944370 - -18441, (int) key);
          break;
        case 2:
          formatArgs[1] = decrypt(-1728944370 - -19556, 1728944370 - 14765, (int) key);
          break;
        case 5:
          formatArgs[1] = decrypt(-1728944370 - -19567, 1728944370 - 8725, (int) key);
          break;
        case 8:
          formatArgs[1] = decrypt(-1728944370 - -19566, -1728944370 - -18569, (int) key);
          break;
        default:
          formatArgs[1] = decrypt(-1728944370 - -19554, -1728944370 - -19182, (int) key);
          break;
      }
      // The third argument is filled only for argument indices, grouped by the method they come
      // from: 3 and 4, 6 and 7, 9 to 12, and 13 to 17, with 0 taking the default.
      switch (index) {
        case 1:
        case 2:
        case 5:
        case 8:
          break;
        case 3:
        case 4:
          formatArgs[2] = decrypt(-1728944370 - -19568, -1728944370 - -(char) -28620, (int) key);
          break;
        case 6:
        case 7:
          formatArgs[2] = decrypt(-1728944370 - -19563, -1728944370 - -(char) -32251, (int) key);
          break;
        case 9:
        case 10:
        case 11:
        case 12:
          formatArgs[2] = decrypt(-1728944370 - -19562, -1728944370 - -12924, (int) key);
          break;
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
          formatArgs[2] = decrypt(-1728944370 - -19565, -1728944370 - -7968, (int) key);
          break;
        default:
          formatArgs[2] = decrypt(-1728944370 - -19569, 1728944370 - 23794, (int) key);
          break;
      }
    }
    else {
      formatArgs[1] = decrypt(-1728944370 - -19566, -1728944370 - -18569, (int) key);
      formatArgs[2] = decrypt(-1728944370 - -19565, -1728944370 - -7968, (int) key);
    }
    // Worked trace for index 0 with null flags: the default message, an array of three, default
    // values in slots 0, 1 and 2, and finally an IllegalArgumentException.
    String formatted = String.format(message, formatArgs);
    RuntimeException exception;
    // The result indices raise IllegalStateException and all others IllegalArgumentException, so
    // the method ends by throwing and never returns normally.
    switch (index) {
      case 1:
      case 2:
      case 5:
      case 8:
        exception = new IllegalStateException(formatted);
        break;
      default:
        exception = new IllegalArgumentException(formatted);
        break;
    }
    throw exception;
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decrypt(int id, int seed, int key) {
    // The slot comes from the low 16 bits of id, key and a constant XORed together, and must land
    // inside the 31-entry tables; a cached slot skips the rest of the work.
    int slot = (id ^ key ^ 0xfffff44a) & 0xffff;
    if (DECODED[slot] == null) {
      char[] chars = ENCODED[slot].toCharArray();
      int offset;
      // The low byte of the first masked character selects the offset; since that byte lies
      // between 0 and 255 and the cases cover 0 to 254, the default covers 255, so every value
      // maps to exactly one offset.
      switch (chars[0] & 0xff) {
        case 0: offset = 234; break;
        case 1: offset = 99; break;
        case 2: offset = 27; break;
        case 3: offset = 17; break;
        case 4: offset = 37; break;
        case 5: offset = 163; break;
        case 6: offset = 85; break;
        case 7: offset = 175; break;
        case 8: offset = 2; break;
        case 9: offset = 95; break;
        case 10: offset = 83; break;
        case 11: offset = 245; break;
        case 12: offset = 255; break;
        case 13: offset = 12; break;
        case 14: offset = 177; break;
        case 15: offset = 60; break;
        case 16: offset = 139; break;
        case 17: offset = 118; break;
        case 18: offset = 176; break;
        case 19: offset = 202; break;
        case 20: offset = 154; break;
        case 21: offset = 70; break;
        case 22: offset = 125; break;
        case 23: offset = 209; break;
        case 24: offset = 48; break;
        case 25: offset = 137; break;
        case 26: offset = 119; break;
        case 27: offset = 192; break;
        case 28: offset = 57; break;
        case 29: offset = 171; break;
        case 30: offset = 92; break;
        case 31: offset = 63; break;
        case 32: offset = 193; break;
        case 33: offset = 138; break;
        case 34: offset = 18; break;
        case 35: offset = 152; break;
        case 36: offset = 116; break;
        case 37: offset = 203; break;
        case 38: offset = 3; break;
        case 39: offset = 231; break;
        case 40: offset = 65; break;
        case 41: offset = 238; break;
        case 42: offset = 197; break;
        case 43: offset = 247; break;
        case 44: offset = 114; break;
        case 45: offset = 223; break;
        case 46: offset = 146; break;
        case 47: offset = 248; break;
        case 48: offset = 233; break;
        case 49: offset = 32; break;
        case 50: offset = 23; break;
        case 51: offset = 26; break;
        case 52: offset = 39; break;
        case 53: offset = 7; break;
        case 54: offset = 158; break;
        case 55: offset = 122; break;
        case 56: offset = 77; break;
        case 57: offset = 51; break;
        case 58: offset = 222; break;
        case 59: offset = 20; break;
        case 60: offset = 187; break;
        case 61: offset = 73; break;
        case 62: offset = 178; break;
        case 63: offset = 4; break;
        case 64: offset = 69; break;
        case 65: offset = 68; break;
        case 66: offset = 21; break;
        case 67: offset = 110; break;
        case 68: offset = 147; break;
        case 69: offset = 115; break;
        case 70: offset = 215; break;
        case 71: offset = 28; break;
        case 72: offset = 38; break;
        case 73: offset = 24; break;
        case 74: offset = 195; break;
        case 75: offset = 136; break;
        case 76: offset = 35; break;
        case 77: offset = 169; break;
        case 78: offset = 250; break;
        case 79: offset = 214; break;
        case 80: offset = 180; break;
        case 81: offset = 84; break;
        case 82: offset = 50; break;
        case 83: offset = 44; break;
        case 84: offset = 142; break;
        case 85: offset = 157; break;
        case 86: offset = 151; break;
        case 87: offset = 225; break;
        case 88: offset = 221; break;
        case 89: offset = 211; break;
        case 90: offset = 74; break;
        case 91: offset = 243; break;
        case 92: offset = 55; break;
        case 93: offset = 229; break;
        case 94: offset = 188; break;
        case 95: offset = 200; break;
        case 96: offset = 249; break;
        case 97: offset = 40; break;
        case 98: offset = 213; break;
        case 99: offset = 153; break;
        case 100: offset = 198; break;
        case 101: offset = 159; break;
        case 102: offset = 143; break;
        case 103: offset = 185; break;
        case 104: offset = 126; break;
        case 105: offset = 129; break;
        case 106: offset = 134; break;
        case 107: offset = 131; break;
        case 108: offset = 164; break;
        case 109: offset = 220; break;
        case 110: offset = 150; break;
        case 111: offset = 253; break;
        case 112: offset = 104; break;
        case 113: offset = 80; break;
        case 114: offset = 170; break;
        case 115: offset = 212; break;
        case 116: offset = 76; break;
        case 117: offset = 30; break;
        case 118: offset = 67; break;
        case 119: offset = 165; break;
        case 120: offset = 186; break;
        case 121: offset = 54; break;
        case 122: offset = 182; break;
        case 123: offset = 59; break;
        case 124: offset = 228; break;
        case 125: offset = 43; break;
        case 126: offset = 123; break;
        case 127: offset = 117; break;
        case 128: offset = 106; break;
        case 129: offset = 244; break;
        case 130: offset = 108; break;
        case 131: offset = 156; break;
        case 132: offset = 91; break;
        case 133: offset = 41; break;
        case 134: offset = 183; break;
        case 135: offset = 124; break;
        case 136: offset = 78; break;
        case 137: offset = 42; break;
        case 138: offset = 210; break;
        case 139: offset = 241; break;
        case 140: offset = 226; break;
        case 141: offset = 105; break;
        case 142: offset = 205; break;
        case 143: offset = 19; break;
        case 144: offset = 8; break;
        case 145: offset = 237; break;
        case 146: offset = 189; break;
        case 147: offset = 71; break;
        case 148: offset = 58; break;
        case 149: offset = 101; break;
        case 150: offset = 254; break;
        case 151: offset = 199; break;
        case 152: offset = 219; break;
        case 153: offset = 160; break;
        case 154: offset = 196; break;
        case 155: offset = 81; break;
        case 156: offset = 132; break;
        case 157: offset = 141; break;
        case 158: offset = 79; break;
        case 159: offset = 173; break;
        case 160: offset = 25; break;
        case 161: offset = 5; break;
        case 162: offset = 46; break;
        case 163: offset = 167; break;
        case 164: offset = 96; break;
        case 165: offset = 235; break;
        case 166: offset = 218; break;
        case 167: offset = 6; break;
        case 168: offset = 239; break;
        case 169: offset = 148; break;
        case 170: offset = 207; break;
        case 171: offset = 145; break;
        case 172: offset = 98; break;
        case 173: offset = 88; break;
        case 174: offset = 181; break;
        case 175: offset = 242; break;
        case 176: offset = 29; break;
        case 177: offset = 161; break;
        case 178: offset = 11; break;
        case 179: offset = 16; break;
        case 180: offset = 127; break;
        case 181: offset = 49; break;
        case 182: offset = 162; break;
        case 183: offset = 31; break;
        case 184: offset = 75; break;
        case 185: offset = 15; break;
        case 186: offset = 190; break;
        case 187: offset = 121; break;
        case 188: offset = 227; break;
        case 189: offset = 22; break;
        case 190: offset = 64; break;
        case 191: offset = 14; break;
        case 192: offset = 113; break;
        case 193: offset = 1; break;
        case 194: offset = 155; break;
        case 195: offset = 216; break;
        case 196: offset = 168; break;
        case 197: offset = 94; break;
        case 198: offset = 13; break;
        case 199: offset = 89; break;
        case 200: offset = 191; break;
        case 201: offset = 217; break;
        case 202: offset = 47; break;
        case 203: offset = 251; break;
        case 204: offset = 232; break;
        case 205: offset = 179; break;
        case 206: offset = 107; break;
        case 207: offset = 149; break;
        case 208: offset = 34; break;
        case 209: offset = 112; break;
        case 210: offset = 128; break;
        case 211: offset = 208; break;
        case 212: offset = 240; break;
        case 213: offset = 52; break;
        case 214: offset = 0; break;
        case 215: offset = 109; break;
        case 216: offset = 236; break;
        case 217: offset = 135; break;
        case 218: offset = 133; break;
        case 219: offset = 172; break;
        case 220: offset = 174; break;
        case 221: offset = 33; break;
        case 222: offset = 100; break;
        case 223: offset = 10; break;
        case 224: offset = 103; break;
        case 225: offset = 144; break;
        case 226: offset = 97; break;
        case 227: offset = 194; break;
        case 228: offset = 166; break;
        case 229: offset = 140; break;
        case 230: offset = 230; break;
        case 231: offset = 184; break;
        case 232: offset = 246; break;
        case 233: offset = 201; break;
        case 234: offset = 90; break;
        case 235: offset = 45; break;
        case 236: offset = 224; break;
        case 237: offset = 61; break;
        case 238: offset = 206; break;
        case 239: offset = 87; break;
        case 240: offset = 66; break;
        case 241: offset = 130; break;
        case 242: offset = 72; break;
        case 243: offset = 36; break;
        case 244: offset = 82; break;
        case 245: offset = 111; break;
        case 246: offset = 120; break;
        case 247: offset = 102; break;
        case 248: offset = 62; break;
        case 249: offset = 86; break;
        case 250: offset = 56; break;
        case 251: offset = 53; break;
        case 252: offset = 93; break;
        case 253: offset = 9; break;
        case 254: offset = 204; break;
        default: offset = 252; break;
      }
      // The seed and key are mixed once, and their low byte and second byte give the starting
      // masks for even and odd positions.
      int mixed = seed ^ key;
      // The subtraction wraps modulo 256; for example a low byte of 10 and an offset of 30 give
      // -20, which becomes 236.
      int evenMask = (mixed & 0xff) - offset;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - offset;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions are decoded with separate masks that evolve independently, so each
      // character depends on all earlier characters at positions of the same parity.
      for (int i = 0; i < chars.length; i++) {
        char original = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (original ^ evenMask);
          // The mask is rotated right by three within 8 bits and then XORed with the character
          // just decoded; for example 1 rotates to 32 before the XOR, and the final mask keeps the
          // value within 0 to 255.
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (original ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      // Caching the interned result means later calls for the same slot skip decoding, whatever
      // seed they pass.
      DECODED[slot] = new String(chars).intern();
    }
    return DECODED[slot];
  }

  // Throws any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so any Throwable, including a checked one, passes
    // through unchanged; the RuntimeException return type lets callers write throw rethrow(t) so
    // that the compiler sees the path end.
    throw (T) thrown;
  }
}
