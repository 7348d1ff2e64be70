/*
 * Shows a modal IDE dialog for proxy authentication and routes its buttons, window close and help
 * link through methods reached by reflection. Almost every method calls FlowGuard.flags() first,
 * and whether that array is null picks between a full path and a shortened one. Methods that take
 * a long key derive further keys from it by XOR with constants and pass them on, often split into
 * a high long and a low int. The callee rebuilds these, as getProxyAction and updateOkButtonText
 * do. Text for the OK button and the link comes from a small string table built once in the static
 * initializer and decoded on demand by decodeString. Every reflected call unwraps
 * InvocationTargetException, and every failure leaves through rethrow, so the callee's own
 * throwable reaches the caller unchanged.
 */
package com.intellij.ide.dialog;

import com.intellij.ide.licensing.FlowGuard;
import com.intellij.ide.proxy.ActionRequest;
import com.intellij.ide.proxy.tracking.OperationTracker;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.x;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ProxyAuthDialog extends DialogWrapper implements ProxyDialogHost {
  /**
   * Panel built in the constructor and returned by createCenterPanel; it is registered with the
   * dialog's disposable, so it is disposed together with the dialog.
   */
  private final ContentPanel contentPanel;
  /**
   * Source passed to the constructor. The finally block of doOKAction reports the outcome back to
   * it whether or not the OK steps succeed.
   */
  private final ComponentSource callback;
  /**
   * Gray status text that setMessage updates and that the south additional panel shows to the
   * right of the help link on the full path.
   */
  private final JLabel messageLabel;

  private boolean okRequested;
  private boolean cancelRequested;

  /**
   * Table of encoded strings filled once by the static initializer; decodeString indexes it by
   * slot.
   */
  private static final String[] PACKED_STRINGS;
  /**
   * Per-slot cache of decoded strings, the same length as the table, so each entry is decoded at
   * most once.
   */
  private static final String[] STRING_CACHE;

  // Unpacks the string table; every chunk after the first is preceded by its length.
  static {
    // Holds at most eight entries; each unpacked chunk takes the next free index.
    String[] unpacked = new String[8];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Length of the first chunk; each chunk after it takes its length from the char that precedes
    // it.
    char chunkLength = '\f';
    int position = -1;
    // Mixed into every per-position key by XOR. The second pass uses a different mask.
    int mask = 81;
    boolean secondPart = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int key;
        // The key cycles with period seven over a chunk's positions, so position 7 reuses the key
        // of position 0.
        switch (index % 7) {
          case 0:
            key = 98;
            break;
          case 1:
            key = 26;
            break;
          case 2:
            key = 127;
            break;
          case 3:
            key = 60;
            break;
          case 4:
            key = 124;
            break;
          case 5:
            key = 79;
            break;
          default:
            key = 39;
            break;
        }
        // Each char is XORed with mask ^ key. Applying the same XOR twice restores it, so the step
        // works both ways.
        chars[index] = (char) (chars[index] ^ (mask ^ key));
        index++;
      } while (index < chars.length);
      unpacked[count++] = new String(chars).intern();
      // Advances past the chunk just read. If data is left, the char there gives the next chunk's
      // length and the loop continues. The increment at the top of the loop then skips that length
      // char.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (secondPart) {
        break;
      }
      // After the first source runs out, the same loop is restarted once on a second source with
      // its own first length and mask. secondPart stops the loop after that pass.
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u0012';
      position = -1;
      mask = 70;
      secondPart = true;
    }
    PACKED_STRINGS = unpacked;
    // Starts empty; decodeString fills slots lazily.
    STRING_CACHE = new String[8];
  }

  ProxyAuthDialog(ComponentSource source, long key) {
    // No parent component, the dialog can have a parent, and it is modal for the whole IDE.
    super(null, true, DialogWrapper.IdeModalityType.IDE);
    // Keys for the panel, the table string and the fallback button text are derived from the
    // caller's key by XOR, so the same input always gives the same derived keys.
    long panelKey = key ^ 0x2b0c364656c3L;
    long stringKey = key ^ 0x32bfcd81aaa0L;
    long buttonTextKey = key ^ 0x60fa44ebb6deL;
    try {
      x.c(2593099434106808168L, key).setBoolean(this, true);
      x.c(2593220425056795211L, key).setBoolean(this, false);
      // Read once, so both branches below and the field setup see the same value for the whole
      // constructor.
      int[] flowFlags = FlowGuard.flags();
      this.messageLabel = new JLabel();
      ((JLabel) x.c(2593837663721491415L, key).get(this)).setForeground(JBColor.GRAY);
      callback = source;
      // Passes this as the host, so the panel can call back into the dialog before the constructor
      // has finished.
      contentPanel = new ContentPanel(panelKey, source, this);
      ((ContentPanel) x.c(2593894607978097270L, key).get(this))
        .setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));
      String okText;
      // The first branch decodes a string from the table and passes it to a static reflected
      // method. The second passes a value read from this instance. Both produce the OK button's
      // label.
      if (flowFlags == null && x.c(2593099434106808168L, key).getBoolean(this)) {
        Object[] args = x.a(decodeString(537911280 - (char) -1994, -537911280 - -(char) -207, (int) key),
                            stringKey, new Object[0]);
        Method method = x.d(2397324602492146735L, key);
        try {
          okText = (String) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          // Rethrows the callee's own exception rather than the reflection wrapper. The catch
          // below hands it to rethrow.
          throw e.getTargetException();
        }
      }
      else {
        Object[] args = x.a(buttonTextKey, x.c(2593946153014153625L, key).get(this));
        Method method = x.d(2594027917210128673L, key);
        try {
          okText = (String) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setOKButtonText(okText);
      // Cancel is disabled before init() so the dialog is built with it already off.
      getCancelAction().setEnabled(false);
      init();
      // getButton only returns a button after init() has created the button row, so hiding the
      // cancel button must come after it.
      getButton(getCancelAction()).setVisible(false);
      // Ties the panel's lifetime to the dialog, so closing the dialog disposes the panel as well.
      Disposer.register(getDisposable(), (ContentPanel) x.c(2593894607978097270L, key).get(this));
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds the link shown in the south additional panel. Its text is a table string passed through
   * a static reflected method, and clicking it runs openProxySettings.
   */
  private JComponent createHelpLink(long key) {
    try {
      Object[] args = x.a(decodeString(2095809300 + 7757, -2095809300 - 27567, (int) key),
                          key ^ 0x5e3f9164ec7aL, new Object[0]);
      Method method = x.d(7466808230656348917L, key);
      String text;
      try {
        text = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new ActionLink(text, this::openProxySettings);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The key arrives split into a high part and a low int and is rebuilt here. With key = 1 and
   * keyLow = -1, (long) -1 << 32 >>> 32 gives 0xFFFFFFFF, so fullKey = 0x1FFFFFFFF. The shift pair
   * keeps the low int from sign-extending over the high bits.
   */
  ProxyAction getProxyAction(long key, ActionRequest request, int keyLow) {
    try {
      long fullKey = key << 32 | (long) keyLow << 32 >>> 32;
      long argKey = fullKey ^ 0x69df8acbd496L;
      // Returns the ProxyAction from a reflected call made on an object read from this instance,
      // with the request as argument.
      Object target = x.c(2286466998239483442L, fullKey).get(this);
      Object[] args = x.a(request, argKey);
      Method method = x.d(2271230193620862949L, fullKey);
      try {
        return (ProxyAction) method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public @Nullable JComponent getPreferredFocusedComponent() {
    try {
      long key = 76265688416264L;
      long argKey = key ^ 0x39a7e1e145a0L;
      int[] flowFlags = FlowGuard.flags();
      Object target = x.c(4888148957414328927L, key).get(this);
      Object[] args = x.a(argKey);
      Method method = x.d(4893411873481530338L, key);
      JComponent preferred;
      try {
        preferred = (JComponent) method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flowFlags != null) {
        return preferred;
      }
      return preferred != null ? preferred : super.getPreferredFocusedComponent();
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected JComponent createCenterPanel() {
    try {
      return (ContentPanel) x.c(-858415504828711521L, 69739638159304L).get(this);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected @Nullable Border createContentPaneBorder() {
    return null;
  }

  @Override
  protected JComponent createSouthPanel() {
    // createDefaultBorder restores spacing around the button row, because the content pane itself
    // has no border.
    JComponent southPanel = super.createSouthPanel();
    southPanel.setBorder(createDefaultBorder());
    return southPanel;
  }

  @Override
  protected void createDefaultActions() {
    super.createDefaultActions();
    // Turns off DialogWrapper's automatic size adjustment once the default actions exist.
    setAutoAdjustable(false);
  }

  @Override
  protected @NotNull ActionListener createCancelAction() {
    // The cancel listener is sent to onRetry instead of closing the dialog. The cancel button is
    // hidden and its action disabled, so this listener is what remains for cancel input.
    return this::onRetry;
  }

  @Override
  public void doCancelAction(AWTEvent source) {
    try {
      long key = 47841891992352L;
      int[] flowFlags = FlowGuard.flags();
      if (flowFlags != null) {
        return;
      }
      if (source instanceof WindowEvent && source.getID() == WindowEvent.WINDOW_CLOSING) {
        Object[] args = x.d();
        Method method = x.d(4666040367631673534L, key);
        try {
          method.invoke(this, args);
          return;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      super.doCancelAction(source);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long key = 123985719780592L;
      Object[] args = x.d();
      Method method = x.d(-1796582488850362514L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long key = 89272860868290L;
      // Each step gets its own key derived from the method's constant. Keys passed in two parts
      // are split into high and low as elsewhere in the class.
      long checkKey = key ^ 0x3f302bc7cf0cL;
      long checkKeyHigh = checkKey >>> 32;
      int checkKeyLow = (int) (checkKey << 32 >>> 32);
      long trackerKey = key ^ 0x22adcb34f366L;
      long firstRecordKey = key ^ 0x33685c84bca6L;
      long secondRecordKey = key ^ 0x17c34029e835L;
      long secondRecordKeyHigh = secondRecordKey >>> 32;
      int secondRecordKeyLow = (int) (secondRecordKey << 32 >>> 32);
      long applyKey = key ^ 0x118b9ad9a335L;
      long finishKey = key ^ 0x5712dc40c27cL;
      long resultKey = key ^ 0xe62cab79035L;
      int[] flowFlags = FlowGuard.flags();
      // The stored flag skips the check. Otherwise the check gets the split key and the content
      // pane, and its Boolean result decides whether to continue.
      boolean proceed = x.c(-207180233396569717L, key).getBoolean(this);
      if (!proceed) {
        if (flowFlags == null) {
          Object[] args = x.a(checkKeyHigh, checkKeyLow, getContentPane());
          Method method = x.d(-207891451273578275L, key);
          try {
            proceed = (Boolean) method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // When the check says no, or when it was skipped because the flags array is non-null, the
        // dialog stays open and no other step runs.
        if (!proceed) {
          return;
        }
      }
      try {
        Object[] trackerArgs = x.a(trackerKey);
        Method trackerMethod = x.d(-43698420362223091L, key);
        OperationTracker tracker;
        try {
          // Static reflected call whose result must be an OperationTracker. It is finished only
          // after both the record step and the apply step succeed.
          tracker = (OperationTracker) trackerMethod.invoke(null, trackerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Chooses one of two record calls. Both receive the same instance value and the same
        // static value, but their key arguments have different shapes.
        if (flowFlags == null && x.c(-207180233396569717L, key).getBoolean(this)) {
          Object[] args = x.a(x.c(-208022279546761350L, key).get(this),
                              x.c(-247680398852536135L, key).get(null), firstRecordKey, null);
          Method method = x.d(-242763802103339420L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else {
          Object[] args = x.a(x.c(-208022279546761350L, key).get(this), secondRecordKeyHigh, secondRecordKeyLow,
                              x.c(-247680398852536135L, key).get(null));
          Method method = x.d(-241397517588364043L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The apply step runs after recording, on the same instance value.
        Object[] applyArgs = x.a(applyKey, x.c(-208022279546761350L, key).get(this));
        Method applyMethod = x.d(-207961054091860447L, key);
        try {
          applyMethod.invoke(null, applyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] finishArgs = x.a(finishKey);
        Method finishMethod = x.d(-43570992620772631L, key);
        try {
          finishMethod.invoke(tracker, finishArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Closes the dialog with the OK exit code. Any earlier failure skips this, though the
        // finally block still runs.
        super.doOKAction();
      }
      finally {
        ComponentSource source = (ComponentSource) x.c(-208022279546761350L, key).get(this);
        boolean result = x.c(-207180233396569717L, key).getBoolean(this);
        if (flowFlags == null) {
          // On the full path the reported result is the inverse of the stored flag. When the flags
          // array is non-null, the flag is reported as is.
          result = !result;
        }
        Object[] args = x.a(resultKey, result);
        Method method = x.d(-190060795280999243L, key);
        try {
          method.invoke(source, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void showDialog(long key) {
    try {
      long showKey = key ^ 0x5c62e2021ce9L;
      long showKeyHigh = showKey >>> 32;
      int showKeyLow = (int) (showKey << 32 >>> 32);
      SplashManagerKt.hideSplashBeforeShow(getWindow());
      Object[] args = x.a(showKeyHigh, showKeyLow, x.c(4024115314130240958L, key).get(this));
      Method method = x.d(4028160389872235412L, key);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      show();
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void setRetryEnabled(boolean retryEnabled, long key) {
    try {
      long updateKey = key ^ 0x693743ba3a8cL;
      long updateKeyHigh = updateKey >>> 32;
      int updateKeyLow = (int) (updateKey << 32 >>> 32);
      int[] flowFlags = FlowGuard.flags();
      x.c(-1760958417591196901L, key).setBoolean(this, retryEnabled);
      if (flowFlags != null) {
        return;
      }
      if (!retryEnabled) {
        x.c(-1761008983809589704L, key).setBoolean(this, true);
      }
      Object[] args = x.a(updateKeyHigh, updateKeyLow);
      Method method = x.d(-1761492785532349883L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Recomputes the OK button label. On the full path, and when a stored flag is set, it picks one
   * of three table strings. Otherwise it uses the same fallback call as the constructor.
   */
  private void updateOkButtonText(long key, int keyLow) {
    try {
      long fullKey = key << 32 | (long) keyLow << 32 >>> 32;
      long messageKey = fullKey ^ 0x1cec36545fL;
      long fallbackKey = fullKey ^ 0x5259655c4821L;
      int[] flowFlags = FlowGuard.flags();
      String okText;
      if (flowFlags == null && x.c(-2520968431666980457L, fullKey).getBoolean(this)) {
        // Turns the second flag into 0 or 1 for the choice below.
        int selected = x.c(-2520948579691150156L, fullKey).getBoolean(this) ? 1 : 0;
        String textKey;
        // A negative high key passes selected itself as the table index. A non-negative key picks
        // between two fixed indexes by selected. decodeString's slot arithmetic must bring each of
        // them inside the eight-entry table.
        if (key < 0L) {
          textKey = decodeString(selected, -28966470 - -(char) -2373, (int) fullKey);
        }
        else if (selected != 0) {
          textKey = decodeString(28966470 - (char) -6913, -28966470 - -(char) -16573, (int) fullKey);
        }
        else {
          textKey = decodeString(28966470 - (char) -6912, -28966470 - -(char) -2373, (int) fullKey);
        }
        Object[] args = x.a(textKey, messageKey, new Object[0]);
        Method method = x.d(-2325492771828356400L, fullKey);
        try {
          okText = (String) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        Object[] args = x.a(fallbackKey, x.c(-2521805873570795674L, fullKey).get(this));
        Method method = x.d(-2521765073694330914L, fullKey);
        try {
          okText = (String) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setOKButtonText(okText);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void setMessage(@Nullable long key,
                         @Nullable String message) {
    try {
      int[] flowFlags = FlowGuard.flags();
      JLabel label = (JLabel) x.c(-1887451523983880730L, key).get(this);
      String text = message;
      if (flowFlags == null) {
        text = text == null ? "" : message;
      }
      label.setText(text);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public JButton getOkButton() {
    // Returns null until init() has created the buttons.
    return getButton(getOKAction());
  }

  /**
   * Builds the row left of the buttons: the help link and, on the full path, a 20-pixel gap
   * followed by the gray message label.
   */
  protected @NotNull JPanel createSouthAdditionalPanel() {
    try {
      long key = 32478335590190L;
      long linkKey = key ^ 0x58a670b3b9d5L;
      JPanel panel = new JPanel(new FlowLayout());
      int[] flowFlags = FlowGuard.flags();
      Object[] args = x.a(linkKey);
      Method method = x.d(-2536021164639465473L, key);
      JComponent link;
      try {
        // The link is produced by a reflected call on this dialog with a derived key.
        link = (JComponent) method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(link);
      if (flowFlags == null) {
        panel.add(Box.createHorizontalStrut(20));
        panel.add((JLabel) x.c(-2526486702303677224L, key).get(this));
      }
      return panel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Target of the cancel listener. It runs a reflected no-argument method on this dialog and
   * leaves any closing to that method.
   */
  private void onRetry(ActionEvent e) {
    try {
      long key = 81352103291927L;
      Object[] args = x.d();
      Method method = x.d(-1155603761853626487L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Runs two reflected calls, the first producing the target of the second. Then it opens the
   * IDE's HTTP proxy settings parented to the dialog's content panel.
   */
  private void openProxySettings(ActionEvent e) {
    try {
      long key = 99851495202049L;
      long targetKey = key ^ 0x294cc2fad0a5L;
      long eventKey = key ^ 0x74b1022a9c32L;
      Object[] targetArgs = x.a(targetKey);
      Method targetMethod = x.d(-2546843426903670322L, key);
      Object target;
      try {
        target = targetMethod.invoke(null, targetArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] args = x.a(eventKey, x.c(-2354533660379616390L, key).get(null));
      Method method = x.d(-2404683134540636483L, key);
      try {
        method.invoke(target, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      HttpConfigurable.editConfigurable(getContentPanel());
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Decodes a table string by slot and caches it. The first char selects an offset from a fixed
   * 256-entry table, and chars at even and odd positions are then XORed with two separate running
   * keys.
   */
  private static String decodeString(int index, int key, int salt) {
    // index ^ salt ^ constant, masked to 16 bits, gives the slot. Callers must pass values that
    // make it fall inside the eight-entry tables, or the array access throws.
    int slot = (index ^ salt ^ 0xffffc79b) & 0xffff;
    if (STRING_CACHE[slot] == null) {
      char[] chars = PACKED_STRINGS[slot].toCharArray();
      int offset;
      // Only the low byte of the first char is used, so every value from 0 to 255 maps to one
      // offset. The default branch covers 255.
      switch (chars[0] & 0xff) {
        case 0: offset = 21; break;
        case 1: offset = 167; break;
        case 2: offset = 29; break;
        case 3: offset = 116; break;
        case 4: offset = 212; break;
        case 5: offset = 249; break;
        case 6: offset = 27; break;
        case 7: offset = 195; break;
        case 8: offset = 65; break;
        case 9: offset = 81; break;
        case 10: offset = 118; break;
        case 11: offset = 142; break;
        case 12: offset = 185; break;
        case 13: offset = 19; break;
        case 14: offset = 56; break;
        case 15: offset = 48; break;
        case 16: offset = 30; break;
        case 17: offset = 161; break;
        case 18: offset = 73; break;
        case 19: offset = 174; break;
        case 20: offset = 177; break;
        case 21: offset = 104; break;
        case 22: offset = 224; break;
        case 23: offset = 44; break;
        case 24: offset = 235; break;
        case 25: offset = 2; break;
        case 26: offset = 238; break;
        case 27: offset = 246; break;
        case 28: offset = 145; break;
        case 29: offset = 99; break;
        case 30: offset = 149; break;
        case 31: offset = 202; break;
        case 32: offset = 109; break;
        case 33: offset = 140; break;
        case 34: offset = 46; break;
        case 35: offset = 236; break;
        case 36: offset = 87; break;
        case 37: offset = 213; break;
        case 38: offset = 31; break;
        case 39: offset = 196; break;
        case 40: offset = 52; break;
        case 41: offset = 51; break;
        case 42: offset = 33; break;
        case 43: offset = 241; break;
        case 44: offset = 172; break;
        case 45: offset = 151; break;
        case 46: offset = 138; break;
        case 47: offset = 11; break;
        case 48: offset = 184; break;
        case 49: offset = 136; break;
        case 50: offset = 103; break;
        case 51: offset = 125; break;
        case 52: offset = 95; break;
        case 53: offset = 70; break;
        case 54: offset = 228; break;
        case 55: offset = 218; break;
        case 56: offset = 210; break;
        case 57: offset = 78; break;
        case 58: offset = 165; break;
        case 59: offset = 71; break;
        case 60: offset = 91; break;
        case 61: offset = 85; break;
        case 62: offset = 194; break;
        case 63: offset = 148; break;
        case 64: offset = 243; break;
        case 65: offset = 119; break;
        case 66: offset = 171; break;
        case 67: offset = 179; break;
        case 68: offset = 156; break;
        case 69: offset = 39; break;
        case 70: offset = 42; break;
        case 71: offset = 36; break;
        case 72: offset = 232; break;
        case 73: offset = 250; break;
        case 74: offset = 153; break;
        case 75: offset = 0; break;
        case 76: offset = 4; break;
        case 77: offset = 121; break;
        case 78: offset = 247; break;
        case 79: offset = 240; break;
        case 80: offset = 3; break;
        case 81: offset = 137; break;
        case 82: offset = 100; break;
        case 83: offset = 160; break;
        case 84: offset = 189; break;
        case 85: offset = 144; break;
        case 86: offset = 162; break;
        case 87: offset = 32; break;
        case 88: offset = 92; break;
        case 89: offset = 43; break;
        case 90: offset = 62; break;
        case 91: offset = 38; break;
        case 92: offset = 1; break;
        case 93: offset = 158; break;
        case 94: offset = 211; break;
        case 95: offset = 10; break;
        case 96: offset = 233; break;
        case 97: offset = 133; break;
        case 98: offset = 45; break;
        case 99: offset = 226; break;
        case 100: offset = 220; break;
        case 101: offset = 164; break;
        case 102: offset = 63; break;
        case 103: offset = 225; break;
        case 104: offset = 139; break;
        case 105: offset = 18; break;
        case 106: offset = 255; break;
        case 107: offset = 26; break;
        case 108: offset = 67; break;
        case 109: offset = 37; break;
        case 110: offset = 88; break;
        case 111: offset = 72; break;
        case 112: offset = 205; break;
        case 113: offset = 25; break;
        case 114: offset = 176; break;
        case 115: offset = 22; break;
        case 116: offset = 12; break;
        case 117: offset = 54; break;
        case 118: offset = 61; break;
        case 119: offset = 41; break;
        case 120: offset = 128; break;
        case 121: offset = 181; break;
        case 122: offset = 74; break;
        case 123: offset = 244; break;
        case 124: offset = 209; break;
        case 125: offset = 93; break;
        case 126: offset = 217; break;
        case 127: offset = 237; break;
        case 128: offset = 154; break;
        case 129: offset = 86; break;
        case 130: offset = 131; break;
        case 131: offset = 191; break;
        case 132: offset = 143; break;
        case 133: offset = 15; break;
        case 134: offset = 147; break;
        case 135: offset = 9; break;
        case 136: offset = 126; break;
        case 137: offset = 190; break;
        case 138: offset = 204; break;
        case 139: offset = 110; break;
        case 140: offset = 90; break;
        case 141: offset = 35; break;
        case 142: offset = 227; break;
        case 143: offset = 105; break;
        case 144: offset = 127; break;
        case 145: offset = 180; break;
        case 146: offset = 130; break;
        case 147: offset = 6; break;
        case 148: offset = 123; break;
        case 149: offset = 53; break;
        case 150: offset = 231; break;
        case 151: offset = 186; break;
        case 152: offset = 64; break;
        case 153: offset = 113; break;
        case 154: offset = 168; break;
        case 155: offset = 146; break;
        case 156: offset = 254; break;
        case 157: offset = 5; break;
        case 158: offset = 251; break;
        case 159: offset = 183; break;
        case 160: offset = 47; break;
        case 161: offset = 132; break;
        case 162: offset = 199; break;
        case 163: offset = 157; break;
        case 164: offset = 89; break;
        case 165: offset = 75; break;
        case 166: offset = 101; break;
        case 167: offset = 84; break;
        case 168: offset = 55; break;
        case 169: offset = 102; break;
        case 170: offset = 24; break;
        case 171: offset = 69; break;
        case 172: offset = 135; break;
        case 173: offset = 66; break;
        case 174: offset = 23; break;
        case 175: offset = 82; break;
        case 176: offset = 124; break;
        case 177: offset = 150; break;
        case 178: offset = 7; break;
        case 179: offset = 14; break;
        case 180: offset = 129; break;
        case 181: offset = 193; break;
        case 182: offset = 222; break;
        case 183: offset = 170; break;
        case 184: offset = 13; break;
        case 185: offset = 178; break;
        case 186: offset = 112; break;
        case 187: offset = 40; break;
        case 188: offset = 96; break;
        case 189: offset = 83; break;
        case 190: offset = 229; break;
        case 191: offset = 141; break;
        case 192: offset = 20; break;
        case 193: offset = 79; break;
        case 194: offset = 163; break;
        case 195: offset = 159; break;
        case 196: offset = 175; break;
        case 197: offset = 59; break;
        case 198: offset = 230; break;
        case 199: offset = 80; break;
        case 200: offset = 245; break;
        case 201: offset = 200; break;
        case 202: offset = 94; break;
        case 203: offset = 248; break;
        case 204: offset = 253; break;
        case 205: offset = 208; break;
        case 206: offset = 152; break;
        case 207: offset = 207; break;
        case 208: offset = 187; break;
        case 209: offset = 68; break;
        case 210: offset = 60; break;
        case 211: offset = 120; break;
        case 212: offset = 98; break;
        case 213: offset = 57; break;
        case 214: offset = 17; break;
        case 215: offset = 34; break;
        case 216: offset = 28; break;
        case 217: offset = 155; break;
        case 218: offset = 122; break;
        case 219: offset = 197; break;
        case 220: offset = 106; break;
        case 221: offset = 216; break;
        case 222: offset = 114; break;
        case 223: offset = 188; break;
        case 224: offset = 76; break;
        case 225: offset = 252; break;
        case 226: offset = 198; break;
        case 227: offset = 223; break;
        case 228: offset = 77; break;
        case 229: offset = 182; break;
        case 230: offset = 169; break;
        case 231: offset = 192; break;
        case 232: offset = 16; break;
        case 233: offset = 166; break;
        case 234: offset = 221; break;
        case 235: offset = 215; break;
        case 236: offset = 234; break;
        case 237: offset = 108; break;
        case 238: offset = 58; break;
        case 239: offset = 219; break;
        case 240: offset = 49; break;
        case 241: offset = 97; break;
        case 242: offset = 214; break;
        case 243: offset = 134; break;
        case 244: offset = 201; break;
        case 245: offset = 8; break;
        case 246: offset = 50; break;
        case 247: offset = 117; break;
        case 248: offset = 239; break;
        case 249: offset = 242; break;
        case 250: offset = 111; break;
        case 251: offset = 115; break;
        case 252: offset = 173; break;
        case 253: offset = 206; break;
        case 254: offset = 203; break;
        default: offset = 107; break;
      }
      int mixed = key ^ salt;
      // Subtracting the offset can go negative; adding 256 wraps it into 0 to 255. A low byte of
      // 10 with offset 21 gives -11 and then 245.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd key comes from the second byte of key ^ salt, so even and odd positions start from
      // different values.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        char c = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (c ^ evenKey);
          // After each char, the key is rotated right by three bits within a byte and XORed with
          // the decoded char. With key 0x01, 1 >>> 3 is 0 and 1 << 5 is 0x20, so it becomes 0x20
          // before the XOR. Each char's key depends on every decoded char before it at the same
          // parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned and cached, so later calls for the same slot return the same instance without
      // decoding again.
      STRING_CACHE[slot] = new String(chars).intern();
    }
    return STRING_CACHE[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
