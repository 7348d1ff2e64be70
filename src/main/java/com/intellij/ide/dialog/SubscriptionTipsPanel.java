/*
 * Builds a Swing panel that offers up to two opt-in checkboxes and a collapsible HTML help
 * section, then reports what the user chose. Nearly every call and field access goes through
 * ReflectionHelper, using numeric ids and a caller-supplied long key that is XOR-split into
 * sub-keys. The constructor decides from NotificationBridge.getFlags(), an ActionContext
 * comparison and application info whether to lay out anything at all. An AtomicBoolean shared by a
 * hyperlink listener and an expand label drives the help pane's visibility, and the registered
 * change listeners run after each toggle. Message keys come from decrypt, which decodes entries of
 * a static string table once and caches them per slot.
 */
package com.intellij.ide.dialog;

import com.intellij.icons.AllIcons;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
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
 * Holds two checkboxes plus three boolean fields that record which rows were added and whether the
 * panel is active; the query methods combine those flags with checkbox state, so construction must
 * finish before they are called.
 */
class SubscriptionTipsPanel extends JPanel {
  private final JCheckBox tipsCheckBox;
  private final JCheckBox subscriptionCheckBox;

  private boolean subscriptionAdded;
  private boolean tipsAdded;
  private boolean tipsAvailable;

  /**
   * Raw table filled once by the static initializer with 11 masked entries; decrypt indexes it by
   * slot and never changes it.
   */
  private static final String[] ENCRYPTED_STRINGS;
  /**
   * Lazy per-slot cache for decrypt: a null slot means that entry has not been decoded yet, and
   * later calls return the cached interned string.
   */
  private static final String[] DECRYPTED_STRINGS;

