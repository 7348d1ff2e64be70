package com.intellij.ide.consent;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.session.SessionContext;
import com.intellij.ide.remote.ui.FooterPanel;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.crypto.ModelItem;
import com.jetbrains.codeWithMe.model.x;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel extends JPanel implements Disposable {
  private static final Logger LOG;

  private final ConsentController owner;
  private RemoteSessionNode state;
  private ConsentModel view;
  private final String title;
  private final Runnable onDone;
  private final @Nullable ConsentWrapper consentHandler;

  private static final String[] ENCRYPTED_STRINGS;

  private static final String[] DECRYPTED_CACHE;

  // Builds the string table used by decodeString
  static {
    String[] decoded = new String[39];
    int count = 0;
    String source = "";
    int sourceLength = ""
      .length();
    char chunkLength = '\r';
    int position = -1;
    outer:
    while (true) {
      int seed = 114;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int pass = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int limit = chars.length;
        int index = 0;
        int currentSeed = seed;
        int hasMore = limit <= 1 ? 0 : 1;
        while (true) {
          if (hasMore != 0) {
            if (limit <= index) {
              String value = new String(chars).intern();
              switch (pass) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    continue outer;
                  }
                  source = "";
                  sourceLength = ""
                    .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              seed = 82;
              position++;
              chunk = source.substring(position, position + chunkLength);
              pass = 0;
              break;
            }
            hasMore = 0;
            continue;
          }
          int xorSeed = currentSeed;
          int target = index;
          while (true) {
            char original = chars[target];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 118;
                break;
              case 1:
                mask = 61;
                break;
              case 2:
                mask = 46;
                break;
              case 3:
                mask = 11;
                break;
              case 4:
                mask = 108;
                break;
              case 5:
                mask = 39;
                break;
              default:
                mask = 58;
                break;
            }
            chars[target] = (char) (original ^ (xorSeed ^ mask));
            index++;
            if (currentSeed != 0) {
              hasMore = 1;
              break;
            }
            xorSeed = currentSeed;
            target = currentSeed;
          }
        }
      }
    }
    ENCRYPTED_STRINGS = decoded;
    DECRYPTED_CACHE = new String[39];
    LOG = Logger.getInstance(ConsentPanel.class);
  }

  public ConsentPanel(@NotNull ConsentController owner,
                      @NotNull long key,
                      @NotNull Runnable onDone,
                      @NotNull @NlsSafe ConsentBundle consentBundle,
                      @NotNull @NlsSafe String title) {
    super();
    long consentKey = key ^ 0x4404855fc77L;
    long wrapperKey = key ^ 0x292126eac04L;
    long listenerKey = key ^ 0x114666cca09cL;
    long layoutKey = key ^ 0x31766a0631c5L;
    ConsentStage.currentToken();
    if (owner == null) {
      formatError(2);
    }
    if (onDone == null) {
      formatError(3);
    }
    if (title == null) {
      formatError(4);
    }
    try {
      this.title = title;
      this.owner = owner;
      this.onDone = onDone;
      Object consentSource = consentBundle;
      Consent consent;
      if (key > 0L && consentBundle == (ConsentBundle) x.c(-22121330270656223L, key).get(null)) {
        consent = null;
      }
      else {
        if (key > 0L) {
          consentSource = invoke(null, x.a(consentKey), x.d(-130418193594247277L, key));
        }
        consent = (Consent) consentSource;
      }
      this.consentHandler = consent != null ? new ConsentWrapper(consent, wrapperKey) : null;
      invoke(x.c(-20403909332838790L, key).get(this), x.a(listenerKey, new SessionListener(this)),
             x.d(-130254543693937465L, key));
      invoke(this, x.a(layoutKey, consentBundle), x.d(-22197235285220916L, key));
      setBackground(JBColor.background());
      invoke(owner, x.a(listenerKey, new RunListener(this)), x.d(-130254543693937465L, key));
      if (key > 0L && SessionContext.flag() != 0) {
        ConsentStage.updateToken("");
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void dispose() {
    try {
      long key = 100360379232790L;
      long checkKey = key ^ 0x2daecd553727L;
      long cancelKey = key ^ 0x4009be8f179bL;
      long stopKey = key ^ 0x4009be8f179bL;
      String token = ConsentStage.currentToken();
      boolean valid = (Boolean) invoke(null, x.a(x.c(-1043449990371945868L, key).get(this), checkKey),
                                       x.d(-1042905286792848017L, key));
      if (token != null) {
        if (valid) {
          invoke(x.c(-1043449990371945868L, key).get(this), x.a(cancelKey), x.d(-1043502607494680556L, key));
        }
        valid = (Boolean) invoke(null, x.a(state, checkKey), x.d(-1042905286792848017L, key));
      }
      if (!valid) {
        return;
      }
      invoke(state, x.a(stopKey), x.d(-1040667483713783644L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void buildLayout(long key, ConsentBundle serverType) {
    try {
      long headerKey = key ^ 0x1b91382a3bf8L;
      long titleKey = key ^ 0x36bd86bf66e8L;
      long titleKeyHigh = titleKey >>> 32;
      int titleKeyLow = (int) (titleKey << 32 >>> 32);
      long listenerKey = key ^ 0x1716f09e8b6aL;
      long firstCardKey = key ^ 0x5ce1eac59c68L;
      long firstCardKeyHigh = firstCardKey >>> 32;
      int firstCardKeyLow = (int) (firstCardKey << 32 >>> 32);
      long secondCardKey = key ^ 0x35cace1cc2bdL;
      long secondCardKeyHigh = secondCardKey >>> 32;
      int secondCardKeyLow = (int) (secondCardKey << 32 >>> 32);
      long thirdCardKey = key ^ 0x14f484fadf04L;
      long thirdCardKeyHigh = thirdCardKey >>> 32;
      int thirdCardKeyLow = (int) (thirdCardKey << 32 >>> 32);
      long screenKey = key ^ 0x303edf97268dL;
      long screenKeyHigh = screenKey >>> 32;
      int screenKeyLow = (int) (screenKey << 32 >>> 32);
      long switcherKey = key ^ 0x20300cca9159L;
      setLayout(new GridBagLayout());
      String token = ConsentStage.currentToken();
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.weightx = 1;
      gbc.insets = JBInsets.emptyInsets();

      gbc.fill = GridBagConstraints.HORIZONTAL;
      add((JComponent) invoke(this, x.a(headerKey), x.d(-3571190898227014915L, key)), gbc);
      gbc.fill = GridBagConstraints.NONE;
      Icon applicationLogo = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);

      Icon successIcon = AllIcons.General.SuccessLogin;

      JLabel loginSuccessIcon = new JLabel();
      String text = token;
      if (key >= 0L) {
        if (token != null) {
          if (applicationLogo != null) {
            gbc.gridy++;
            gbc.insets = JBUI.insetsBottom(24);
            loginSuccessIcon.setIcon(applicationLogo);
            add(loginSuccessIcon, gbc);
          }
          gbc.gridy++;
          gbc.insets = JBInsets.emptyInsets();
        }
        text = (String) invoke(serverType,
                               x.a(x.c(-3569301009772914099L, key).get(this), titleKeyHigh, titleKeyLow),
                               x.d(-3571089589845364814L, key));
      }
      String headline = text;
      JLabel component = new JLabel(headline);
      component.setFont(JBFont.h1());

      add(component, gbc);
      invoke(x.c(-3570593957028436033L, key).get(this), x.a((StageListener) stage -> {
        try {
          long stageKey = 44602211468408L;
          Icon icon = stage == (ConsentStage) x.c(-8773917758579214140L, stageKey).get(null) ? successIcon : applicationLogo;
          loginSuccessIcon.setIcon(icon);
          String newText = stage == (ConsentStage) x.c(-8773917758579214140L, stageKey).get(null)
                           ? IdeBundle.message(decodeString(1023918840 - (char) -20093, -1023918840 - -23660, (int) stageKey),
                                               new Object[]{title})
                           : headline;
          component.setText(newText);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, listenerKey), x.d(-3469475911364157084L, key));
      JComponent firstCard = (JComponent) invoke(this, x.a(firstCardKeyHigh, firstCardKeyLow), x.d(-3569382723805547774L, key));
      JComponent secondCard = (JComponent) invoke(this, x.a(secondCardKeyHigh, secondCardKeyLow), x.d(-3569103907459668999L, key));
      JComponent thirdCard = (JComponent) invoke(this, x.a(thirdCardKeyHigh, thirdCardKeyLow), x.d(-3569190061990971821L, key));

      CardLayout layout = new CardLayout();
      JPanel cards = new JPanel(layout);
      cards.setOpaque(false);
      cards.add(((ConsentStage) x.c(-3483597484053976768L, key).get(null)).name(), firstCard);
      cards.add(((ConsentStage) x.c(-3483635804468367009L, key).get(null)).name(), secondCard);
      cards.add(decodeString(-1179105720 + -(char) -4782, 1179236790 - (char) -3869, (int) key), thirdCard);
      String screen = (String) invoke(serverType,
                                      x.a(x.c(-3570593957028436033L, key).get(this), screenKeyHigh, screenKeyLow),
                                      x.d(-3569533551048400531L, key));
      layout.show(cards, screen);
      boolean switchCards;
      if (token == null) {
        switchCards = true;
      }
      else if (key < 0L) {
        switchCards = false;
      }
      else if (serverType != (ConsentBundle) x.c(-3461859516783659001L, key).get(null)) {
        switchCards = true;
      }
      else {
        invoke(x.c(-3570593957028436033L, key).get(this), x.a(switcherKey, new InitialStageListener(this)),
               x.d(-3462125340045331198L, key));
        switchCards = false;
      }
      if (switchCards) {
        CardSwitcher switcher = new CardSwitcher(this, layout, cards);
        invoke(x.c(-3570593957028436033L, key).get(this), x.a(switcherKey, switcher), x.d(-3462125340045331198L, key));
        invoke(x.c(-3570593957028436033L, key).get(this), x.a(switcher, listenerKey), x.d(-3469475911364157084L, key));
      }
      gbc.gridy++;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weighty = 1.0;
      add(cards, gbc);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createLinkRow(long key) {
    try {
      long listenerKey = key ^ 0x3ba134e0aaa1L;
      JBBox linkPanel = JBBox.createHorizontalBox();
      linkPanel.setMinimumSize(new Dimension(0, 75));
      linkPanel.setPreferredSize(new Dimension(0, 75));
      linkPanel.setOpaque(false);
      ActionLink linkButton = new ActionLink(IdeBundle.message(decodeString(-2120450460 - -(char) -6997,
                                                                            2120450460 - (char) -14017, (int) key)), e -> {
        try {
          long lambdaKey = 54219925285931L;
          long checkKey = lambdaKey ^ 0x47b83af7291aL;
          long stopKey = lambdaKey ^ 0x2a1f492d09a6L;
          String token = ConsentStage.currentToken();
          RemoteSessionNode session = state;
          if (token != null) {
            boolean isValid = (Boolean) invoke(null, x.a(session, checkKey), x.d(-1172148405771189422L, lambdaKey));
            if (!isValid) {
              return;
            }
            session = state;
          }
          invoke(session, x.a(stopKey), x.d(-1174414237807499623L, lambdaKey));
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      linkButton.setVisible(false);
      linkButton.setBorder(JBUI.Borders.empty(12));
      linkButton.setAlignmentX(JButton.LEFT_ALIGNMENT);
      linkButton.setAlignmentY(JButton.TOP_ALIGNMENT);
      invoke(x.c(-753605097979388857L, key).get(this), x.a(listenerKey, new LinkListener(this, linkButton)),
             x.d(-861290572754579718L, key));
      linkPanel.add(linkButton);
      return linkPanel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createButtonPanel(long keyHigh, int keyLow) {
    try {
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long buttonKey = key ^ 0x7cee7329f02dL;
      long footerKey = key ^ 0x4279d2241a6bL;
      long footerKeyHigh = footerKey >>> 32;
      int footerKeyLow = (int) (footerKey << 32 >>> 32);
      JPanel gluePanel = new JPanel(new GridBagLayout());
      String token = ConsentStage.currentToken();
      gluePanel.setOpaque(false);
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.weightx = 1;
      gbc.insets = JBUI.insetsTop(22);
      Object buttonSource = token;
      boolean skipButton = false;
      if (token == null) {
        add(Box.createVerticalStrut(40), gbc);
      }
      else if (consentHandler == null) {
        gluePanel.add(Box.createVerticalStrut(40), gbc);
      }
      else {
        gluePanel.add(consentHandler, gbc);
        skipButton = keyLow >= 0;
      }
      if (!skipButton) {
        gbc.gridy++;
        gbc.insets = JBUI.insetsTop(26);
        buttonSource = invoke(null, x.a(IdeBundle.message(decodeString(2007730260 + 4597, -2007730260 - 2465, (int) key)),
                                        buttonKey, (ActionListener) e -> {
            try {
              long lambdaKey = 32881695619725L;
              long doneKey = lambdaKey ^ 0x240cf353d8abL;
              invoke(this, x.a(doneKey >>> 32, (int) (doneKey << 32 >>> 32)), x.d(8725225362426916688L, lambdaKey));
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }), x.d(921876760948072797L, key));
      }
      JButton primaryButton = (JButton) buttonSource;
      primaryButton.setPreferredSize(new JBDimension(121, 38));
      primaryButton.setMinimumSize(new JBDimension(121, 38));
      gluePanel.add(primaryButton, gbc);
      gbc.gridy++;
      gbc.weighty = 1;
      gbc.insets = JBInsets.emptyInsets();
      gluePanel.add(Box.createGlue(), gbc);
      gbc.gridy++;
      gbc.weighty = 0.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = JBUI.insets(0, 20, 20, 0);
      FooterPanel toggleButton = new FooterPanel(owner, footerKeyHigh, footerKeyLow);
      toggleButton.setOpaque(false);
      gluePanel.add(toggleButton, gbc);
      return gluePanel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  void runOnDone(long keyHigh, int keyLow) {
    try {
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long flushKey = key ^ 0x27896135aa74L;
      String token = ConsentStage.currentToken();
      if (token != null && consentHandler != null) {
        invoke(consentHandler, x.a(flushKey), x.d(-6795744781622748814L, key));
      }
      onDone.run();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createEditorPanel(long keyHigh, int keyLow) {
    try {
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long buttonKey = key ^ 0x5dd039cfed94L;
      long listenerKey = key ^ 0x34c488304e5dL;
      JPanel editorPanel = new JPanel(new GridBagLayout());
      editorPanel.setOpaque(false);
      GridBag gridBag = new GridBag()
        .setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultWeightX(1.0)
        .setDefaultInsets(JBInsets.emptyInsets());
      JEditorPane pane = new JEditorPane();
      pane.setEditable(false);
      pane.setContentType(decodeString(1028506290 - 15041, 1028506290 + 15172, (int) key));
      pane.setOpaque(false);
      pane.addHyperlinkListener(new DeferredApply(this, pane));
      pane.setAlignmentX(JTextField.CENTER_ALIGNMENT);
      JBTextField emptyStateTell = new JBTextField();
      invoke(null, x.a(emptyStateTell), x.d(1257221188475256036L, key));
      emptyStateTell.setAlignmentX(JTextField.CENTER_ALIGNMENT);
      emptyStateTell.getEmptyText()
        .setText(IdeBundle.message(decodeString(1028506290 - 15036, 1028506290 + 5676, (int) key)));
      emptyStateTell.setOpaque(false);
      emptyStateTell.addKeyListener(new KeyHandler(this, emptyStateTell));
      emptyStateTell.getDocument().addDocumentListener(new DocumentWatcher(this, emptyStateTell));
      JButton finishButton = (JButton) invoke(null, x.a(IdeBundle.message(decodeString(1028506290 - 15035, -1028506290 - 4691, (int) key)),
                                                        buttonKey, (ActionListener) e -> {
          try {
            long lambdaKey = 36033509086652L;
            invoke(this, x.a(lambdaKey ^ 0x6ec06a40803cL, emptyStateTell), x.d(6207918831686802477L, lambdaKey));
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        }), x.d(1257079588989271268L, key));
      finishButton.setPreferredSize(new JBDimension(121, 38));
      finishButton.setMinimumSize(new JBDimension(121, 38));
      invoke(x.c(1258377048994560187L, key).get(this), x.a(listenerKey, new EditorListener(this, pane, emptyStateTell, finishButton)),
             x.d(1220505925341866502L, key));
      invoke(x.c(1258377048994560187L, key).get(this), x.a(listenerKey, new EntryKey(this, emptyStateTell)),
             x.d(1220505925341866502L, key));
      editorPanel.add(pane, gridBag.nextLine().next().insets(20, 120, 0, 120));
      editorPanel.add(emptyStateTell, gridBag.nextLine().next().insets(22, 150, 0, 150));
      editorPanel.add(finishButton, gridBag.nextLine().next().insetTop(25).fillCellNone().weightx(0));
      editorPanel.add(Box.createVerticalGlue(), gridBag.nextLine().next().weighty(1));
      return editorPanel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void submitText(long key, JTextComponent tell) {
    try {
      long checkKey = key ^ 0x38edeb5710b1L;
      long hintKey = key ^ 0x383258e468b0L;
      long acceptKey = key ^ 0x74b803bc607dL;
      long acceptKeyHigh = acceptKey >>> 32;
      int acceptKeyLow = (int) (acceptKey << 32 >>> 32);
      long controllerKey = key ^ 0x3d9960ded824L;
      long actionKey = key ^ 0x4ea09fc146aL;
      long actionKeyHigh = actionKey >>> 32;
      int actionKeyLow = (int) (actionKey << 32 >>> 32);
      String token = ConsentStage.currentToken();
      RemoteSessionNode session = state;
      if (token != null) {
        boolean isValid = (Boolean) invoke(null, x.a(session, checkKey), x.d(-3021688395700634887L, key));
        if (!isValid) {
          invoke(null, x.a(tell, IdeBundle.message(decodeString(557702850 - (char) -25041, -557702850 - -(char) -30995, (int) key)),
                           hintKey), x.d(-3021555987801266768L, key));
          return;
        }
        session = state;
      }
      invoke(session, x.a(acceptKeyHigh, tell.getText().trim(), acceptKeyLow), x.d(-3021582121933301061L, key));
      Object controller = invoke(null, x.a(controllerKey), x.d(-3159592141496628913L, key));
      invoke(controller, x.a(actionKeyHigh, actionKeyLow), x.d(-3021387660243126776L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void createClientProperties(JComponent component,
                                             @Nls @Nullable String fallbackText,
                                             long key) {
    try {
      String token = ConsentStage.currentToken();
      String varName = decodeString(2044298790 - 24068, 2044298790 - 14335, (int) key);
      String value = fallbackText;
      if (token != null) {
        value = value != null ? decodeString(2044298790 - 24057, 2044298790 - 32333, (int) key) : null;
      }
      component.putClientProperty(varName, value);
      component.putClientProperty(decodeString(2044298790 - 24058, -2044298790 - -8613, (int) key), fallbackText);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createHeaderPanel(long keyHigh, int keyLow) {
    try {
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long logoKey = key ^ 0x71ee40b14077L;
      long progressKey = key ^ 0x7cd1e60f0d31L;
      JPanel headerPanel = new JPanel(new GridBagLayout());
      headerPanel.setOpaque(false);
      GridBag gridBag = new GridBag()
        .setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.NONE)
        .setDefaultWeightX(0, 1.0)
        .setDefaultWeightX(1, 0.0)
        .setDefaultWeightX(2, 1.0)
        .setDefaultWeightY(0.0);
      JComponent logoLabel = (JComponent) invoke(this, x.a(logoKey), x.d(5915599327083104221L, key));
      JLabel categoryLabel = new JLabel(IdeBundle.message(decodeString(1400089740 - (char) -6152, 1399958670 + (char) -744, (int) key)));
      categoryLabel.setForeground((Color) x.c(5915482175809658034L, key).get(null));
      ActionLink learnMoreLink = new ActionLink(IdeBundle.message(decodeString(1400089740 - (char) -6153, -1399958670 + -(char) -3336,
                                                                               (int) key)), e -> {
        try {
          long lambdaKey = 28353496820581L;
          ExecutorService executor = AppExecutorUtil.getAppExecutorService();
          invoke(executor, x.a((Runnable) () -> {
            try {
              long browseKey = 7410496340976L;
              long urlKey = browseKey ^ 0x57eb3769deb5L;
              try {
                String setting = (String) invoke(null, x.a(urlKey), x.d(-9104431113924549755L, browseKey));
                BrowserUtil.browse(setting);
              }
              catch (IOException exception) {
                LOG.error(decodeString(-1677827070 - -(char) -19728, -1677696000 + -(char) -5872, (int) browseKey),
                          exception);
              }
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }), x.d(3071464570073841276L, lambdaKey));
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      ActionLink autonymLink = new ActionLink(IdeBundle.message(decodeString(1400089740 - (char) -6150,
                                                                             -1400089740 - -(char) -8875, (int) key)),
                                              e -> BrowserUtil.browse(decodeString(1290908430 - (char) -5273,
                                                                                   -1290908430 - -(char) -15954,
                                                                                   (int) 50481754755748L)));
      JLabel progressLabel = new JLabel(IdeBundle.message(decodeString(1400089740 - (char) -6151, -1400089740 - -(char) -270,
                                                                       (int) key)),
                                        AnimatedIcon.Default.INSTANCE,
                                        SwingConstants.LEADING
      );
      ActionLink terminateLink = new ActionLink(IdeBundle.message(decodeString(1400089740 - (char) -6148, 1399958670 + (char) -47,
                                                                               (int) key)), e -> {
        try {
          long lambdaKey = 124210648606476L;
          long checkKey = lambdaKey ^ 0x6103e03a23dL;
          long denyKey = lambdaKey ^ 0x6bb74dd98281L;
          long controllerKey = lambdaKey ^ 0x364b58a6aa8L;
          long resetKey = lambdaKey ^ 0x452f669d5b35L;
          long closeKey = lambdaKey ^ 0x885c97b4a64L;
          String token = ConsentStage.currentToken();
          if (token != null) {
            boolean isValid = (Boolean) invoke(null, x.a(x.c(7250444097203750766L, lambdaKey).get(this), checkKey),
                                               x.d(7249934019629107317L, lambdaKey));
            if (isValid) {
              invoke(x.c(7250444097203750766L, lambdaKey).get(this), x.a(denyKey), x.d(7250391152598410510L, lambdaKey));
            }
            Object controller = invoke(null, x.a(controllerKey), x.d(7397973062356761539L, lambdaKey));
            invoke(controller, x.a(resetKey), x.d(7302849367515606714L, lambdaKey));
          }
          invoke(x.c(7250091882543795536L, lambdaKey).get(this), x.a(true, null, closeKey), x.d(7285369371778680711L, lambdaKey));
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      JBBox progressPanel = JBBox.createHorizontalBox();
      progressPanel.add(progressLabel);
      progressPanel.add(Box.createHorizontalStrut(5));
      progressPanel.add(terminateLink);
      progressPanel.setVisible(false);
      invoke(x.c(5916304218132347863L, key).get(this), x.a(progressKey, new ProgressListener(this, progressPanel)),
             x.d(6024782456630913386L, key));
      JBBox categoryRow = JBBox.createHorizontalBox();
      categoryRow.add(categoryLabel);
      categoryRow.add(Box.createHorizontalStrut(5));
      categoryRow.add(learnMoreLink);
      categoryRow.setBorder(JBUI.Borders.empty());
      headerPanel.add(Box.createHorizontalGlue(), gridBag.nextLine().next());
      headerPanel.add(logoLabel, gridBag.next().insets(JBUI.insetsTop(32)));
      headerPanel.add(Box.createHorizontalGlue(), gridBag.next());
      headerPanel.add(categoryRow, gridBag.nextLine().next().coverLine(3).insetTop(22));
      headerPanel.add(progressPanel, gridBag.nextLine().next().coverLine(3).insetTop(25));
      headerPanel.add(Box.createVerticalGlue(), gridBag.nextLine().next().coverLine(3).weighty(1.0));
      headerPanel.add(autonymLink, gridBag.nextLine().next().coverLine(3).insetBottom(16));
      return headerPanel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static boolean isValid(AbstractRemoteNode s, long key) {
    try {
      long checkKey = key ^ 0x47a68b32b659L;
      String token = ConsentStage.currentToken();
      if (token != null && s == null) {
        return false;
      }
      boolean result = (Boolean) invoke(s, x.a(checkKey), x.d(-4161426724236288620L, key));
      if (token == null) {
        return result;
      }
      return !result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private JComponent createListPanel(long key) {
    try {
      long connectKey = key ^ 0x642b1741ee8fL;
      long loadKey = key ^ 0x79d9c16bc79L;
      JPanel clientPanel = new JPanel(new GridBagLayout());
      clientPanel.setOpaque(false);
      clientPanel.setBorder(JBUI.Borders.empty());
      GridBag gridBag = new GridBag()
        .setDefaultWeightX(1.0)
        .setDefaultFill(GridBagConstraints.HORIZONTAL)
        .setDefaultPaddingX(0)
        .setDefaultInsets(JBUI.emptyInsets());
      JButton connectButton = (JButton) invoke(null, x.a(IdeBundle.message(decodeString(331607100 - 26454, 331607100 - 6037, (int) key)),
                                                         connectKey, (ActionListener) e -> {
          try {
            long lambdaKey = 36752046152491L;
            long actionKey = lambdaKey ^ 0x259ea8c4d08bL;
            invoke(this, x.a(actionKey >>> 32, (int) (actionKey << 32 >>> 32), null, e), x.d(-2832406805808653084L, lambdaKey));
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        }), x.d(1326647378246598655L, key));
      connectButton.setPreferredSize(new JBDimension(230, 38));
      connectButton.setMinimumSize(new JBDimension(230, 38));
      clientPanel.add(connectButton, gridBag.nextLine().next());
      invoke(this, x.a(loadKey, (Consumer<List>) list -> {
        try {
          long lambdaKey = 13870629205963L;
          long separatorKey = lambdaKey ^ 0x2f1da226165fL;
          long boxKey = lambdaKey ^ 0x1ddd78302454L;
          boolean empty = (Boolean) invoke(list, x.d(), x.d(3915741036056054293L, lambdaKey));
          if (!empty) {
            JComponent separator = (JComponent) invoke(null, x.a(separatorKey), x.d(3772624527368274697L, lambdaKey));
            clientPanel.add(separator, gridBag.nextLine().next().insets(5, 0, 5, 0));
            JBBox itemsBox = (JBBox) invoke(null, x.a(boxKey), x.d(3772709366118523481L, lambdaKey));
            list.forEach((Consumer<Pair>) pair -> {
              try {
                long itemKey = 1172551354144L;
                long buttonKey = itemKey ^ 0x412f5f7850d2L;
                String token = ConsentStage.currentToken();
                if (token == null) {
                  return;
                }
                if (itemsBox.getComponentCount() > 0) {
                  itemsBox.add(Box.createHorizontalGlue());
                }
                JComponent itemButton = (JComponent) invoke(this, x.a(buttonKey, (ModelItem) pair.first, (Image) pair.second),
                                                            x.d(-4270903039387771851L, itemKey));
                itemsBox.add(itemButton);
              }
              catch (Throwable t) {
                throw sneakyThrow(t);
              }
            });
            clientPanel.add(itemsBox, gridBag.nextLine().next());
            revalidate();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }), x.d(1326988952793935605L, key));
      if (key > 0L && clientPanel == null) {
        invoke(null, x.a(5), x.d(1326940936584568807L, key));
      }
      return clientPanel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBBox createBox(long key) {
    try {
      EmptyBox listComponent = new EmptyBox(0);
      if (key > 0L && listComponent == null) {
        invoke(null, x.a(6), x.d(1155528336331316612L, key));
      }
      return listComponent;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createItemButton(long key, ModelItem item, Image image) {
    try {
      long nameKey = key ^ 0x6b972a72bf07L;
      JButton serverButton = new IconButton(this);
      AccessibleContext accessibleContext = serverButton.getAccessibleContext();
      String clientName = (String) invoke(item, x.a(nameKey), x.d(-7752014117849231497L, key));
      accessibleContext.setAccessibleName(clientName);
      Icon icon = image != null ? new ImageIcon(image) : AllIcons.General.NotificationWarning;
      serverButton.setIcon(icon);
      serverButton.setOpaque(false);
      serverButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      serverButton.setContentAreaFilled(false);
      serverButton.addActionListener(e -> {
        try {
          long lambdaKey = 106056521484969L;
          long actionKey = lambdaKey ^ 0x64869d290109L;
          invoke(this, x.a(actionKey >>> 32, (int) (actionKey << 32 >>> 32), item, e), x.d(662878090162965862L, lambdaKey));
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Dimension size = serverButton.getPreferredSize();
      size.width = 30;
      serverButton.setPreferredSize(size);
      return serverButton;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void loadAsync(long key, Consumer consumer) {
    try {
      long clientsKey = key ^ 0x5395c5410a15L;
      long clientsKeyHigh = clientsKey >>> 32;
      int clientsKeyLow = (int) (clientsKey << 32 >>> 32);
      Object items = invoke(x.c(-5902924827579414567L, key).get(this), x.a(clientsKeyHigh, clientsKeyLow),
                            x.d(-5903406967205734917L, key));
      Object timed = invoke(items, x.a(5000L, TimeUnit.MILLISECONDS), x.d(-5903469472326828343L, key));
      Object recovered = invoke(timed, x.a((Function<Throwable, List>) error -> {
        try {
          long lambdaKey = 36894831571335L;
          return (List) invoke(null, x.d(), x.d(8080717908370180432L, lambdaKey));
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }), x.d(-5900422434446475996L, key));
      Object mapped = invoke(recovered, x.a((Function<List, List>) listFunction -> ContainerUtil.map(listFunction,
                                                                                                    path -> toIconPair((ModelItem) path)),
                                            AppExecutorUtil.getAppExecutorService()), x.d(-5900554001271111091L, key));
      invoke(mapped, x.a(consumer, EdtExecutorService.getInstance()), x.d(-5769485724278956165L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Image loadIcon(ModelItem listDirString, long key) {
    try {
      long darkKey = key ^ 0x5b63072b5ad6L;
      long lightKey = key ^ 0x7d188b9f522fL;
      String token = ConsentStage.currentToken();
      boolean underDarcula = UIUtil.isUnderDarcula();
      String iconString;
      if (underDarcula) {
        iconString = (String) invoke(listDirString, x.a(darkKey), x.d(1677624311294828415L, key));
      }
      else {
        iconString = (String) invoke(listDirString, x.a(lightKey), x.d(1677804928733163106L, key));
      }
      try {
        String content = iconString;
        String marker = token;
        boolean inline;
        if (key > 0L && marker == null) {
          inline = true;
        }
        else {
          if (key > 0L) {
            marker = decodeString(1815057360 + (char) -4604, 1815188430 - (char) -25805, (int) key);
          }
          inline = content.equals(marker);
          if (inline) {
            content = decodeString(1815057360 + (char) -4603, -1815188430 - -(char) -4516, (int) key);
          }
        }
        if (!inline) {
          return SVGLoader.load(new URL(iconString), 1.0f);
        }
        return SVGLoader.load(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), 1.0f);
      }
      catch (IOException defaultClient) {
        LOG.warn(decodeString(1815057360 + (char) -4602, 1815188430 - (char) -510, (int) key) + iconString, defaultClient);
      }
      catch (Exception ignore) {
        LOG.error(decodeString(1815057360 + (char) -4601, -1815188430 - -(char) -9262, (int) key), ignore);
      }
      return null;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void onItemAction(long keyHigh, int keyLow, ModelItem info, ActionEvent e) {
    try {
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long selectKey = key ^ 0x49edb2b62d2aL;
      long nameKey = key ^ 0x5efca429b9eeL;
      long collectorKey = key ^ 0x776f167f0604L;
      long recordKey = key ^ 0x53a51bccc35aL;
      String token = ConsentStage.currentToken();
      invoke(x.c(590521496716321276L, key).get(this), x.a(info, selectKey), x.d(716975581623923789L, key));
      String clientName;
      Object nameSource = info;
      if (keyLow < 0 && token != null && nameSource == null) {
        clientName = decodeString(1469818980 + (char) -2499, 1469950050 - (char) -5335, (int) key);
      }
      else {
        if (keyLow < 0) {
          nameSource = invoke(nameSource, x.a(nameKey), x.d(625345606162512654L, key));
        }
        clientName = (String) nameSource;
      }
      Object collector = invoke(null, x.a(collectorKey), x.d(722428920071952239L, key));
      invoke(collector, x.a(recordKey, x.c(590589122647035591L, key).get(null), x.c(590663862895857302L, key).get(null),
                            clientName, FusInputEvent.from(e)), x.d(717024495440245254L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JComponent createSeparator(long key) {
    try {
      SeparatorWithText separator = new SeparatorWithText();
      String token = ConsentStage.currentToken();
      separator.setCaption(IdeBundle.message(decodeString(-600562740 - -(char) -28472, -600562740 - -(char) -9646, (int) key)));
      if (key < 0L) {
        return separator;
      }
      int errorCode = 1;
      if (token != null) {
        separator.setCaptionCentered(true);
        separator.setFont(JBFont.regular());
        if (separator != null) {
          return separator;
        }
        errorCode = 7;
      }
      invoke(null, x.a(errorCode), x.d(2450644458253528975L, key));
      return separator;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void showHint(@NotNull @Nls String hintText, @NotNull long key, @NotNull JComponent result) {
    try {
      if (key > 0L && hintText == null) {
        invoke(null, x.a(8), x.d(8006864002615566995L, key));
      }
      if (key > 0L && result == null) {
        invoke(null, x.a(9), x.d(8006864002615566995L, key));
      }
      JPanel hintPanel = new JPanel();
      hintPanel.add(new JLabel(hintText));
      hintPanel.setBackground(JBColor.background());
      hintPanel.setBorder(JBUI.Borders.customLine(JBColor.gray));
      Popup popup = (Popup) invoke(null, x.a(result, hintPanel), x.d(8003086247567852804L, key));
      popup.show();
      new Alarm(this).addRequest(popup::hide, 3000);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Popup createPopup(JComponent anchor, JComponent component) {
    Dimension prefSize = component.getPreferredSize();
    int x = anchor.getSize().width / 2 - prefSize.width / 2;
    int y = -prefSize.height - 5;
    Point point = new Point(x, y);
    SwingUtilities.convertPointToScreen(point, anchor);
    return PopupFactory.getSharedInstance().getPopup(anchor, component, point.x, point.y);
  }

  private static Pair toIconPair(ModelItem item) {
    try {
      long key = 16742613215602L;
      Image image = (Image) invoke(null, x.a(item, key ^ 0x7415a24c7da3L), x.d(7703417907582628624L, key));
      return new Pair(item, image);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void formatError(int errorCode) {
    try {
      long key = 73107046925252L;
      String token = ConsentStage.currentToken();
      String message;
      switch (errorCode) {
        case 5:
        case 6:
        case 7:
          message = decodeString(1886359440 + 1851, -1886359440 - -573, (int) key);
          break;
        default:
          message = decodeString(1886359440 + 1848, 1886359440 + 14597, (int) key);
          break;
      }
      int argsCount = errorCode;
      if (token != null) {
        switch (errorCode) {
          case 5:
          case 6:
          case 7:
            argsCount = 2;
            break;
          default:
            argsCount = 3;
            break;
        }
      }
      Object[] args = new Object[argsCount];
      if (token != null) {
        switch (errorCode) {
          case 1:
          case 3:
            args[0] = decodeString(1886359440 + 1853, -1886359440 - 4677, (int) key);
            break;
          case 4:
            args[0] = decodeString(1886359440 + 1852, 1886359440 + 26770, (int) key);
            break;
          case 5:
          case 6:
          case 7:
            args[0] = decodeString(1886359440 + 1855, -1886359440 - 16203, (int) key);
            break;
          case 8:
            args[0] = decodeString(1886359440 + 1854, -1886359440 - 19745, (int) key);
            break;
          case 9:
            args[0] = decodeString(1886359440 + 1889, -1886359440 - 23955, (int) key);
            break;
          default:
            args[0] = decodeString(1886359440 + 1850, 1886359440 + 19734, (int) key);
            break;
        }
      }
      // Without a token each branch falls through to the next one
      switch (errorCode) {
        default:
          args[1] = decodeString(1886359440 + 1888, 1886359440 + 7694, (int) key);
          if (token != null) {
            break;
          }
        case 5:
          args[1] = decodeString(1886359440 + 1891, -1886359440 - 2146, (int) key);
          if (token != null) {
            break;
          }
        case 6:
          args[1] = decodeString(1886359440 + 1890, -1886359440 - 22673, (int) key);
          if (token != null) {
            break;
          }
        case 7:
          args[1] = decodeString(1886359440 + 1893, 1886359440 + 21882, (int) key);
      }
      switch (errorCode) {
        default:
          args[2] = decodeString(1886359440 + 1892, -1886359440 - -507, (int) key);
          if (token != null) {
            break;
          }
        case 5:
        case 6:
        case 7:
          if (token != null) {
            break;
          }
        case 8:
        case 9:
          args[2] = decodeString(1886359440 + 1895, 1886359440 + 16392, (int) key);
      }

      String simpleMessage = String.format(message, args);
      switch (errorCode) {
        case 5:
        case 6:
        case 7:
          throw new IllegalStateException(simpleMessage);
        default:
          throw new IllegalArgumentException(simpleMessage);
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static String decodeString(int offset, int arrLength, int arrOffset) {
    int currentIndex = (offset ^ arrOffset ^ 0xffff9515) & 0xffff;
    if (DECRYPTED_CACHE[currentIndex] == null) {
      final char[] encryptedString = ENCRYPTED_STRINGS[currentIndex].toCharArray();
      int stateGot = 0;
      switch (encryptedString[0] & 0xff) {
        case 0:
          stateGot = 233;
          break;
        case 1:
          stateGot = 34;
          break;
        case 2:
          stateGot = 254;
          break;
        case 3:
          stateGot = 243;
          break;
        case 4:
          stateGot = 143;
          break;
        case 5:
          stateGot = 8;
          break;
        case 6:
          stateGot = 19;
          break;
        case 7:
          stateGot = 117;
          break;
        case 8:
          stateGot = 236;
          break;
        case 9:
          stateGot = 185;
          break;
        case 10:
          stateGot = 241;
          break;
        case 11:
          stateGot = 62;
          break;
        case 12:
          stateGot = 69;
          break;
        case 13:
          stateGot = 26;
          break;
        case 14:
          stateGot = 60;
          break;
        case 15:
          stateGot = 242;
          break;
        case 16:
          stateGot = 14;
          break;
        case 17:
          stateGot = 197;
          break;
        case 18:
          stateGot = 115;
          break;
        case 19:
          stateGot = 147;
          break;
        case 20:
          stateGot = 173;
          break;
        case 21:
          stateGot = 170;
          break;
        case 22:
          stateGot = 139;
          break;
        case 23:
          stateGot = 224;
          break;
        case 24:
          stateGot = 155;
          break;
        case 25:
          stateGot = 81;
          break;
        case 26:
          stateGot = 179;
          break;
        case 27:
          stateGot = 77;
          break;
        case 28:
          stateGot = 100;
          break;
        case 29:
          stateGot = 168;
          break;
        case 30:
          stateGot = 65;
          break;
        case 31:
          stateGot = 171;
          break;
        case 32:
          stateGot = 21;
          break;
        case 33:
          stateGot = 50;
          break;
        case 34:
          stateGot = 219;
          break;
        case 35:
          stateGot = 144;
          break;
        case 36:
          stateGot = 135;
          break;
        case 37:
          stateGot = 249;
          break;
        case 38:
          stateGot = 166;
          break;
        case 39:
          stateGot = 137;
          break;
        case 40:
          stateGot = 58;
          break;
        case 41:
          stateGot = 9;
          break;
        case 42:
          stateGot = 220;
          break;
        case 43:
          stateGot = 43;
          break;
        case 44:
          stateGot = 208;
          break;
        case 45:
          stateGot = 177;
          break;
        case 46:
          stateGot = 141;
          break;
        case 47:
          stateGot = 24;
          break;
        case 48:
          stateGot = 52;
          break;
        case 49:
          stateGot = 86;
          break;
        case 50:
          stateGot = 221;
          break;
        case 51:
          stateGot = 240;
          break;
        case 52:
          stateGot = 161;
          break;
        case 53:
          stateGot = 35;
          break;
        case 54:
          stateGot = 54;
          break;
        case 55:
          stateGot = 159;
          break;
        case 56:
          stateGot = 216;
          break;
        case 57:
          stateGot = 1;
          break;
        case 58:
          stateGot = 114;
          break;
        case 59:
          stateGot = 121;
          break;
        case 60:
          stateGot = 151;
          break;
        case 61:
          stateGot = 131;
          break;
        case 62:
          stateGot = 40;
          break;
        case 63:
          stateGot = 91;
          break;
        case 64:
          stateGot = 226;
          break;
        case 65:
          stateGot = 6;
          break;
        case 66:
          stateGot = 222;
          break;
        case 67:
          stateGot = 191;
          break;
        case 68:
          stateGot = 78;
          break;
        case 69:
          stateGot = 204;
          break;
        case 70:
          stateGot = 165;
          break;
        case 71:
          stateGot = 105;
          break;
        case 72:
          stateGot = 188;
          break;
        case 73:
          stateGot = 111;
          break;
        case 74:
          stateGot = 218;
          break;
        case 75:
          stateGot = 255;
          break;
        case 76:
          stateGot = 122;
          break;
        case 77:
          stateGot = 129;
          break;
        case 78:
          stateGot = 38;
          break;
        case 79:
          stateGot = 231;
          break;
        case 80:
          stateGot = 199;
          break;
        case 81:
          stateGot = 96;
          break;
        case 82:
          stateGot = 225;
          break;
        case 83:
          stateGot = 103;
          break;
        case 84:
          stateGot = 56;
          break;
        case 85:
          stateGot = 13;
          break;
        case 86:
          stateGot = 136;
          break;
        case 87:
          stateGot = 253;
          break;
        case 88:
          stateGot = 15;
          break;
        case 89:
          stateGot = 210;
          break;
        case 90:
          stateGot = 46;
          break;
        case 91:
          stateGot = 187;
          break;
        case 92:
          stateGot = 153;
          break;
        case 93:
          stateGot = 149;
          break;
        case 94:
          stateGot = 198;
          break;
        case 95:
          stateGot = 138;
          break;
        case 96:
          stateGot = 73;
          break;
        case 97:
          stateGot = 126;
          break;
        case 98:
          stateGot = 94;
          break;
        case 99:
          stateGot = 234;
          break;
        case 100:
          stateGot = 110;
          break;
        case 101:
          stateGot = 51;
          break;
        case 102:
          stateGot = 146;
          break;
        case 103:
          stateGot = 127;
          break;
        case 104:
          stateGot = 245;
          break;
        case 105:
          stateGot = 235;
          break;
        case 106:
          stateGot = 12;
          break;
        case 107:
          stateGot = 196;
          break;
        case 108:
          stateGot = 97;
          break;
        case 109:
          stateGot = 160;
          break;
        case 110:
          stateGot = 132;
          break;
        case 111:
          stateGot = 76;
          break;
        case 112:
          stateGot = 48;
          break;
        case 113:
          stateGot = 206;
          break;
        case 114:
          stateGot = 201;
          break;
        case 115:
          stateGot = 180;
          break;
        case 116:
          stateGot = 119;
          break;
        case 117:
          stateGot = 125;
          break;
        case 118:
          stateGot = 2;
          break;
        case 119:
          stateGot = 162;
          break;
        case 120:
          stateGot = 79;
          break;
        case 121:
          stateGot = 174;
          break;
        case 122:
          stateGot = 184;
          break;
        case 123:
          stateGot = 148;
          break;
        case 124:
          stateGot = 128;
          break;
        case 125:
          stateGot = 104;
          break;
        case 126:
          stateGot = 150;
          break;
        case 127:
          stateGot = 152;
          break;
        case 128:
          stateGot = 36;
          break;
        case 129:
          stateGot = 80;
          break;
        case 130:
          stateGot = 95;
          break;
        case 131:
          stateGot = 22;
          break;
        case 132:
          stateGot = 195;
          break;
        case 133:
          stateGot = 57;
          break;
        case 134:
          stateGot = 88;
          break;
        case 135:
          stateGot = 92;
          break;
        case 136:
          stateGot = 53;
          break;
        case 137:
          stateGot = 172;
          break;
        case 138:
          stateGot = 140;
          break;
        case 139:
          stateGot = 228;
          break;
        case 140:
          stateGot = 107;
          break;
        case 141:
          stateGot = 49;
          break;
        case 142:
          stateGot = 223;
          break;
        case 143:
          stateGot = 244;
          break;
        case 144:
          stateGot = 154;
          break;
        case 145:
          stateGot = 232;
          break;
        case 146:
          stateGot = 175;
          break;
        case 147:
          stateGot = 213;
          break;
        case 148:
          stateGot = 33;
          break;
        case 149:
          stateGot = 192;
          break;
        case 150:
          stateGot = 7;
          break;
        case 151:
          stateGot = 98;
          break;
        case 152:
          stateGot = 237;
          break;
        case 153:
          stateGot = 164;
          break;
        case 154:
          stateGot = 3;
          break;
        case 155:
          stateGot = 75;
          break;
        case 156:
          stateGot = 41;
          break;
        case 157:
          stateGot = 167;
          break;
        case 158:
          stateGot = 67;
          break;
        case 159:
          stateGot = 183;
          break;
        case 160:
          stateGot = 229;
          break;
        case 161:
          stateGot = 83;
          break;
        case 162:
          stateGot = 27;
          break;
        case 163:
          stateGot = 181;
          break;
        case 164:
          stateGot = 207;
          break;
        case 165:
          stateGot = 16;
          break;
        case 166:
          stateGot = 133;
          break;
        case 167:
          stateGot = 124;
          break;
        case 168:
          stateGot = 93;
          break;
        case 169:
          stateGot = 4;
          break;
        case 170:
          stateGot = 113;
          break;
        case 171:
          stateGot = 30;
          break;
        case 172:
          stateGot = 59;
          break;
        case 173:
          stateGot = 63;
          break;
        case 174:
          stateGot = 61;
          break;
        case 175:
          stateGot = 99;
          break;
        case 176:
          stateGot = 246;
          break;
        case 177:
          stateGot = 101;
          break;
        case 178:
          stateGot = 251;
          break;
        case 179:
          stateGot = 247;
          break;
        case 180:
          stateGot = 252;
          break;
        case 181:
          stateGot = 248;
          break;
        case 182:
          stateGot = 108;
          break;
        case 183:
          stateGot = 18;
          break;
        case 184:
          stateGot = 89;
          break;
        case 185:
          stateGot = 116;
          break;
        case 186:
          stateGot = 55;
          break;
        case 187:
          stateGot = 45;
          break;
        case 188:
          stateGot = 23;
          break;
        case 189:
          stateGot = 28;
          break;
        case 190:
          stateGot = 106;
          break;
        case 191:
          stateGot = 217;
          break;
        case 192:
          stateGot = 118;
          break;
        case 193:
          stateGot = 109;
          break;
        case 194:
          stateGot = 134;
          break;
        case 195:
          stateGot = 238;
          break;
        case 196:
          stateGot = 239;
          break;
        case 197:
          stateGot = 87;
          break;
        case 198:
          stateGot = 74;
          break;
        case 199:
          stateGot = 178;
          break;
        case 200:
          stateGot = 72;
          break;
        case 201:
          stateGot = 84;
          break;
        case 202:
          stateGot = 193;
          break;
        case 203:
          stateGot = 44;
          break;
        case 204:
          stateGot = 158;
          break;
        case 205:
          stateGot = 70;
          break;
        case 206:
          stateGot = 156;
          break;
        case 207:
          stateGot = 20;
          break;
        case 208:
          stateGot = 186;
          break;
        case 209:
          stateGot = 17;
          break;
        case 210:
          stateGot = 47;
          break;
        case 211:
          stateGot = 39;
          break;
        case 212:
          stateGot = 102;
          break;
        case 213:
          stateGot = 112;
          break;
        case 214:
          stateGot = 66;
          break;
        case 215:
          stateGot = 5;
          break;
        case 216:
          stateGot = 25;
          break;
        case 217:
          stateGot = 68;
          break;
        case 218:
          stateGot = 85;
          break;
        case 219:
          stateGot = 227;
          break;
        case 220:
          stateGot = 250;
          break;
        case 221:
          stateGot = 42;
          break;
        case 222:
          stateGot = 37;
          break;
        case 223:
          stateGot = 82;
          break;
        case 224:
          stateGot = 203;
          break;
        case 225:
          stateGot = 32;
          break;
        case 226:
          stateGot = 11;
          break;
        case 227:
          stateGot = 130;
          break;
        case 228:
          stateGot = 29;
          break;
        case 229:
          stateGot = 10;
          break;
        case 230:
          stateGot = 189;
          break;
        case 231:
          stateGot = 90;
          break;
        case 232:
          stateGot = 205;
          break;
        case 233:
          stateGot = 71;
          break;
        case 234:
          stateGot = 211;
          break;
        case 235:
          stateGot = 215;
          break;
        case 236:
          stateGot = 145;
          break;
        case 237:
          stateGot = 212;
          break;
        case 238:
          stateGot = 64;
          break;
        case 239:
          stateGot = 190;
          break;
        case 240:
          stateGot = 157;
          break;
        case 241:
          stateGot = 123;
          break;
        case 242:
          stateGot = 230;
          break;
        case 243:
          stateGot = 163;
          break;
        case 244:
          stateGot = 176;
          break;
        case 245:
          stateGot = 214;
          break;
        case 246:
          stateGot = 31;
          break;
        case 247:
          stateGot = 200;
          break;
        case 248:
          stateGot = 120;
          break;
        case 249:
          stateGot = 194;
          break;
        case 250:
          stateGot = 169;
          break;
        case 251:
          stateGot = 142;
          break;
        case 252:
          stateGot = 209;
          break;
        case 253:
          stateGot = 182;
          break;
        case 254:
          stateGot = 202;
      }
      int hashByte = stateGot;
      int mixed = arrLength ^ arrOffset;
      int evenKey = (mixed & 0xff) - hashByte;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - hashByte;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int ptr = 0; ptr < encryptedString.length; ptr++) {
        char c = encryptedString[ptr];
        if (ptr % 2 == 0) {
          encryptedString[ptr] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ encryptedString[ptr]) & 0xff;
        }
        else {
          encryptedString[ptr] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ encryptedString[ptr]) & 0xff;
        }
      }
      DECRYPTED_CACHE[currentIndex] = new String(encryptedString).intern();
    }
    return DECRYPTED_CACHE[currentIndex];
  }

  // Calls the method and rethrows whatever the called code threw
  private static Object invoke(Object target, Object[] arguments, Method method) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
