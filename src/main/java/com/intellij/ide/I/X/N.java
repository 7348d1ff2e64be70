/*
 * Defines an IntelliJ DialogWrapper whose title, center panel, south panel and OK button text all
 * come from values computed at run time, with nearly every step done by invoking a
 * java.lang.reflect.Method returned by x.d or reading a value obtained from x.c. The constructor
 * picks the title from a Boolean check, stores the three final fields, disables the cancel action
 * and then makes one last reflective call on the new instance. init() then passes d(Boolean),
 * which sets the OK button text, as a Consumer to a reflective call and hides the cancel button.
 * OK and cancel both end in reflective calls on this that pass 0 or 1, the DialogWrapper exit
 * codes, and I(long, int) runs the checks and side calls that lead to close(exitCode). Text comes
 * from a(int, int, int), which decodes entries of table a lazily into cache b, and every method
 * turns any failure into an unchecked throw through rethrow.
 */
package com.intellij.ide.I.X;

import com.intellij.ide.licensing.FlowGuard;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBBox;
import com.jetbrains.codeWithMe.model.x;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class N extends DialogWrapper {
  /**
   * Owner object passed to both constructors; it is assigned only after the title is set and
   * before the constructor's final reflective call.
   */
  private final com.intellij.ide.I.X.I.dD I;
  /**
   * Value passed in as session; the short constructor also hands this same object to dA.
   */
  private final h d;
  /**
   * Either the dA built by the short constructor or whatever the caller of the four-argument
   * constructor supplied.
   */
  private final d6 s;
  /**
   * Encoded strings filled by the static block, one per slot; a(int, int, int) reads an entry only
   * the first time its slot is requested.
   */
  private static final String[] a;
  /**
   * Cache of decoded strings with the same length as a; a null entry means that slot has not been
   * decoded yet.
   */
  private static final String[] b;

  // Builds the encrypted string table used by a(int, int, int).
  static {
    // Thirteen slots, matching the size of the cache array b that is created once the table is
    // complete.
    String[] table = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk; after each chunk the next length is read as the char that follows
    // it in packed.
    char chunkLength = '!';
    int offset = -1;
    outer: while (true) {
      // XOR seed for the first phase; the second phase switches to seed 49 and a first chunk
      // length of 16.
      int seed = 87;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int pass = -1;
      while (true) {
        int currentPass = pass;
        int passCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int end = charCount;
        char[] buffer = chars;
        int mask = seed;
        int state;
        // state chooses between the bounds check (nonzero) and decoding one char (zero); a chunk
        // of one char or less starts with decoding, a longer one with the bounds check, which
        // fails at position 0 and switches to decoding.
        if (charCount <= 1) {
          state = 0;
        } else {
          state = 1;
        }
        while (true) {
          if (state != 0) {
            int endCopy = end;
            char[] bufferCopy = buffer;
            int maskCopy = mask;
            end = endCopy;
            // Once every char of the chunk has been rewritten, the result is interned and stored
            // at the next table index before moving on.
            if (endCopy <= position) {
              String decoded = new String(buffer).intern();
              int endSnapshot = end;
              // Pass 0 is the second phase: when its data runs out, the table is published to a
              // and an empty cache b is created, which ends the static block.
              switch (currentPass) {
                case 0:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  a = table;
                  b = new String[13];
                  break outer;
                // First phase: while data remains the next chunk is read at the top of the outer
                // loop; otherwise packed, its length and the offset are reset for the second
                // phase.
                default:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0010';
                  offset = -1;
                  break;
              }
              // Starting values for the second phase; offset goes from -1 to 0, and its first
              // chunk is read here rather than at the top of the outer loop.
              seed = 49;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            state = 0;
            continue;
          }
          int currentMask = mask;
          char[] target = buffer;
          int index = position;
          while (true) {
            char[] dest = target;
            int destIndex = index;
            int maskValue = currentMask;
            char ch = target[index];
            int key;
            // The key cycles through seven values by position, so position 9 uses case 2, key 20,
            // and that char is XORed with seed ^ 20.
            switch (position % 7) {
              case 0:
                key = 62;
                break;
              case 1:
                key = 17;
                break;
              case 2:
                key = 20;
                break;
              case 3:
                key = 63;
                break;
              case 4:
                key = 89;
                break;
              case 5:
                key = 51;
                break;
              default:
                key = 50;
                break;
            }
            dest[destIndex] = (char) (ch ^ (maskValue ^ key));
            position++;
            // With the nonzero seeds 87 and 49 this exits after a single char and returns to the
            // bounds check with state 1.
            if (mask != 0) {
              state = 1;
              break;
            }
            currentMask = mask;
            target = buffer;
            index = mask;
          }
        }
      }
    }
  }

  /**
   * Splits key ^ 0x729cbc9dd08dL into its upper and lower 32 bits for dA: a derived value of
   * 0x0000123456789ABCL gives 0x1234 and 0x56789ABC. The key for the main constructor is derived
   * separately with another XOR.
   */
  N(com.intellij.ide.I.X.I.dD owner, h session, long key) {
    this(owner, session, key ^ 0x18b941f925e6L,
        new dA(session, (key ^ 0x729cbc9dd08dL) >>> 32, (int) ((key ^ 0x729cbc9dd08dL) << 32 >>> 32)));
  }

  N(com.intellij.ide.I.X.I.dD owner, h session, long key, d6 settings) {
    // true is DialogWrapper's canBeParent argument.
    super(true);
    // Two keys derived from the caller's key; each Method below is picked by a constant together
    // with the original key.
    long argsKey = key ^ 0x2725e25d4a47L;
    long messageKey = key ^ 0x4ef6157b276L;
    try {
      Object[] args = x.a(argsKey);
      Method method = x.d(4144399784860284630L, key);
      Object target;
      try {
        // Static call whose result becomes the receiver of the Boolean check below; an exception
        // thrown inside is unwrapped from InvocationTargetException so the outer catch sees the
        // original throwable.
        target = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] checkArgs = x.d();
      Method checkMethod = x.d(4221790793945820412L, key);
      boolean condition;
      try {
        // Unboxing into condition throws NullPointerException if the invoked method returns null,
        // and the outer catch passes that on through rethrow.
        condition = (Boolean) checkMethod.invoke(target, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String title;
      // The two branches differ only in the first argument to a(int, int, int), which selects a
      // different string slot; both results go to the same Method with messageKey and an empty
      // argument array.
      if (condition) {
        Object[] titleArgs = x.a(a(1931971800 - 11320, -1931971800 - -(char) -31814, (int) key), messageKey,
            new Object[0]);
        Method titleMethod = x.d(4148717228160666873L, key);
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] titleArgs = x.a(a(1931971800 - 11319, -1931971800 - -14753, (int) key), messageKey,
            new Object[0]);
        Method titleMethod = x.d(4148717228160666873L, key);
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The title is set before the fields are assigned, so nothing reached by the title lookup
      // can read I, d or s on this instance.
      setTitle(title);
      I = owner;
      this.d = session;
      this.s = settings;
      // Disabled here and hidden in init(), so the dialog shows no cancel button; doCancelAction
      // below keeps its own reflective path.
      getCancelAction().setEnabled(false);
      Object[] initArgs = x.d();
      // This call runs last, after all three fields are set, so whatever it reaches on this can
      // read them.
      Method initMethod = x.d(4221310839530363120L, key);
      try {
        initMethod.invoke(this, initArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Any throwable, checked or not, leaves the constructor unchanged through rethrow.
      throw rethrow(thrown);
    }
  }

  @Override
  protected void init() {
    try {
      // Fixed key; the listener key derived from it is split into a long upper half and an int
      // lower half for the call below.
      long key = 72849857648888L;
      long listenerKey = key ^ 0x6f10da037c5aL;
      long listenerHigh = listenerKey >>> 32;
      int listenerLow = (int) (listenerKey << 32 >>> 32);
      // super.init() builds the dialog's panels through createCenterPanel and createSouthPanel, so
      // it has to run before getButton below.
      super.init();
      // The receiver is a value read from this; the method reference this::d resolves to
      // d(Boolean) because the target type is Consumer<Boolean>.
      Object target = x.c(1916687763128332147L, key).get(this);
      Object[] args = x.a(x.c(1917580209976951471L, key).get(null), listenerHigh, listenerLow,
          (Consumer<Boolean>) this::d);
      Method method = x.d(1918151922533953477L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // getButton returns the cancel button only after super.init() has created the south panel,
      // which is why this line comes last.
      getButton(getCancelAction()).setVisible(false);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void show() {
    try {
      long key = 29024860650814L;
      // This static call receives a value read from this together with a derived key and finishes
      // before super.show() displays the dialog.
      Object[] args = x.a(key ^ 0x36132c0ca20dL, x.c(4565796351761480650L, key).get(this));
      Method method = x.d(4565333579368867570L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the Boolean from a call on a value read from this, passing a derived key and a static
   * value; a null result would throw NullPointerException on unboxing and leave through rethrow.
   */
  public boolean d(long key) {
    try {
      long checkKey = key ^ 0x523c19f45a3aL;
      Object target = x.c(-286749821271488017L, key).get(this);
      Object[] args = x.a(checkKey, x.c(-288038126657461197L, key).get(null));
      Method method = x.d(-288168392051998374L, key);
      Object result;
      try {
        result = method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @Nullable
  protected Border createContentPaneBorder() {
    // Null leaves the content pane without DialogWrapper's default border; createSouthPanel sets
    // createDefaultBorder on its own panel instead.
    return null;
  }

  @Override
  public void doCancelAction() {
    try {
      long key = 23586647142306L;
      // Passes 1, the value of DialogWrapper.CANCEL_EXIT_CODE, with a derived key; the default
      // cancel handling, which would close the dialog directly, is not called.
      Object[] args = x.a(key ^ 0x71b819d67f2fL, 1);
      Method method = x.d(7909885763257895563L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long key = 140436510219851L;
      // Passes 0, the value of DialogWrapper.OK_EXIT_CODE; the default OK handling is not called,
      // so whether the dialog closes depends on the invoked method.
      Object[] args = x.a(key ^ 0x1b7244210ec6L, 0);
      Method method = x.d(2030250398792514402L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  protected JPanel createSouthPanel(@NotNull List<? extends JButton> leftButtons,
      @NotNull List<? extends JButton> rightButtons, boolean helpOnLeft) {
    try {
      long key = 102644544173072L;
      long panelKey = key ^ 0x20c7391e339fL;
      long statusKey = key ^ 0x7104d5ad0e9L;
      // flags decides which checks run: when it is null both button lists are checked for null;
      // otherwise only the check after this block runs, and it tests leftButtons.
      int[] flags = FlowGuard.flags();
      List checked;
      argumentsChecked: {
        checkRight: {
          IllegalArgumentException error;
          try {
            // With flags null, a null leftButtons leads to the call with 0 and a non-null one
            // skips it; in both cases checked then becomes rightButtons.
            checked = leftButtons;
            if (flags != null) {
              break argumentsChecked;
            }
            if (checked != null) {
              break checkRight;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw a(caught);
            } catch (IllegalArgumentException rethrown) {
              error = rethrown;
              throw a(error);
            }
          }
          try {
            // Same static Method as the later checks, which pass 1 and 2; if it returns normally,
            // flow continues with rightButtons.
            Object[] args = x.a(0);
            Method method = x.d(-688749345126707886L, key);
            try {
              method.invoke(null, args);
              break checkRight;
            } catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            error = caught;
          }
          throw a(error);
        }
        checked = rightButtons;
      }
      try {
        // Second null check: checked holds rightButtons when flags is null, but leftButtons when
        // flags is non-null.
        if (checked == null) {
          Object[] args = x.a(1);
          Method method = x.d(-688749345126707886L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
        }
      } catch (IllegalArgumentException caught) {
        throw a(caught);
      }
      // The panel from super is kept as the container; its contents are replaced below.
      JPanel panel = super.createSouthPanel(leftButtons, rightButtons, helpOnLeft);
      JBBox box = JBBox.createHorizontalBox();
      Object[] args = x.a(panelKey);
      Method method = x.d(-688544522120209020L, key);
      JComponent component;
      try {
        // The first component in the box comes from a call on this with panelKey and is followed
        // by a 20-pixel horizontal gap.
        component = (JComponent) method.invoke(this, args);
      } catch (InvocationTargetException caught) {
        throw caught.getTargetException();
      }
      box.add(component);
      box.add(Box.createHorizontalStrut(20));
      Object[] iteratorArgs = x.d();
      Method iteratorMethod = x.d(-772920365452620306L, key);
      Iterator iterator;
      try {
        // The right buttons are walked with iterator, hasNext and next invoked reflectively on
        // rightButtons, and each is added to the box; Swing removes a component from its old
        // parent when it is added to a new one.
        iterator = (Iterator) iteratorMethod.invoke(rightButtons, iteratorArgs);
      } catch (InvocationTargetException caught) {
        throw caught.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = x.d();
        Method hasNextMethod = x.d(-772961214334290784L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException caught) {
          throw caught.getTargetException();
        }
        if (hasNext) {
          Object[] nextArgs = x.d();
          Method nextMethod = x.d(-773051307127319175L, key);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
          // The cast to JButton matches the element type of rightButtons.
          JButton button = (JButton) next;
          try {
            box.add(button);
            // With flags null each button continues the loop; when hasNext turns false the code
            // falls through once to the rebuild, and the break after it leaves the loop.
            if (flags != null) {
              break;
            }
            if (flags == null) {
              continue;
            }
          } catch (IllegalArgumentException caught) {
            throw a(caught);
          }
        }
        // Clears everything super placed, so the left buttons and any help button are not shown;
        // only the dW component and the box are added back.
        panel.removeAll();
        // Both layout constraints are strings from a(int, int, int); dW gets statusKey and a value
        // read from this, cast to the owner's type.
        panel.add(new dW(statusKey, (com.intellij.ide.I.X.I.dD) x.c(-688648016974920805L, key).get(this)),
            a(-879217560 + -(char) -30685, 879217560 + 20029, (int) key));
        panel.add(box, a(-879217560 + -(char) -30684, -879217560 - 17403, (int) key));
        // The border is set here because createContentPaneBorder returns null.
        panel.setBorder(createDefaultBorder());
        break;
      }
      try {
        // Final check on the return value passes 2 to the same Method as the argument checks.
        if (panel == null) {
          Object[] nullArgs = x.a(2);
          Method nullMethod = x.d(-688749345126707886L, key);
          try {
            nullMethod.invoke(null, nullArgs);
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
        }
        return panel;
      } catch (IllegalArgumentException caught) {
        throw a(caught);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @Nullable
  protected JComponent createCenterPanel() {
    try {
      long key = 47206568122562L;
      // Three values read from this plus a derived key go to a static Method whose result is cast
      // to JPanel; any other return type fails with ClassCastException and leaves through rethrow.
      Object[] args = x.a(x.c(6531092416584249161L, key).get(this), x.c(6530438389701746230L, key).get(this),
          key ^ 0x3cf52dcde34L, x.c(6531642666743394472L, key).get(this));
      Method method = x.d(6531698019021523570L, key);
      try {
        return (JPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a component in four reflective steps, each with its own derived key: it creates content
   * from a value read from this, passes that content the Supplier this::d_4, wraps it into a d3
   * through a static call, and passes the wrapper the Runnable this::d.
   */
  private JComponent d_3(long key) {
    try {
      long contentKey = key ^ 0x5e335fb063d1L;
      long callbackKey = key ^ 0x3d41a1f7c9aeL;
      long wrapKey = key ^ 0x3b3bfc09de02L;
      long listenerKey = key ^ 0x6da0e95e81e3L;
      Object source = x.c(-4184320684367745020L, key).get(this);
      Object[] args = x.a(contentKey, x.c(-4185303351780300535L, key).get(null));
      Method method = x.d(-4185193908185401167L, key);
      Object result;
      try {
        result = method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The cast to d4 fails with ClassCastException if the call returns another type.
      d4 content = (d4) result;
      Object[] callbackArgs = x.a(x.c(-4185347850974961174L, key).get(null), (Supplier<Runnable>) this::d_4,
          callbackKey);
      Method callbackMethod = x.d(-4185683922645569299L, key);
      try {
        callbackMethod.invoke(content, callbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapArgs = x.a(content, wrapKey);
      Method wrapMethod = x.d(-4185763707205988184L, key);
      com.intellij.ide.I.X.d.d3 wrapped;
      try {
        wrapped = (com.intellij.ide.I.X.d.d3) wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.I.X.d.d3 component = wrapped;
      // As a Runnable the reference resolves to the no-argument d(), unlike the Consumer<Boolean>
      // form used in init(), which resolves to d(Boolean).
      Object[] listenerArgs = x.a((Runnable) this::d, listenerKey);
      Method listenerMethod = x.d(-4185554892067325027L, key);
      try {
        listenerMethod.invoke(component, listenerArgs);
        // Returns the wrapper, not the original content, so callers get the object that received
        // the Runnable.
        return component;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Decides how the dialog closes; exitCode goes unchanged to close. With flags null, a passing
   * first check leads to the reportMethod call, the finishing call and close. Otherwise the user
   * is asked through a call given the root pane; declining returns and leaves the dialog open.
   * Accepting reads the session and, for a positive key, either reports (when a session call
   * returns true) or runs the update call, and then finishes and closes.
   */
  private void I(long key, int exitCode) {
    try {
      // Six keys are derived up front; three are split into 32-bit halves for calls that take them
      // as separate long and int arguments.
      long validateKey = key ^ 0x47650556b4d3L;
      long promptKey = key ^ 0x76a9cdff8aa8L;
      long promptHigh = promptKey >>> 32;
      int promptLow = (int) (promptKey << 32 >>> 32);
      long stateKey = key ^ 0x1d52f0ea52deL;
      long stateHigh = stateKey >>> 32;
      int stateLow = (int) (stateKey << 32 >>> 32);
      long reportKey = key ^ 0x69281c352e9L;
      long updateKey = key ^ 0x22399d6e067aL;
      long updateHigh = updateKey >>> 32;
      int updateLow = (int) (updateKey << 32 >>> 32);
      long finishKey = key ^ 0x6cd9fee52beL;
      int[] flags = FlowGuard.flags();
      beforeClose: {
        beforeFinish: {
          N dialog;
          beforeReport: {
            IllegalArgumentException error;
            valid: {
              IllegalArgumentException caught;
              IllegalArgumentException rethrown;
              failed: {
                try {
                  dialog = this;
                  // A non-null flags skips the check and the prompt and goes straight to the
                  // report, finish and close sequence.
                  if (flags != null) {
                    break beforeReport;
                  }
                  Object validator = x.c(1363561370650814214L, key).get(dialog);
                  Object[] args = x.a(validateKey, x.c(1362826523076381402L, key).get(null));
                  Method method = x.d(1362669869549236147L, key);
                  Object result;
                  try {
                    result = method.invoke(validator, args);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  // True means the check passed: flow leaves through the valid block, sets dialog
                  // to this and runs the report, finish and close steps.
                  if ((Boolean) result) {
                    break valid;
                  }
                } catch (IllegalArgumentException ex) {
                  try {
                    throw a(ex);
                  } catch (IllegalArgumentException inner) {
                    caught = inner;
                    break failed;
                  }
                }
                afterUpdate: {
                  h session;
                  beforeUpdate: {
                    boolean confirmed;
                    prompted: {
                      try {
                        try {
                          Object[] args = x.a(promptHigh, x.c(1364460090415470201L, key).get(this), promptLow,
                              getRootPane());
                          Method method = x.d(1362869043423283720L, key);
                          try {
                            confirmed = (Boolean) method.invoke(null, args);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          if (flags != null) {
                            break prompted;
                          }
                        } catch (IllegalArgumentException ex) {
                          caught = ex;
                          break failed;
                        }
                        // Declining returns before close, so the dialog stays open and nothing
                        // else in this method runs.
                        if (!confirmed) {
                          return;
                        }
                      } catch (IllegalArgumentException ex) {
                        rethrown = ex;
                        throw a(rethrown);
                      }
                      try {
                        session = (h) x.c(1364460090415470201L, key).get(this);
                        // A key of zero or less skips the session call and the finishing call and
                        // ends in close directly.
                        if (key <= 0L) {
                          break afterUpdate;
                        }
                        if (flags != null) {
                          break beforeUpdate;
                        }
                        Object[] args = x.a(stateHigh, stateLow);
                        Method method = x.d(1364550427590008518L, key);
                        h target = session;
                        try {
                          // The Boolean from the session call replaces confirmed; true selects the
                          // report step, false the update step.
                          confirmed = (Boolean) method.invoke(target, args);
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                      } catch (IllegalArgumentException ex) {
                        throw a(ex);
                      }
                    }
                    IllegalArgumentException ex;
                    try {
                      // Same report sequence as the one after these blocks: the validator is
                      // queried with a second static value, and its result, cast to z, goes to
                      // reportMethod with the session and a constant.
                      if (confirmed) {
                        Object sessionValue = x.c(1364460090415470201L, key).get(this);
                        Object constant = x.c(1359869416608016118L, key).get(null);
                        Object validator = x.c(1363561370650814214L, key).get(this);
                        Object[] args = x.a(validateKey, x.c(1362411500493215718L, key).get(null));
                        Method method = x.d(1362669869549236147L, key);
                        Object state;
                        try {
                          state = method.invoke(validator, args);
                        } catch (InvocationTargetException inner) {
                          throw inner.getTargetException();
                        }
                        Object[] reportArgs = x.a(sessionValue, constant, reportKey, (com.intellij.ide.I.F.z) state);
                        Method reportMethod = x.d(1364223868667512875L, key);
                        try {
                          reportMethod.invoke(null, reportArgs);
                        } catch (InvocationTargetException inner) {
                          throw inner.getTargetException();
                        }
                        // After reporting, a positive key with null flags jumps to the finishing
                        // call; a non-positive key skips that call and only closes.
                        if (key <= 0L) {
                          break beforeClose;
                        }
                        if (flags == null) {
                          break beforeFinish;
                        }
                      }
                    } catch (IllegalArgumentException inner) {
                      try {
                        throw a(inner);
                      } catch (IllegalArgumentException outer) {
                        ex = outer;
                        throw a(ex);
                      }
                    }
                    try {
                      // When the session call returned false, the session is read again and handed
                      // to the update call.
                      session = (h) x.c(1364460090415470201L, key).get(this);
                      break beforeUpdate;
                    } catch (IllegalArgumentException inner) {
                      ex = inner;
                    }
                    throw a(ex);
                  }
                  try {
                    Object[] args = x.a(session, updateHigh, updateLow, x.c(1359869416608016118L, key).get(null));
                    Method method = x.d(1362716871366535866L, key);
                    try {
                      method.invoke(null, args);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  } catch (IllegalArgumentException ex) {
                    error = ex;
                    throw a(error);
                  }
                }
                try {
                  // After the update, a positive key goes on to the finishing call and a
                  // non-positive key only closes.
                  if (key > 0L) {
                    if (flags != null) {
                      break valid;
                    }
                    break beforeFinish;
                  }
                  break beforeClose;
                } catch (IllegalArgumentException ex) {
                  error = ex;
                  throw a(error);
                }
              }
              try {
                throw a(caught);
              } catch (IllegalArgumentException ex) {
                rethrown = ex;
              }
              throw a(rethrown);
            }
            try {
              dialog = this;
              break beforeReport;
            } catch (IllegalArgumentException ex) {
              error = ex;
            }
            throw a(error);
          }
          // Reached when the first check passed or flags is non-null; dialog is this on both
          // paths.
          Object sessionValue = x.c(1364460090415470201L, key).get(dialog);
          Object constant = x.c(1359869416608016118L, key).get(null);
          Object validator = x.c(1363561370650814214L, key).get(this);
          Object[] args = x.a(validateKey, x.c(1362411500493215718L, key).get(null));
          Method method = x.d(1362669869549236147L, key);
          Object state;
          try {
            state = method.invoke(validator, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] reportArgs = x.a(sessionValue, constant, reportKey, (com.intellij.ide.I.F.z) state);
          Method reportMethod = x.d(1364223868667512875L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        // Finishing call with finishKey and the session value; the paths that break to beforeClose
        // skip it.
        Object[] args = x.a(finishKey, x.c(1364460090415470201L, key).get(this));
        Method method = x.d(1364246231911392507L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      // Every path that does not return early ends here, with the exit code supplied by the
      // caller.
      close(exitCode);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Runnable passed to the d3 in d_3: it gets a target from a static call, reads a constant,
   * computes a value from a field of this, then invokes a method on the target with the constant,
   * the value and a derived key.
   */
  private void d() {
    try {
      long key = 40983090984733L;
      long sourceKey = key ^ 0x56daa0887ab9L;
      long valueKey = key ^ 0xbfc4ab335e8L;
      long callKey = key ^ 0x3eb2f0fd28cL;
      Object[] args = x.a(sourceKey);
      Method method = x.d(8555630876156554194L, key);
      Object target;
      try {
        target = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object constant = x.c(8453110859226268006L, key).get(null);
      Object[] valueArgs = x.a(valueKey, x.c(8465665975921754262L, key).get(this));
      Method valueMethod = x.d(8466218524800744578L, key);
      Object value;
      try {
        value = valueMethod.invoke(null, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = x.a(constant, value, callKey);
      Method callMethod = x.d(8466277825280257894L, key);
      try {
        callMethod.invoke(target, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Supplier passed to the d4 in d_3; each call returns a Runnable bound to the no-argument I().
   */
  private Runnable d_4() {
    return this::I;
  }

  private void I() {
    try {
      long key = 117289703004878L;
      // Passes 0, the value of DialogWrapper.OK_EXIT_CODE, as doOKAction does, but with its own
      // derived key.
      Object[] args = x.a(key ^ 0xe670b7a4a43L, 0);
      Method method = x.d(6388902453244608487L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Consumer passed out in init(); sets the OK button text. With flags null, selected true gives
   * the fixed message; selected false asks the session, where a true answer also gives the fixed
   * message and false gives text computed from the session.
   */
  private void d(Boolean selected) {
    try {
      long key = 62581409908233L;
      long stateKey = key ^ 0x41738630445aL;
      long stateHigh = stateKey >>> 32;
      int stateLow = (int) (stateKey << 32 >>> 32);
      long messageKey = key ^ 0x23faccc58c88L;
      long textKey = key ^ 0x379314842e2bL;
      int[] flags = FlowGuard.flags();
      String text;
      resolved: {
        h session;
        fromSession: {
          IllegalArgumentException error;
          useMessage: {
            boolean isSelected;
            decided: {
              IllegalArgumentException caught;
              IllegalArgumentException rethrown;
              failed: {
                try {
                  // Unboxing throws NullPointerException when selected is null; the outer catch
                  // passes it on through rethrow.
                  isSelected = selected;
                  // A non-null flags skips the session call and decides on selected alone.
                  if (flags != null) {
                    break decided;
                  }
                  if (isSelected) {
                    break useMessage;
                  }
                } catch (IllegalArgumentException ex) {
                  try {
                    throw a(ex);
                  } catch (IllegalArgumentException inner) {
                    caught = inner;
                    break failed;
                  }
                }
                try {
                  try {
                    session = (h) x.c(318582499354820861L, key).get(this);
                    if (flags != null) {
                      break fromSession;
                    }
                  } catch (IllegalArgumentException ex) {
                    caught = ex;
                    break failed;
                  }
                  Object[] args = x.a(stateHigh, stateLow);
                  Method method = x.d(318496921235097666L, key);
                  h target = session;
                  try {
                    isSelected = (Boolean) method.invoke(target, args);
                    break decided;
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                } catch (IllegalArgumentException ex) {
                  rethrown = ex;
                  throw a(rethrown);
                }
              }
              try {
                throw a(caught);
              } catch (IllegalArgumentException ex) {
                rethrown = ex;
              }
              throw a(rethrown);
            }
            try {
              // Both the caller's value and the session's answer are tested here, so either one
              // being true leads to the fixed message.
              if (isSelected) {
                break useMessage;
              }
            } catch (IllegalArgumentException caught) {
              error = caught;
              throw a(error);
            }
            session = (h) x.c(318582499354820861L, key).get(this);
            break fromSession;
          }
          try {
            // Fixed text: a string from a(int, int, int) and messageKey go to a static Method with
            // an empty argument array, as in the constructor's title lookup.
            Object[] args = x.a(a(-558489270 + -(char) -15632, -558489270 + -(char) -13903, (int) key), messageKey,
                new Object[0]);
            Method method = x.d(535105110277976583L, key);
            try {
              text = (String) method.invoke(null, args);
              break resolved;
            } catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            error = caught;
          }
          throw a(error);
        }
        // Session text: the session is passed with textKey to a static Method that returns the
        // String.
        Object[] args = x.a(textKey, session);
        Method method = x.d(318449699375498411L, key);
        try {
          text = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Both paths end here, so every call that gets this far replaces the OK button text.
      setOKButtonText(text);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Raises the error for a null argument (index 0 or 1) or a null return value (index 2).
  private static void d(int type) {
    // The key is fixed, so each a(int, int, int) call in this method resolves the same slot on
    // every run.
    long key = 44306247311830L;
    int[] flags = FlowGuard.flags();
    String format;
    formatChosen: {
      try {
        // type 2 picks the second format string; types 0 and 1 share the first.
        switch (type) {
          case 2:
            break;
          default:
            format = a(-635296290 - 27738, -635296290 - 14611, (int) key);
            break formatChosen;
        }
      } catch (IllegalArgumentException error) {
        throw a(error);
      }
      format = a(-635296290 - 27735, -635296290 - 17609, (int) key);
    }
    int size;
    sized: {
      IllegalArgumentException error;
      try {
        // With flags null, type 2 gets two format arguments and any other type gets three.
        size = type;
        if (flags != null) {
          break sized;
        }
        switch (size) {
          case 2:
            size = 2;
            break sized;
          default:
            break;
        }
      } catch (IllegalArgumentException failure) {
        try {
          throw a(failure);
        } catch (IllegalArgumentException pending) {
          error = pending;
          throw a(error);
        }
      }
      try {
        size = 3;
        break sized;
      } catch (IllegalArgumentException failure) {
        error = failure;
      }
      throw a(error);
    }
    Object[] params;
    filled: {
      IllegalArgumentException error;
      typeTwo: {
        IllegalArgumentException failure;
        failed: {
          typeOne: {
            IllegalArgumentException pending;
            rethrow: {
              try {
                params = new Object[size];
                if (flags != null) {
                  break filled;
                }
                // params[0] depends on the type: 0, 1 and 2 each store a different string there.
                switch (type) {
                  case 1:
                    break typeOne;
                  case 2:
                    break typeTwo;
                  default:
                    break;
                }
              } catch (IllegalArgumentException ex) {
                try {
                  throw a(ex);
                } catch (IllegalArgumentException inner) {
                  pending = inner;
                  break rethrow;
                }
              }
              try {
                try {
                  params[0] = a(-635296290 - 27736, 635296290 + 29171, (int) key);
                  if (flags != null) {
                    break typeOne;
                  }
                  break filled;
                } catch (IllegalArgumentException ex) {
                  pending = ex;
                }
              } catch (IllegalArgumentException ex) {
                failure = ex;
                break failed;
              }
            }
            try {
              throw a(pending);
            } catch (IllegalArgumentException ex) {
              failure = ex;
              break failed;
            }
          }
          try {
            try {
              params[0] = a(-635296290 - 27733, 635296290 + 23901, (int) key);
              if (flags != null) {
                break typeTwo;
              }
              break filled;
            } catch (IllegalArgumentException pending) {
              failure = pending;
            }
          } catch (IllegalArgumentException pending) {
            error = pending;
            throw a(error);
          }
        }
        try {
          throw a(failure);
        } catch (IllegalArgumentException pending) {
          error = pending;
          throw a(error);
        }
      }
      try {
        params[0] = a(-635296290 - 27734, 635296290 + 11575, (int) key);
        break filled;
      } catch (IllegalArgumentException failure) {
        error = failure;
      }
      throw a(error);
    }
    secondFilled: {
      IllegalArgumentException error;
      try {
        // params[1] holds one string for type 2 and another shared by types 0 and 1.
        switch (type) {
          case 2:
            break;
          default:
            params[1] = a(-635296290 - 27731, 635296290 + (char) -29994, (int) key);
            if (flags != null) {
              break;
            }
            break secondFilled;
        }
      } catch (IllegalArgumentException failure) {
        try {
          throw a(failure);
        } catch (IllegalArgumentException pending) {
          error = pending;
          throw a(error);
        }
      }
      try {
        params[1] = a(-635296290 - 27732, -635296290 - 20770, (int) key);
        break secondFilled;
      } catch (IllegalArgumentException failure) {
        error = failure;
      }
      throw a(error);
    }
    try {
      // Only types 0 and 1 have a third format argument.
      switch (type) {
        case 2:
          break;
        default:
          params[2] = a(-635296290 - 27729, 635296290 + 23269, (int) key);
          break;
      }
    } catch (IllegalArgumentException error) {
      try {
        throw a(error);
      } catch (IllegalArgumentException failure) {
        throw a(failure);
      }
    }
    RuntimeException exception;
    created: {
      String message;
      try {
        // Worked case, type 1 with flags null: size 3, params[0] from the type-one string,
        // params[1] and params[2] from the shared strings, formatted with the first format and
        // thrown as IllegalArgumentException; type 2 uses two arguments and throws
        // IllegalStateException.
        message = String.format(format, params);
        switch (type) {
          case 2:
            break;
          default:
            exception = new IllegalArgumentException(message);
            break created;
        }
      } catch (IllegalArgumentException failure) {
        throw a(failure);
      }
      exception = new IllegalStateException(message);
    }
    // Every path ends in a throw, so this method never returns normally.
    throw exception;
  }

  /**
   * Returns its argument unchanged, so throw a(e) rethrows the same exception object with its
   * original stack trace.
   */
  private static IllegalArgumentException a(IllegalArgumentException e) {
    return e;
  }

  // Decrypts the string at the slot derived from the arguments and caches it.
  private static String a(int index, int seed, int key) {
    // Only results 0 to 12 index a and b; any other slot throws ArrayIndexOutOfBoundsException.
    int slot = (index ^ key ^ 0x5857) & 0xffff;
    // Each slot is decoded once; later calls return the cached interned String.
    if (b[slot] == null) {
      char[] chars = a[slot].toCharArray();
      int shift;
      // The low byte of the first char selects an offset from a fixed mapping of 0 to 254, with
      // 255 falling to the default of 11.
      switch (chars[0] & 0xff) {
        case 0: shift = 230; break;
        case 1: shift = 235; break;
        case 2: shift = 4; break;
        case 3: shift = 225; break;
        case 4: shift = 106; break;
        case 5: shift = 171; break;
        case 6: shift = 53; break;
        case 7: shift = 43; break;
        case 8: shift = 227; break;
        case 9: shift = 222; break;
        case 10: shift = 219; break;
        case 11: shift = 102; break;
        case 12: shift = 105; break;
        case 13: shift = 205; break;
        case 14: shift = 237; break;
        case 15: shift = 72; break;
        case 16: shift = 79; break;
        case 17: shift = 42; break;
        case 18: shift = 208; break;
        case 19: shift = 203; break;
        case 20: shift = 215; break;
        case 21: shift = 170; break;
        case 22: shift = 245; break;
        case 23: shift = 23; break;
        case 24: shift = 252; break;
        case 25: shift = 197; break;
        case 26: shift = 233; break;
        case 27: shift = 253; break;
        case 28: shift = 47; break;
        case 29: shift = 41; break;
        case 30: shift = 46; break;
        case 31: shift = 104; break;
        case 32: shift = 202; break;
        case 33: shift = 6; break;
        case 34: shift = 94; break;
        case 35: shift = 14; break;
        case 36: shift = 112; break;
        case 37: shift = 81; break;
        case 38: shift = 109; break;
        case 39: shift = 234; break;
        case 40: shift = 188; break;
        case 41: shift = 195; break;
        case 42: shift = 206; break;
        case 43: shift = 169; break;
        case 44: shift = 26; break;
        case 45: shift = 226; break;
        case 46: shift = 190; break;
        case 47: shift = 246; break;
        case 48: shift = 44; break;
        case 49: shift = 193; break;
        case 50: shift = 209; break;
        case 51: shift = 232; break;
        case 52: shift = 114; break;
        case 53: shift = 123; break;
        case 54: shift = 204; break;
        case 55: shift = 164; break;
        case 56: shift = 174; break;
        case 57: shift = 70; break;
        case 58: shift = 9; break;
        case 59: shift = 127; break;
        case 60: shift = 223; break;
        case 61: shift = 168; break;
        case 62: shift = 220; break;
        case 63: shift = 74; break;
        case 64: shift = 21; break;
        case 65: shift = 141; break;
        case 66: shift = 55; break;
        case 67: shift = 175; break;
        case 68: shift = 30; break;
        case 69: shift = 49; break;
        case 70: shift = 45; break;
        case 71: shift = 238; break;
        case 72: shift = 67; break;
        case 73: shift = 73; break;
        case 74: shift = 59; break;
        case 75: shift = 80; break;
        case 76: shift = 33; break;
        case 77: shift = 66; break;
        case 78: shift = 151; break;
        case 79: shift = 185; break;
        case 80: shift = 154; break;
        case 81: shift = 34; break;
        case 82: shift = 159; break;
        case 83: shift = 18; break;
        case 84: shift = 249; break;
        case 85: shift = 240; break;
        case 86: shift = 133; break;
        case 87: shift = 180; break;
        case 88: shift = 182; break;
        case 89: shift = 211; break;
        case 90: shift = 228; break;
        case 91: shift = 247; break;
        case 92: shift = 3; break;
        case 93: shift = 103; break;
        case 94: shift = 98; break;
        case 95: shift = 58; break;
        case 96: shift = 32; break;
        case 97: shift = 224; break;
        case 98: shift = 2; break;
        case 99: shift = 60; break;
        case 100: shift = 160; break;
        case 101: shift = 137; break;
        case 102: shift = 218; break;
        case 103: shift = 31; break;
        case 104: shift = 167; break;
        case 105: shift = 189; break;
        case 106: shift = 121; break;
        case 107: shift = 76; break;
        case 108: shift = 155; break;
        case 109: shift = 248; break;
        case 110: shift = 85; break;
        case 111: shift = 178; break;
        case 112: shift = 88; break;
        case 113: shift = 146; break;
        case 114: shift = 63; break;
        case 115: shift = 35; break;
        case 116: shift = 200; break;
        case 117: shift = 143; break;
        case 118: shift = 212; break;
        case 119: shift = 13; break;
        case 120: shift = 176; break;
        case 121: shift = 28; break;
        case 122: shift = 156; break;
        case 123: shift = 115; break;
        case 124: shift = 135; break;
        case 125: shift = 242; break;
        case 126: shift = 138; break;
        case 127: shift = 87; break;
        case 128: shift = 82; break;
        case 129: shift = 95; break;
        case 130: shift = 96; break;
        case 131: shift = 173; break;
        case 132: shift = 216; break;
        case 133: shift = 54; break;
        case 134: shift = 48; break;
        case 135: shift = 241; break;
        case 136: shift = 10; break;
        case 137: shift = 231; break;
        case 138: shift = 40; break;
        case 139: shift = 52; break;
        case 140: shift = 199; break;
        case 141: shift = 187; break;
        case 142: shift = 68; break;
        case 143: shift = 229; break;
        case 144: shift = 239; break;
        case 145: shift = 57; break;
        case 146: shift = 90; break;
        case 147: shift = 50; break;
        case 148: shift = 84; break;
        case 149: shift = 117; break;
        case 150: shift = 147; break;
        case 151: shift = 39; break;
        case 152: shift = 152; break;
        case 153: shift = 56; break;
        case 154: shift = 136; break;
        case 155: shift = 83; break;
        case 156: shift = 192; break;
        case 157: shift = 198; break;
        case 158: shift = 129; break;
        case 159: shift = 250; break;
        case 160: shift = 38; break;
        case 161: shift = 75; break;
        case 162: shift = 177; break;
        case 163: shift = 92; break;
        case 164: shift = 210; break;
        case 165: shift = 181; break;
        case 166: shift = 125; break;
        case 167: shift = 184; break;
        case 168: shift = 161; break;
        case 169: shift = 93; break;
        case 170: shift = 217; break;
        case 171: shift = 243; break;
        case 172: shift = 196; break;
        case 173: shift = 77; break;
        case 174: shift = 149; break;
        case 175: shift = 19; break;
        case 176: shift = 65; break;
        case 177: shift = 191; break;
        case 178: shift = 126; break;
        case 179: shift = 78; break;
        case 180: shift = 213; break;
        case 181: shift = 144; break;
        case 182: shift = 20; break;
        case 183: shift = 16; break;
        case 184: shift = 119; break;
        case 185: shift = 69; break;
        case 186: shift = 25; break;
        case 187: shift = 15; break;
        case 188: shift = 165; break;
        case 189: shift = 153; break;
        case 190: shift = 113; break;
        case 191: shift = 118; break;
        case 192: shift = 194; break;
        case 193: shift = 8; break;
        case 194: shift = 7; break;
        case 195: shift = 124; break;
        case 196: shift = 244; break;
        case 197: shift = 163; break;
        case 198: shift = 236; break;
        case 199: shift = 120; break;
        case 200: shift = 148; break;
        case 201: shift = 22; break;
        case 202: shift = 86; break;
        case 203: shift = 183; break;
        case 204: shift = 24; break;
        case 205: shift = 139; break;
        case 206: shift = 207; break;
        case 207: shift = 162; break;
        case 208: shift = 128; break;
        case 209: shift = 1; break;
        case 210: shift = 251; break;
        case 211: shift = 107; break;
        case 212: shift = 99; break;
        case 213: shift = 5; break;
        case 214: shift = 91; break;
        case 215: shift = 116; break;
        case 216: shift = 100; break;
        case 217: shift = 0; break;
        case 218: shift = 37; break;
        case 219: shift = 140; break;
        case 220: shift = 221; break;
        case 221: shift = 61; break;
        case 222: shift = 17; break;
        case 223: shift = 166; break;
        case 224: shift = 89; break;
        case 225: shift = 145; break;
        case 226: shift = 179; break;
        case 227: shift = 122; break;
        case 228: shift = 110; break;
        case 229: shift = 36; break;
        case 230: shift = 12; break;
        case 231: shift = 186; break;
        case 232: shift = 51; break;
        case 233: shift = 71; break;
        case 234: shift = 27; break;
        case 235: shift = 150; break;
        case 236: shift = 157; break;
        case 237: shift = 172; break;
        case 238: shift = 254; break;
        case 239: shift = 62; break;
        case 240: shift = 201; break;
        case 241: shift = 255; break;
        case 242: shift = 64; break;
        case 243: shift = 158; break;
        case 244: shift = 97; break;
        case 245: shift = 142; break;
        case 246: shift = 131; break;
        case 247: shift = 111; break;
        case 248: shift = 130; break;
        case 249: shift = 132; break;
        case 250: shift = 108; break;
        case 251: shift = 29; break;
        case 252: shift = 214; break;
        case 253: shift = 134; break;
        case 254: shift = 101; break;
        default: shift = 11; break;
      }
      int offset = shift;
      int mixed;
      // low is the low byte of seed ^ key minus the offset, wrapped into 0 to 255: a low byte of
      // 10 with offset 230 gives -220 + 256 = 36.
      int low = ((mixed = seed ^ key) & 0xff) - offset;
      if (low < 0) {
        low += 256;
      }
      // high does the same with bits 8 to 15 of seed ^ key.
      int high = ((mixed & 0xffff) >>> 8) - offset;
      if (high < 0) {
        high += 256;
      }
      // Even positions use low and odd positions use high; after each char the byte used is
      // rotated right by three bits and XORed with the decoded char, so 0x01 becomes 0x20 before
      // that XOR.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[pos]) & 0xff;
        }
      }
      // The interned result is stored, so the null check above finds it on the next call for this
      // slot.
      b[slot] = new String(chars).intern();
    }
    return b[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so the throwable leaves unchanged; call
    // sites infer T as RuntimeException, which lets checked exceptions pass without a throws
    // clause. The RuntimeException return type exists only so callers can write throw
    // rethrow(...); the method never returns.
    throw (T) thrown;
  }
}