  // Decodes the packed string table: each part is prefixed by its length and XOR-masked.
  static {
    // Each pass cuts a part of partLength chars starting just after position, unmasks it and
    // stores it; the char that follows a part gives the next part's length, so parts and length
    // prefixes alternate through the blob.
    String[] decoded = new String[11];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char partLength = '\u0015';
    int position = -1;
    int xorKey = 4;
    boolean lastBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles every 7 chars and is XORed with the pass key, so the same char value
        // decodes differently depending on its index and on which pass it belongs to.
        switch (index % 7) {
          case 0: mask = 7; break;
          case 1: mask = 78; break;
          case 2: mask = 78; break;
          case 3: mask = 32; break;
          case 4: mask = 89; break;
          case 5: mask = 114; break;
          default: mask = 120; break;
        }
        chars[index] = (char)(chars[index] ^ (xorKey ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      // More data left in the current blob means the char at the new position is read as the next
      // length and the loop repeats without changing the pass key.
      if ((position += partLength) < blobLength) {
        partLength = blob.charAt(position);
        continue;
      }
      // Two passes are made, each with its own blob, starting length and key; the flag stops the
      // loop once the second blob runs out.
      if (lastBlob) {
        break;
      }
      // Resetting position to -1 matters because the loop increments it before the first
      // substring, so the next pass starts at index 0.
      blob = "";
      blobLength = "".length();
      partLength = '\u0017';
      position = -1;
      xorKey = 23;
      lastBlob = true;
    }
    ENCRYPTED_STRINGS = decoded;
    DECRYPTED_STRINGS = new String[11];
  }

  /**
   * Packs key into the high 32 bits and salt's low 32 bits unsigned into the low half (for example
   * key 1 and salt -1 give 0x1_FFFFFFFF), looks up a named theme color by a decrypted name and
   * falls back to a JBColor of 0x2470B3 in light themes and DarculaColors.BLUE in dark ones.
   */
  private static @NotNull JBColor getNamedColor(final long key, final int salt) {
    long computedKey = key << 32 | (long)salt << 32 >>> 32;
    JBColor namedColor = JBColor.namedColor(decrypt(1450682760 - (char) -9948, -1450682760 - -(char) -11994, (int)computedKey),
                                            new JBColor(new Color(0x2470B3), DarculaColors.BLUE));
    return namedColor;
  }

  /**
   * Created empty in the constructor before any early return; addChangeListener appends to it and
   * the expand toggle runs each entry.
   */
  private final List<Runnable> changeListeners;

  SubscriptionTipsPanel(long key, final ComponentSource componentSource, final ActionContext context) {
    super(new GridBagLayout());
    // Derived keys passed on to the reflective calls below.
    long messageKey = key ^ 0x2cc45ff8208eL;
    long sourceKey = key ^ 0x4105ffdb1c8fL;
    long appInfoKey = key ^ 0x5cb9549f4f21L;
    long checkKey = key ^ 0x11ca4d0a8836L;
    long checkKeyHigh = checkKey >>> 32;
    int checkKeyLow = (int)(checkKey << 32 >>> 32);
    long paneKey = key ^ 0x53e5da45d4b5L;
    long paneKeyHigh = paneKey >>> 32;
    int paneKeyLow = (int)(paneKey << 32 >>> 32);
    long labelKey = key ^ 0x5afecd85dcd9L;
    long labelKeyHigh = labelKey >>> 32;
    int labelKeyLow = (int)(labelKey << 32 >>> 32);
    // A null result is the path on which checkboxes are added and selections are read from them; a
    // non-null result skips those steps throughout the class.
    int[] flags = NotificationBridge.getFlags();
    try {
      // The three boolean fields are cleared first so that every early return below leaves a panel
      // that reports nothing added and nothing active.
      ReflectionHelper.resolveField(-6210944543206506323L, key).setBoolean(this, false);
      ReflectionHelper.resolveField(-6210834486295425748L, key).setBoolean(this, false);
      ReflectionHelper.resolveField(-6211019133631280087L, key).setBoolean(this, false);
      // Both final checkboxes and this list are assigned before the first early return, as Java
      // requires final fields to be set on every normal exit from a constructor.
      changeListeners = new ArrayList<>();

      // The subscription text is a formatted message: the source name that componentSource reports
      // for this context is passed as the single format argument.
      String subscriptionMessageKey = decrypt(-1300738680 + -(char) -11456, -1300738680 + -(char) -8923, (int)key);
      Object[] sourceNameArgs = ReflectionHelper.args(context);
      Method sourceNameMethod = ReflectionHelper.resolveMethod(-6323880659796307890L, key);
      String sourceName;
      try {
        sourceName = (String)sourceNameMethod.invoke(componentSource, sourceNameArgs);
      }
      catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException makes the invoked method's own exception propagate;
        // the outer catch then rethrows it unchecked through sneakyThrow.
        throw e.getTargetException();
      }
      Object[] subscriptionMessageArgs = ReflectionHelper.args(subscriptionMessageKey, messageKey, new Object[]{sourceName});
      Method subscriptionMessageMethod = ReflectionHelper.resolveMethod(-6094746344623120895L, key);
      String subscriptionMessage;
      try {
        subscriptionMessage = (String)subscriptionMessageMethod.invoke(null, subscriptionMessageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Created even when construction later returns early, so the field is never null, though it
      // may not be on screen.
      subscriptionCheckBox = new JCheckBox(subscriptionMessage);

      Object[] tipsMessageArgs = ReflectionHelper.args(decrypt(-1300738680 + -(char) -11459, 1300869750 - (char) -16011, (int)key),
                                                       messageKey, new Object[0]);
      Method tipsMessageMethod = ReflectionHelper.resolveMethod(-6094746344623120895L, key);
      String tipsMessage;
      try {
        tipsMessage = (String)tipsMessageMethod.invoke(null, tipsMessageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      tipsCheckBox = new JCheckBox(tipsMessage);

      // Stays true unless a positive key reaches the application-info branch, where it takes the
      // value reported by the application info.
      boolean subscriptionTipsAvailable = true;
      Object[] currentContextArgs = ReflectionHelper.args(sourceKey);
      Method currentContextMethod = ReflectionHelper.resolveMethod(-6334363962811791196L, key);
      ActionContext currentContext;
      try {
        currentContext = (ActionContext)currentContextMethod.invoke(componentSource, currentContextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Compares the context passed in with the one componentSource reports as current; the result
      // picks one of the two branches below.
      boolean matches = context.equals(currentContext);
      // Matching context with null flags: a positive key with no subscription form id ends
      // construction with an empty panel, and any non-negative key marks the panel active; a key
      // of 0 skips the form check but is still marked, while a negative key leaves it inactive yet
      // still lays out the rows.
      if (flags == null && matches) {
        Object[] appInfoArgs = ReflectionHelper.args(appInfoKey);
        Method appInfoMethod = ReflectionHelper.resolveMethod(-6210789225786893231L, key);
        ApplicationInfoEx appInfo;
        try {
          appInfo = (ApplicationInfoEx)appInfoMethod.invoke(null, appInfoArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key > 0L) {
          if (appInfo.getSubscriptionFormId() == null) {
            return;
          }
          subscriptionTipsAvailable = appInfo.areSubscriptionTipsAvailable();
        }
        if (key >= 0L) {
          ReflectionHelper.resolveField(-6211019133631280087L, key).setBoolean(this, true);
        }
      }
      else {
        // Without a match, and with null flags, a reflected check on componentSource gets the
        // final say; a false result ends construction with an empty panel, otherwise the panel is
        // marked active.
        if (flags == null) {
          Object[] checkArgs = ReflectionHelper.args(checkKeyHigh, checkKeyLow, context);
          Method checkMethod = ReflectionHelper.resolveMethod(-6280520957649251703L, key);
          try {
            matches = (Boolean)checkMethod.invoke(componentSource, checkArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (!matches) {
          return;
        }
        ReflectionHelper.resolveField(-6211019133631280087L, key).setBoolean(this, true);
      }

      // Anchor 18 is GridBagConstraints.NORTHWEST and fill 2 is HORIZONTAL, so each row sits
      // top-left and stretches across with weight 1.0.
      GridBag bag = new GridBag().setDefaultAnchor(18).setDefaultWeightX(1.0).setDefaultFill(2);
      // Replaced by a message text only when the key is positive; for other keys the flags value
      // itself is what reaches the pane factory.
      Object tipsText = flags;
      if (key > 0L) {
        if (flags == null) {
          // The first checkbox row is added, with a 15 pixel gap below, only when tips are
          // available; its boolean field is set at the same time, so the query methods never read
          // a checkbox that is not shown.
          if (subscriptionTipsAvailable) {
            add((JCheckBox)ReflectionHelper.resolveField(-6211301890845928270L, key).get(this), bag.nextLine().insetBottom(15));
            ReflectionHelper.resolveField(-6210944543206506323L, key).setBoolean(this, true);
          }
          // The second checkbox row is always added on this path and its field marked, so its
          // selection counts for getTips.
          add((JCheckBox)ReflectionHelper.resolveField(-6211231107472134344L, key).get(this), bag.nextLine());
          ReflectionHelper.resolveField(-6210834486295425748L, key).setBoolean(this, true);
        }
        Object[] tipsTextArgs = ReflectionHelper.args(decrypt(-1300738680 + -(char) -11458, 1300869750 - (char) -18179, (int)key),
                                                      messageKey, new Object[0]);
        Method tipsTextMethod = ReflectionHelper.resolveMethod(-6094746344623120895L, key);
        try {
          tipsText = tipsTextMethod.invoke(null, tipsTextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The HTML pane is built with the pane sub-key halves, opens clicked links in the browser
      // and starts hidden until the expand toggle shows it.
      Object[] tipsPanelArgs = ReflectionHelper.args(tipsText, paneKeyHigh, paneKeyLow);
      Method tipsPanelMethod = ReflectionHelper.resolveMethod(-6211141381119833057L, key);
      JEditorPane tipsPanel;
      try {
        tipsPanel = (JEditorPane)tipsPanelMethod.invoke(null, tipsPanelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      tipsPanel.addHyperlinkListener(new BrowserHyperlinkListener());
      tipsPanel.setVisible(false);
      // Shared between the comment's hyperlink listener and the expand label's action so both see
      // the same expanded state.
      AtomicBoolean expanded = new AtomicBoolean(false);

      Object[] commentTextArgs = ReflectionHelper.args(decrypt(-1300738680 + -(char) -11461, 1300869750 - (char) -4203, (int)key),
                                                       messageKey, new Object[0]);
      Method commentTextMethod = ReflectionHelper.resolveMethod(-6094746344623120895L, key);
      Object commentText;
      try {
        commentText = commentTextMethod.invoke(null, commentTextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] tipsCommentArgs = ReflectionHelper.args(commentText, paneKeyHigh, paneKeyLow);
      Method tipsCommentMethod = ReflectionHelper.resolveMethod(-6211141381119833057L, key);
      JEditorPane tipsComment;
      try {
        tipsComment = (JEditorPane)tipsCommentMethod.invoke(null, tipsCommentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The comment line gets a listener that holds this panel, the shared flag and the hidden
      // pane, plus the small font that the HTML panes also use in their CSS.
      tipsComment.addHyperlinkListener(new TipsHyperlinkListener(this, expanded, tipsPanel));
      tipsComment.setFont(JBUI.Fonts.smallFont());

      // The label's action uses its own fixed key rather than the constructor key: it invokes a
      // reflected no-argument method on the shared flag, inverts the result when flags are null,
      // passes it back through a one-argument method, reads it again to set the pane's visibility
      // and then runs each listener in a list field resolved on this panel; starting from false,
      // one click shows the pane and a second hides it.
      Object[] expandArgs = ReflectionHelper.args(null, AllIcons.General.ArrowDown, labelKeyHigh, labelKeyLow, (Runnable)() -> {
        try {
          long toggleKey = 65795924930987L;
          int[] toggleFlags = NotificationBridge.getFlags();
          Object[] readArgs = ReflectionHelper.noArgs();
          Method readMethod = ReflectionHelper.resolveMethod(-5705200231920581035L, toggleKey);
          boolean value;
          try {
            value = (Boolean)readMethod.invoke(expanded, readArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (toggleFlags == null) {
            value = !value;
          }
          Object[] writeArgs = ReflectionHelper.args(value);
          Method writeMethod = ReflectionHelper.resolveMethod(-5752965382129735392L, toggleKey);
          try {
            writeMethod.invoke(expanded, writeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] visibleArgs = ReflectionHelper.noArgs();
          Method visibleMethod = ReflectionHelper.resolveMethod(-5705200231920581035L, toggleKey);
          boolean visible;
          try {
            visible = (Boolean)visibleMethod.invoke(expanded, visibleArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          tipsPanel.setVisible(visible);
          ((List)ReflectionHelper.resolveField(-5590118827164652804L, toggleKey).get(this)).forEach((Consumer<Runnable>)Runnable::run);
        }
        catch (Throwable t) {
          // Exceptions inside the action are rethrown unchecked, because Runnable cannot declare
          // checked ones.
          throw sneakyThrow(t);
        }
      });
      Method expandMethod = ReflectionHelper.resolveMethod(-6247041517994893119L, key);
      ExpandLabel expandComment;
      try {
        expandComment = (ExpandLabel)expandMethod.invoke(null, expandArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The expand arrow and the comment share one horizontal row 15 pixels below the checkboxes,
      // and the pane is added in its own row 10 pixels below them, so expanding it pushes nothing
      // above it.
      Box box = JBBox.createHorizontalBox();
      box.add(expandComment);
      box.add(tipsComment);
      add(box, bag.nextLine().insetTop(15));
      add(tipsPanel, bag.nextLine().insetTop(10));
    }
    catch (Throwable t) {
      // Any failure, including reflected lookups, escapes the constructor as the original
      // throwable without being wrapped.
      throw sneakyThrow(t);
    }
  }

  /**
   * Starts from a boolean field; with a non-negative key and null flags, an unset field returns
   * false at once and otherwise the checkbox state decides, while a negative key or non-null flags
   * return the field value as it is.
   */
  boolean isSubscriptionSelected(long key) {
    try {
      int[] flags = NotificationBridge.getFlags();
      boolean selected = ReflectionHelper.resolveField(-3531905349402237025L, key).getBoolean(this);
      if (key >= 0L && flags == null) {
        if (!selected) {
          return false;
        }
        selected = ((JCheckBox)ReflectionHelper.resolveField(-3530987297912654976L, key).get(this)).isSelected();
      }
      return selected;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The key and salt are packed into one long the same way getNamedColor does before the field
   * lookups.
   */
  boolean isTipsSelected(long key, int salt) {
    try {
      long computedKey = key << 32 | (long)salt << 32 >>> 32;
      int[] flags = NotificationBridge.getFlags();
      boolean selected = ReflectionHelper.resolveField(-4458663381855312131L, computedKey).getBoolean(this);
      // The checkbox is read only when flags are null and its row was added; otherwise the stored
      // field value is returned.
      if (flags == null && selected) {
        selected = ((JCheckBox)ReflectionHelper.resolveField(-4459604313355778839L, computedKey).get(this)).isSelected();
      }
      return selected;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Appends the listener by invoking a reflected one-argument method on a list field resolved from
   * the key; the expand action runs such listeners after each toggle.
   */
  void addChangeListener(Runnable listener, long key) {
    try {
      Object listeners = ReflectionHelper.resolveField(-362563190271712672L, key).get(this);
      Object[] addArgs = ReflectionHelper.args(listener);
      Method addMethod = ReflectionHelper.resolveMethod(-533582106487466831L, key);
      try {
        addMethod.invoke(listeners, addArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns null when the panel's field reports it inactive; otherwise returns a new list of
   * decrypted option strings for the selections, which may be empty.
   */
  @Nullable List getTips(long key) {
    try {
      long subscriptionKey = key ^ 0x7cb788b54a98L;
      long tipsKey = key ^ 0x1b15f045467bL;
      long tipsKeyHigh = tipsKey >>> 32;
      int tipsKeyLow = (int)(tipsKey << 32 >>> 32);
      int[] flags = NotificationBridge.getFlags();
      if (!ReflectionHelper.resolveField(-8906968175453609597L, key).getBoolean(this)) {
        return null;
      }
      List res = new ArrayList<>();
      Object[] subscriptionArgs = ReflectionHelper.args(subscriptionKey);
      Method subscriptionMethod = ReflectionHelper.resolveMethod(-8793587267632684929L, key);
      boolean selected;
      try {
        // Asks this panel for the subscription choice by invoking a reflected method with the
        // XOR-derived sub-key.
        selected = (Boolean)subscriptionMethod.invoke(this, subscriptionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With a positive key and null flags, a selected subscription adds one entry and the
      // selection is then re-read from a second reflected query with the tips sub-key halves; with
      // any other key the first answer also decides the final entry.
      if (key > 0L && flags == null) {
        if (selected) {
          Object[] addArgs = ReflectionHelper.args(decrypt(1490528040 - 20290, -1490528040 - -(char) -29433, (int)key));
          Method addMethod = ReflectionHelper.resolveMethod(-8788128718183454173L, key);
          try {
            addMethod.invoke(res, addArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] tipsArgs = ReflectionHelper.args(tipsKeyHigh, tipsKeyLow);
        Method tipsMethod = ReflectionHelper.resolveMethod(-8795218092464883143L, key);
        try {
          selected = (Boolean)tipsMethod.invoke(this, tipsArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Non-null flags or no selection returns the list built so far; for example a positive key
      // with subscription selected and tips not gives a one-entry list.
      if (flags != null || !selected) {
        return res;
      }
      Object[] addArgs = ReflectionHelper.args(decrypt(1490528040 - 20291, 1490528040 - (char) -27922, (int)key));
      Method addMethod = ReflectionHelper.resolveMethod(-8788128718183454173L, key);
      try {
        ((Boolean)addMethod.invoke(res, addArgs)).booleanValue();
        return res;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds a read-only HTML viewer whose style block declares the small UI font, the disabled
   * label color for text and a link color from a reflected call with the color sub-key halves.
   */
  private static JEditorPane createHtmlPane(final @NlsContexts.DetailedDescription String text, long key, int salt) {
    try {
      long computedKey = key << 32 | (long)salt << 32 >>> 32;
      long colorKey = computedKey ^ 0x75d03e447e98L;
      long colorKeyHigh = colorKey >>> 32;
      int colorKeyLow = (int)(colorKey << 32 >>> 32);
      JEditorPane tipsPanel = new SwingHelper.HtmlViewerBuilder().create();
      HtmlBuilder tips = new HtmlBuilder();
      HtmlChunk.Element styleTag = HtmlChunk.tag(decrypt(1748211660 - (char) -5935, -1748211660 - -(char) -10875, (int)computedKey));
      JBFont font = JBUI.Fonts.smallFont();
      Color labelDisabledForeground = UIUtil.getLabelDisabledForeground();
      Object[] colorArgs = ReflectionHelper.args(colorKeyHigh, colorKeyLow);
      Method colorMethod = ReflectionHelper.resolveMethod(9041389738557983700L, computedKey);
      JBColor linkColor;
      try {
        linkColor = (JBColor)colorMethod.invoke(null, colorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      tips.append(styleTag.addRaw(UIUtil.getCssFontDeclaration(font, labelDisabledForeground, linkColor, null)));
      // The text is inserted raw, not escaped, so callers must pass markup that is already valid
      // HTML.
      tips.append(HtmlChunk.raw(text).wrapWith(HtmlChunk.body()));
      tipsPanel.setText(tips.wrapWith(HtmlChunk.html()).toString());
      return tipsPanel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Uses the running application's info when an application exists; with null flags it falls back
   * to the shadow instance, and with non-null flags and no application it returns null.
   */
  private static ApplicationInfoEx getApplicationInfo(long key) {
    int[] flags = NotificationBridge.getFlags();
    ApplicationInfo applicationInfo = null;
    if (ApplicationManager.getApplication() != null) {
      applicationInfo = ApplicationInfo.getInstance();
    }
    if (flags == null && applicationInfo == null) {
      applicationInfo = ApplicationInfoImpl.getShadowInstance();
    }
    return (ApplicationInfoEx)applicationInfo;
  }

  /**
   * Maps index XOR key XOR 0xffffd046, kept to 16 bits, to a slot; only slots 0 to 10 exist, so
   * any other result throws ArrayIndexOutOfBoundsException.
   */
  private static String decrypt(int index, int salt, int key) {
    int slot = (index ^ key ^ 0xffffd046) & 0xffff;
    if (DECRYPTED_STRINGS[slot] == null) {
      char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
      int offset;
      // The low byte of the entry's first char selects a per-entry offset from this 256-case
      // table, so identical salt and key values still yield different starting keys for different
      // entries.
      switch (chars[0] & 0xff) {
        case 0: offset = 28; break;
        case 1: offset = 219; break;
        case 2: offset = 164; break;
        case 3: offset = 238; break;
        case 4: offset = 178; break;
        case 5: offset = 56; break;
        case 6: offset = 166; break;
        case 7: offset = 222; break;
        case 8: offset = 154; break;
        case 9: offset = 6; break;
        case 10: offset = 236; break;
        case 11: offset = 144; break;
        case 12: offset = 93; break;
        case 13: offset = 159; break;
        case 14: offset = 160; break;
        case 15: offset = 89; break;
        case 16: offset = 58; break;
        case 17: offset = 76; break;
        case 18: offset = 187; break;
        case 19: offset = 246; break;
        case 20: offset = 31; break;
        case 21: offset = 148; break;
        case 22: offset = 68; break;
        case 23: offset = 85; break;
        case 24: offset = 157; break;
        case 25: offset = 121; break;
        case 26: offset = 129; break;
        case 27: offset = 8; break;
        case 28: offset = 45; break;
        case 29: offset = 86; break;
        case 30: offset = 111; break;
        case 31: offset = 210; break;
        case 32: offset = 46; break;
        case 33: offset = 4; break;
        case 34: offset = 249; break;
        case 35: offset = 183; break;
        case 36: offset = 185; break;
        case 37: offset = 27; break;
        case 38: offset = 21; break;
        case 39: offset = 78; break;
        case 40: offset = 41; break;
        case 41: offset = 135; break;
        case 42: offset = 248; break;
        case 43: offset = 9; break;
        case 44: offset = 12; break;
        case 45: offset = 37; break;
        case 46: offset = 201; break;
        case 47: offset = 137; break;
        case 48: offset = 227; break;
        case 49: offset = 169; break;
        case 50: offset = 189; break;
        case 51: offset = 125; break;
        case 52: offset = 167; break;
        case 53: offset = 70; break;
        case 54: offset = 171; break;
        case 55: offset = 225; break;
        case 56: offset = 247; break;
        case 57: offset = 18; break;
        case 58: offset = 13; break;
        case 59: offset = 220; break;
        case 60: offset = 253; break;
        case 61: offset = 79; break;
        case 62: offset = 51; break;
        case 63: offset = 71; break;
        case 64: offset = 149; break;
        case 65: offset = 30; break;
        case 66: offset = 255; break;
        case 67: offset = 214; break;
        case 68: offset = 26; break;
        case 69: offset = 96; break;
        case 70: offset = 54; break;
        case 71: offset = 95; break;
        case 72: offset = 244; break;
        case 73: offset = 162; break;
        case 74: offset = 1; break;
        case 75: offset = 170; break;
        case 76: offset = 165; break;
        case 77: offset = 161; break;
        case 78: offset = 20; break;
        case 79: offset = 39; break;
        case 80: offset = 142; break;
        case 81: offset = 193; break;
        case 82: offset = 151; break;
        case 83: offset = 231; break;
        case 84: offset = 209; break;
        case 85: offset = 190; break;
        case 86: offset = 182; break;
        case 87: offset = 62; break;
        case 88: offset = 60; break;
        case 89: offset = 181; break;
        case 90: offset = 195; break;
        case 91: offset = 99; break;
        case 92: offset = 67; break;
        case 93: offset = 24; break;
        case 94: offset = 132; break;
        case 95: offset = 120; break;
        case 96: offset = 91; break;
        case 97: offset = 92; break;
        case 98: offset = 245; break;
        case 99: offset = 143; break;
        case 100: offset = 33; break;
        case 101: offset = 211; break;
        case 102: offset = 94; break;
        case 103: offset = 43; break;
        case 104: offset = 72; break;
        case 105: offset = 186; break;
        case 106: offset = 35; break;
        case 107: offset = 242; break;
        case 108: offset = 192; break;
        case 109: offset = 23; break;
        case 110: offset = 228; break;
        case 111: offset = 153; break;
        case 112: offset = 163; break;
        case 113: offset = 196; break;
        case 114: offset = 83; break;
        case 115: offset = 48; break;
        case 116: offset = 22; break;
        case 117: offset = 200; break;
        case 118: offset = 84; break;
        case 119: offset = 49; break;
        case 120: offset = 42; break;
        case 121: offset = 122; break;
        case 122: offset = 0; break;
        case 123: offset = 114; break;
        case 124: offset = 123; break;
        case 125: offset = 106; break;
        case 126: offset = 133; break;
        case 127: offset = 239; break;
        case 128: offset = 98; break;
        case 129: offset = 2; break;
        case 130: offset = 177; break;
        case 131: offset = 126; break;
        case 132: offset = 112; break;
        case 133: offset = 77; break;
        case 134: offset = 102; break;
        case 135: offset = 73; break;
        case 136: offset = 100; break;
        case 137: offset = 147; break;
        case 138: offset = 184; break;
        case 139: offset = 53; break;
        case 140: offset = 140; break;
        case 141: offset = 104; break;
        case 142: offset = 134; break;
        case 143: offset = 208; break;
        case 144: offset = 146; break;
        case 145: offset = 17; break;
        case 146: offset = 59; break;
        case 147: offset = 232; break;
        case 148: offset = 175; break;
        case 149: offset = 224; break;
        case 150: offset = 14; break;
        case 151: offset = 250; break;
        case 152: offset = 10; break;
        case 153: offset = 66; break;
        case 154: offset = 118; break;
        case 155: offset = 138; break;
        case 156: offset = 109; break;
        case 157: offset = 145; break;
        case 158: offset = 80; break;
        case 159: offset = 203; break;
        case 160: offset = 205; break;
        case 161: offset = 215; break;
        case 162: offset = 124; break;
        case 163: offset = 5; break;
        case 164: offset = 221; break;
        case 165: offset = 173; break;
        case 166: offset = 172; break;
        case 167: offset = 212; break;
        case 168: offset = 81; break;
        case 169: offset = 90; break;
        case 170: offset = 180; break;
        case 171: offset = 152; break;
        case 172: offset = 110; break;
        case 173: offset = 179; break;
        case 174: offset = 204; break;
        case 175: offset = 217; break;
        case 176: offset = 188; break;
        case 177: offset = 235; break;
        case 178: offset = 16; break;
        case 179: offset = 202; break;
        case 180: offset = 44; break;
        case 181: offset = 55; break;
        case 182: offset = 176; break;
        case 183: offset = 136; break;
        case 184: offset = 233; break;
        case 185: offset = 74; break;
        case 186: offset = 237; break;
        case 187: offset = 34; break;
        case 188: offset = 57; break;
        case 189: offset = 254; break;
        case 190: offset = 103; break;
        case 191: offset = 174; break;
        case 192: offset = 207; break;
        case 193: offset = 32; break;
        case 194: offset = 63; break;
        case 195: offset = 11; break;
        case 196: offset = 198; break;
        case 197: offset = 87; break;
        case 198: offset = 131; break;
        case 199: offset = 223; break;
        case 200: offset = 47; break;
        case 201: offset = 105; break;
        case 202: offset = 243; break;
        case 203: offset = 7; break;
        case 204: offset = 107; break;
        case 205: offset = 61; break;
        case 206: offset = 97; break;
        case 207: offset = 218; break;
        case 208: offset = 252; break;
        case 209: offset = 155; break;
        case 210: offset = 52; break;
        case 211: offset = 116; break;
        case 212: offset = 240; break;
        case 213: offset = 82; break;
        case 214: offset = 101; break;
        case 215: offset = 108; break;
        case 216: offset = 3; break;
        case 217: offset = 65; break;
        case 218: offset = 141; break;
        case 219: offset = 216; break;
        case 220: offset = 197; break;
        case 221: offset = 69; break;
        case 222: offset = 117; break;
        case 223: offset = 191; break;
        case 224: offset = 50; break;
        case 225: offset = 251; break;
        case 226: offset = 36; break;
        case 227: offset = 139; break;
        case 228: offset = 128; break;
        case 229: offset = 19; break;
        case 230: offset = 64; break;
        case 231: offset = 230; break;
        case 232: offset = 234; break;
        case 233: offset = 29; break;
        case 234: offset = 206; break;
        case 235: offset = 40; break;
        case 236: offset = 127; break;
        case 237: offset = 75; break;
        case 238: offset = 15; break;
        case 239: offset = 115; break;
        case 240: offset = 25; break;
        case 241: offset = 150; break;
        case 242: offset = 130; break;
        case 243: offset = 38; break;
        case 244: offset = 88; break;
        case 245: offset = 194; break;
        case 246: offset = 229; break;
        case 247: offset = 199; break;
        case 248: offset = 158; break;
        case 249: offset = 226; break;
        case 250: offset = 113; break;
        case 251: offset = 119; break;
        case 252: offset = 168; break;
        case 253: offset = 156; break;
        case 254: offset = 213; break;
        default: offset = 241; break;
      }
      // The starting keys come from salt XOR key minus the offset, wrapped into 0 to 255: with
      // mixed 0x1234 and offset 28, the even key is 0x34 - 28 = 24 and the odd key is 0x12 - 28 =
      // -10, corrected to 246.
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys fed back from the decoded chars.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char)(chars[position] ^ evenKey);
          // After each char is unmasked, its key is rotated right by 3 within 8 bits and XORed
          // with that decoded char, so every char depends on all earlier chars at the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char)(chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Caching the interned result means each slot is decoded at most once, as long as no other
      // thread fills it at the same time.
      DECRYPTED_STRINGS[slot] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[slot];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T is erased at runtime, so any throwable, checked or not, leaves
    // unwrapped; the RuntimeException return type only lets callers write throw sneakyThrow(t),
    // and nothing is ever returned.
    throw (T)thrown;
  }
}
