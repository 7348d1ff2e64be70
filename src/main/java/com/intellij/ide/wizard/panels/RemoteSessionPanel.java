package com.intellij.ide.wizard.panels;

import com.intellij.ide.licensing.FlowGuard;
import com.intellij.content.text.StatusMessage;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.SessionModel;
import com.intellij.ide.dialog.LicensePresenter;
import com.intellij.ide.remote.session.ActionHost;
import com.intellij.ide.remote.session.ParticipantInfo;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class RemoteSessionPanel extends AbstractBannerPanel<ActionHost> {
  @NotNull
  private final LicensePresenter context;
  @NotNull
  private final SessionModel model;
  private static final String[] encoded;
  private static final String[] cache;

  // Builds the table of encoded strings used by decode().
  static {
    String[] table = new String[11];
    int index = 0;
    String source = "";
    int sourceLength = ""
        .length();
    char chunkLength = '\r';
    int position = -1;
    outer:
    while (true) {
      int seed = 69;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int charIndex = 0;
        int limit = charCount;
        char[] buffer = chars;
        int bufferSeed = seed;
        int ready;
        if (charCount <= 1) {
          ready = 0;
        } else {
          ready = 1;
        }
        while (true) {
          if (ready != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedCopy = bufferSeed;
            limit = limitCopy;
            if (limitCopy <= charIndex) {
              String decoded = new String(buffer).intern();
              int limitAfter = limit;
              switch (currentStage) {
                case 0:
                  table[index++] = decoded;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  encoded = table;
                  cache = new String[11];
                  break outer;
                default:
                  table[index++] = decoded;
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
              seed = 57;
              position++;
              chunk = source.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            ready = 0;
            continue;
          }
          int mixSeed = bufferSeed;
          char[] target = buffer;
          int targetIndex = charIndex;
          while (true) {
            char[] out = target;
            int outIndex = targetIndex;
            int outSeed = mixSeed;
            char current = target[targetIndex];
            int mask;
            switch (charIndex % 7) {
              case 0:
                mask = 61;
                break;
              case 1:
                mask = 32;
                break;
              case 2:
                mask = 110;
                break;
              case 3:
                mask = 32;
                break;
              case 4:
                mask = 115;
                break;
              case 5:
                mask = 46;
                break;
              default:
                mask = 6;
                break;
            }
            out[outIndex] = (char) (current ^ (outSeed ^ mask));
            charIndex++;
            if (bufferSeed != 0) {
              ready = 1;
              break;
            }
            mixSeed = bufferSeed;
            target = buffer;
            targetIndex = bufferSeed;
          }
        }
      }
    }
  }

  RemoteSessionPanel(long key, @NotNull ActionHost host, @NotNull LicensePresenter context) {
    super(host, key ^ 0x14ad8e0a582bL);
    long serviceKey = key ^ 0x6edfa3bc4e04L;
    long modelKey = key ^ 0x24135a7ca88eL;
    if (host == null) {
      fail(0);
    }
    if (context == null) {
      fail(1);
    }
    try {
      this.context = context;
      Object[] serviceArgs = ReflectionHelper.args(serviceKey);
      Method getService = ReflectionHelper.method(4449719568493736597L, key);
      Object service;
      try {
        service = getService.invoke(null, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] modelArgs = ReflectionHelper.args(modelKey);
      Method getModel = ReflectionHelper.method(4409128687350227272L, key);
      SessionModel sessionModel;
      try {
        sessionModel = (SessionModel) getModel.invoke(service, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      model = sessionModel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @NotNull
  JPanel createMainPanel(long key) {
    try {
      long panelKey = key ^ 0x3add4249cac2L;
      long listenerKey = key ^ 0x7fe4eb27c08cL;
      long listenerKeyHigh = listenerKey >>> 32;
      int listenerKeyLow = (int) (listenerKey << 32 >>> 32);
      Object[] panelArgs = ReflectionHelper.args(panelKey);
      Method createPanel = ReflectionHelper.method(-6433507471063641991L, key);
      JBPanel owner;
      try {
        owner = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        ActionHost participantHost = (ActionHost) ReflectionHelper.field(-6433831257448589845L, key).get(this);
        Object[] participantArgs = ReflectionHelper.args(ReflectionHelper.field(-6466881198271231684L,
            key).get(null), listenerKeyHigh, listenerKeyLow, (Consumer<ParticipantInfo>) participant -> {
          try {
            long lambdaKey = 117906730999387L;
            Object[] rebuildArgs = ReflectionHelper.args(owner, lambdaKey ^ 0x50d715c42e99L);
            Method rebuild = ReflectionHelper.method(6748268596689322807L, lambdaKey);
            try {
              rebuild.invoke(this, rebuildArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        Method subscribeParticipant = ReflectionHelper.method(-6464717194524962029L, key);
        try {
          subscribeParticipant.invoke(participantHost, participantArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ActionHost actionHost = (ActionHost) ReflectionHelper.field(-6433831257448589845L, key).get(this);
        Object[] actionArgs = ReflectionHelper.args(ReflectionHelper.field(-6460448726247909486L,
            key).get(null), listenerKeyHigh, listenerKeyLow, (Consumer<ActionContext>) action -> {
          try {
            long lambdaKey = 6713152894995L;
            Object[] rebuildArgs = ReflectionHelper.args(owner, lambdaKey ^ 0x3df05e0288d1L);
            Method rebuild = ReflectionHelper.method(-293077368592800385L, lambdaKey);
            try {
              rebuild.invoke(this, rebuildArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        Method subscribeAction = ReflectionHelper.method(-6464717194524962029L, key);
        try {
          subscribeAction.invoke(actionHost, actionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ActionHost flagHost = (ActionHost) ReflectionHelper.field(-6433831257448589845L, key).get(this);
        Object[] flagArgs = ReflectionHelper.args(ReflectionHelper.field(-6355727066818673717L,
            key).get(null), listenerKeyHigh, listenerKeyLow, (Consumer<Boolean>) enabled -> {
          try {
            long lambdaKey = 739148046671L;
            Object[] rebuildArgs = ReflectionHelper.args(owner, lambdaKey ^ 0x3b4741bd518dL);
            Method rebuild = ReflectionHelper.method(2500273055170706467L, lambdaKey);
            try {
              rebuild.invoke(this, rebuildArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        Method subscribeFlag = ReflectionHelper.method(-6464717194524962029L, key);
        try {
          subscribeFlag.invoke(flagHost, flagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key > 0L && owner == null) {
          Object[] failArgs = ReflectionHelper.args(2);
          Method reportNull = ReflectionHelper.method(-6353912732221090988L, key);
          try {
            reportNull.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return owner;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void buildLayout(@NotNull JPanel owner, long key) {
    try {
      long stateKey = key ^ 0x1845f42cd49cL;
      long messageKey = key ^ 0x273c374418e1L;
      long listenerKey = key ^ 0x2206a50fe8f6L;
      long configureKey = key ^ 0x470c846d96b8L;
      long fontKey = key ^ 0x6d0d0ff4691fL;
      long styleKey = key ^ 0x1d0d7311bec9L;
      long formatKey = key ^ 0x2c7faaed7439L;
      long formatKeyHigh = formatKey >>> 32;
      int formatKeyLow = (int) (formatKey << 32 >>> 32);
      long componentKey = key ^ 0x4bd2f14aced1L;
      long primaryKey = key ^ 0x1474d2aa74daL;
      long buttonKey = key ^ 0x3d1594beb23aL;
      long secondaryKey = key ^ 0x11e8c9268640L;
      int[] flags = FlowGuard.flags();
      Object participantValue;
      resolveParticipant: {
        checkOwner: {
          IllegalArgumentException error;
          try {
            participantValue = owner;
            if (flags != null) {
              break resolveParticipant;
            }
            if (participantValue != null) {
              break checkOwner;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw propagate(caught);
            } catch (IllegalArgumentException inner) {
              error = inner;
              throw propagate(error);
            }
          }
          try {
            Object[] failArgs = ReflectionHelper.args(3);
            Method reportNull = ReflectionHelper.method(8304135605759215544L, key);
            try {
              reportNull.invoke(null, failArgs);
              break checkOwner;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            error = caught;
          }
          throw propagate(error);
        }
        ActionHost host = (ActionHost) ReflectionHelper.field(8239926857679110407L, key).get(this);
        Object[] participantArgs = ReflectionHelper.args(stateKey,
            ReflectionHelper.field(8263380252356959696L, key).get(null));
        Method getParticipant = ReflectionHelper.method(8261416074560819196L, key);
        try {
          participantValue = getParticipant.invoke(host, participantArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ParticipantInfo participant = (ParticipantInfo) participantValue;
      ActionHost host = (ActionHost) ReflectionHelper.field(8239926857679110407L, key).get(this);
      Object[] actionArgs = ReflectionHelper.args(stateKey,
          ReflectionHelper.field(8267352457589064574L, key).get(null));
      Method getAction = ReflectionHelper.method(8261416074560819196L, key);
      Object actionValue;
      try {
        actionValue = getAction.invoke(host, actionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionContext action = (ActionContext) actionValue;
      ActionHost flagHost = (ActionHost) ReflectionHelper.field(8239926857679110407L, key).get(this);
      Object[] flagArgs = ReflectionHelper.args(stateKey,
          ReflectionHelper.field(8297744560426243879L, key).get(null));
      Method getFlag = ReflectionHelper.method(8261416074560819196L, key);
      Object flagValue;
      try {
        flagValue = getFlag.invoke(flagHost, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Boolean showActions = (Boolean) flagValue;
      Object[] messageArgs = ReflectionHelper.args(messageKey);
      Method getMessage = ReflectionHelper.method(8263416647178953295L, key);
      Object messageValue;
      try {
        messageValue = getMessage.invoke(participant, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      StatusMessage message = (StatusMessage) messageValue;
      prepare: {
        checkMessage: {
          IllegalArgumentException error;
          try {
            if (flags != null) {
              break prepare;
            }
            if (message != null) {
              break checkMessage;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw propagate(caught);
            } catch (IllegalArgumentException inner) {
              error = inner;
              throw propagate(error);
            }
          }
          try {
            return;
          } catch (IllegalArgumentException caught) {
            error = caught;
          }
          throw propagate(error);
        }
        owner.removeAll();
      }
      GroupLayout groupLayout = new GroupLayout(owner);
      owner.setLayout(groupLayout);
      GroupLayout.ParallelGroup parallelGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup sequentialGroup = groupLayout.createSequentialGroup();
      groupLayout.setHorizontalGroup(parallelGroup);
      groupLayout.setVerticalGroup(sequentialGroup);
      EditorListener editorListener = new EditorListener(
          (LicensePresenter) ReflectionHelper.field(8304205840611701299L, key).get(this), listenerKey);
      Object[] configureArgs = ReflectionHelper.args(action, configureKey);
      Method configure = ReflectionHelper.method(8341673321849570433L, key);
      Object editorPane;
      try {
        editorPane = configure.invoke(editorListener, configureArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fontArgs = ReflectionHelper.args(fontKey, JBFont.regular().biggerOn(7.0F));
      Method applyFont = ReflectionHelper.method(8304241456456385605L, key);
      Object withFont;
      try {
        withFont = applyFont.invoke(editorPane, fontArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] styleArgs = ReflectionHelper.args(styleKey);
      Method applyStyle = ReflectionHelper.method(8304308045816920766L, key);
      Object withStyle;
      try {
        withStyle = applyStyle.invoke(withFont, styleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] formatArgs = ReflectionHelper.args(formatKeyHigh, formatKeyLow);
      Method applyFormat = ReflectionHelper.method(8304386510735794150L, key);
      Object withFormat;
      try {
        withFormat = applyFormat.invoke(withStyle, formatArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] componentArgs = ReflectionHelper.args(componentKey, message, true);
      Method createComponent = ReflectionHelper.method(8341634173736076752L, key);
      JComponent component;
      try {
        component = (JComponent) createComponent.invoke(withFormat, componentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      addActions: {
        try {
          parallelGroup.addComponent(component);
          sequentialGroup.addComponent(component).addGap(JBUI.scale(18));
          if (flags != null) {
            return;
          }
          if (!showActions) {
            break addActions;
          }
        } catch (IllegalArgumentException e) {
          throw propagate(e);
        }
        Object primaryModel = ReflectionHelper.field(8302686287843162534L, key).get(this);
        Object[] primaryTextArgs = ReflectionHelper.args(primaryKey, action);
        Method getPrimaryText = ReflectionHelper.method(8151546054478718761L, key);
        Object primaryText;
        try {
          primaryText = getPrimaryText.invoke(primaryModel, primaryTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] primaryButtonArgs = ReflectionHelper.args(primaryText, buttonKey);
        Method createPrimaryButton = ReflectionHelper.method(8358497760982524568L, key);
        JButton createdPrimary;
        try {
          createdPrimary = (JButton) createPrimaryButton.invoke(this, primaryButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        JButton primaryButton = createdPrimary;
        primaryButton.addActionListener(event -> {
          try {
            long lambdaKey = 134410295699700L;
            long publishKey = lambdaKey ^ 0x75ad99ceb836L;
            ActionHost target = (ActionHost) ReflectionHelper.field(-1554770995471804111L, lambdaKey).get(this);
            Object[] publishArgs = ReflectionHelper.args(publishKey);
            Method publish = ReflectionHelper.method(-1510621284150173317L, lambdaKey);
            try {
              publish.invoke(target, publishArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        Object secondaryModel = ReflectionHelper.field(8302686287843162534L, key).get(this);
        Object[] secondaryTextArgs = ReflectionHelper.args(action, secondaryKey);
        Method getSecondaryText = ReflectionHelper.method(8151709520546097936L, key);
        Object secondaryText;
        try {
          secondaryText = getSecondaryText.invoke(secondaryModel, secondaryTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondaryButtonArgs = ReflectionHelper.args(secondaryText, buttonKey);
        Method createSecondaryButton = ReflectionHelper.method(8358497760982524568L, key);
        JButton createdSecondary;
        try {
          createdSecondary = (JButton) createSecondaryButton.invoke(this, secondaryButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        JButton secondaryButton = createdSecondary;
        secondaryButton.addActionListener(event -> {
          try {
            long lambdaKey = 114221544318041L;
            Object[] confirmArgs = ReflectionHelper.args(lambdaKey ^ 0x77ffb81e8140L, action);
            Method confirm = ReflectionHelper.method(2856654902129332712L, lambdaKey);
            try {
              confirm.invoke(this, confirmArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        parallelGroup.addGroup(groupLayout.createSequentialGroup().addComponent(primaryButton).addGap(JBUI.scale(16))
            .addComponent(secondaryButton));
        sequentialGroup.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(primaryButton)
            .addComponent(secondaryButton));
      }
      owner.revalidate();
      owner.repaint();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void askConfirmation(long key, @Nullable ActionContext action) {
    try {
      long stateKey = key ^ 0x33b353b40147L;
      long yesKey = key ^ 0x2c5085391a5L;
      long noKey = key ^ 0x7fce02480d4dL;
      long titleKey = key ^ 0x5f56a59d07a9L;
      long messageKey = key ^ 0x7fb06a34914aL;
      long fallbackYesKey = key ^ 0x3a1e6ebe539bL;
      long fallbackNoKey = key ^ 0xb0decfd2f98L;
      long cancelKey = key ^ 0x18d741c1201aL;
      int[] flags = FlowGuard.flags();
      ActionHost host = (ActionHost) ReflectionHelper.field(-6376760453075118884L, key).get(this);
      Object[] subjectArgs = ReflectionHelper.args(stateKey,
          ReflectionHelper.field(-6377013373594576969L, key).get(null));
      Method getSubject = ReflectionHelper.method(-6377842745142240729L, key);
      Object subjectValue;
      try {
        subjectValue = getSubject.invoke(host, subjectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String subject = (String) subjectValue;
      Object yesModel = ReflectionHelper.field(-6421505493042385795L, key).get(this);
      Object[] yesArgs = ReflectionHelper.args(yesKey, action);
      Method getYesText = ReflectionHelper.method(-6421467053010381495L, key);
      String loadedYes;
      try {
        loadedYes = (String) getYesText.invoke(yesModel, yesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String customYes = loadedYes;
      int[] flagsCopy = flags;
      Object noModel = ReflectionHelper.field(-6421505493042385795L, key).get(this);
      Object[] noArgs = ReflectionHelper.args(noKey, action);
      Method getNoText = ReflectionHelper.method(-6421417988804925852L, key);
      String customNo;
      try {
        customNo = (String) getNoText.invoke(noModel, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      MessageDialogBuilder.YesNo yesNo;
      String yesText;
      pickYes: {
        checkYes: {
          IllegalArgumentException error;
          try {
            Object titleModel = ReflectionHelper.field(-6421505493042385795L, key).get(this);
            Object[] titleArgs = ReflectionHelper.args(action, titleKey);
            Method getTitle = ReflectionHelper.method(-6558406312543573881L, key);
            String title;
            try {
              title = (String) getTitle.invoke(titleModel, titleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object messageModel = ReflectionHelper.field(-6421505493042385795L, key).get(this);
            Object[] messageArgs = ReflectionHelper.args(messageKey, action, subject);
            Method getMessage = ReflectionHelper.method(-6558893967732365337L, key);
            String message;
            try {
              message = (String) getMessage.invoke(messageModel, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            yesNo = MessageDialogBuilder.yesNo(title, message);
            yesText = customYes;
            if (flagsCopy != null) {
              break pickYes;
            }
            if (yesText != null) {
              break checkYes;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw propagate(caught);
            } catch (IllegalArgumentException inner) {
              error = inner;
              throw propagate(error);
            }
          }
          try {
            Object fallbackModel = ReflectionHelper.field(-6421505493042385795L, key).get(this);
            Object[] fallbackArgs = ReflectionHelper.args(action, fallbackYesKey);
            Method getFallbackYes = ReflectionHelper.method(-6558477560621482293L, key);
            try {
              yesText = (String) getFallbackYes.invoke(fallbackModel, fallbackArgs);
              break pickYes;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            error = caught;
          }
          throw propagate(error);
        }
        yesText = customYes;
      }
      MessageDialogBuilder.YesNo withYes;
      String noText;
      pickNo: {
        checkNo: {
          IllegalArgumentException error;
          try {
            withYes = yesNo.yesText(yesText);
            noText = customNo;
            if (flagsCopy != null) {
              break pickNo;
            }
            if (noText != null) {
              break checkNo;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw propagate(caught);
            } catch (IllegalArgumentException inner) {
              error = inner;
              throw propagate(error);
            }
          }
          try {
            Object[] fallbackArgs = ReflectionHelper.args(decode(-24247950 - 10621, -24247950 - 31280,
                (int) key), fallbackNoKey, new Object[0]);
            Method getFallbackNo = ReflectionHelper.method(-6594048634589425385L, key);
            try {
              noText = (String) getFallbackNo.invoke(null, fallbackArgs);
              break pickNo;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            error = caught;
          }
          throw propagate(error);
        }
        noText = customNo;
      }
      try {
        MessageDialogBuilder.YesNo dialog = withYes.noText(noText);
        if (key > 0L && dialog.ask(this)) {
          ActionHost target = (ActionHost) ReflectionHelper.field(-6376760453075118884L, key).get(this);
          Object[] cancelArgs = ReflectionHelper.args(cancelKey);
          Method cancel = ReflectionHelper.method(-6421290233037138991L, key);
          try {
            cancel.invoke(target, cancelArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void fail(int index) {
    long key = 128956922572287L;
    int[] flags = FlowGuard.flags();
    String format;
    pickFormat: {
      try {
        switch (index) {
          case 2:
            break;
          default:
            format = decode(529522800 - 350, 529522800 - 18877, (int) key);
            break pickFormat;
        }
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
      format = decode(529522800 - 351, -529522800 - -20188, (int) key);
    }
    int size;
    pickSize: {
      IllegalArgumentException error;
      try {
        size = index;
        if (flags != null) {
          break pickSize;
        }
        switch (size) {
          case 2:
            size = 2;
            break pickSize;
          default:
            break;
        }
      } catch (IllegalArgumentException caught) {
        try {
          throw propagate(caught);
        } catch (IllegalArgumentException inner) {
          error = inner;
          throw propagate(error);
        }
      }
      try {
        size = 3;
        break pickSize;
      } catch (IllegalArgumentException caught) {
        error = caught;
      }
      throw propagate(error);
    }
    Object[] formatArgs;
    argsReady: {
      IllegalArgumentException error;
      caseThree: {
        IllegalArgumentException errorTwo;
        failedTwo: {
          caseTwo: {
            IllegalArgumentException errorOne;
            failedOne: {
              caseOne: {
                IllegalArgumentException errorZero;
                failedZero: {
                  try {
                    formatArgs = new Object[size];
                    if (flags != null) {
                      break argsReady;
                    }
                    switch (index) {
                      case 1:
                        break caseOne;
                      case 2:
                        break caseTwo;
                      case 3:
                        break caseThree;
                      default:
                        break;
                    }
                  } catch (IllegalArgumentException caught) {
                    try {
                      throw propagate(caught);
                    } catch (IllegalArgumentException inner) {
                      errorZero = inner;
                      break failedZero;
                    }
                  }
                  try {
                    try {
                      formatArgs[0] = decode(529522800 - 352, 529522800 - 15230, (int) key);
                      if (flags != null) {
                        break caseOne;
                      }
                      break argsReady;
                    } catch (IllegalArgumentException caught) {
                      errorZero = caught;
                    }
                  } catch (IllegalArgumentException caught) {
                    errorOne = caught;
                    break failedOne;
                  }
                }
                try {
                  throw propagate(errorZero);
                } catch (IllegalArgumentException caught) {
                  errorOne = caught;
                  break failedOne;
                }
              }
              try {
                try {
                  formatArgs[0] = decode(529522800 - 345, -529522800 - -23497, (int) key);
                  if (flags != null) {
                    break caseTwo;
                  }
                  break argsReady;
                } catch (IllegalArgumentException caught) {
                  errorOne = caught;
                }
              } catch (IllegalArgumentException caught) {
                errorTwo = caught;
                break failedTwo;
              }
            }
            try {
              throw propagate(errorOne);
            } catch (IllegalArgumentException caught) {
              errorTwo = caught;
              break failedTwo;
            }
          }
          try {
            try {
              formatArgs[0] = decode(529522800 - 346, 529522800 - 4437, (int) key);
              if (flags != null) {
                break caseThree;
              }
              break argsReady;
            } catch (IllegalArgumentException caught) {
              errorTwo = caught;
            }
          } catch (IllegalArgumentException caught) {
            error = caught;
            throw propagate(error);
          }
        }
        try {
          throw propagate(errorTwo);
        } catch (IllegalArgumentException caught) {
          error = caught;
          throw propagate(error);
        }
      }
      try {
        formatArgs[0] = decode(529522800 - 347, 529522800 - 2336, (int) key);
        break argsReady;
      } catch (IllegalArgumentException caught) {
        error = caught;
      }
      throw propagate(error);
    }
    secondArg: {
      IllegalArgumentException error;
      try {
        switch (index) {
          case 2:
            break;
          default:
            formatArgs[1] = decode(529522800 - 348, 529522800 + 6042, (int) key);
            if (flags != null) {
              break;
            }
            break secondArg;
        }
      } catch (IllegalArgumentException caught) {
        try {
          throw propagate(caught);
        } catch (IllegalArgumentException inner) {
          error = inner;
          throw propagate(error);
        }
      }
      try {
        formatArgs[1] = decode(529522800 - 341, 529522800 - 9398, (int) key);
        break secondArg;
      } catch (IllegalArgumentException caught) {
        error = caught;
      }
      throw propagate(error);
    }
    thirdArg: {
      IllegalArgumentException error;
      thirdCaseThree: {
        IllegalArgumentException errorTwo;
        thirdFailed: {
          try {
            switch (index) {
              case 2:
                break;
              case 3:
                break thirdCaseThree;
              default:
                formatArgs[2] = decode(529522800 - 342, -529522800 - -8474, (int) key);
                if (flags != null) {
                  break;
                }
                break thirdArg;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw propagate(caught);
            } catch (IllegalArgumentException inner) {
              errorTwo = inner;
              break thirdFailed;
            }
          }
          try {
            try {
              if (flags != null) {
                break thirdCaseThree;
              }
              break thirdArg;
            } catch (IllegalArgumentException caught) {
              errorTwo = caught;
            }
          } catch (IllegalArgumentException caught) {
            error = caught;
            throw propagate(error);
          }
        }
        try {
          throw propagate(errorTwo);
        } catch (IllegalArgumentException caught) {
          error = caught;
          throw propagate(error);
        }
      }
      try {
        formatArgs[2] = decode(529522800 - 343, -529522800 - -10387, (int) key);
        break thirdArg;
      } catch (IllegalArgumentException caught) {
        error = caught;
      }
      throw propagate(error);
    }
    RuntimeException failure;
    createFailure: {
      String text;
      try {
        text = String.format(format, formatArgs);
        switch (index) {
          case 2:
            break;
          default:
            failure = new IllegalArgumentException(text);
            break createFailure;
        }
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
      failure = new IllegalStateException(text);
    }
    throw failure;
  }

  // Returns the exception unchanged so that callers can rethrow it.
  private static IllegalArgumentException propagate(IllegalArgumentException exception) {
    return exception;
  }

  // Decodes the table entry selected by id and key, caching the result.
  private static String decode(int id, int salt, int key) {
    int slot = (id ^ key ^ 0x72ec) & 0xffff;
    if (cache[slot] == null) {
      char[] chars = encoded[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 49;
          break;
        case 1:
          shift = 236;
          break;
        case 2:
          shift = 17;
          break;
        case 3:
          shift = 119;
          break;
        case 4:
          shift = 137;
          break;
        case 5:
          shift = 247;
          break;
        case 6:
          shift = 45;
          break;
        case 7:
          shift = 211;
          break;
        case 8:
          shift = 105;
          break;
        case 9:
          shift = 221;
          break;
        case 10:
          shift = 186;
          break;
        case 11:
          shift = 178;
          break;
        case 12:
          shift = 37;
          break;
        case 13:
          shift = 175;
          break;
        case 14:
          shift = 174;
          break;
        case 15:
          shift = 173;
          break;
        case 16:
          shift = 210;
          break;
        case 17:
          shift = 96;
          break;
        case 18:
          shift = 226;
          break;
        case 19:
          shift = 205;
          break;
        case 20:
          shift = 248;
          break;
        case 21:
          shift = 127;
          break;
        case 22:
          shift = 212;
          break;
        case 23:
          shift = 88;
          break;
        case 24:
          shift = 50;
          break;
        case 25:
          shift = 23;
          break;
        case 26:
          shift = 40;
          break;
        case 27:
          shift = 104;
          break;
        case 28:
          shift = 8;
          break;
        case 29:
          shift = 224;
          break;
        case 30:
          shift = 110;
          break;
        case 31:
          shift = 200;
          break;
        case 32:
          shift = 187;
          break;
        case 33:
          shift = 220;
          break;
        case 34:
          shift = 146;
          break;
        case 35:
          shift = 190;
          break;
        case 36:
          shift = 64;
          break;
        case 37:
          shift = 181;
          break;
        case 38:
          shift = 121;
          break;
        case 39:
          shift = 30;
          break;
        case 40:
          shift = 241;
          break;
        case 41:
          shift = 232;
          break;
        case 42:
          shift = 130;
          break;
        case 43:
          shift = 71;
          break;
        case 44:
          shift = 235;
          break;
        case 45:
          shift = 148;
          break;
        case 46:
          shift = 217;
          break;
        case 47:
          shift = 60;
          break;
        case 48:
          shift = 116;
          break;
        case 49:
          shift = 112;
          break;
        case 50:
          shift = 230;
          break;
        case 51:
          shift = 244;
          break;
        case 52:
          shift = 160;
          break;
        case 53:
          shift = 93;
          break;
        case 54:
          shift = 214;
          break;
        case 55:
          shift = 136;
          break;
        case 56:
          shift = 67;
          break;
        case 57:
          shift = 145;
          break;
        case 58:
          shift = 11;
          break;
        case 59:
          shift = 143;
          break;
        case 60:
          shift = 56;
          break;
        case 61:
          shift = 189;
          break;
        case 62:
          shift = 111;
          break;
        case 63:
          shift = 152;
          break;
        case 64:
          shift = 28;
          break;
        case 65:
          shift = 20;
          break;
        case 66:
          shift = 122;
          break;
        case 67:
          shift = 44;
          break;
        case 68:
          shift = 227;
          break;
        case 69:
          shift = 57;
          break;
        case 70:
          shift = 215;
          break;
        case 71:
          shift = 34;
          break;
        case 72:
          shift = 240;
          break;
        case 73:
          shift = 107;
          break;
        case 74:
          shift = 169;
          break;
        case 75:
          shift = 218;
          break;
        case 76:
          shift = 170;
          break;
        case 77:
          shift = 21;
          break;
        case 78:
          shift = 172;
          break;
        case 79:
          shift = 98;
          break;
        case 80:
          shift = 16;
          break;
        case 81:
          shift = 193;
          break;
        case 82:
          shift = 74;
          break;
        case 83:
          shift = 59;
          break;
        case 84:
          shift = 114;
          break;
        case 85:
          shift = 206;
          break;
        case 86:
          shift = 31;
          break;
        case 87:
          shift = 24;
          break;
        case 88:
          shift = 250;
          break;
        case 89:
          shift = 133;
          break;
        case 90:
          shift = 229;
          break;
        case 91:
          shift = 219;
          break;
        case 92:
          shift = 197;
          break;
        case 93:
          shift = 42;
          break;
        case 94:
          shift = 188;
          break;
        case 95:
          shift = 36;
          break;
        case 96:
          shift = 85;
          break;
        case 97:
          shift = 5;
          break;
        case 98:
          shift = 113;
          break;
        case 99:
          shift = 22;
          break;
        case 100:
          shift = 81;
          break;
        case 101:
          shift = 97;
          break;
        case 102:
          shift = 75;
          break;
        case 103:
          shift = 55;
          break;
        case 104:
          shift = 134;
          break;
        case 105:
          shift = 237;
          break;
        case 106:
          shift = 19;
          break;
        case 107:
          shift = 179;
          break;
        case 108:
          shift = 168;
          break;
        case 109:
          shift = 38;
          break;
        case 110:
          shift = 245;
          break;
        case 111:
          shift = 141;
          break;
        case 112:
          shift = 52;
          break;
        case 113:
          shift = 252;
          break;
        case 114:
          shift = 9;
          break;
        case 115:
          shift = 142;
          break;
        case 116:
          shift = 18;
          break;
        case 117:
          shift = 53;
          break;
        case 118:
          shift = 162;
          break;
        case 119:
          shift = 155;
          break;
        case 120:
          shift = 203;
          break;
        case 121:
          shift = 83;
          break;
        case 122:
          shift = 66;
          break;
        case 123:
          shift = 61;
          break;
        case 124:
          shift = 154;
          break;
        case 125:
          shift = 180;
          break;
        case 126:
          shift = 255;
          break;
        case 127:
          shift = 129;
          break;
        case 128:
          shift = 166;
          break;
        case 129:
          shift = 32;
          break;
        case 130:
          shift = 171;
          break;
        case 131:
          shift = 118;
          break;
        case 132:
          shift = 185;
          break;
        case 133:
          shift = 243;
          break;
        case 134:
          shift = 7;
          break;
        case 135:
          shift = 33;
          break;
        case 136:
          shift = 196;
          break;
        case 137:
          shift = 26;
          break;
        case 138:
          shift = 239;
          break;
        case 139:
          shift = 43;
          break;
        case 140:
          shift = 25;
          break;
        case 141:
          shift = 182;
          break;
        case 142:
          shift = 183;
          break;
        case 143:
          shift = 165;
          break;
        case 144:
          shift = 13;
          break;
        case 145:
          shift = 0;
          break;
        case 146:
          shift = 77;
          break;
        case 147:
          shift = 106;
          break;
        case 148:
          shift = 63;
          break;
        case 149:
          shift = 100;
          break;
        case 150:
          shift = 204;
          break;
        case 151:
          shift = 157;
          break;
        case 152:
          shift = 233;
          break;
        case 153:
          shift = 10;
          break;
        case 154:
          shift = 120;
          break;
        case 155:
          shift = 161;
          break;
        case 156:
          shift = 238;
          break;
        case 157:
          shift = 131;
          break;
        case 158:
          shift = 184;
          break;
        case 159:
          shift = 242;
          break;
        case 160:
          shift = 39;
          break;
        case 161:
          shift = 149;
          break;
        case 162:
          shift = 15;
          break;
        case 163:
          shift = 253;
          break;
        case 164:
          shift = 208;
          break;
        case 165:
          shift = 4;
          break;
        case 166:
          shift = 73;
          break;
        case 167:
          shift = 124;
          break;
        case 168:
          shift = 177;
          break;
        case 169:
          shift = 47;
          break;
        case 170:
          shift = 90;
          break;
        case 171:
          shift = 167;
          break;
        case 172:
          shift = 46;
          break;
        case 173:
          shift = 108;
          break;
        case 174:
          shift = 86;
          break;
        case 175:
          shift = 82;
          break;
        case 176:
          shift = 249;
          break;
        case 177:
          shift = 79;
          break;
        case 178:
          shift = 156;
          break;
        case 179:
          shift = 3;
          break;
        case 180:
          shift = 126;
          break;
        case 181:
          shift = 147;
          break;
        case 182:
          shift = 95;
          break;
        case 183:
          shift = 209;
          break;
        case 184:
          shift = 231;
          break;
        case 185:
          shift = 94;
          break;
        case 186:
          shift = 153;
          break;
        case 187:
          shift = 80;
          break;
        case 188:
          shift = 70;
          break;
        case 189:
          shift = 192;
          break;
        case 190:
          shift = 128;
          break;
        case 191:
          shift = 163;
          break;
        case 192:
          shift = 164;
          break;
        case 193:
          shift = 138;
          break;
        case 194:
          shift = 199;
          break;
        case 195:
          shift = 99;
          break;
        case 196:
          shift = 58;
          break;
        case 197:
          shift = 62;
          break;
        case 198:
          shift = 92;
          break;
        case 199:
          shift = 216;
          break;
        case 200:
          shift = 228;
          break;
        case 201:
          shift = 125;
          break;
        case 202:
          shift = 222;
          break;
        case 203:
          shift = 144;
          break;
        case 204:
          shift = 191;
          break;
        case 205:
          shift = 103;
          break;
        case 206:
          shift = 1;
          break;
        case 207:
          shift = 68;
          break;
        case 208:
          shift = 151;
          break;
        case 209:
          shift = 89;
          break;
        case 210:
          shift = 91;
          break;
        case 211:
          shift = 51;
          break;
        case 212:
          shift = 223;
          break;
        case 213:
          shift = 195;
          break;
        case 214:
          shift = 76;
          break;
        case 215:
          shift = 2;
          break;
        case 216:
          shift = 207;
          break;
        case 217:
          shift = 48;
          break;
        case 218:
          shift = 72;
          break;
        case 219:
          shift = 251;
          break;
        case 220:
          shift = 158;
          break;
        case 221:
          shift = 12;
          break;
        case 222:
          shift = 201;
          break;
        case 223:
          shift = 65;
          break;
        case 224:
          shift = 29;
          break;
        case 225:
          shift = 115;
          break;
        case 226:
          shift = 14;
          break;
        case 227:
          shift = 123;
          break;
        case 228:
          shift = 194;
          break;
        case 229:
          shift = 35;
          break;
        case 230:
          shift = 87;
          break;
        case 231:
          shift = 117;
          break;
        case 232:
          shift = 84;
          break;
        case 233:
          shift = 254;
          break;
        case 234:
          shift = 159;
          break;
        case 235:
          shift = 225;
          break;
        case 236:
          shift = 54;
          break;
        case 237:
          shift = 102;
          break;
        case 238:
          shift = 213;
          break;
        case 239:
          shift = 150;
          break;
        case 240:
          shift = 135;
          break;
        case 241:
          shift = 101;
          break;
        case 242:
          shift = 6;
          break;
        case 243:
          shift = 139;
          break;
        case 244:
          shift = 140;
          break;
        case 245:
          shift = 78;
          break;
        case 246:
          shift = 202;
          break;
        case 247:
          shift = 234;
          break;
        case 248:
          shift = 109;
          break;
        case 249:
          shift = 27;
          break;
        case 250:
          shift = 41;
          break;
        case 251:
          shift = 246;
          break;
        case 252:
          shift = 69;
          break;
        case 253:
          shift = 132;
          break;
        case 254:
          shift = 198;
          break;
        default:
          shift = 176;
          break;
      }
      int offset = shift;
      int mixed;
      int evenKey = ((mixed = salt ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      cache[slot] = new String(chars).intern();
    }
    return cache[slot];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
