/*
 * Builds a Swing panel for a session: a label and a text field, two section components split by a
 * separator, and buttons, all inside a LoadingDecorator whose overlay can cover the content. The
 * constructor builds the layout, creates the buttons through factory calls and registers two
 * listeners on the CompletedTask, one for single ParticipantInfo values and one for pairs of them.
 * Those listeners and the button actions call back into the private methods, which keep their
 * state in boolean fields and refresh the loading overlay and the enabled state of the controls.
 * Almost every call and field access goes through ReflectionHelper, which resolves a Method or
 * Field from a numeric id and a key. Each method derives those keys from its sessionId and salt
 * arguments. Displayed text comes from decodeString, which lazily decodes entries of the string
 * table filled by the static initializer.
 */
package com.intellij.ide.wizard.panels;

import com.intellij.ide.licensing.FlowGuard;
import com.intellij.ide.session.SessionContext;
import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.dialog.PanelState;
import com.intellij.ide.remote.session.CompletedTask;
import com.intellij.ide.remote.session.ParticipantInfo;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StatusText;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The superclass receives the task and a key made by combining sessionId and salt and XORing the
 * result with a constant; the constructor builds the same combination again for its own lookups.
 */
class InvitePanel extends AbstractFormPanel<CompletedTask> {
  /**
   * Assigned exactly once in the constructor from the JButton results of reflective factory calls;
   * their enabled and visible state is later set by updateButtonStates from the panel's boolean
   * fields.
   */
  private final @NotNull JButton startButton, stopButton, clearButton;
  /**
   * Declared nullable, so any code that reads it must test for null first, as updateButtonStates
   * does for the optional button it reads through a field lookup before enabling it.
   */
  private final @Nullable JButton copyButton;
  private final @NotNull JButton copyLinkButton;
  /**
   * Wraps the content panel so a loading overlay can be shown over it; it is built with a start
   * delay of 300 and registered under parentDisposable, so its lifetime ends with that parent.
   */
  private final @NotNull LoadingDecorator loadingDecorator;
  /**
   * Created with 30 columns in the constructor; the label, the layout and the document listener
   * reach a text field through reflective field lookups rather than through this name.
   */
  private final @NotNull JBTextField linkField;
  private final @NotNull PanelState sessionState =
      new PanelState();
  /**
   * None of these seven flags is read or written by name in this class; the methods below touch
   * boolean fields only through ReflectionHelper.field, so each flag's role shows only in those
   * lookups.
   */
  private boolean initialized, updatingText;
  private boolean linkReady, sessionActive;
  private boolean refreshing, loading, pendingUpdate;
  /**
   * Table of 16 raw entries, set once by the static initializer; decodeString reads an entry by
   * index and never changes it.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings: a null slot means that entry has not been decoded yet, and
   * decodeString fills it on the first request and returns the cached value afterwards.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table.
  static {
    // Sixteen slots, the same size as the decodedStrings cache created at the end; count is the
    // index of the next free slot and grows by one per decoded chunk.
    String[] strings = new String[16];
    int count = 0;
    // packed holds the chunk data and packedLength its length; chunkLength is the length of the
    // first chunk, and every later length is read from the character that directly follows a
    // chunk.
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u0018';
    // Starts at -1 because the loop increments it before the first substring, so the first chunk
    // begins at position 0.
    int offset = -1;
    decode:
    while (true) {
      // Mask for the first pass; the second pass, set up at the bottom of the loop, uses 114
      // instead.
      int seed = 77;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      // A pass of -1 marks the first pass, whose end takes the default branch of the switch below;
      // a pass of 0 marks the second pass, whose end takes case 0 and finishes the initializer.
      int pass = -1;
      while (true) {
        int passIndex = pass;
        int passCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int pos = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mask = seed;
        int checkLimit;
        // Picks where the inner loop begins: with more than one character it checks the bound
        // first, otherwise it decodes position 0 first and checks afterwards.
        if (charCount <= 1) {
          checkLimit = 0;
        } else {
          checkLimit = 1;
        }
        // Alternates between two steps: while checkLimit is set it tests whether pos has reached
        // the end of the chunk, and once cleared it decodes the single character at pos.
        while (true) {
          if (checkLimit != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int maskCopy = mask;
            limit = limitCopy;
            // Every character of the chunk is decoded here, so the interned string is stored in
            // the next slot and the offset moves past the chunk.
            if (limitCopy <= pos) {
              String decoded = new String(buffer).intern();
              int limitSnapshot = limit;
              switch (passIndex) {
                case 0:
                  strings[count++] = decoded;
                  // Steps over the chunk and reads the next chunk's length from the character at
                  // the new offset; when the offset reaches packedLength the first-pass table is
                  // complete and the code below publishes it.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  // Publishes the filled table, allocates an empty cache of the same size and
                  // leaves both loops through the labelled break.
                  encodedStrings = strings;
                  decodedStrings = new String[16];
                  break decode;
                default:
                  // Default branch, taken during the first pass: stores the chunk and either
                  // continues with the next chunk or, when the data is used up, resets the
                  // position state for the second pass.
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue decode;
                  }
                  // Resets data, length, chunk length and offset so the next pass reads a fresh
                  // data string from its start, again beginning at offset -1.
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0018';
                  offset = -1;
                  break;
              }
              // Starts the second pass with mask 114 and pass 0; because pass is now 0, the end of
              // that pass takes case 0 and ends the initializer.
              seed = 114;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            checkLimit = 0;
            continue;
          }
          int maskValue = mask;
          char[] target = buffer;
          int index = pos;
          while (true) {
            char[] targetChars = target;
            int targetIndex = index;
            int maskAt = maskValue;
            char ch = target[index];
            int xorKey;
            // The key byte depends on pos % 7, so positions 0, 7 and 14 share one value; it is
            // XORed with the pass mask before being applied to the character.
            switch (pos % 7) {
              case 0:
                xorKey = 97;
                break;
              case 1:
                xorKey = 26;
                break;
              case 2:
                xorKey = 32;
                break;
              case 3:
                xorKey = 63;
                break;
              case 4:
                xorKey = 46;
                break;
              case 5:
                xorKey = 16;
                break;
              default:
                xorKey = 9;
                break;
            }
            // Decodes the character in place, so after the last position the buffer holds the
            // finished string for the check above.
            targetChars[targetIndex] = (char) (ch ^ (maskAt ^ xorKey));
            pos++;
            // The mask is 77 or 114 in the two passes and never zero, so this branch is always
            // taken and control returns to the bound check after exactly one character.
            if (mask != 0) {
              checkLimit = 1;
              break;
            }
            maskValue = mask;
            target = buffer;
            index = mask;
          }
        }
      }
    }
  }

  /**
   * Builds the UI and wires the listeners; any throwable raised inside, including the exception
   * thrown by the target of a failed reflective call, leaves unchecked through sneakyThrow.
   */
  InvitePanel(@NotNull ActionHandler actionHandler, @NotNull long sessionId,
              @NotNull CompletedTask completedTask, @NotNull Disposable parentDisposable, int salt) {
    // sessionId goes into the high 32 bits and salt, taken as unsigned, into the low 32 bits; for
    // sessionId 1 and salt -1 the key is 0x1FFFFFFFF, since shifting left then unsigned right by
    // 32 strips the sign extension of a negative int.
    super((sessionId << 32 | (long) salt << 32 >>> 32) ^ 0x5885fe3a41d0L, completedTask);
    // Same key as the one given to super before its XOR; each keyN below XORs it with its own
    // constant and serves as an argument to one reflective call.
    long key = sessionId << 32 | (long) salt << 32 >>> 32;
    long key2 = key ^ 0x426a4c6d559bL;
    long key3 = key ^ 0x13cf714446L;
    long key4 = key ^ 0x60e80b5aa13L;
    long key5 = key ^ 0x7df8d4f03c5dL;
    // Splits key5 into its upper 32 bits as a long and its lower 32 bits as an int, the
    // two-argument form the start-button factory call receives.
    long key_hi_5 = key5 >>> 32;
    int key_lo_5 = (int) (key5 << 32 >>> 32);
    long key6 = key ^ 0x1dece18fb4a3L;
    long key_hi_6 = key6 >>> 32;
    int key_lo_6 = (int) (key6 << 32 >>> 32);
    long key7 = key ^ 0x1dfd10aa0c3fL;
    long key8 = key ^ 0x9161d6ce055L;
    long key9 = key ^ 0x4ac3dff69779L;
    long key10 = key ^ 0x609a64bcb917L;
    long key11 = key ^ 0x3652aae1aa65L;
    long key_hi_11 = key11 >>> 32;
    int key_lo_11 = (int) (key11 << 32 >>> 32);
    long key12 = key ^ 0x239137587c86L;
    // Read once at the start; only the counter update at the end of the constructor depends on it.
    int[] flags = FlowGuard.flags();
    try {
      // Each step follows one pattern: build the argument array, resolve a Method from an id and
      // the key, invoke it, and unwrap InvocationTargetException so the caller sees the exception
      // the target itself threw.
      Object[] panelArgs = ReflectionHelper.args(new GridBagLayout(), key2);
      Method createPanel = ReflectionHelper.method(-3720120756992456105L, key);
      JBPanel created;
      try {
        // The receiver is null, so the resolved method is static; its JBPanel result becomes the
        // content panel that the decorator wraps and the GroupLayout arranges.
        created = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel ui = created;
      // A single-cell GridLayout makes the decorator's component fill the whole panel.
      setLayout(new GridLayout(1, 1));
      loadingDecorator = new LoadingDecorator(ui, parentDisposable, 300);
      // The decorator that receives the loading text is read back through a reflective field
      // lookup on this rather than taken from the assignment above.
      LoadingDecorator decorator = (LoadingDecorator) ReflectionHelper.field(-3658848039994701621L,
          key).get(this);
      // Text comes in two steps: decodeString selects a table entry from two int arguments and the
      // low 32 bits of key, and a static reflective call turns that entry, key3 and an empty array
      // into the final string.
      Object[] loadingTextArgs = ReflectionHelper.args(
          decodeString(-587062530 - 23995, 587062530 + (char) -29945, (int) key), key3, new Object[0]);
      Method loadingTextMethod = ReflectionHelper.method(-3484888178942690615L, key);
      String loadingText;
      try {
        loadingText = (String) loadingTextMethod.invoke(null, loadingTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      decorator.setLoadingText(loadingText);
      // Adds the decorator's component, not the raw panel, so the overlay can cover the content.
      add(((LoadingDecorator) ReflectionHelper.field(-3658848039994701621L, key).get(this)).getComponent());

      // The horizontal group places the label, a scaled 4-pixel gap and a leading-aligned column
      // side by side; the vertical group stacks the label row and the column items with 8-pixel
      // gaps.
      GroupLayout layout = new GroupLayout(ui);
      ui.setLayout(layout);
      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      // Label text uses the same two-step lookup with a different table index argument.
      Object[] labelTextArgs = ReflectionHelper.args(
          decodeString(-587062530 - 23996, 587062530 + (char) -30741, (int) key), key3, new Object[0]);
      Method labelTextMethod = ReflectionHelper.method(-3484888178942690615L, key);
      String labelText;
      try {
        labelText = (String) labelTextMethod.invoke(null, labelTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel linkLabel = new JLabel(labelText);
      linkField = new JBTextField(30);
      Object[] setupFieldArgs = ReflectionHelper.args(ReflectionHelper.field(-3658801011678371920L,
          key).get(this), key4);
      // Configures the text field through a static reflective call that receives the field and
      // key4.
      Method setupField = ReflectionHelper.method(-3720956799529979244L, key);
      try {
        setupField.invoke(null, setupFieldArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The placeholder text the field shows while empty comes from the same two-step lookup.
      StatusText emptyText = ((JBTextField) ReflectionHelper.field(-3658801011678371920L, key)
          .get(this)).getEmptyText();
      Object[] emptyTextArgs = ReflectionHelper.args(
          decodeString(-587062530 - 23997, -587062530 - 9608, (int) key), key3, new Object[0]);
      Method emptyTextMethod = ReflectionHelper.method(-3484888178942690615L, key);
      String emptyTextValue;
      try {
        emptyTextValue = (String) emptyTextMethod.invoke(null, emptyTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      emptyText.setText(emptyTextValue);
      // Ties the label to the text field, so the label's mnemonic and accessibility link point at
      // that field.
      linkLabel.setLabelFor((JBTextField) ReflectionHelper.field(-3658801011678371920L, key).get(this));
      Object[] startTextArgs = ReflectionHelper.args(
          decodeString(-587062530 - 23998, 587062530 + 14042, (int) key), key3, new Object[0]);
      Method startTextMethod = ReflectionHelper.method(-3484888178942690615L, key);
      Object startText;
      try {
        startText = startTextMethod.invoke(null, startTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The task is passed to a static reflective call before any button is created.
      Object[] registerArgs = ReflectionHelper.args(completedTask);
      Method register = ReflectionHelper.method(-3726934606548913438L, key);
      try {
        register.invoke(null, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The start button's action is a Runnable that calls completedTask.start(); key5 is passed
      // split into its high and low halves next to it.
      Object[] startButtonArgs = ReflectionHelper.args(startText, key_hi_5, key_lo_5,
          (Runnable) () -> completedTask.start());
      Method createStartButton = ReflectionHelper.method(-3731040910334827165L, key);
      JButton createdStart;
      try {
        // Invoked on this, so the factory is an instance method found on this object's class.
        createdStart = (JButton) createStartButton.invoke(this, startButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      startButton = createdStart;
      ((JButton) ReflectionHelper.field(-3658716196825106629L, key).get(this)).setEnabled(false);
      // The second button factory takes only key6 split into its high and low halves and no text;
      // its result is stored in the nullable field.
      Object[] copyButtonArgs = ReflectionHelper.args(key_hi_6, key_lo_6);
      Method createCopyButton = ReflectionHelper.method(-3730044068709752752L, key);
      JButton createdCopy;
      try {
        createdCopy = (JButton) createCopyButton.invoke(this, copyButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      copyButton = createdCopy;
      Object[] copyLinkTextArgs = ReflectionHelper.args(
          decodeString(-587062530 - 23991, 587062530 + 27559, (int) key), key3, new Object[0]);
      Method copyLinkTextMethod = ReflectionHelper.method(-3484888178942690615L, key);
      Object copyLinkText;
      try {
        copyLinkText = copyLinkTextMethod.invoke(null, copyLinkTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The next two buttons come from the same factory id and key7 and differ only in the text
      // passed in.
      Object[] copyLinkButtonArgs = ReflectionHelper.args(copyLinkText, key7);
      Method createCopyLinkButton = ReflectionHelper.method(-3604434938824860515L, key);
      JButton createdCopyLink;
      try {
        createdCopyLink = (JButton) createCopyLinkButton.invoke(this, copyLinkButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      copyLinkButton = createdCopyLink;
      Object[] stopTextArgs = ReflectionHelper.args(
          decodeString(-587062530 - 23992, -587062530 + -(char) -29017, (int) key), key3, new Object[0]);
      Method stopTextMethod = ReflectionHelper.method(-3484888178942690615L, key);
      Object stopText;
      try {
        stopText = stopTextMethod.invoke(null, stopTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stopButtonArgs = ReflectionHelper.args(stopText, key7);
      Method createStopButton = ReflectionHelper.method(-3604434938824860515L, key);
      JButton createdStop;
      try {
        createdStop = (JButton) createStopButton.invoke(this, stopButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      stopButton = createdStop;
      ((JButton) ReflectionHelper.field(-3658663688541801749L, key).get(this)).setEnabled(false);
      // The last button comes from a static factory that receives only key8.
      Object[] clearButtonArgs = ReflectionHelper.args(key8);
      Method createClearButton = ReflectionHelper.method(-3659121061556102346L, key);
      JButton createdClear;
      try {
        createdClear = (JButton) createClearButton.invoke(null, clearButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      clearButton = createdClear;
      // Both section components come from one static factory with key9 and an empty component
      // array; the two calls give the components placed above and below the separator.
      Object[] firstSectionArgs = ReflectionHelper.args(key9,
          new JComponent[]{});
      Method createFirstSection = ReflectionHelper.method(-3719854020998405310L, key);
      JComponent firstSection;
      try {
        firstSection = (JComponent) createFirstSection.invoke(null, firstSectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JComponent installThen = firstSection;
      // Orientation 0 is horizontal; the colour follows the current theme's separator colour.
      JSeparator sep1 = new JSeparator(0);
      sep1.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
      Object[] secondSectionArgs = ReflectionHelper.args(key9,
          new JComponent[]{});
      Method createSecondSection = ReflectionHelper.method(-3719854020998405310L, key);
      JComponent secondSection;
      try {
        secondSection = (JComponent) createSecondSection.invoke(null, secondSectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JComponent returnBack = secondSection;
      // The label and the leading column sit on one horizontal line; the text field, both sections
      // and the separator share the column, so they start at the same x position.
      horizontal.addComponent(linkLabel).addGap(JBUI.scale(4))
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent((JBTextField) ReflectionHelper.field(-3658801011678371920L, key).get(this))
          .addComponent(installThen).addComponent(sep1).addComponent(returnBack));
      // The sizes -1, -1, -2 mean default minimum, default preferred and preferred maximum in
      // GroupLayout, so these rows keep their preferred height instead of stretching when the
      // panel grows.
      vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(linkLabel, -1, -1, -2)
          .addComponent((JBTextField) ReflectionHelper.field(-3658801011678371920L, key).get(this),
          -1, -1, -2)).addGap(JBUI.scale(8)).addComponent(installThen, -1, -1, -2).addGap(JBUI.scale(8))
          .addComponent(sep1, -1, -1, -2).addGap(JBUI.scale(8)).addComponent(returnBack, -1, -1, -2);
      // Axis 0 is horizontal, so the two sections and the separator get the same width.
      layout.linkSize(0, new Component[]{installThen, sep1, returnBack});
      // Passes key10 and the text field to an instance method of this before the document listener
      // is attached.
      Object[] bindFieldArgs = ReflectionHelper.args(key10,
          ReflectionHelper.field(-3658801011678371920L, key).get(this));
      Method bindField = ReflectionHelper.method(-3731112213620165584L, key);
      try {
        bindField.invoke(this, bindFieldArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((JBTextField) ReflectionHelper.field(-3658801011678371920L, key).get(this)).getDocument()
          .addDocumentListener(new LinkFieldListener(this));
      ((JButton) ReflectionHelper.field(-3658992187785862772L, key).get(this)).addActionListener(event -> {
        // This action calls a method on completedTask with a key fixed inside the lambda, not one
        // derived from the constructor's arguments; failures are rethrown unchecked.
        try {
          long actionKey = 7168880688599L;
          Object[] actionArgs = ReflectionHelper.args(actionKey ^ 0x679e766fcd88L);
          Method action = ReflectionHelper.method(4167480288280342426L, actionKey);
          try {
            action.invoke(completedTask, actionArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      ((JButton) ReflectionHelper.field(-3658663688541801749L, key).get(this)).addActionListener(event -> {
        // This action calls a method on the panel itself, again with a key fixed inside the
        // lambda.
        try {
          long toggleKey = 49575620771740L;
          Object[] toggleArgs = ReflectionHelper.args(toggleKey ^ 0x1032d48aded0L);
          Method toggle = ReflectionHelper.method(-317483462485299980L, toggleKey);
          try {
            toggle.invoke(this, toggleArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // Registers a ParticipantInfo consumer together with a static value read from a field and
      // key11 split into halves.
      Object[] participantListenerArgs = ReflectionHelper.args(
          ReflectionHelper.field(-3696764227182317986L, key).get(null), key_hi_11, key_lo_11,
          (Consumer<ParticipantInfo>) participant -> {
            try {
              @NotNull long lambdaKey = 19414127029080L;
              long nameKey = lambdaKey ^ 0xd7f5a74437bL;
              long matchKey = lambdaKey ^ 0x1f7df6cbef69L;
              long updateKey = lambdaKey ^ 0x57618786964fL;
              long updateKeyHigh = updateKey >>> 32;
              int updateKeyLow = (int) (updateKey << 32 >>> 32);
              long showKey = lambdaKey ^ 0x107485766e7cL;
              // When FlowGuard.flags() is non-null the handler returns at once and leaves the
              // panel unchanged.
              int[] lambdaFlags = FlowGuard.flags();
              String participantName = "";
              int[] currentFlags = lambdaFlags;
              readName:
              {
                try {
                  if (currentFlags != null) {
                    return;
                  }
                  // A null participant skips the name lookup and leaves participantName empty.
                  if (participant == null) {
                    break readName;
                  }
                } catch (IllegalArgumentException e) {
                  throw wrap(e);
                }
                Object[] nameArgs = ReflectionHelper.args(nameKey);
                Method getName = ReflectionHelper.method(2970027110574782933L, lambdaKey);
                Object nameValue;
                try {
                  nameValue = getName.invoke(participant, nameArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                String name = (String) nameValue;
                try {
                  if (currentFlags != null) {
                    return;
                  }
                  // A null name also leaves participantName empty, so the calls below never
                  // receive null.
                  if (name != null) {
                    participantName = name;
                  }
                } catch (IllegalArgumentException e) {
                  throw wrap(e);
                }
              }
              // The name is passed to a method of an object held in a field; the boolean result is
              // stored in a boolean field, then an update call and a show call run on this, the
              // show call receiving the name.
              Object matcher = ReflectionHelper.field(3411875996314467320L, lambdaKey).get(this);
              Object[] matchArgs = ReflectionHelper.args(matchKey, participantName);
              Method matches = ReflectionHelper.method(3411944329175114113L, lambdaKey);
              boolean matched;
              try {
                matched = (Boolean) matches.invoke(matcher, matchArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              ReflectionHelper.field(3411788070725474800L, lambdaKey).setBoolean(this, matched);
              Object[] updateArgs = ReflectionHelper.args(updateKeyHigh, updateKeyLow);
              Method update = ReflectionHelper.method(3411728541638135142L, lambdaKey);
              try {
                update.invoke(this, updateArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] showArgs = ReflectionHelper.args(showKey, participantName);
              Method show = ReflectionHelper.method(3412020999522210366L, lambdaKey);
              try {
                show.invoke(this, showArgs);
                return;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
      Method addParticipantListener = ReflectionHelper.method(-3701400063436867078L, key);
      try {
        addParticipantListener.invoke(completedTask, participantListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The pair consumer is registered with two static values read from fields and key12.
      Object[] pairListenerArgs = ReflectionHelper.args(
          ReflectionHelper.field(-3699623091075128363L, key).get(null), key12,
          ReflectionHelper.field(-3696764227182317986L, key).get(null),
          (Consumer<Pair>) pair -> {
            try {
              long pairKey = 130506884491827L;
              long checkKey = pairKey ^ 0x7d9a5d8b07ceL;
              long checkKeyHigh = checkKey >>> 32;
              int checkKeyLow = (int) (checkKey << 32 >>> 32);
              long refreshKey = pairKey ^ 0x3016b3faaea1L;
              int[] pairFlags = FlowGuard.flags();
              // Both sides are cast to ParticipantInfo; a side of another type makes the cast
              // throw ClassCastException, which sneakyThrow passes on.
              ParticipantInfo first = (ParticipantInfo) pair.first;
              ParticipantInfo second = (ParticipantInfo) pair.second;
              int[] currentFlags = pairFlags;
              boolean firstActive;
              firstResolved:
              {
                firstInactive:
                {
                  ParticipantInfo candidate;
                  try {
                    candidate = first;
                    // With flags null, a null side counts as inactive without calling the check; a
                    // non-null side is active exactly when the reflective boolean check on it
                    // returns true.
                    if (currentFlags == null) {
                      if (candidate == null) {
                        break firstInactive;
                      }
                      candidate = first;
                    }
                  } catch (IllegalArgumentException e) {
                    throw wrap(e);
                  }
                  try {
                    Object[] checkArgs = ReflectionHelper.args(checkKeyHigh, checkKeyLow);
                    Method check = ReflectionHelper.method(-6322428244174064761L, pairKey);
                    ParticipantInfo target = candidate;
                    try {
                      firstActive = (Boolean) check.invoke(target, checkArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (currentFlags != null) {
                      break firstResolved;
                    }
                    if (firstActive) {
                      firstActive = true;
                      break firstResolved;
                    }
                  } catch (IllegalArgumentException e) {
                    throw wrap(e);
                  }
                }
                firstActive = false;
              }
              boolean secondActive;
              secondResolved:
              {
                secondInactive:
                {
                  ParticipantInfo candidate;
                  try {
                    // The first result is stored before the second side is examined, so the order
                    // is first field, second field, then the refresh call.
                    ReflectionHelper.field(-5894897927898837351L, pairKey)
                        .setBoolean(this, firstActive);
                    candidate = second;
                    if (currentFlags == null) {
                      if (candidate == null) {
                        break secondInactive;
                      }
                      candidate = second;
                    }
                  } catch (IllegalArgumentException e) {
                    throw wrap(e);
                  }
                  try {
                    Object[] checkArgs = ReflectionHelper.args(checkKeyHigh, checkKeyLow);
                    Method check = ReflectionHelper.method(-6322428244174064761L, pairKey);
                    ParticipantInfo target = candidate;
                    try {
                      secondActive = (Boolean) check.invoke(target, checkArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (currentFlags != null) {
                      break secondResolved;
                    }
                    if (secondActive) {
                      secondActive = true;
                      break secondResolved;
                    }
                  } catch (IllegalArgumentException e) {
                    throw wrap(e);
                  }
                }
                secondActive = false;
              }
              // The second side's result goes into a different boolean field than the first.
              ReflectionHelper.field(-5894686690681965708L, pairKey).setBoolean(this, secondActive);
              Object[] refreshArgs = ReflectionHelper.args(refreshKey);
              // Refreshes once after both fields are set, so the refresh sees both new values
              // together.
              Method refresh = ReflectionHelper.method(-5894851834771603932L, pairKey);
              try {
                refresh.invoke(this, refreshArgs);
                return;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
      Method addPairListener = ReflectionHelper.method(-3720362094025645357L, key);
      try {
        addPairListener.invoke(completedTask, pairListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        int counter = SessionContext.getCounter();
        counter++;
        SessionContext.setCounter(counter);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Marks the panel busy, refreshes, starts the task and attaches a completion callback that
   * clears the mark and refreshes again.
   */
  private void startSession(long sessionId) {
    try {
      // key goes to both refresh calls' lookups; key2 is split into halves for the start call on
      // the task.
      long key = sessionId ^ 0x7b80de4e25deL;
      long key2 = sessionId ^ 0x17acdd99564fL;
      long key_hi_1 = key2 >>> 32;
      int key_lo_1 = (int) (key2 << 32 >>> 32);
      // Set to true before the refresh and cleared only by the completion callback below.
      ReflectionHelper.field(2688479374685778432L, sessionId).setBoolean(this, true);
      Object[] refreshArgs = ReflectionHelper.args(key);
      Method refresh = ReflectionHelper.method(2688100233146299739L, sessionId);
      try {
        refresh.invoke(this, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CompletedTask task = (CompletedTask) ReflectionHelper.field(2581722703789969545L,
          sessionId).get(this);
      Object[] startArgs = ReflectionHelper.args(key_hi_1, key_lo_1);
      Method startTask = ReflectionHelper.method(2688428092920935134L, sessionId);
      Object future;
      try {
        // The object returned by the start call receives the completion callback through a further
        // reflective call.
        future = startTask.invoke(task, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The callback ignores both its result and its error, so success and failure alike clear the
      // field and refresh again.
      Object[] completionArgs = ReflectionHelper.args((BiConsumer<Void, Throwable>) (result, error) -> {
        try {
          long completionKey = 67294293589260L;
          long completionRefreshKey = completionKey ^ 0x7b909ff1f99eL;
          ReflectionHelper.field(-500069231260078528L, completionKey).setBoolean(this, false);
          Object[] completionRefreshArgs = ReflectionHelper.args(completionRefreshKey);
          Method completionRefresh = ReflectionHelper.method(-500448235393144549L, completionKey);
          try {
            completionRefresh.invoke(this, completionRefreshArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method whenComplete = ReflectionHelper.method(2469440779245155652L, sessionId);
      try {
        whenComplete.invoke(future, completionArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Shows or hides the loading overlay to match whether any of three boolean fields is set, and
   * only acts when that wish differs from the state stored in a fourth field.
   */
  private void updateLoadingState(long sessionId) {
    try {
      long key = sessionId ^ 0x6d0024b985L;
      long key_hi = key >>> 32;
      int key_lo = (int) (key << 32 >>> 32);
      int[] flags = FlowGuard.flags();
      boolean busy;
      busyResolved:
      {
        busyFound:
        {
          IllegalArgumentException thirdFailure;
          IllegalArgumentException lastFailure;
          failThird:
          {
            IllegalArgumentException secondFailure;
            failSecond:
            {
              IllegalArgumentException firstFailure;
              failFirst:
              {
                // busy becomes true at the first of three boolean fields found true, read in
                // order; when all are false it ends false, and when flags is non-null the first
                // field's value is taken as is.
                try {
                  busy = ReflectionHelper.field(40582457168093240L, sessionId).getBoolean(this);
                  if (flags != null) {
                    break busyResolved;
                  }
                  if (busy) {
                    break busyFound;
                  }
                } catch (IllegalArgumentException caught) {
                  try {
                    throw wrap(caught);
                  } catch (IllegalArgumentException wrapped) {
                    firstFailure = wrapped;
                    break failFirst;
                  }
                }
                try {
                  try {
                    busy = ReflectionHelper.field(40793775879429589L, sessionId).getBoolean(this);
                    if (flags != null) {
                      break busyResolved;
                    }
                  } catch (IllegalArgumentException caught) {
                    firstFailure = caught;
                    break failFirst;
                  }
                  if (busy) {
                    break busyFound;
                  }
                } catch (IllegalArgumentException caught) {
                  secondFailure = caught;
                  break failSecond;
                }
                try {
                  try {
                    busy = ReflectionHelper.field(40847130177443806L, sessionId).getBoolean(this);
                    if (flags != null) {
                      break busyResolved;
                    }
                  } catch (IllegalArgumentException caught) {
                    thirdFailure = caught;
                    break failThird;
                  }
                  if (busy) {
                    break busyFound;
                  }
                } catch (IllegalArgumentException caught) {
                  lastFailure = caught;
                  throw wrap(lastFailure);
                }
                busy = false;
                break busyResolved;
              }
              try {
                throw wrap(firstFailure);
              } catch (IllegalArgumentException wrapped) {
                secondFailure = wrapped;
              }
            }
            try {
              throw wrap(secondFailure);
            } catch (IllegalArgumentException wrapped) {
              thirdFailure = wrapped;
            }
          }
          try {
            throw wrap(thirdFailure);
          } catch (IllegalArgumentException wrapped) {
            lastFailure = wrapped;
          }
          throw wrap(lastFailure);
        }
        busy = true;
      }
      boolean wanted = busy;
      Object target;
      stopResolved:
      {
        stopOnDecorator:
        {
          boolean showing;
          applyState:
          {
            IllegalArgumentException pending;
            IllegalArgumentException last;
            failApply:
            {
              try {
                // When the stored state already equals the wanted one the method returns, so
                // repeated calls with an unchanged state neither restart nor stop the overlay.
                showing = ReflectionHelper.field(40975772824257745L, sessionId).getBoolean(this);
                if (sessionId < 0L || flags != null) {
                  break applyState;
                }
                if (showing == wanted) {
                  return;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw wrap(caught);
                } catch (IllegalArgumentException wrapped) {
                  pending = wrapped;
                  break failApply;
                }
              }
              try {
                try {
                  // Stores the new state before the decorator changes, so a later call compares
                  // against it.
                  ReflectionHelper.field(40975772824257745L, sessionId).setBoolean(this, wanted);
                  target = this;
                  if (sessionId <= 0L) {
                    break stopResolved;
                  }
                  if (flags != null) {
                    break stopOnDecorator;
                  }
                } catch (IllegalArgumentException caught) {
                  pending = caught;
                  break failApply;
                }
                // Before the decorator changes, an instance method of this is called with key
                // split into halves.
                Object[] updateArgs = ReflectionHelper.args(key_hi, key_lo);
                Method update = ReflectionHelper.method(41291080435835564L, sessionId);
                Object receiver = target;
                try {
                  update.invoke(receiver, updateArgs);
                  showing = wanted;
                  break applyState;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException caught) {
                last = caught;
                throw wrap(last);
              }
            }
            try {
              throw wrap(pending);
            } catch (IllegalArgumentException wrapped) {
              last = wrapped;
            }
            throw wrap(last);
          }
          IllegalArgumentException failure;
          try {
            // A wanted state of true starts the overlay with startLoading(false); false falls
            // through to stopLoading on the decorator read from the field. Example: fields false,
            // true, false with stored false give wanted true, so the state is stored and loading
            // starts.
            if (showing) {
              ((LoadingDecorator) ReflectionHelper.field(534930758209208990L, sessionId).get(this))
                  .startLoading(false);
              if (flags == null) {
                return;
              }
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw wrap(caught);
            } catch (IllegalArgumentException wrapped) {
              failure = wrapped;
              throw wrap(failure);
            }
          }
          try {
            target = this;
            break stopOnDecorator;
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw wrap(failure);
        }
        target = ReflectionHelper.field(534930758209208990L, sessionId).get(target);
      }
      ((LoadingDecorator) target).stopLoading();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Recomputes the buttons and text field from two boolean fields, here A and B. With flags null,
   * the main and toggle buttons are enabled when A && !B, while the other button, the optional
   * button, the text field and the last button are enabled when !B. For A=true and B=false
   * everything is enabled; B=true disables everything.
   */
  private void updateButtonStates(long sessionId, int salt) {
    try {
      // Same key layout as the constructor: sessionId in the high 32 bits and salt as unsigned in
      // the low 32 bits.
      long key = sessionId << 32 | (long) salt << 32 >>> 32;
      int[] flags = FlowGuard.flags();
      JButton mainButton;
      boolean mainEnabled;
      mainResolved:
      {
        mainDisabled:
        {
          invert:
          {
            IllegalArgumentException invertFailure;
            try {
              mainButton = (JButton) ReflectionHelper.field(-4689939589783681813L, key).get(this);
              mainEnabled = ReflectionHelper.field(-5109812833558245441L, key).getBoolean(this);
              if (flags != null) {
                break invert;
              }
              // A false A disables the main button without reading B.
              if (!mainEnabled) {
                break mainDisabled;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw wrap(caught);
              } catch (IllegalArgumentException wrapped) {
                invertFailure = wrapped;
                throw wrap(invertFailure);
              }
            }
            try {
              // With A true, the main button's state is decided by B: B false enables it, B true
              // falls out of the block and disables it.
              mainEnabled = ReflectionHelper.field(-5110297694351196844L, key).getBoolean(this);
              break invert;
            } catch (IllegalArgumentException caught) {
              invertFailure = caught;
            }
            throw wrap(invertFailure);
          }
          try {
            if (flags != null) {
              break mainResolved;
            }
            if (!mainEnabled) {
              mainEnabled = true;
              break mainResolved;
            }
          } catch (IllegalArgumentException caught) {
            throw wrap(caught);
          }
        }
        mainEnabled = false;
      }
      JButton otherButton;
      boolean otherEnabled;
      try {
        mainButton.setEnabled(mainEnabled);
        otherButton = (JButton) ReflectionHelper.field(-4690226094019030436L, key).get(this);
        otherEnabled = ReflectionHelper.field(-5110297694351196844L, key).getBoolean(this);
        // The other button is enabled exactly when B is false.
        if (flags == null) {
          otherEnabled = !otherEnabled;
        }
      } catch (IllegalArgumentException caught) {
        throw wrap(caught);
      }
      Object target;
      IllegalArgumentException failure;
      fieldResolved:
      {
        fromThis:
        {
          optionalDone:
          {
            IllegalArgumentException pending;
            IllegalArgumentException last;
            failOptional:
            {
              try {
                otherButton.setEnabled(otherEnabled);
                target = this;
                if (sessionId < 0L) {
                  break fieldResolved;
                }
                if (flags != null) {
                  break fromThis;
                }
                // The optional button may be null; a null skips it and processing continues with
                // the text field.
                if ((JButton) ReflectionHelper.field(-4690436576395551428L, key).get(target)
                    == null) {
                  break optionalDone;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw wrap(caught);
                } catch (IllegalArgumentException wrapped) {
                  pending = wrapped;
                  break failOptional;
                }
              }
              JButton optionalButton;
              boolean optionalEnabled;
              try {
                try {
                  optionalButton = (JButton) ReflectionHelper.field(-4690436576395551428L, key)
                      .get(this);
                  optionalEnabled = ReflectionHelper.field(-5110297694351196844L, key).getBoolean(this);
                  if (flags == null) {
                    optionalEnabled = !optionalEnabled;
                  }
                } catch (IllegalArgumentException caught) {
                  pending = caught;
                  break failOptional;
                }
              } catch (IllegalArgumentException caught) {
                last = caught;
                throw wrap(last);
              }
              optionalButton.setEnabled(optionalEnabled);
              break optionalDone;
            }
            try {
              throw wrap(pending);
            } catch (IllegalArgumentException wrapped) {
              last = wrapped;
            }
            throw wrap(last);
          }
          target = this;
        }
        try {
          target = ReflectionHelper.field(-4690202044484522912L, key).get(target);
        } catch (IllegalArgumentException caught) {
          failure = caught;
          throw wrap(failure);
        }
      }
      JBTextField textField;
      boolean fieldEnabled;
      try {
        textField = (JBTextField) target;
        // The text field follows the same rule as the other button: enabled when B is false.
        fieldEnabled = ReflectionHelper.field(-5110297694351196844L, key).getBoolean(this);
        if (flags == null) {
          fieldEnabled = !fieldEnabled;
        }
      } catch (IllegalArgumentException caught) {
        failure = caught;
        throw wrap(failure);
      }
      JButton toggleButton;
      boolean toggleEnabled;
      toggleResolved:
      {
        toggleOff:
        {
          int[] currentFlags;
          IllegalArgumentException pending;
          afterFlags:
          {
            flagsCopied:
            {
              IllegalArgumentException rethrown;
              try {
                textField.setEnabled(fieldEnabled);
                toggleButton = (JButton) ReflectionHelper.field(-4690062471070088901L, key)
                    .get(this);
                toggleEnabled = ReflectionHelper.field(-5109812833558245441L, key).getBoolean(this);
                currentFlags = flags;
                if (sessionId < 0L) {
                  break afterFlags;
                }
                if (currentFlags != null) {
                  break flagsCopied;
                }
                // The toggle button repeats the main button's rule: false when A is false,
                // otherwise the inverse of B.
                if (!toggleEnabled) {
                  break toggleOff;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw wrap(caught);
                } catch (IllegalArgumentException wrapped) {
                  rethrown = wrapped;
                  throw wrap(rethrown);
                }
              }
              try {
                toggleEnabled = ReflectionHelper.field(-5110297694351196844L, key).getBoolean(this);
                break flagsCopied;
              } catch (IllegalArgumentException caught) {
                rethrown = caught;
              }
              throw wrap(rethrown);
            }
            try {
              currentFlags = flags;
            } catch (IllegalArgumentException caught) {
              pending = caught;
              throw wrap(pending);
            }
          }
          try {
            if (currentFlags != null) {
              break toggleResolved;
            }
            if (toggleEnabled) {
              break toggleOff;
            }
            toggleEnabled = true;
            break toggleResolved;
          } catch (IllegalArgumentException caught) {
            pending = caught;
          }
          throw wrap(pending);
        }
        toggleEnabled = false;
      }
      JButton lastButton;
      boolean lastEnabled;
      try {
        toggleButton.setEnabled(toggleEnabled);
        lastButton = (JButton) ReflectionHelper.field(-4690318426891824736L, key).get(this);
        // The last button is enabled when B is false and is made visible in every pass that
        // reaches the end.
        lastEnabled = ReflectionHelper.field(-5110297694351196844L, key).getBoolean(this);
        if (flags == null) {
          lastEnabled = !lastEnabled;
        }
      } catch (IllegalArgumentException caught) {
        throw wrap(caught);
      }
      lastButton.setEnabled(lastEnabled);
      ((JButton) ReflectionHelper.field(-4690318426891824736L, key).get(this)).setVisible(true);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Converts inviteUrl and hands it to the task's join call, guarded by a boolean field so a
   * nested call during the join returns without effect; the guard is cleared on success and on
   * failure.
   */
  private void joinSession(@NotNull String inviteUrl, long sessionId, int salt) {
    try {
      long key = sessionId << 32 | (long) salt << 32 >>> 32;
      // key builds the field and method lookups; key2 is the first argument of the join call.
      long key2 = key ^ 0x62a5bd88ca62L;
      int[] flags = FlowGuard.flags();
      InvitePanel owner;
      release:
      {
        boolean busy;
        checked:
        {
          IllegalArgumentException failure;
          failCheck:
          {
            IllegalArgumentException pending;
            try {
              // A set guard makes the method return at once.
              busy = ReflectionHelper.field(-3404642571333852508L, key).getBoolean(this);
              if (flags != null) {
                break checked;
              }
              try {
                if (!busy) {
                  try {
                    // A negative salt also returns without doing anything, before the second
                    // boolean field is read.
                    if (salt >= 0) {
                      owner = this;
                      if (flags == null) {
                        // A set second boolean field makes the method return before the guard is
                        // taken.
                        busy = ReflectionHelper.field(-3404540422351643900L, key)
                            .getBoolean(owner);
                        break checked;
                      }
                      break release;
                    }
                    return;
                  } catch (IllegalArgumentException caught) {
                    failure = caught;
                    break failCheck;
                  }
                }
                return;
              } catch (IllegalArgumentException caught) {
                pending = caught;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw wrap(caught);
              } catch (IllegalArgumentException wrapped) {
                pending = wrapped;
              }
            }
            try {
              throw wrap(pending);
            } catch (IllegalArgumentException wrapped) {
              failure = wrapped;
            }
          }
          throw wrap(failure);
        }
        if (busy) {
          return;
        }
        // Takes the guard before any call that can throw, so the failure handler below can release
        // it.
        ReflectionHelper.field(-3404642571333852508L, key).setBoolean(this, true);
        try {
          CompletedTask task = (CompletedTask) ReflectionHelper.field(-3001645218336692987L,
              key).get(this);
          Object source = ReflectionHelper.field(-2975386014298065831L, key).get(null);
          // The URL is converted by a static call, and the result is passed to join together with
          // a static value read from a field.
          Object[] convertArgs = ReflectionHelper.args(inviteUrl);
          Method convert = ReflectionHelper.method(-2976734548559082945L, key);
          Object converted;
          try {
            converted = convert.invoke(null, convertArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] joinArgs = ReflectionHelper.args(key2, source, converted);
          Method join = ReflectionHelper.method(-2979045212154848224L, key);
          try {
            join.invoke(task, joinArgs);
            owner = this;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable e) {
          ReflectionHelper.field(-3404642571333852508L, key).setBoolean(this, false);
          throw e;
        }
      }
      // Releases the guard after a successful join.
      ReflectionHelper.field(-3404642571333852508L, key).setBoolean(owner, false);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Writes link into the text field under a boolean guard; any nested showLink call made while the
   * text is set returns without effect, and the guard is cleared on success and on failure.
   */
  private void showLink(@NotNull long sessionId, @NotNull String link) {
    try {
      int[] flags = FlowGuard.flags();
      InvitePanel owner;
      release:
      {
        boolean busy;
        checked:
        {
          IllegalArgumentException failure;
          failCheck:
          {
            IllegalArgumentException pending;
            try {
              busy = ReflectionHelper.field(4694022894368525024L, sessionId).getBoolean(this);
              if (flags != null) {
                break checked;
              }
              try {
                if (!busy) {
                  try {
                    // Only a positive sessionId proceeds; zero or negative returns at once.
                    if (sessionId > 0L) {
                      owner = this;
                      if (flags == null) {
                        // A set second boolean field also makes the call return before the guard
                        // is taken.
                        busy = ReflectionHelper.field(4693990972661412672L, sessionId)
                            .getBoolean(owner);
                        break checked;
                      }
                      break release;
                    }
                    return;
                  } catch (IllegalArgumentException caught) {
                    failure = caught;
                    break failCheck;
                  }
                }
                return;
              } catch (IllegalArgumentException caught) {
                pending = caught;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw wrap(caught);
              } catch (IllegalArgumentException wrapped) {
                pending = wrapped;
              }
            }
            try {
              throw wrap(pending);
            } catch (IllegalArgumentException wrapped) {
              failure = wrapped;
            }
          }
          throw wrap(failure);
        }
        if (busy) {
          return;
        }
        // The guard is taken before setText, because a listener on the field's document may run
        // during that call.
        ReflectionHelper.field(4694022894368525024L, sessionId).setBoolean(this, true);
        try {
          ((JBTextField) ReflectionHelper.field(5105473401040966739L, sessionId).get(this)).setText(link);
          owner = this;
        } catch (Throwable e) {
          // Clears the guard before rethrowing, so a failed setText does not block later calls.
          ReflectionHelper.field(4694022894368525024L, sessionId).setBoolean(this, false);
          throw e;
        }
      }
      ReflectionHelper.field(4694022894368525024L, sessionId).setBoolean(owner, false);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Empty override: a reset leaves every field and control of this panel unchanged.
   */
  @Override
  void onReset(final long sessionId) {

  }

  /**
   * Reads the task from a field and calls a method on it with key; any failure leaves unchecked.
   */
  void stopSession(final long sessionId) {
    try {
      long key = sessionId ^ 0x2c90a7a6debaL;
      CompletedTask task = (CompletedTask) ReflectionHelper.field(-2786272155413337592L,
          sessionId).get(this);
      Object[] stopArgs = ReflectionHelper.args(key);
      Method stop = ReflectionHelper.method(-2319753789175900465L, sessionId);
      try {
        stop.invoke(task, stopArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns its argument unchanged, so throw wrap(e) rethrows the same exception object with its
   * original stack trace.
   */
  private static IllegalArgumentException wrap(IllegalArgumentException e) {
    return e;
  }

  // Decodes and caches the string stored at the slot selected by the arguments.
  private static String decodeString(int indexKey, int cipherKey, int salt) {
    // Only the low 16 bits of the mixed value are kept, and the table has 16 slots, so a result of
    // 16 or more throws ArrayIndexOutOfBoundsException. The cache is keyed by slot alone, so the
    // first cipherKey used for a slot fixes the string every later call returns.
    int stringIndex = (indexKey ^ salt ^ 0xb84) & 0xffff;
    if (decodedStrings[stringIndex] == null) {
      char[] chars = encodedStrings[stringIndex].toCharArray();
      int shift;
      // The low byte of the first character picks the offset from this 256-entry table; default
      // covers 255, the only value the listed cases leave out.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 126;
          break;
        case 1:
          shift = 104;
          break;
        case 2:
          shift = 11;
          break;
        case 3:
          shift = 150;
          break;
        case 4:
          shift = 191;
          break;
        case 5:
          shift = 63;
          break;
        case 6:
          shift = 178;
          break;
        case 7:
          shift = 136;
          break;
        case 8:
          shift = 140;
          break;
        case 9:
          shift = 196;
          break;
        case 10:
          shift = 206;
          break;
        case 11:
          shift = 98;
          break;
        case 12:
          shift = 148;
          break;
        case 13:
          shift = 129;
          break;
        case 14:
          shift = 38;
          break;
        case 15:
          shift = 59;
          break;
        case 16:
          shift = 37;
          break;
        case 17:
          shift = 116;
          break;
        case 18:
          shift = 205;
          break;
        case 19:
          shift = 67;
          break;
        case 20:
          shift = 177;
          break;
        case 21:
          shift = 125;
          break;
        case 22:
          shift = 183;
          break;
        case 23:
          shift = 237;
          break;
        case 24:
          shift = 215;
          break;
        case 25:
          shift = 40;
          break;
        case 26:
          shift = 240;
          break;
        case 27:
          shift = 103;
          break;
        case 28:
          shift = 247;
          break;
        case 29:
          shift = 16;
          break;
        case 30:
          shift = 5;
          break;
        case 31:
          shift = 74;
          break;
        case 32:
          shift = 93;
          break;
        case 33:
          shift = 51;
          break;
        case 34:
          shift = 94;
          break;
        case 35:
          shift = 220;
          break;
        case 36:
          shift = 49;
          break;
        case 37:
          shift = 169;
          break;
        case 38:
          shift = 92;
          break;
        case 39:
          shift = 18;
          break;
        case 40:
          shift = 88;
          break;
        case 41:
          shift = 208;
          break;
        case 42:
          shift = 236;
          break;
        case 43:
          shift = 109;
          break;
        case 44:
          shift = 113;
          break;
        case 45:
          shift = 45;
          break;
        case 46:
          shift = 34;
          break;
        case 47:
          shift = 217;
          break;
        case 48:
          shift = 12;
          break;
        case 49:
          shift = 252;
          break;
        case 50:
          shift = 184;
          break;
        case 51:
          shift = 0;
          break;
        case 52:
          shift = 46;
          break;
        case 53:
          shift = 141;
          break;
        case 54:
          shift = 227;
          break;
        case 55:
          shift = 71;
          break;
        case 56:
          shift = 203;
          break;
        case 57:
          shift = 130;
          break;
        case 58:
          shift = 239;
          break;
        case 59:
          shift = 9;
          break;
        case 60:
          shift = 39;
          break;
        case 61:
          shift = 253;
          break;
        case 62:
          shift = 152;
          break;
        case 63:
          shift = 213;
          break;
        case 64:
          shift = 139;
          break;
        case 65:
          shift = 114;
          break;
        case 66:
          shift = 62;
          break;
        case 67:
          shift = 100;
          break;
        case 68:
          shift = 21;
          break;
        case 69:
          shift = 225;
          break;
        case 70:
          shift = 176;
          break;
        case 71:
          shift = 250;
          break;
        case 72:
          shift = 75;
          break;
        case 73:
          shift = 255;
          break;
        case 74:
          shift = 133;
          break;
        case 75:
          shift = 161;
          break;
        case 76:
          shift = 52;
          break;
        case 77:
          shift = 68;
          break;
        case 78:
          shift = 22;
          break;
        case 79:
          shift = 168;
          break;
        case 80:
          shift = 160;
          break;
        case 81:
          shift = 209;
          break;
        case 82:
          shift = 95;
          break;
        case 83:
          shift = 31;
          break;
        case 84:
          shift = 229;
          break;
        case 85:
          shift = 44;
          break;
        case 86:
          shift = 7;
          break;
        case 87:
          shift = 106;
          break;
        case 88:
          shift = 201;
          break;
        case 89:
          shift = 10;
          break;
        case 90:
          shift = 32;
          break;
        case 91:
          shift = 96;
          break;
        case 92:
          shift = 245;
          break;
        case 93:
          shift = 193;
          break;
        case 94:
          shift = 144;
          break;
        case 95:
          shift = 143;
          break;
        case 96:
          shift = 64;
          break;
        case 97:
          shift = 190;
          break;
        case 98:
          shift = 210;
          break;
        case 99:
          shift = 102;
          break;
        case 100:
          shift = 28;
          break;
        case 101:
          shift = 3;
          break;
        case 102:
          shift = 137;
          break;
        case 103:
          shift = 200;
          break;
        case 104:
          shift = 155;
          break;
        case 105:
          shift = 154;
          break;
        case 106:
          shift = 47;
          break;
        case 107:
          shift = 138;
          break;
        case 108:
          shift = 66;
          break;
        case 109:
          shift = 50;
          break;
        case 110:
          shift = 251;
          break;
        case 111:
          shift = 85;
          break;
        case 112:
          shift = 101;
          break;
        case 113:
          shift = 87;
          break;
        case 114:
          shift = 57;
          break;
        case 115:
          shift = 15;
          break;
        case 116:
          shift = 204;
          break;
        case 117:
          shift = 29;
          break;
        case 118:
          shift = 187;
          break;
        case 119:
          shift = 234;
          break;
        case 120:
          shift = 56;
          break;
        case 121:
          shift = 146;
          break;
        case 122:
          shift = 231;
          break;
        case 123:
          shift = 99;
          break;
        case 124:
          shift = 30;
          break;
        case 125:
          shift = 132;
          break;
        case 126:
          shift = 124;
          break;
        case 127:
          shift = 214;
          break;
        case 128:
          shift = 134;
          break;
        case 129:
          shift = 172;
          break;
        case 130:
          shift = 60;
          break;
        case 131:
          shift = 188;
          break;
        case 132:
          shift = 61;
          break;
        case 133:
          shift = 121;
          break;
        case 134:
          shift = 70;
          break;
        case 135:
          shift = 43;
          break;
        case 136:
          shift = 6;
          break;
        case 137:
          shift = 186;
          break;
        case 138:
          shift = 232;
          break;
        case 139:
          shift = 36;
          break;
        case 140:
          shift = 162;
          break;
        case 141:
          shift = 195;
          break;
        case 142:
          shift = 118;
          break;
        case 143:
          shift = 23;
          break;
        case 144:
          shift = 41;
          break;
        case 145:
          shift = 80;
          break;
        case 146:
          shift = 241;
          break;
        case 147:
          shift = 235;
          break;
        case 148:
          shift = 53;
          break;
        case 149:
          shift = 207;
          break;
        case 150:
          shift = 211;
          break;
        case 151:
          shift = 243;
          break;
        case 152:
          shift = 189;
          break;
        case 153:
          shift = 120;
          break;
        case 154:
          shift = 167;
          break;
        case 155:
          shift = 105;
          break;
        case 156:
          shift = 17;
          break;
        case 157:
          shift = 1;
          break;
        case 158:
          shift = 108;
          break;
        case 159:
          shift = 182;
          break;
        case 160:
          shift = 89;
          break;
        case 161:
          shift = 13;
          break;
        case 162:
          shift = 197;
          break;
        case 163:
          shift = 179;
          break;
        case 164:
          shift = 216;
          break;
        case 165:
          shift = 107;
          break;
        case 166:
          shift = 90;
          break;
        case 167:
          shift = 78;
          break;
        case 168:
          shift = 228;
          break;
        case 169:
          shift = 8;
          break;
        case 170:
          shift = 166;
          break;
        case 171:
          shift = 84;
          break;
        case 172:
          shift = 26;
          break;
        case 173:
          shift = 20;
          break;
        case 174:
          shift = 131;
          break;
        case 175:
          shift = 164;
          break;
        case 176:
          shift = 25;
          break;
        case 177:
          shift = 91;
          break;
        case 178:
          shift = 110;
          break;
        case 179:
          shift = 185;
          break;
        case 180:
          shift = 212;
          break;
        case 181:
          shift = 181;
          break;
        case 182:
          shift = 170;
          break;
        case 183:
          shift = 254;
          break;
        case 184:
          shift = 158;
          break;
        case 185:
          shift = 218;
          break;
        case 186:
          shift = 119;
          break;
        case 187:
          shift = 175;
          break;
        case 188:
          shift = 97;
          break;
        case 189:
          shift = 151;
          break;
        case 190:
          shift = 219;
          break;
        case 191:
          shift = 35;
          break;
        case 192:
          shift = 222;
          break;
        case 193:
          shift = 233;
          break;
        case 194:
          shift = 174;
          break;
        case 195:
          shift = 147;
          break;
        case 196:
          shift = 82;
          break;
        case 197:
          shift = 153;
          break;
        case 198:
          shift = 159;
          break;
        case 199:
          shift = 192;
          break;
        case 200:
          shift = 221;
          break;
        case 201:
          shift = 48;
          break;
        case 202:
          shift = 226;
          break;
        case 203:
          shift = 4;
          break;
        case 204:
          shift = 180;
          break;
        case 205:
          shift = 73;
          break;
        case 206:
          shift = 199;
          break;
        case 207:
          shift = 135;
          break;
        case 208:
          shift = 163;
          break;
        case 209:
          shift = 33;
          break;
        case 210:
          shift = 165;
          break;
        case 211:
          shift = 112;
          break;
        case 212:
          shift = 223;
          break;
        case 213:
          shift = 157;
          break;
        case 214:
          shift = 145;
          break;
        case 215:
          shift = 55;
          break;
        case 216:
          shift = 142;
          break;
        case 217:
          shift = 171;
          break;
        case 218:
          shift = 202;
          break;
        case 219:
          shift = 123;
          break;
        case 220:
          shift = 2;
          break;
        case 221:
          shift = 117;
          break;
        case 222:
          shift = 83;
          break;
        case 223:
          shift = 244;
          break;
        case 224:
          shift = 122;
          break;
        case 225:
          shift = 69;
          break;
        case 226:
          shift = 24;
          break;
        case 227:
          shift = 54;
          break;
        case 228:
          shift = 156;
          break;
        case 229:
          shift = 79;
          break;
        case 230:
          shift = 42;
          break;
        case 231:
          shift = 230;
          break;
        case 232:
          shift = 27;
          break;
        case 233:
          shift = 224;
          break;
        case 234:
          shift = 86;
          break;
        case 235:
          shift = 115;
          break;
        case 236:
          shift = 81;
          break;
        case 237:
          shift = 111;
          break;
        case 238:
          shift = 19;
          break;
        case 239:
          shift = 248;
          break;
        case 240:
          shift = 238;
          break;
        case 241:
          shift = 149;
          break;
        case 242:
          shift = 65;
          break;
        case 243:
          shift = 194;
          break;
        case 244:
          shift = 242;
          break;
        case 245:
          shift = 249;
          break;
        case 246:
          shift = 58;
          break;
        case 247:
          shift = 198;
          break;
        case 248:
          shift = 14;
          break;
        case 249:
          shift = 76;
          break;
        case 250:
          shift = 128;
          break;
        case 251:
          shift = 72;
          break;
        case 252:
          shift = 77;
          break;
        case 253:
          shift = 127;
          break;
        case 254:
          shift = 246;
          break;
        default:
          shift = 173;
          break;
      }
      int shiftValue = shift;
      int mixed;
      // evenKey is the low byte of cipherKey ^ salt minus the offset, wrapped into 0..255; for
      // mixed 0x1234 and offset 0x40 it is 0x34 - 0x40 = -12, corrected to 244.
      int evenKey = ((mixed = cipherKey ^ salt) & 0xff) - shiftValue;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // oddKey uses bits 8 to 15 of the same value; for mixed 0x1234 and offset 0x10 it is 0x12 -
      // 0x10 = 2.
      int oddKey = ((mixed & 0xffff) >>> 8) - shiftValue;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use evenKey and odd positions oddKey, so each half of the characters
      // follows its own key chain.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          // Rotates the 8-bit key right by 3 and XORs in the character just decoded, so each key
          // depends on all earlier decoded characters of its parity; 0x24 rotates to 0x84.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interning keeps one shared String instance per decoded text.
      decodedStrings[stringIndex] = new String(chars).intern();
    }
    return decodedStrings[stringIndex];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the throwable passes through as is, checked or
    // not; the RuntimeException return type lets callers write throw sneakyThrow(x), which tells
    // the compiler that path ends.
    throw (T) thrown;
  }
}
