package com.intellij.ide.usage.events;

import com.intellij.ide.remote.session.ModelAction;
import com.intellij.ide.remote.session.ReflectiveBridge;
import com.intellij.ide.session.SessionContext;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EventLogRecorder {
  private static final AtomicInteger counter;
  private final long recorderId;
  private final int version;
  private volatile EventContext context;
  private volatile EventListenerHolder listenerHolder;
  private static String sessionId;
  private static final String[] stringTable;
  private static final String[] stringCache;

  // Unpacks the encoded string table used by decrypt().
  static {
    String[] table = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '*';
    setSessionId(null);
    int offset = -1;
    outer: while (true) {
      int seed = 125;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = seed;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int remaining = limit;
            char[] bufferSnapshot = buffer;
            int keySnapshot = key;
            limit = remaining;
            if (remaining <= index) {
              String decoded = new String(buffer).intern();
              int limitAtEnd = limit;
              switch (currentStage) {
                case 0:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  stringTable = table;
                  stringCache = new String[15];
                  counter = new AtomicInteger(0);
                  break outer;
                default:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u000f';
                  offset = -1;
                  break;
              }
              seed = 97;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int xorKey = key;
          char[] target = buffer;
          int position = index;
          while (true) {
            char[] targetRef = target;
            int at = position;
            int currentKey = xorKey;
            char original = target[position];
            int salt;
            switch (index % 7) {
              case 0:
                salt = 114;
                break;
              case 1:
                salt = 29;
                break;
              case 2:
                salt = 55;
                break;
              case 3:
                salt = 61;
                break;
              case 4:
                salt = 108;
                break;
              case 5:
                salt = 103;
                break;
              default:
                salt = 73;
                break;
            }
            targetRef[at] = (char) (original ^ (currentKey ^ salt));
            index++;
            if (key != 0) {
              pending = 1;
              break;
            }
            xorKey = key;
            target = buffer;
            position = key;
          }
        }
      }
    }
  }

  EventLogRecorder() {
    try {
      long key = 27977449354340L;
      Object[] timeArgs = ReflectionHelper.emptyArgs();
      Method timeMethod = ReflectionHelper.findMethod(3886552910605026604L, key);
      long startValue;
      try {
        startValue = (Long) timeMethod.invoke(null, timeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      recorderId = startValue;
      Object counterValue = ReflectionHelper.findField(3931385173391140929L, key).get(null);
      Object[] nextArgs = ReflectionHelper.emptyArgs();
      Method nextMethod = ReflectionHelper.findMethod(3931306904129267062L, key);
      int next;
      try {
        next = (Integer) nextMethod.invoke(counterValue, nextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      version = next;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void logVararg(VarargEventId id, long key, int keyTail, List data) {
    try {
      long combined = key << 32 | (long) keyTail << 32 >>> 32;
      long runKey = combined ^ 0x604aedb69989L;
      Object[] args = ReflectionHelper.pack(runKey >>> 32, (Runnable) () -> id.log(data), (int) (runKey << 32 >>> 32));
      Method method = ReflectionHelper.findMethod(-3349620865278421647L, combined);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private EventDataBuilder newData(long key, int keyTail) {
    try {
      long combined = key << 32 | (long) keyTail << 32 >>> 32;
      long addKey = combined ^ 0x555e4912c3c8L;
      try {
        EventDataBuilder builder = new EventDataBuilder();
        Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(-4368486344816824218L, combined).get(null), addKey,
            Integer.valueOf(ReflectionHelper.findField(-4368318672468680442L, combined).getInt(this)));
        Method firstMethod = ReflectionHelper.findMethod(-4367405016444223206L, combined);
        Object withFirst;
        try {
          withFirst = firstMethod.invoke(builder, firstArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EventField deltaField = (EventField) ReflectionHelper.findField(-4368268789324537678L, combined).get(null);
        Object[] currentArgs = ReflectionHelper.emptyArgs();
        Method currentMethod = ReflectionHelper.findMethod(-4611536395373481789L, combined);
        long currentValue;
        try {
          currentValue = (Long) currentMethod.invoke(null, currentArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondArgs = ReflectionHelper.pack(deltaField, addKey,
            Long.valueOf(currentValue - ReflectionHelper.findField(-4366395727344710540L, combined).getLong(this)));
        Method secondMethod = ReflectionHelper.findMethod(-4367405016444223206L, combined);
        EventDataBuilder result;
        try {
          result = (EventDataBuilder) secondMethod.invoke(withFirst, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (keyTail > 0 && result == null) {
          Object[] reportArgs = ReflectionHelper.pack(0);
          Method reportMethod = ReflectionHelper.findMethod(-4366470527820529961L, combined);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw wrap(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logEvent(long eventId) {
    try {
      Object[] args = ReflectionHelper.pack(eventId ^ 0x737c4ed2ffeL);
      Method method = ReflectionHelper.findMethod(4489441043902862867L, eventId);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logBooleans(boolean isEvent, boolean context, long eventData, boolean listenerHolder) {
    try {
      long baseKey = eventData ^ 0x49a8238d4eddL;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = eventData ^ 0x1cf66a9f8d15L;
      long buildKey = eventData ^ 0x538826f16e01L;
      long logKey = eventData ^ 0x1496261c5cd4L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-8232891207790862713L, eventData);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(-8234091834583474467L, eventData).get(null), addKey, Boolean.valueOf(isEvent));
      Method firstMethod = ReflectionHelper.findMethod(-8232978215877472313L, eventData);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.pack(ReflectionHelper.findField(-8233991790656272478L, eventData).get(null), addKey, Boolean.valueOf(context));
      Method secondMethod = ReflectionHelper.findMethod(-8232978215877472313L, eventData);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ReflectionHelper.pack(ReflectionHelper.findField(-8233935493185599182L, eventData).get(null), addKey, Boolean.valueOf(listenerHolder));
      Method thirdMethod = ReflectionHelper.findMethod(-8232978215877472313L, eventData);
      Object withThird;
      try {
        withThird = thirdMethod.invoke(withSecond, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-8232853927959701630L, eventData);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withThird, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(ReflectionHelper.findField(-8233860881485222905L, eventData).get(null), logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-8232773466373650745L, eventData);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logFlags(long flags, boolean state, boolean active) {
    try {
      long baseKey = flags ^ 0x1bfa5f9204efL;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = flags ^ 0x4ea41680c727L;
      long buildKey = flags ^ 0x1da5aee2433L;
      long logKey = flags ^ 0x46c45a0316e6L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-4067674867025111883L, flags);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(-4068007759796723622L, flags).get(null), addKey, Boolean.valueOf(state));
      Method firstMethod = ReflectionHelper.findMethod(-4067656750151023115L, flags);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.pack(ReflectionHelper.findField(-4065528292384994451L, flags).get(null), addKey, Boolean.valueOf(active));
      Method secondMethod = ReflectionHelper.findMethod(-4067656750151023115L, flags);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-4067501796567343696L, flags);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withSecond, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(ReflectionHelper.findField(-4065592622959057849L, flags).get(null), logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-4067592188109337355L, flags);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void submit(long first) {
    try {
      long baseKey = first ^ 0x127f1697db9cL;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long buildKey = first ^ 0x85f13ebfb40L;
      long logKey = first ^ 0x4f411306c995L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object event = ReflectionHelper.findField(1793716267352308376L, first).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(1801368141103287238L, first);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(1800979361421247171L, first);
      Object pairs;
      try {
        pairs = buildMethod.invoke(base, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(1800890034762748806L, first);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void dispatch(long timestamp) {
    try {
      long baseKey = timestamp ^ 0x7d23f0bc52d5L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long buildKey = timestamp ^ 0x6703f5c07209L;
      long logKey = timestamp ^ 0x201df52d40dcL;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object event = ReflectionHelper.findField(-7950527303461806125L, timestamp).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-7946934028160908657L, timestamp);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-7946827547776824438L, timestamp);
      Object pairs;
      try {
        pairs = buildMethod.invoke(base, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-7946772322881856817L, timestamp);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void notifyUsage(long targetId, int type) {
    try {
      long key = targetId << 32 | (long) type << 32 >>> 32;
      long baseKey = key ^ 0x58e0fd0445f2L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long buildKey = key ^ 0x42c0f878652eL;
      long logKey = key ^ 0x5def89557fbL;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object event = ReflectionHelper.findField(-8751210885978376965L, key).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-8749943941476297304L, key);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-8750468031185855315L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(base, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-8750422134842421784L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void sendNotification(long payload) {
    try {
      long baseKey = payload ^ 0xabb37bc3876L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long buildKey = payload ^ 0x109b32c018aaL;
      long logKey = payload ^ 0x5785322d2a7fL;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object event = ReflectionHelper.findField(-357504436298605748L, payload).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-354194460088653780L, payload);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-354581591605305047L, payload);
      Object pairs;
      try {
        pairs = buildMethod.invoke(base, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-354637348799451028L, payload);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void recordUsage(long userId, boolean isAuthenticated, boolean hasTokens) {
    try {
      long callKey = userId ^ 0x4e368bf5a390L;
      Object[] args = ReflectionHelper.pack(callKey >>> 32, (int) (callKey << 32 >>> 32), isAuthenticated, hasTokens, null);
      Method method = ReflectionHelper.findMethod(-1221268102757184895L, userId);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logSetEvent(long accountId, int enabledEvent, @Nullable boolean isAdmin, boolean isUser, @Nullable Set oauthProviders) {
    try {
      long key = accountId << 32 | (long) enabledEvent << 32 >>> 32;
      long baseKey = key ^ 0x3bf7fc798fe0L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = key ^ 0x6ea9b56b4c28L;
      long buildKey = key ^ 0x21d7f905af3cL;
      long logKey = key ^ 0x66c9f9e89de9L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      int flag = SessionContext.getCounter();
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(5513416735107358650L, key);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(5515895251756361629L, key).get(null), addKey, Boolean.valueOf(isAdmin));
      Method firstMethod = ReflectionHelper.findMethod(5513505116510801658L, key);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.pack(ReflectionHelper.findField(5515842358967670062L, key).get(null), addKey, Boolean.valueOf(isUser));
      Method secondMethod = ReflectionHelper.findMethod(5513505116510801658L, key);
      EventDataBuilder builder;
      int flagCopy;
      try {
        builder = (EventDataBuilder) secondMethod.invoke(withFirst, secondArgs);
        flagCopy = flag;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object event;
      chosen: {
        fallback: {
          IllegalStateException e;
          try {
            if (flagCopy != 0) {
              return;
            }
            event = oauthProviders;
            if (enabledEvent >= 0) {
              break chosen;
            }
            if (event == null) {
              break fallback;
            }
          } catch (IllegalStateException e1) {
            try {
              throw wrap(e1);
            } catch (IllegalStateException e2) {
              e = e2;
              throw wrap(e);
            }
          }
          try {
            Object firstMark = ReflectionHelper.findField(5516041840136935565L, key).get(null);
            Object[] firstQuery = ReflectionHelper.pack(ReflectionHelper.findField(5513210224978096093L, key).get(null));
            Method firstContainsMethod = ReflectionHelper.findMethod(5740298009362427057L, key);
            boolean firstPresent;
            try {
              firstPresent = (Boolean) firstContainsMethod.invoke(oauthProviders, firstQuery);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            Object[] firstMarkArgs = ReflectionHelper.pack(firstMark, addKey, Boolean.valueOf(firstPresent));
            Method firstMarkMethod = ReflectionHelper.findMethod(5513505116510801658L, key);
            try {
              firstMarkMethod.invoke(builder, firstMarkArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            Object secondMark = ReflectionHelper.findField(5515937520933080337L, key).get(null);
            Object[] secondQuery = ReflectionHelper.pack(ReflectionHelper.findField(5513115922014049280L, key).get(null));
            Method secondContainsMethod = ReflectionHelper.findMethod(5740298009362427057L, key);
            boolean secondPresent;
            try {
              secondPresent = (Boolean) secondContainsMethod.invoke(oauthProviders, secondQuery);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            Object[] secondMarkArgs = ReflectionHelper.pack(secondMark, addKey, Boolean.valueOf(secondPresent));
            Method secondMarkMethod = ReflectionHelper.findMethod(5513505116510801658L, key);
            try {
              secondMarkMethod.invoke(builder, secondMarkArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            Object thirdMark = ReflectionHelper.findField(5513361884890080356L, key).get(null);
            Object[] thirdQuery = ReflectionHelper.pack(ReflectionHelper.findField(5512801027934366449L, key).get(null));
            Method thirdContainsMethod = ReflectionHelper.findMethod(5740298009362427057L, key);
            boolean thirdPresent;
            try {
              thirdPresent = (Boolean) thirdContainsMethod.invoke(oauthProviders, thirdQuery);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            Object[] thirdMarkArgs = ReflectionHelper.pack(thirdMark, addKey, Boolean.valueOf(thirdPresent));
            Method thirdMarkMethod = ReflectionHelper.findMethod(5513505116510801658L, key);
            try {
              thirdMarkMethod.invoke(builder, thirdMarkArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            Object fourthMark = ReflectionHelper.findField(5513251989089126165L, key).get(null);
            Object[] fourthQuery = ReflectionHelper.pack(ReflectionHelper.findField(5512687856092529323L, key).get(null));
            Method fourthContainsMethod = ReflectionHelper.findMethod(5740298009362427057L, key);
            boolean fourthPresent;
            try {
              fourthPresent = (Boolean) fourthContainsMethod.invoke(oauthProviders, fourthQuery);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            Object[] fourthMarkArgs = ReflectionHelper.pack(fourthMark, addKey, Boolean.valueOf(fourthPresent));
            Method fourthMarkMethod = ReflectionHelper.findMethod(5513505116510801658L, key);
            try {
              fourthMarkMethod.invoke(builder, fourthMarkArgs);
              break fallback;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalStateException e1) {
            e = e1;
          }
          throw wrap(e);
        }
        event = ReflectionHelper.findField(5512930145346736754L, key).get(null);
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(5513097154593068735L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(5513006797402490874L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void notifyListener(long strategy, boolean isEnabled, int listener) {
    try {
      long key = strategy << 32 | (long) listener << 32 >>> 32;
      long baseKey = key ^ 0x6e6fba6daf65L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = key ^ 0x3b31f37f6cadL;
      long buildKey = key ^ 0x744fbf118fb9L;
      long logKey = key ^ 0x3351bffcbd6cL;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(7784123236455857983L, key);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(7782931392586186597L, key).get(null), addKey, Boolean.valueOf(isEnabled));
      Method firstMethod = ReflectionHelper.findMethod(7784104896579038847L, key);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(7784227036501423674L, key);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withFirst, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(ReflectionHelper.findField(7783218496934038125L, key).get(null), logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(7784322290751727487L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logPair(@NotNull EventSource source, @Nullable EventGroup eventGroup, long value) {
    try {
      long baseKey = value ^ 0x6c3d609d218dL;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = value ^ 0x3963298fe245L;
      long buildKey = value ^ 0x761d65e10151L;
      long logKey = value ^ 0x3103650c3384L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      try {
        if (source == null) {
          Object[] reportArgs = ReflectionHelper.pack(1);
          Method reportMethod = ReflectionHelper.findMethod(-2095790049167253670L, value);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrap(e);
      }
      Object event = ReflectionHelper.findField(-2092307655494448592L, value).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-2094525096161955369L, value);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(-2095356567344322690L, value).get(null), addKey, source);
      Method firstMethod = ReflectionHelper.findMethod(-2094542732003876713L, value);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.pack(ReflectionHelper.findField(-2096037270668843678L, value).get(null), addKey, eventGroup);
      Method secondMethod = ReflectionHelper.findMethod(-2094542732003876713L, value);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-2094416348039333678L, value);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withSecond, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-2094325887769384553L, value);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logVersioned(@NotNull long counter, @NotNull EventSource serviceId) {
    try {
      long baseKey = counter ^ 0x70406e8780b8L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = counter ^ 0x251e27954370L;
      long buildKey = counter ^ 0x6a606bfba064L;
      long logKey = counter ^ 0x2d7e6b1692b1L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      try {
        if (serviceId == null) {
          Object[] reportArgs = ReflectionHelper.pack(2);
          Method reportMethod = ReflectionHelper.findMethod(4890731559462436463L, counter);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrap(e);
      }
      Object event = ReflectionHelper.findField(4883003945549909776L, counter).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(4889744781241651426L, counter);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(4890575152962750027L, counter).get(null), addKey, serviceId);
      Method firstMethod = ReflectionHelper.findMethod(4889690964392853922L, counter);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(4889289685920291303L, counter);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withFirst, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(4889336681255356578L, counter);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logTarget(@NotNull EventSource source, @Nullable EventGroup eventGroup, long field) {
    try {
      long baseKey = field ^ 0x788c21d0641aL;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = field ^ 0x2dd268c2a7d2L;
      long buildKey = field ^ 0x62ac24ac44c6L;
      long logKey = field ^ 0x25b224417613L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      try {
        if (source == null) {
          Object[] reportArgs = ReflectionHelper.pack(3);
          Method reportMethod = ReflectionHelper.findMethod(-6377846129100645683L, field);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrap(e);
      }
      Object event = ReflectionHelper.findField(-6386080737052599813L, field).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-6378834073239063488L, field);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(-6377984391177198871L, field).get(null), addKey, source);
      Method firstMethod = ReflectionHelper.findMethod(-6378886206259387136L, field);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.pack(ReflectionHelper.findField(-6377530810827759371L, field).get(null), addKey, eventGroup);
      Method secondMethod = ReflectionHelper.findMethod(-6378886206259387136L, field);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-6379287450479133371L, field);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withSecond, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-6379242207616652288L, field);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logFullEvent(@Nullable FusInputEvent fusInputEvent, @Nullable long id, @Nullable @NotNull EventGroup eventGroup, int localId, @NotNull EventSource source) {
    try {
      long key = id << 32 | (long) localId << 32 >>> 32;
      long baseKey = key ^ 0x1215faa75683L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = key ^ 0x474bb3b5954bL;
      long buildKey = key ^ 0x835ffdb765fL;
      long logKey = key ^ 0x4f2bff36448aL;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      try {
        if (source == null) {
          Object[] reportArgs = ReflectionHelper.pack(4);
          Method reportMethod = ReflectionHelper.findMethod(-7645920135715477420L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrap(e);
      }
      Object event = ReflectionHelper.findField(-7639812147824097674L, key).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-7646902516296562983L, key);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(-7640048769573625212L, key).get(null), addKey, fusInputEvent);
      Method firstMethod = ReflectionHelper.findMethod(-7646885311025113191L, key);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.pack(ReflectionHelper.findField(-7645107629802941844L, key).get(null), addKey, eventGroup);
      Method secondMethod = ReflectionHelper.findMethod(-7646885311025113191L, key);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ReflectionHelper.pack(ReflectionHelper.findField(-7645508644866191248L, key).get(null), addKey, source);
      Method thirdMethod = ReflectionHelper.findMethod(-7646885311025113191L, key);
      Object withThird;
      try {
        withThird = thirdMethod.invoke(withSecond, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-7646728141341044772L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withThird, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-7646817931453292903L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void dispatchEvent(long event) {
    try {
      long finishKey = event ^ 0x18ac3e43fbd7L;
      int state = SessionContext.currentMode();
      EventContext current;
      resolved: {
        IllegalStateException e;
        try {
          current = (EventContext) ReflectionHelper.findField(4524758713039770683L, event).get(this);
          if (state == 0) {
            break resolved;
          }
          if (current == null) {
            return;
          }
        } catch (IllegalStateException e1) {
          try {
            throw wrap(e1);
          } catch (IllegalStateException e2) {
            e = e2;
            throw wrap(e);
          }
        }
        try {
          current = (EventContext) ReflectionHelper.findField(4524758713039770683L, event).get(this);
          break resolved;
        } catch (IllegalStateException e1) {
          e = e1;
        }
        throw wrap(e);
      }
      Object[] args = ReflectionHelper.pack(finishKey);
      Method method = ReflectionHelper.findMethod(4525973383707944706L, event);
      EventContext target = current;
      try {
        method.invoke(target, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void startEvent(@NotNull long eventSource, @NotNull @Nullable EventSource channel, @Nullable EventGroup transport, @Nullable String config,
      @Nullable FusInputEvent inputEvent) {
    try {
      long contextKey = eventSource ^ 0x689e6c6920c7L;
      long baseKey = eventSource ^ 0x977a3e40971L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = eventSource ^ 0x5c29eaf6cab9L;
      long buildKey = eventSource ^ 0x1357a69829adL;
      long logKey = eventSource ^ 0x5449a6751b78L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      int count = SessionContext.getCounter();
      try {
        if (channel == null) {
          Object[] reportArgs = ReflectionHelper.pack(5);
          Method reportMethod = ReflectionHelper.findMethod(-3884874442111748186L, eventSource);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrap(e);
      }
      EventContext newContext = new EventContext(this, contextKey, channel, transport, config, inputEvent);
      ReflectionHelper.findField(-3888771887790939912L, eventSource).set(this, newContext);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-3885861218021730005L, eventSource);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(-3885194156159218274L, eventSource).get(null), addKey, transport);
      Method firstMethod = ReflectionHelper.findMethod(-3885809120704378773L, eventSource);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.pack(ReflectionHelper.findField(-3887823757120771727L, eventSource).get(null), addKey, config);
      Method secondMethod = ReflectionHelper.findMethod(-3885809120704378773L, eventSource);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ReflectionHelper.pack(ReflectionHelper.findField(-3888010016964985482L, eventSource).get(null), addKey, inputEvent);
      Method thirdMethod = ReflectionHelper.findMethod(-3885809120704378773L, eventSource);
      Object withThird;
      try {
        withThird = thirdMethod.invoke(withSecond, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fourthArgs = ReflectionHelper.pack(ReflectionHelper.findField(-3884450303926218878L, eventSource).get(null), addKey, channel);
      Method fourthMethod = ReflectionHelper.findMethod(-3885809120704378773L, eventSource);
      Object withFourth;
      try {
        withFourth = fourthMethod.invoke(withThird, fourthArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-3885684918694375378L, eventSource);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withFourth, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] logArgs = ReflectionHelper.pack(ReflectionHelper.findField(-3888817737870752041L, eventSource).get(null), logHigh, logLow, pairs);
        Method logMethod = ReflectionHelper.findMethod(-3885743390702124693L, eventSource);
        try {
          logMethod.invoke(null, logArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int nextValue = SessionContext.flag();
        if (eventSource >= 0L) {
          if (nextValue != 0) {
            return;
          }
          count++;
          nextValue = count;
        }
        SessionContext.setCounter(nextValue);
        return;
      } catch (IllegalStateException e) {
        throw wrap(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void detachListener(boolean releaseHandler, long handler) {
    try {
      long endKey = handler ^ 0x613c145b9989L;
      int state = SessionContext.currentMode();
      EventLogRecorder owner;
      cleared: {
        skipped: {
          IllegalStateException e;
          try {
            owner = this;
            if (state == 0) {
              break cleared;
            }
            if ((EventContext) ReflectionHelper.findField(-5616186758723053313L, handler).get(owner) == null) {
              break skipped;
            }
          } catch (IllegalStateException e1) {
            try {
              throw wrap(e1);
            } catch (IllegalStateException e2) {
              e = e2;
              throw wrap(e);
            }
          }
          try {
            Object current = ReflectionHelper.findField(-5616186758723053313L, handler).get(this);
            Object[] args = ReflectionHelper.pack(releaseHandler, endKey);
            Method method = ReflectionHelper.findMethod(-5617148993527994983L, handler);
            try {
              method.invoke(current, args);
              break skipped;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalStateException e1) {
            e = e1;
          }
          throw wrap(e);
        }
        owner = this;
      }
      ReflectionHelper.findField(-5616186758723053313L, handler).set(owner, null);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void clearListener(long listenerId) {
    try {
      long clearKey = listenerId ^ 0x4b70dca89b71L;
      int flag = SessionContext.getCounter();
      EventListenerHolder holder;
      resolved: {
        IllegalStateException e;
        try {
          holder = (EventListenerHolder) ReflectionHelper.findField(3657389646723701798L, listenerId).get(this);
          if (flag != 0) {
            break resolved;
          }
          if (holder == null) {
            return;
          }
        } catch (IllegalStateException e1) {
          try {
            throw wrap(e1);
          } catch (IllegalStateException e2) {
            e = e2;
            throw wrap(e);
          }
        }
        try {
          holder = (EventListenerHolder) ReflectionHelper.findField(3657389646723701798L, listenerId).get(this);
          break resolved;
        } catch (IllegalStateException e1) {
          e = e1;
        }
        throw wrap(e);
      }
      Object[] args = ReflectionHelper.pack(clearKey);
      Method method = ReflectionHelper.findMethod(3657010598829723453L, listenerId);
      EventListenerHolder target = holder;
      try {
        method.invoke(target, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void notifyListenerChange(long reason, boolean metadata) {
    try {
      long changeKey = reason ^ 0x68d271f557f5L;
      int flag = SessionContext.getCounter();
      EventListenerHolder holder;
      resolved: {
        IllegalStateException e;
        try {
          holder = (EventListenerHolder) ReflectionHelper.findField(4854002466405952955L, reason).get(this);
          if (flag != 0) {
            break resolved;
          }
          if (holder == null) {
            return;
          }
        } catch (IllegalStateException e1) {
          try {
            throw wrap(e1);
          } catch (IllegalStateException e2) {
            e = e2;
            throw wrap(e);
          }
        }
        try {
          holder = (EventListenerHolder) ReflectionHelper.findField(4854002466405952955L, reason).get(this);
          break resolved;
        } catch (IllegalStateException e1) {
          e = e1;
        }
        throw wrap(e);
      }
      Object[] args = ReflectionHelper.pack(changeKey, metadata);
      Method method = ReflectionHelper.findMethod(4854119910143560247L, reason);
      EventListenerHolder target = holder;
      try {
        method.invoke(target, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void fireListener(long listenerId, int metadata) {
    try {
      long key = listenerId << 32 | (long) metadata << 32 >>> 32;
      long fireKey = key ^ 0x218fbab50849L;
      int state = SessionContext.currentMode();
      EventListenerHolder holder;
      resolved: {
        IllegalStateException e;
        try {
          holder = (EventListenerHolder) ReflectionHelper.findField(-4387462227465163269L, key).get(this);
          if (state == 0) {
            break resolved;
          }
          if (holder == null) {
            return;
          }
        } catch (IllegalStateException e1) {
          try {
            throw wrap(e1);
          } catch (IllegalStateException e2) {
            e = e2;
            throw wrap(e);
          }
        }
        try {
          holder = (EventListenerHolder) ReflectionHelper.findField(-4387462227465163269L, key).get(this);
          break resolved;
        } catch (IllegalStateException e1) {
          e = e1;
        }
        throw wrap(e);
      }
      Object[] args = ReflectionHelper.pack(fireKey);
      Method method = ReflectionHelper.findMethod(-4387130563173078137L, key);
      EventListenerHolder target = holder;
      try {
        method.invoke(target, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void attachListener(long connected) {
    try {
      EventListenerHolder holder = new EventListenerHolder(connected ^ 0x5d5fc5a277L, this);
      ReflectionHelper.findField(1875708646452917472L, connected).set(this, holder);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logFeatureFlag(long reason, boolean flags) {
    try {
      long flagKey = reason ^ 0x23cb3bd737f5L;
      int flag = SessionContext.getCounter();
      EventLogRecorder owner;
      cleared: {
        skipped: {
          IllegalStateException e;
          try {
            owner = this;
            if (flag != 0) {
              break cleared;
            }
            if ((EventListenerHolder) ReflectionHelper.findField(-8569573111073871883L, reason).get(owner) == null) {
              break skipped;
            }
          } catch (IllegalStateException e1) {
            try {
              throw wrap(e1);
            } catch (IllegalStateException e2) {
              e = e2;
              throw wrap(e);
            }
          }
          try {
            Object holder = ReflectionHelper.findField(-8569573111073871883L, reason).get(this);
            Object[] args = ReflectionHelper.pack(flagKey, flags);
            Method method = ReflectionHelper.findMethod(-8569288168418145803L, reason);
            try {
              method.invoke(holder, args);
              break skipped;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalStateException e1) {
            e = e1;
          }
          throw wrap(e);
        }
        owner = this;
      }
      ReflectionHelper.findField(-8569573111073871883L, reason).set(owner, null);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logComplete(boolean activity, @NotNull long scopeId, @NotNull EventSource channel, @NotNull @Nullable ReflectiveBridge accessToken, @Nullable ChangeEvent payloadEvent, int changeset) {
    try {
      long key = scopeId << 32 | (long) changeset << 32 >>> 32;
      long baseKey = key ^ 0x60eccf82cd3dL;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = key ^ 0x35b286900ef5L;
      long buildKey = key ^ 0x7acccafeede1L;
      long logKey = key ^ 0x3dd2ca13df34L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      try {
        if (channel == null) {
          Object[] reportArgs = ReflectionHelper.pack(6);
          Method reportMethod = ReflectionHelper.findMethod(1034225772518814698L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrap(e);
      }
      Object event;
      chosen: {
        try {
          event = accessToken;
          if (scopeId <= 0L) {
            break chosen;
          }
          if (event == null) {
            Object[] reportArgs = ReflectionHelper.pack(7);
            Method reportMethod = ReflectionHelper.findMethod(1034225772518814698L, key);
            try {
              reportMethod.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalStateException e) {
          throw wrap(e);
        }
        event = ReflectionHelper.findField(1033728626700258775L, key).get(null);
      }
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(1035489625914727783L, key);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(1034289005295476029L, key).get(null), addKey, Boolean.valueOf(activity));
      Method firstMethod = ReflectionHelper.findMethod(1035472403261000743L, key);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.pack(ReflectionHelper.findField(1034632315973077966L, key).get(null), addKey, channel);
      Method secondMethod = ReflectionHelper.findMethod(1035472403261000743L, key);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ReflectionHelper.pack(ReflectionHelper.findField(1033599818893155834L, key).get(null), addKey, accessToken);
      Method thirdMethod = ReflectionHelper.findMethod(1035472403261000743L, key);
      Object withThird;
      try {
        withThird = thirdMethod.invoke(withSecond, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fourthArgs = ReflectionHelper.pack(ReflectionHelper.findField(1033697391306732100L, key).get(null), addKey, payloadEvent);
      Method fourthMethod = ReflectionHelper.findMethod(1035472403261000743L, key);
      Object withFourth;
      try {
        withFourth = fourthMethod.invoke(withThird, fourthArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(1035598924695983202L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withFourth, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(1035679901812131111L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logAll(boolean flag, @NotNull long counters, @NotNull EventSource metrics) {
    try {
      long baseKey = counters ^ 0x78325a4d069eL;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = counters ^ 0x2d6c135fc556L;
      long buildKey = counters ^ 0x62125f312642L;
      long logKey = counters ^ 0x250c5fdc1497L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      try {
        if (metrics == null) {
          Object[] reportArgs = ReflectionHelper.pack(8);
          Method reportMethod = ReflectionHelper.findMethod(-4181216208801597367L, counters);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw wrap(e);
      }
      Object event = ReflectionHelper.findField(-4180485685461823281L, counters).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-4179951187594832188L, counters);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(-4181151898424486242L, counters).get(null), addKey, Boolean.valueOf(flag));
      Method firstMethod = ReflectionHelper.findMethod(-4180004057939163260L, counters);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.pack(ReflectionHelper.findField(-4181354473761226643L, counters).get(null), addKey, metrics);
      Method secondMethod = ReflectionHelper.findMethod(-4180004057939163260L, counters);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-4180405457350287423L, counters);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withSecond, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-4180358890849186172L, counters);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logUsage(boolean applyToExisting, ReflectiveBridge remoteKey, long eventID) {
    try {
      long baseKey = eventID ^ 0x759cf347ef6L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = eventID ^ 0x52078626bd3eL;
      long buildKey = eventID ^ 0x1d79ca485e2aL;
      long logKey = eventID ^ 0x5a67caa56cffL;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-4785730045726855508L, eventID);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(-4786781132780982538L, eventID).get(null), addKey, Boolean.valueOf(applyToExisting));
      Method firstMethod = ReflectionHelper.findMethod(-4785678102223044628L, eventID);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.pack(ReflectionHelper.findField(-4786356385032016335L, eventID).get(null), addKey, remoteKey);
      Method secondMethod = ReflectionHelper.findMethod(-4785678102223044628L, eventID);
      EventDataBuilder withSecond;
      try {
        withSecond = (EventDataBuilder) secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventDataBuilder builder = withSecond;
      Object event = ReflectionHelper.findField(-4786660065973311351L, eventID).get(null);
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-4786121299607853143L, eventID);
      Object pairs;
      try {
        pairs = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-4786166594546911508L, eventID);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logWithGroup(boolean isRemote, ReflectiveBridge action, @Nullable long sendKey, int isFlag, @Nullable EventGroup eventGroup) {
    try {
      long key = sendKey << 32 | (long) isFlag << 32 >>> 32;
      long baseKey = key ^ 0x6bd6036abde6L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = key ^ 0x3e884a787e2eL;
      long buildKey = key ^ 0x71f606169d3aL;
      long logKey = key ^ 0x36e806fbafefL;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(9116912299529448892L, key);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(9115711586820091366L, key).get(null), addKey, Boolean.valueOf(isRemote));
      Method firstMethod = ReflectionHelper.findMethod(9116894853811141884L, key);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.pack(ReflectionHelper.findField(9116163836987092257L, key).get(null), addKey, action);
      Method secondMethod = ReflectionHelper.findMethod(9116894853811141884L, key);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ReflectionHelper.pack(ReflectionHelper.findField(9115961700598315273L, key).get(null), addKey, eventGroup);
      Method thirdMethod = ReflectionHelper.findMethod(9116894853811141884L, key);
      EventDataBuilder withThird;
      try {
        withThird = (EventDataBuilder) thirdMethod.invoke(withSecond, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventDataBuilder builder = withThird;
      Object event = ReflectionHelper.findField(9116008757162282961L, key).get(null);
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(9116451707821204665L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(9116537271819859452L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void report(long key) {
    try {
      long baseKey = key ^ 0xe6c4e157ac5L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long buildKey = key ^ 0x144c4b695a19L;
      long logKey = key ^ 0x53524b8468ccL;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object event = ReflectionHelper.findField(-5063530513584476322L, key).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-5069185296580973921L, key);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-5069011126578027622L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(base, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-5069056593315646753L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logGroup(@Nullable long logGroup, @Nullable EventGroup eventGroup) {
    try {
      long baseKey = logGroup ^ 0x7e8e5bc7a4a4L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = logGroup ^ 0x2bd012d5676cL;
      long buildKey = logGroup ^ 0x64ae5ebb8478L;
      long logKey = logGroup ^ 0x23b05e56b6adL;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object event = ReflectionHelper.findField(7484349113312956792L, logGroup).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(7478176838015694078L, logGroup);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(7476102401311072331L, logGroup).get(null), addKey, eventGroup);
      Method firstMethod = ReflectionHelper.findMethod(7478124689224820158L, logGroup);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(7477719063532322299L, logGroup);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withFirst, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(7477777484159872190L, logGroup);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logValue(long value, int part) {
    try {
      long key = value << 32 | (long) part << 32 >>> 32;
      long baseKey = key ^ 0x79ae198c9c59L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long buildKey = key ^ 0x638e1cf0bc85L;
      long logKey = key ^ 0x24901c1d8e50L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object event = ReflectionHelper.findField(6856468619484764711L, key).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(6862031276194499587L, key);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(6862138925575144710L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(base, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(6862184152054649923L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logStatus(long logStatus) {
    try {
      long baseKey = logStatus ^ 0x5be1545745aeL;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long buildKey = logStatus ^ 0x41c1512b6572L;
      long logKey = logStatus ^ 0x6df51c657a7L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object event = ReflectionHelper.findField(-8732355943817578978L, logStatus).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-8733052138580978188L, logStatus);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-8733582823990862607L, logStatus);
      Object pairs;
      try {
        pairs = buildMethod.invoke(base, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-8733532529860833868L, logStatus);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logError(long logError) {
    try {
      long baseKey = logError ^ 0x716302c54604L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long buildKey = logError ^ 0x6b4307b966d8L;
      long logKey = logError ^ 0x2c5d0754540dL;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object event = ReflectionHelper.findField(-8828591272134941992L, logError).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-8833848207831706018L, logError);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-8834305226098843813L, logError);
      Object pairs;
      try {
        pairs = buildMethod.invoke(base, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-8834258248069444066L, logError);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logWarning(long logWarning) {
    try {
      long baseKey = logWarning ^ 0x7c02f996b216L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long buildKey = logWarning ^ 0x6622fcea92caL;
      long logKey = logWarning ^ 0x213cfc07a01fL;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object event = ReflectionHelper.findField(8172031677062723669L, logWarning).get(null);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(8175670196634886732L, logWarning);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(8175215650903665481L, logWarning);
      Object pairs;
      try {
        pairs = buildMethod.invoke(base, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(event, logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(8175270876067035660L, logWarning);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logFeature(ModelAction action, long logFeature) {
    try {
      long baseKey = logFeature ^ 0x343c9a185bc9L;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = logFeature ^ 0x6162d30a9801L;
      long buildKey = logFeature ^ 0x2e1c9f647b15L;
      long logKey = logFeature ^ 0x69029f8949c0L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-7445971339914687597L, logFeature);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(-7444031718159081335L, logFeature).get(null), addKey, action);
      Method firstMethod = ReflectionHelper.findMethod(-7445883421231080749L, logFeature);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-7445721853498408298L, logFeature);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withFirst, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(ReflectionHelper.findField(-7444104673625440341L, logFeature).get(null), logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-7445807314300529709L, logFeature);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logGroupId(@Nullable long logGroupId, @Nullable EventGroup group) {
    try {
      long baseKey = logGroupId ^ 0x23abed603fcbL;
      long baseHigh = baseKey >>> 32;
      int baseLow = (int) (baseKey << 32 >>> 32);
      long addKey = logGroupId ^ 0x76f5a472fc03L;
      long buildKey = logGroupId ^ 0x398be81c1f17L;
      long logKey = logGroupId ^ 0x7e95e8f12dc2L;
      long logHigh = logKey >>> 32;
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] baseArgs = ReflectionHelper.pack(baseHigh, baseLow);
      Method baseMethod = ReflectionHelper.findMethod(-240785267292819567L, logGroupId);
      Object base;
      try {
        base = baseMethod.invoke(this, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.pack(ReflectionHelper.findField(-238920974791017692L, logGroupId).get(null), addKey, group);
      Method firstMethod = ReflectionHelper.findMethod(-240661186659123503L, logGroupId);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(base, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.pack(buildKey);
      Method buildMethod = ReflectionHelper.findMethod(-240541279415097708L, logGroupId);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withFirst, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.pack(ReflectionHelper.findField(-237916738871110360L, logGroupId).get(null), logHigh, logLow, pairs);
      Method logMethod = ReflectionHelper.findMethod(-240597174325020719L, logGroupId);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Builds the message for a null argument or null result and throws it.
  private static void throwNullArgument(int index) {
    long key = 20451056652244L;
    int flag = SessionContext.getCounter();
    String format;
    formatChosen: {
      try {
        switch (index) {
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
            break;
          default:
            format = decrypt(-1577558520 - 29030, -1577558520 + -(char) -26996, (int) key);
            break formatChosen;
        }
      } catch (IllegalStateException e) {
        throw wrap(e);
      }
      format = decrypt(-1577558520 - 29029, -1577558520 + -(char) -16241, (int) key);
    }
    int size;
    sizeChosen: {
      IllegalStateException e;
      try {
        size = index;
        if (flag != 0) {
          break sizeChosen;
        }
        switch (size) {
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
            size = 3;
            break sizeChosen;
          default:
            break;
        }
      } catch (IllegalStateException e1) {
        try {
          throw wrap(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw wrap(e);
        }
      }
      try {
        size = 2;
        break sizeChosen;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw wrap(e);
    }
    Object[] args;
    firstSet: {
      IllegalStateException e;
      firstCase7: {
        IllegalStateException e1;
        firstCase1Failed: {
          firstCase23: {
            IllegalStateException e2;
            firstDefaultFailed: {
              firstCase1: {
                IllegalStateException e3;
                firstSwitchFailed: {
                  try {
                    args = new Object[size];
                    if (flag != 0) {
                      break firstSet;
                    }
                    switch (index) {
                      case 1:
                      case 4:
                      case 5:
                      case 6:
                      case 8:
                        break firstCase1;
                      case 2:
                      case 3:
                        break firstCase23;
                      case 7:
                        break firstCase7;
                      default:
                        break;
                    }
                  } catch (IllegalStateException e4) {
                    try {
                      throw wrap(e4);
                    } catch (IllegalStateException e5) {
                      e3 = e5;
                      break firstSwitchFailed;
                    }
                  }
                  try {
                    try {
                      args[0] = decrypt(-1577558520 - 29032, -1577558520 + -(char) -22426, (int) key);
                      if (flag != 0) {
                        break firstCase1;
                      }
                      break firstSet;
                    } catch (IllegalStateException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalStateException e4) {
                    e2 = e4;
                    break firstDefaultFailed;
                  }
                }
                try {
                  throw wrap(e3);
                } catch (IllegalStateException e4) {
                  e2 = e4;
                  break firstDefaultFailed;
                }
              }
              try {
                try {
                  args[0] = decrypt(-1577558520 - 29031, 1577558520 + (char) -30804, (int) key);
                  if (flag != 0) {
                    break firstCase23;
                  }
                  break firstSet;
                } catch (IllegalStateException e3) {
                  e2 = e3;
                }
              } catch (IllegalStateException e3) {
                e1 = e3;
                break firstCase1Failed;
              }
            }
            try {
              throw wrap(e2);
            } catch (IllegalStateException e3) {
              e1 = e3;
              break firstCase1Failed;
            }
          }
          try {
            try {
              args[0] = decrypt(-1577558520 - 29026, -1577558520 - 27941, (int) key);
              if (flag != 0) {
                break firstCase7;
              }
              break firstSet;
            } catch (IllegalStateException e2) {
              e1 = e2;
            }
          } catch (IllegalStateException e2) {
            e = e2;
            throw wrap(e);
          }
        }
        try {
          throw wrap(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw wrap(e);
        }
      }
      try {
        args[0] = decrypt(-1577558520 - 29025, -1577558520 + -(char) -25769, (int) key);
        break firstSet;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw wrap(e);
    }
    secondSet: {
      IllegalStateException e;
      try {
        switch (index) {
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
            break;
          default:
            args[1] = decrypt(-1577558520 - 29028, 1577558520 + 30597, (int) key);
            if (flag != 0) {
              break;
            }
            break secondSet;
        }
      } catch (IllegalStateException e1) {
        try {
          throw wrap(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw wrap(e);
        }
      }
      try {
        args[1] = decrypt(-1577558520 - 29027, 1577558520 + 28383, (int) key);
        break secondSet;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw wrap(e);
    }
    thirdSet: {
      IllegalStateException e;
      thirdCase8: {
        IllegalStateException e1;
        thirdCase5Failed: {
          thirdCase67: {
            IllegalStateException e2;
            thirdCase4Failed: {
              thirdCase5: {
                IllegalStateException e3;
                thirdCase3Failed: {
                  thirdCase4: {
                    IllegalStateException e4;
                    thirdCase2Failed: {
                      thirdCase3: {
                        IllegalStateException e5;
                        thirdCase1Failed: {
                          thirdCase2: {
                            IllegalStateException e6;
                            thirdSwitchFailed: {
                              try {
                                switch (index) {
                                  case 1:
                                    break;
                                  case 2:
                                    break thirdCase2;
                                  case 3:
                                    break thirdCase3;
                                  case 4:
                                    break thirdCase4;
                                  case 5:
                                    break thirdCase5;
                                  case 6:
                                  case 7:
                                    break thirdCase67;
                                  case 8:
                                    break thirdCase8;
                                  default:
                                    if (flag != 0) {
                                      break;
                                    }
                                    break thirdSet;
                                }
                              } catch (IllegalStateException e7) {
                                try {
                                  throw wrap(e7);
                                } catch (IllegalStateException e8) {
                                  e6 = e8;
                                  break thirdSwitchFailed;
                                }
                              }
                              try {
                                try {
                                  args[2] = decrypt(-1577558520 - 29022,
                                      -1577558520 + -(char) -26697, (int) key);
                                  if (flag != 0) {
                                    break thirdCase2;
                                  }
                                  break thirdSet;
                                } catch (IllegalStateException e7) {
                                  e6 = e7;
                                }
                              } catch (IllegalStateException e7) {
                                e5 = e7;
                                break thirdCase1Failed;
                              }
                            }
                            try {
                              throw wrap(e6);
                            } catch (IllegalStateException e7) {
                              e5 = e7;
                              break thirdCase1Failed;
                            }
                          }
                          try {
                            try {
                              args[2] = decrypt(-1577558520 - 29021, -1577558520 - 28907, (int) key);
                              if (flag != 0) {
                                break thirdCase3;
                              }
                              break thirdSet;
                            } catch (IllegalStateException e6) {
                              e5 = e6;
                            }
                          } catch (IllegalStateException e6) {
                            e4 = e6;
                            break thirdCase2Failed;
                          }
                        }
                        try {
                          throw wrap(e5);
                        } catch (IllegalStateException e6) {
                          e4 = e6;
                          break thirdCase2Failed;
                        }
                      }
                      try {
                        try {
                          args[2] = decrypt(-1577558520 - 29024, -1577558520 + -(char) -22887,
                              (int) key);
                          if (flag != 0) {
                            break thirdCase4;
                          }
                          break thirdSet;
                        } catch (IllegalStateException e5) {
                          e4 = e5;
                        }
                      } catch (IllegalStateException e5) {
                        e3 = e5;
                        break thirdCase3Failed;
                      }
                    }
                    try {
                      throw wrap(e4);
                    } catch (IllegalStateException e5) {
                      e3 = e5;
                      break thirdCase3Failed;
                    }
                  }
                  try {
                    try {
                      args[2] = decrypt(-1577558520 - 29023, -1577558520 - 32470, (int) key);
                      if (flag != 0) {
                        break thirdCase5;
                      }
                      break thirdSet;
                    } catch (IllegalStateException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalStateException e4) {
                    e2 = e4;
                    break thirdCase4Failed;
                  }
                }
                try {
                  throw wrap(e3);
                } catch (IllegalStateException e4) {
                  e2 = e4;
                  break thirdCase4Failed;
                }
              }
              try {
                try {
                  args[2] = decrypt(-1577558520 - 29018, 1577558520 + (char) -25021, (int) key);
                  if (flag != 0) {
                    break thirdCase67;
                  }
                  break thirdSet;
                } catch (IllegalStateException e3) {
                  e2 = e3;
                }
              } catch (IllegalStateException e3) {
                e1 = e3;
                break thirdCase5Failed;
              }
            }
            try {
              throw wrap(e2);
            } catch (IllegalStateException e3) {
              e1 = e3;
              break thirdCase5Failed;
            }
          }
          try {
            try {
              args[2] = decrypt(-1577558520 - 29017, -1577558520 - 26852, (int) key);
              if (flag != 0) {
                break thirdCase8;
              }
              break thirdSet;
            } catch (IllegalStateException e2) {
              e1 = e2;
            }
          } catch (IllegalStateException e2) {
            e = e2;
            throw wrap(e);
          }
        }
        try {
          throw wrap(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw wrap(e);
        }
      }
      try {
        args[2] = decrypt(-1577558520 - 29020, 1577558520 + (char) -32201, (int) key);
        break thirdSet;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw wrap(e);
    }
    RuntimeException e;
    exceptionChosen: {
      String message;
      try {
        message = String.format(format, args);
        switch (index) {
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
            break;
          default:
            e = new IllegalStateException(message);
            break exceptionChosen;
        }
      } catch (IllegalStateException e1) {
        throw wrap(e1);
      }
      e = new IllegalArgumentException(message);
    }
    throw e;
  }

  public static void setSessionId(String id) {
    sessionId = id;
  }

  public static String getSessionId() {
    return sessionId;
  }

  private static IllegalStateException wrap(IllegalStateException e) {
    return e;
  }

  // Decodes one entry of the string table and caches it.
  private static String decrypt(int id, int seed, int key) {
    int slot = (id ^ key ^ 0x6376) & 0xffff;
    if (stringCache[slot] == null) {
      char[] chars = stringTable[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 200;
          break;
        case 1:
          shift = 235;
          break;
        case 2:
          shift = 179;
          break;
        case 3:
          shift = 150;
          break;
        case 4:
          shift = 85;
          break;
        case 5:
          shift = 175;
          break;
        case 6:
          shift = 57;
          break;
        case 7:
          shift = 130;
          break;
        case 8:
          shift = 10;
          break;
        case 9:
          shift = 176;
          break;
        case 10:
          shift = 238;
          break;
        case 11:
          shift = 254;
          break;
        case 12:
          shift = 81;
          break;
        case 13:
          shift = 32;
          break;
        case 14:
          shift = 131;
          break;
        case 15:
          shift = 54;
          break;
        case 16:
          shift = 211;
          break;
        case 17:
          shift = 225;
          break;
        case 18:
          shift = 40;
          break;
        case 19:
          shift = 166;
          break;
        case 20:
          shift = 59;
          break;
        case 21:
          shift = 187;
          break;
        case 22:
          shift = 62;
          break;
        case 23:
          shift = 41;
          break;
        case 24:
          shift = 153;
          break;
        case 25:
          shift = 76;
          break;
        case 26:
          shift = 230;
          break;
        case 27:
          shift = 125;
          break;
        case 28:
          shift = 11;
          break;
        case 29:
          shift = 240;
          break;
        case 30:
          shift = 148;
          break;
        case 31:
          shift = 67;
          break;
        case 32:
          shift = 209;
          break;
        case 33:
          shift = 173;
          break;
        case 34:
          shift = 194;
          break;
        case 35:
          shift = 110;
          break;
        case 36:
          shift = 71;
          break;
        case 37:
          shift = 12;
          break;
        case 38:
          shift = 168;
          break;
        case 39:
          shift = 140;
          break;
        case 40:
          shift = 227;
          break;
        case 41:
          shift = 18;
          break;
        case 42:
          shift = 217;
          break;
        case 43:
          shift = 180;
          break;
        case 44:
          shift = 97;
          break;
        case 45:
          shift = 177;
          break;
        case 46:
          shift = 210;
          break;
        case 47:
          shift = 145;
          break;
        case 48:
          shift = 66;
          break;
        case 49:
          shift = 79;
          break;
        case 50:
          shift = 216;
          break;
        case 51:
          shift = 83;
          break;
        case 52:
          shift = 3;
          break;
        case 53:
          shift = 154;
          break;
        case 54:
          shift = 49;
          break;
        case 55:
          shift = 28;
          break;
        case 56:
          shift = 20;
          break;
        case 57:
          shift = 33;
          break;
        case 58:
          shift = 243;
          break;
        case 59:
          shift = 56;
          break;
        case 60:
          shift = 228;
          break;
        case 61:
          shift = 196;
          break;
        case 62:
          shift = 223;
          break;
        case 63:
          shift = 160;
          break;
        case 64:
          shift = 89;
          break;
        case 65:
          shift = 86;
          break;
        case 66:
          shift = 151;
          break;
        case 67:
          shift = 129;
          break;
        case 68:
          shift = 122;
          break;
        case 69:
          shift = 251;
          break;
        case 70:
          shift = 77;
          break;
        case 71:
          shift = 100;
          break;
        case 72:
          shift = 212;
          break;
        case 73:
          shift = 203;
          break;
        case 74:
          shift = 16;
          break;
        case 75:
          shift = 242;
          break;
        case 76:
          shift = 118;
          break;
        case 77:
          shift = 202;
          break;
        case 78:
          shift = 103;
          break;
        case 79:
          shift = 169;
          break;
        case 80:
          shift = 206;
          break;
        case 81:
          shift = 201;
          break;
        case 82:
          shift = 123;
          break;
        case 83:
          shift = 182;
          break;
        case 84:
          shift = 239;
          break;
        case 85:
          shift = 72;
          break;
        case 86:
          shift = 189;
          break;
        case 87:
          shift = 46;
          break;
        case 88:
          shift = 107;
          break;
        case 89:
          shift = 37;
          break;
        case 90:
          shift = 164;
          break;
        case 91:
          shift = 14;
          break;
        case 92:
          shift = 101;
          break;
        case 93:
          shift = 4;
          break;
        case 94:
          shift = 233;
          break;
        case 95:
          shift = 137;
          break;
        case 96:
          shift = 38;
          break;
        case 97:
          shift = 74;
          break;
        case 98:
          shift = 144;
          break;
        case 99:
          shift = 94;
          break;
        case 100:
          shift = 152;
          break;
        case 101:
          shift = 8;
          break;
        case 102:
          shift = 70;
          break;
        case 103:
          shift = 126;
          break;
        case 104:
          shift = 19;
          break;
        case 105:
          shift = 53;
          break;
        case 106:
          shift = 183;
          break;
        case 107:
          shift = 1;
          break;
        case 108:
          shift = 232;
          break;
        case 109:
          shift = 124;
          break;
        case 110:
          shift = 218;
          break;
        case 111:
          shift = 249;
          break;
        case 112:
          shift = 15;
          break;
        case 113:
          shift = 252;
          break;
        case 114:
          shift = 90;
          break;
        case 115:
          shift = 36;
          break;
        case 116:
          shift = 25;
          break;
        case 117:
          shift = 106;
          break;
        case 118:
          shift = 141;
          break;
        case 119:
          shift = 115;
          break;
        case 120:
          shift = 60;
          break;
        case 121:
          shift = 234;
          break;
        case 122:
          shift = 156;
          break;
        case 123:
          shift = 47;
          break;
        case 124:
          shift = 207;
          break;
        case 125:
          shift = 162;
          break;
        case 126:
          shift = 9;
          break;
        case 127:
          shift = 116;
          break;
        case 128:
          shift = 121;
          break;
        case 129:
          shift = 96;
          break;
        case 130:
          shift = 91;
          break;
        case 131:
          shift = 158;
          break;
        case 132:
          shift = 13;
          break;
        case 133:
          shift = 220;
          break;
        case 134:
          shift = 61;
          break;
        case 135:
          shift = 50;
          break;
        case 136:
          shift = 26;
          break;
        case 137:
          shift = 45;
          break;
        case 138:
          shift = 226;
          break;
        case 139:
          shift = 191;
          break;
        case 140:
          shift = 31;
          break;
        case 141:
          shift = 198;
          break;
        case 142:
          shift = 146;
          break;
        case 143:
          shift = 186;
          break;
        case 144:
          shift = 136;
          break;
        case 145:
          shift = 255;
          break;
        case 146:
          shift = 43;
          break;
        case 147:
          shift = 27;
          break;
        case 148:
          shift = 39;
          break;
        case 149:
          shift = 142;
          break;
        case 150:
          shift = 23;
          break;
        case 151:
          shift = 128;
          break;
        case 152:
          shift = 78;
          break;
        case 153:
          shift = 214;
          break;
        case 154:
          shift = 119;
          break;
        case 155:
          shift = 99;
          break;
        case 156:
          shift = 133;
          break;
        case 157:
          shift = 108;
          break;
        case 158:
          shift = 139;
          break;
        case 159:
          shift = 75;
          break;
        case 160:
          shift = 247;
          break;
        case 161:
          shift = 248;
          break;
        case 162:
          shift = 149;
          break;
        case 163:
          shift = 73;
          break;
        case 164:
          shift = 134;
          break;
        case 165:
          shift = 29;
          break;
        case 166:
          shift = 174;
          break;
        case 167:
          shift = 34;
          break;
        case 168:
          shift = 244;
          break;
        case 169:
          shift = 147;
          break;
        case 170:
          shift = 253;
          break;
        case 171:
          shift = 231;
          break;
        case 172:
          shift = 6;
          break;
        case 173:
          shift = 98;
          break;
        case 174:
          shift = 250;
          break;
        case 175:
          shift = 165;
          break;
        case 176:
          shift = 93;
          break;
        case 177:
          shift = 195;
          break;
        case 178:
          shift = 241;
          break;
        case 179:
          shift = 35;
          break;
        case 180:
          shift = 68;
          break;
        case 181:
          shift = 117;
          break;
        case 182:
          shift = 161;
          break;
        case 183:
          shift = 48;
          break;
        case 184:
          shift = 197;
          break;
        case 185:
          shift = 163;
          break;
        case 186:
          shift = 113;
          break;
        case 187:
          shift = 22;
          break;
        case 188:
          shift = 114;
          break;
        case 189:
          shift = 192;
          break;
        case 190:
          shift = 138;
          break;
        case 191:
          shift = 80;
          break;
        case 192:
          shift = 205;
          break;
        case 193:
          shift = 2;
          break;
        case 194:
          shift = 208;
          break;
        case 195:
          shift = 143;
          break;
        case 196:
          shift = 92;
          break;
        case 197:
          shift = 213;
          break;
        case 198:
          shift = 82;
          break;
        case 199:
          shift = 51;
          break;
        case 200:
          shift = 109;
          break;
        case 201:
          shift = 88;
          break;
        case 202:
          shift = 69;
          break;
        case 203:
          shift = 58;
          break;
        case 204:
          shift = 199;
          break;
        case 205:
          shift = 55;
          break;
        case 206:
          shift = 204;
          break;
        case 207:
          shift = 221;
          break;
        case 208:
          shift = 95;
          break;
        case 209:
          shift = 215;
          break;
        case 210:
          shift = 84;
          break;
        case 211:
          shift = 104;
          break;
        case 212:
          shift = 42;
          break;
        case 213:
          shift = 30;
          break;
        case 214:
          shift = 135;
          break;
        case 215:
          shift = 185;
          break;
        case 216:
          shift = 65;
          break;
        case 217:
          shift = 188;
          break;
        case 218:
          shift = 237;
          break;
        case 219:
          shift = 193;
          break;
        case 220:
          shift = 190;
          break;
        case 221:
          shift = 170;
          break;
        case 222:
          shift = 5;
          break;
        case 223:
          shift = 52;
          break;
        case 224:
          shift = 157;
          break;
        case 225:
          shift = 87;
          break;
        case 226:
          shift = 172;
          break;
        case 227:
          shift = 184;
          break;
        case 228:
          shift = 63;
          break;
        case 229:
          shift = 111;
          break;
        case 230:
          shift = 112;
          break;
        case 231:
          shift = 178;
          break;
        case 232:
          shift = 102;
          break;
        case 233:
          shift = 171;
          break;
        case 234:
          shift = 24;
          break;
        case 235:
          shift = 0;
          break;
        case 236:
          shift = 21;
          break;
        case 237:
          shift = 105;
          break;
        case 238:
          shift = 7;
          break;
        case 239:
          shift = 236;
          break;
        case 240:
          shift = 222;
          break;
        case 241:
          shift = 44;
          break;
        case 242:
          shift = 159;
          break;
        case 243:
          shift = 132;
          break;
        case 244:
          shift = 224;
          break;
        case 245:
          shift = 229;
          break;
        case 246:
          shift = 181;
          break;
        case 247:
          shift = 245;
          break;
        case 248:
          shift = 64;
          break;
        case 249:
          shift = 167;
          break;
        case 250:
          shift = 219;
          break;
        case 251:
          shift = 155;
          break;
        case 252:
          shift = 120;
          break;
        case 253:
          shift = 127;
          break;
        case 254:
          shift = 246;
          break;
        default:
          shift = 17;
          break;
      }
      int offset = shift;
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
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
      stringCache[slot] = new String(chars).intern();
    }
    return stringCache[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
