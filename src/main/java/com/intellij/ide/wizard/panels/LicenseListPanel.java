package com.intellij.ide.wizard.panels;

import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.FlowGuard;
import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.dialog.ComponentSource;
import com.intellij.ide.dialog.LicensePresenter;
import com.intellij.ide.remote.session.LicenseDialog;
import com.intellij.ide.remote.session.SessionListener;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.x;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseListPanel extends AbstractStepPanel<LicenseDialog> implements LicenseView {

  @NotNull
  private final LicensePresenter presenter;
  @NotNull
  private final DefaultListModel<ActionContext> listModel = new DefaultListModel<>();
  @NotNull
  private final LicenseList licenseList;
  @NotNull
  private final JPanel detailPanel;
  @NotNull
  private final Disposable disposable;
  private static final String[] decodedStrings;
  private static final String[] decodeCache;

  static {
    String[] strings = new String[9];
    int count = 0;
    String source = "";
    int sourceLength = ""
        .length();
    char partLength = '"';
    int position = -1;
    outer:
    while (true) {
      int key = 105;
      position++;
      String part = source.substring(position, position + partLength);
      int mode = -1;
      while (true) {
        char[] chars = part.toCharArray();
        int charIndex = 0;
        do {
          int shift;
          switch (charIndex % 7) {
            case 0:
              shift = 16;
              break;
            case 1:
              shift = 17;
              break;
            case 2:
              shift = 75;
              break;
            case 3:
              shift = 45;
              break;
            case 4:
              shift = 107;
              break;
            case 5:
              shift = 83;
              break;
            default:
              shift = 52;
              break;
          }
          chars[charIndex] = (char) (chars[charIndex] ^ (key ^ shift));
          charIndex++;
        } while (charIndex < chars.length);
        String decoded = new String(chars).intern();
        switch (mode) {
          case 0:
            strings[count++] = decoded;
            if ((position += partLength) < sourceLength) {
              partLength = source.charAt(position);
              break;
            }
            decodedStrings = strings;
            decodeCache = new String[9];
            break outer;
          default:
            strings[count++] = decoded;
            if ((position += partLength) < sourceLength) {
              partLength = source.charAt(position);
              continue outer;
            }
            source = "";
            sourceLength = "".length();
            partLength = '\u0006';
            position = -1;
            break;
        }
        key = 40;
        position++;
        part = source.substring(position, position + partLength);
        mode = 0;
      }
    }
  }

  LicenseListPanel(@NotNull LicenseDialog dialog, @NotNull ComponentSource source, @NotNull long actionHandler,
      @NotNull LicensePresenter presenter, int actionHandler2) throws IllegalAccessException {
    super(resolveHandler(dialog, source, presenter, actionHandler << 32 | (long) actionHandler2 << 32 >>> 32), dialog,
        (actionHandler << 32 | (long) actionHandler2 << 32 >>> 32) ^ 0x268a80925233L);
    // Keys for the reflective calls, derived from the two halves of the call key.
    long key = actionHandler << 32 | (long) actionHandler2 << 32 >>> 32;
    long panelKey = key ^ 0x4e49a5b5d287L;
    long listKey = key ^ 0x4068da48467eL;
    long installKey = key ^ 0x3b2c268fd8bfL;
    long nameKey = key ^ 0x3d31694b36eaL;
    long scrollKey = key ^ 0xb41a6b70ff5L;
    long scrollKeyHigh = scrollKey >>> 32;
    int scrollKeyLow = (int) (scrollKey << 32 >>> 32);
    long listenerKey = key ^ 0xb700cdbd8c9L;
    long listenerKeyHigh = listenerKey >>> 32;
    int listenerKeyLow = (int) (listenerKey << 32 >>> 32);
    try {
      Object[] panelArgs = x.a(panelKey);
      Method createPanel = x.d(-4687433992640526276L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.detailPanel = panel;
      this.disposable = Disposer.newDisposable();
      this.presenter = presenter;
      this.licenseList = new LicenseList((DefaultListModel) x.c(-4628011405496221449L, key).get(this), source, listKey);
      Object[] installArgs = x.a(x.c(-4627923144396402543L, key).get(this), installKey);
      Method installMethod = x.d(-4688039799577477064L, key);
      try {
        installMethod.invoke(null, installArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((LicenseList) x.c(-4627923144396402543L, key).get(this)).setSelectionMode(0);
      ((LicenseList) x.c(-4627923144396402543L, key).get(this)).setExpandableItemsEnabled(true);
      AccessibleContext accessibleContext = ((LicenseList) x.c(-4627923144396402543L, key).get(this)).getAccessibleContext();
      Object[] nameArgs = x.a(decodeString(-2067498180 - 3562, -2067498180 - 770, (int) key), nameKey, new Object[0]);
      Method nameMethod = x.d(-4823621795538810779L, key);
      String accessibleName;
      try {
        accessibleName = (String) nameMethod.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(accessibleName);
      Object[] scrollArgs = x.a(scrollKeyHigh, scrollKeyLow, x.c(-4627923144396402543L, key).get(this));
      Method scrollMethod = x.d(-4714761240610521585L, key);
      JScrollPane scrollPane;
      try {
        scrollPane = (JScrollPane) scrollMethod.invoke(null, scrollArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      scrollPane.setHorizontalScrollBarPolicy(31);
      scrollPane.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1), JBUI.Borders.emptyTop(4)));
      ((JPanel) x.c(-4628251203097884295L, key).get(this)).setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0), JBUI.Borders.emptyRight(20)));
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.ParallelGroup verticalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addComponent(scrollPane, -2, -2, -2).addComponent((JPanel) x.c(-4628251203097884295L, key).get(this));
      verticalGroup.addComponent(scrollPane).addComponent((JPanel) x.c(-4628251203097884295L, key).get(this));
      ((LicenseList) x.c(-4627923144396402543L, key).get(this)).getSelectionModel().addListSelectionListener(event -> {
        try {
          long selectKey = 113938191496441L;
          Object[] selectArgs = x.a(selectKey ^ 0x24ac8d932a5bL, x.c(4017552845924259207L, selectKey).get(null),
              (ActionContext) ((LicenseList) x.c(3986831269872015363L, selectKey).get(this)).getSelectedValue());
          Method selectMethod = x.d(3931932887358995481L, selectKey);
          try {
            selectMethod.invoke(dialog, selectArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Object[] entriesArgs = x.a(x.c(-4660113817884073054L, key).get(null), listenerKeyHigh, listenerKeyLow, (Consumer<List>) entries -> {
        try {
          long entriesKey = 27513681062094L;
          long updateKey = entriesKey ^ 0x1eb2dba96b41L;
          int[] flags = FlowGuard.flags();
          List current;
          resolved:
          {
            nonNull:
            {
              try {
                current = entries;
                if (flags != null) {
                  break resolved;
                }
                if (current != null) {
                  break nonNull;
                }
              } catch (IllegalArgumentException e) {
                throw wrapException(e);
              }
              Object[] emptyArgs = x.d();
              Method emptyMethod = x.d(-6242292215245297849L, entriesKey);
              try {
                current = (List) emptyMethod.invoke(null, emptyArgs);
                break resolved;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            current = entries;
          }
          Object[] updateArgs = x.a(current, updateKey);
          Method updateMethod = x.d(-6097735817182137104L, entriesKey);
          try {
            updateMethod.invoke(this, updateArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method registerEntries = x.d(-4751929403392996522L, key);
      try {
        registerEntries.invoke(dialog, entriesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] itemArgs = x.a(x.c(-4660250870662210283L, key).get(null), listenerKeyHigh, listenerKeyLow, (Consumer<ActionContext>) item -> {
        try {
          long itemKey = 58976753455584L;
          Object[] selectItemArgs = x.a(itemKey ^ 0x71de3e39d014L, item);
          Method selectItemMethod = x.d(-7903947029131612654L, itemKey);
          try {
            selectItemMethod.invoke(this, selectItemArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method registerItem = x.d(-4751929403392996522L, key);
      try {
        registerItem.invoke(dialog, itemArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailsArgs = x.a(x.c(-4660380471554852789L, key).get(null), listenerKeyHigh, listenerKeyLow, (Consumer<SessionListener>) details -> {
        try {
          long detailsKey = 40717319717887L;
          Object[] showArgs = x.a(details, detailsKey ^ 0xe3b26a0605fL);
          Method showMethod = x.d(-4589056288495348802L, detailsKey);
          try {
            showMethod.invoke(this, showArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method registerDetails = x.d(-4751929403392996522L, key);
      try {
        registerDetails.invoke(dialog, detailsArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Checks the constructor arguments and resolves the handler passed to the superclass.
   */
  private static ActionHandler resolveHandler(LicenseDialog dialog, ComponentSource source, LicensePresenter presenter,
      long key) throws IllegalAccessException {
    if (dialog == null) {
      throwFormattedError(0);
    }
    if (source == null) {
      throwFormattedError(1);
    }
    if (presenter == null) {
      throwFormattedError(2);
    }
    return (ActionHandler) x.c(-4689167884546500794L, key).get(null);
  }

  @Override
  void reset(long key) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) x.c(7494693986193673050L, 129645338258348L).get(this));
      super.removeNotify();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void onDataChanged(long key) {
    try {
      long callKey = key ^ 0x539aa74dc68fL;
      LicenseDialog dialog = (LicenseDialog) x.c(1714223511397426327L, key).get(this);
      Object[] args = x.a(callKey);
      Method method = x.d(1656349439597765746L, key);
      try {
        method.invoke(dialog, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void updateList(@NotNull List list, long key) {
    try {
      long selectionKey = key ^ 0x241a71bf67d1L;
      long resetKey = key ^ 0x48f34acb9be7L;
      long resetKeyHigh = resetKey >>> 32;
      int resetKeyLow = (int) (resetKey << 32 >>> 32);
      int[] flags = FlowGuard.flags();
      Object selection;
      resolved:
      {
        checked:
        {
          try {
            selection = list;
            if (flags != null) {
              break resolved;
            }
            if (selection != null) {
              break checked;
            }
          } catch (IllegalArgumentException e) {
            throw wrapException(e);
          }
          Object[] nullArgs = x.a(3);
          Method nullMethod = x.d(-4601913079736467017L, key);
          try {
            nullMethod.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        LicenseDialog dialog = (LicenseDialog) x.c(-4533113206318976438L, key).get(this);
        Object[] selectionArgs = x.a(selectionKey, x.c(-4560080356052294927L, key).get(null));
        Method selectionMethod = x.d(-4473395520505250639L, key);
        try {
          selection = selectionMethod.invoke(dialog, selectionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ActionContext selected = (ActionContext) selection;
      boolean skipDefault;
      decided:
      {
        Object result;
        converted:
        {
          emptiness:
          {
            try {
              ((DefaultListModel) x.c(-4602078828459950317L, key).get(this)).clear();
              ((DefaultListModel) x.c(-4602078828459950317L, key).get(this)).addAll(list);
              Object listComponent = x.c(-4601990532849406091L, key).get(this);
              Object[] resetArgs = x.a(resetKeyHigh, resetKeyLow);
              Method resetMethod = x.d(-4601834578441699290L, key);
              try {
                resetMethod.invoke(listComponent, resetArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              result = selected;
              if (key <= 0L) {
                break converted;
              }
              if (result == null) {
                break emptiness;
              }
              Object[] containsArgs = x.a(selected);
              Method containsMethod = x.d(-4502041852409998559L, key);
              try {
                skipDefault = (Boolean) containsMethod.invoke(list, containsArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (flags != null || key <= 0L) {
                break decided;
              }
              if (!skipDefault) {
                break emptiness;
              }
              ((LicenseList) x.c(-4601990532849406091L, key).get(this)).setSelectedValue(selected, true);
              if (flags != null) {
                break emptiness;
              }
              return;
            } catch (IllegalArgumentException e) {
              throw wrapException(e);
            }
          }
          Object[] emptyArgs = x.d();
          Method emptyMethod = x.d(-4462070452233077167L, key);
          try {
            result = emptyMethod.invoke(list, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        skipDefault = (Boolean) result;
      }
      if (!skipDefault) {
        ((LicenseList) x.c(-4601990532849406091L, key).get(this)).setSelectedIndex(0);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void selectItem(@Nullable long key, @Nullable ActionContext item) {
    try {
      try {
        Object target = item;
        if (key > 0L) {
          if (target == null) {
            return;
          }
          target = x.c(4780907692829142286L, key).get(this);
        }
        ((LicenseList) target).setSelectedValue(item, true);
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void showDetails(@Nullable SessionListener details, long key) {
    try {
      long createKey = key ^ 0xafa44027c05L;
      int[] flags = FlowGuard.flags();
      ((JPanel) x.c(-6913540965740800334L, key).get(this)).removeAll();
      GroupLayout layout = new GroupLayout((JPanel) x.c(-6913540965740800334L, key).get(this));
      ((JPanel) x.c(-6913540965740800334L, key).get(this)).setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      Object target;
      painted:
      {
        added:
        {
          try {
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            horizontalGroup.addGap(JBUI.scale(20));
            verticalGroup.addGap(JBUI.scale(20));
            if (flags != null) {
              return;
            }
            target = details;
            if (key <= 0L) {
              break painted;
            }
            if (target == null) {
              break added;
            }
          } catch (IllegalArgumentException e) {
            throw wrapException(e);
          }
          Object[] createArgs = x.a(details, createKey, x.c(-6913296303670586963L, key).get(this),
              x.c(-6913343587501391018L, key).get(this));
          Method createMethod = x.d(-6849406780300492196L, key);
          LicenseListDetailPanel detailView;
          try {
            detailView = (LicenseListDetailPanel) createMethod.invoke(null, createArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          horizontalGroup.addComponent(detailView);
          verticalGroup.addComponent(detailView);
        }
        verticalGroup.addGap(JBUI.scale(8));
        ((JPanel) x.c(-6913540965740800334L, key).get(this)).revalidate();
        target = x.c(-6913540965740800334L, key).get(this);
      }
      ((JPanel) target).repaint();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void throwFormattedError(int index) {
    long key = 32370279659395L;
    int[] flags = FlowGuard.flags();
    String format;
    Object[] args;
    filled:
    {
      third:
      {
        second:
        {
          first:
          {
            format = decodeString(888916740 - (char) -7095, -888916740 - -(char) -11971, (int) key);
            args = new Object[3];
            if (flags != null) {
              break filled;
            }
            switch (index) {
              case 1:
                break first;
              case 2:
                break second;
              case 3:
                break third;
              default:
                break;
            }
            args[0] = decodeString(888916740 - (char) -7092, -888785670 + -(char) -4638, (int) key);
            if (flags == null) {
              break filled;
            }
          }
          args[0] = decodeString(888916740 - (char) -7093, 888785670 + (char) -7397, (int) key);
          if (flags == null) {
            break filled;
          }
        }
        args[0] = decodeString(888916740 - (char) -7098, -888916740 - -(char) -1975, (int) key);
        if (flags == null) {
          break filled;
        }
      }
      args[0] = decodeString(888916740 - (char) -7099, -888916740 - -(char) -985, (int) key);
    }
    completed:
    {
      lastArgument:
      {
        args[1] = decodeString(888916740 - (char) -7096, 888785670 + (char) -18043, (int) key);
        if (flags != null) {
          break completed;
        }
        switch (index) {
          case 3:
            break lastArgument;
          default:
            break;
        }
        args[2] = decodeString(888916740 - (char) -7097, 888785670 + (char) -4455, (int) key);
        if (flags == null) {
          break completed;
        }
      }
      args[2] = decodeString(888916740 - (char) -7086, -888785670 + -(char) -14230, (int) key);
    }
    String message = String.format(format, args);
    throw new IllegalArgumentException(message);
  }

  private static IllegalArgumentException wrapException(IllegalArgumentException exception) {
    return exception;
  }

  private static String decodeString(int id, int mask, int salt) {
    int slot = (id ^ salt ^ 0xffffd139) & 0xffff;
    if (decodeCache[slot] == null) {
      char[] chars = decodedStrings[slot].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0:
          seed = 155;
          break;
        case 1:
          seed = 151;
          break;
        case 2:
          seed = 255;
          break;
        case 3:
          seed = 31;
          break;
        case 4:
          seed = 64;
          break;
        case 5:
          seed = 131;
          break;
        case 6:
          seed = 164;
          break;
        case 7:
          seed = 219;
          break;
        case 8:
          seed = 84;
          break;
        case 9:
          seed = 117;
          break;
        case 10:
          seed = 147;
          break;
        case 11:
          seed = 159;
          break;
        case 12:
          seed = 208;
          break;
        case 13:
          seed = 73;
          break;
        case 14:
          seed = 122;
          break;
        case 15:
          seed = 37;
          break;
        case 16:
          seed = 12;
          break;
        case 17:
          seed = 170;
          break;
        case 18:
          seed = 120;
          break;
        case 19:
          seed = 213;
          break;
        case 20:
          seed = 74;
          break;
        case 21:
          seed = 126;
          break;
        case 22:
          seed = 167;
          break;
        case 23:
          seed = 243;
          break;
        case 24:
          seed = 224;
          break;
        case 25:
          seed = 211;
          break;
        case 26:
          seed = 136;
          break;
        case 27:
          seed = 148;
          break;
        case 28:
          seed = 46;
          break;
        case 29:
          seed = 2;
          break;
        case 30:
          seed = 20;
          break;
        case 31:
          seed = 252;
          break;
        case 32:
          seed = 11;
          break;
        case 33:
          seed = 82;
          break;
        case 34:
          seed = 3;
          break;
        case 35:
          seed = 251;
          break;
        case 36:
          seed = 207;
          break;
        case 37:
          seed = 202;
          break;
        case 38:
          seed = 181;
          break;
        case 39:
          seed = 0;
          break;
        case 40:
          seed = 88;
          break;
        case 41:
          seed = 162;
          break;
        case 42:
          seed = 158;
          break;
        case 43:
          seed = 71;
          break;
        case 44:
          seed = 55;
          break;
        case 45:
          seed = 86;
          break;
        case 46:
          seed = 248;
          break;
        case 47:
          seed = 115;
          break;
        case 48:
          seed = 110;
          break;
        case 49:
          seed = 217;
          break;
        case 50:
          seed = 189;
          break;
        case 51:
          seed = 143;
          break;
        case 52:
          seed = 77;
          break;
        case 53:
          seed = 203;
          break;
        case 54:
          seed = 135;
          break;
        case 55:
          seed = 169;
          break;
        case 56:
          seed = 195;
          break;
        case 57:
          seed = 160;
          break;
        case 58:
          seed = 163;
          break;
        case 59:
          seed = 70;
          break;
        case 60:
          seed = 116;
          break;
        case 61:
          seed = 62;
          break;
        case 62:
          seed = 157;
          break;
        case 63:
          seed = 85;
          break;
        case 64:
          seed = 234;
          break;
        case 65:
          seed = 32;
          break;
        case 66:
          seed = 237;
          break;
        case 67:
          seed = 236;
          break;
        case 68:
          seed = 193;
          break;
        case 69:
          seed = 173;
          break;
        case 70:
          seed = 83;
          break;
        case 71:
          seed = 127;
          break;
        case 72:
          seed = 214;
          break;
        case 73:
          seed = 216;
          break;
        case 74:
          seed = 184;
          break;
        case 75:
          seed = 7;
          break;
        case 76:
          seed = 42;
          break;
        case 77:
          seed = 221;
          break;
        case 78:
          seed = 188;
          break;
        case 79:
          seed = 227;
          break;
        case 80:
          seed = 191;
          break;
        case 81:
          seed = 81;
          break;
        case 82:
          seed = 205;
          break;
        case 83:
          seed = 65;
          break;
        case 84:
          seed = 98;
          break;
        case 85:
          seed = 30;
          break;
        case 86:
          seed = 80;
          break;
        case 87:
          seed = 140;
          break;
        case 88:
          seed = 240;
          break;
        case 89:
          seed = 233;
          break;
        case 90:
          seed = 109;
          break;
        case 91:
          seed = 38;
          break;
        case 92:
          seed = 105;
          break;
        case 93:
          seed = 102;
          break;
        case 94:
          seed = 204;
          break;
        case 95:
          seed = 1;
          break;
        case 96:
          seed = 100;
          break;
        case 97:
          seed = 22;
          break;
        case 98:
          seed = 235;
          break;
        case 99:
          seed = 43;
          break;
        case 100:
          seed = 238;
          break;
        case 101:
          seed = 96;
          break;
        case 102:
          seed = 174;
          break;
        case 103:
          seed = 199;
          break;
        case 104:
          seed = 99;
          break;
        case 105:
          seed = 124;
          break;
        case 106:
          seed = 91;
          break;
        case 107:
          seed = 176;
          break;
        case 108:
          seed = 156;
          break;
        case 109:
          seed = 36;
          break;
        case 110:
          seed = 139;
          break;
        case 111:
          seed = 137;
          break;
        case 112:
          seed = 48;
          break;
        case 113:
          seed = 153;
          break;
        case 114:
          seed = 206;
          break;
        case 115:
          seed = 101;
          break;
        case 116:
          seed = 182;
          break;
        case 117:
          seed = 144;
          break;
        case 118:
          seed = 21;
          break;
        case 119:
          seed = 209;
          break;
        case 120:
          seed = 218;
          break;
        case 121:
          seed = 45;
          break;
        case 122:
          seed = 106;
          break;
        case 123:
          seed = 17;
          break;
        case 124:
          seed = 78;
          break;
        case 125:
          seed = 172;
          break;
        case 126:
          seed = 177;
          break;
        case 127:
          seed = 93;
          break;
        case 128:
          seed = 28;
          break;
        case 129:
          seed = 168;
          break;
        case 130:
          seed = 8;
          break;
        case 131:
          seed = 194;
          break;
        case 132:
          seed = 59;
          break;
        case 133:
          seed = 150;
          break;
        case 134:
          seed = 33;
          break;
        case 135:
          seed = 171;
          break;
        case 136:
          seed = 149;
          break;
        case 137:
          seed = 76;
          break;
        case 138:
          seed = 187;
          break;
        case 139:
          seed = 247;
          break;
        case 140:
          seed = 39;
          break;
        case 141:
          seed = 67;
          break;
        case 142:
          seed = 154;
          break;
        case 143:
          seed = 190;
          break;
        case 144:
          seed = 196;
          break;
        case 145:
          seed = 57;
          break;
        case 146:
          seed = 186;
          break;
        case 147:
          seed = 192;
          break;
        case 148:
          seed = 34;
          break;
        case 149:
          seed = 87;
          break;
        case 150:
          seed = 141;
          break;
        case 151:
          seed = 245;
          break;
        case 152:
          seed = 231;
          break;
        case 153:
          seed = 103;
          break;
        case 154:
          seed = 244;
          break;
        case 155:
          seed = 228;
          break;
        case 156:
          seed = 146;
          break;
        case 157:
          seed = 183;
          break;
        case 158:
          seed = 253;
          break;
        case 159:
          seed = 97;
          break;
        case 160:
          seed = 225;
          break;
        case 161:
          seed = 142;
          break;
        case 162:
          seed = 121;
          break;
        case 163:
          seed = 108;
          break;
        case 164:
          seed = 241;
          break;
        case 165:
          seed = 51;
          break;
        case 166:
          seed = 19;
          break;
        case 167:
          seed = 242;
          break;
        case 168:
          seed = 50;
          break;
        case 169:
          seed = 61;
          break;
        case 170:
          seed = 90;
          break;
        case 171:
          seed = 111;
          break;
        case 172:
          seed = 60;
          break;
        case 173:
          seed = 58;
          break;
        case 174:
          seed = 52;
          break;
        case 175:
          seed = 239;
          break;
        case 176:
          seed = 72;
          break;
        case 177:
          seed = 13;
          break;
        case 178:
          seed = 134;
          break;
        case 179:
          seed = 246;
          break;
        case 180:
          seed = 92;
          break;
        case 181:
          seed = 119;
          break;
        case 182:
          seed = 212;
          break;
        case 183:
          seed = 165;
          break;
        case 184:
          seed = 125;
          break;
        case 185:
          seed = 23;
          break;
        case 186:
          seed = 63;
          break;
        case 187:
          seed = 229;
          break;
        case 188:
          seed = 152;
          break;
        case 189:
          seed = 175;
          break;
        case 190:
          seed = 215;
          break;
        case 191:
          seed = 138;
          break;
        case 192:
          seed = 66;
          break;
        case 193:
          seed = 201;
          break;
        case 194:
          seed = 232;
          break;
        case 195:
          seed = 49;
          break;
        case 196:
          seed = 44;
          break;
        case 197:
          seed = 107;
          break;
        case 198:
          seed = 112;
          break;
        case 199:
          seed = 40;
          break;
        case 200:
          seed = 223;
          break;
        case 201:
          seed = 54;
          break;
        case 202:
          seed = 185;
          break;
        case 203:
          seed = 29;
          break;
        case 204:
          seed = 250;
          break;
        case 205:
          seed = 68;
          break;
        case 206:
          seed = 123;
          break;
        case 207:
          seed = 129;
          break;
        case 208:
          seed = 5;
          break;
        case 209:
          seed = 161;
          break;
        case 210:
          seed = 145;
          break;
        case 211:
          seed = 10;
          break;
        case 212:
          seed = 89;
          break;
        case 213:
          seed = 95;
          break;
        case 214:
          seed = 180;
          break;
        case 215:
          seed = 24;
          break;
        case 216:
          seed = 113;
          break;
        case 217:
          seed = 220;
          break;
        case 218:
          seed = 56;
          break;
        case 219:
          seed = 128;
          break;
        case 220:
          seed = 178;
          break;
        case 221:
          seed = 25;
          break;
        case 222:
          seed = 14;
          break;
        case 223:
          seed = 230;
          break;
        case 224:
          seed = 94;
          break;
        case 225:
          seed = 27;
          break;
        case 226:
          seed = 6;
          break;
        case 227:
          seed = 26;
          break;
        case 228:
          seed = 133;
          break;
        case 229:
          seed = 249;
          break;
        case 230:
          seed = 179;
          break;
        case 231:
          seed = 9;
          break;
        case 232:
          seed = 79;
          break;
        case 233:
          seed = 47;
          break;
        case 234:
          seed = 166;
          break;
        case 235:
          seed = 35;
          break;
        case 236:
          seed = 200;
          break;
        case 237:
          seed = 114;
          break;
        case 238:
          seed = 226;
          break;
        case 239:
          seed = 197;
          break;
        case 240:
          seed = 15;
          break;
        case 241:
          seed = 210;
          break;
        case 242:
          seed = 53;
          break;
        case 243:
          seed = 198;
          break;
        case 244:
          seed = 41;
          break;
        case 245:
          seed = 132;
          break;
        case 246:
          seed = 69;
          break;
        case 247:
          seed = 16;
          break;
        case 248:
          seed = 75;
          break;
        case 249:
          seed = 18;
          break;
        case 250:
          seed = 222;
          break;
        case 251:
          seed = 104;
          break;
        case 252:
          seed = 254;
          break;
        case 253:
          seed = 4;
          break;
        case 254:
          seed = 130;
          break;
        default:
          seed = 118;
          break;
      }
      int combined;
      int evenKey = ((combined = mask ^ salt) & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodeCache[slot] = new String(chars).intern();
    }
    return decodeCache[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
