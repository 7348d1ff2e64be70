package com.intellij.ide.remote.session.deferred;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import com.intellij.account.model.ActionResult;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.AppServices;
import com.intellij.ide.session.SessionContext;
import com.intellij.ide.usage.events.ChangeEvent;
import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.remote.session.*;
import com.intellij.ide.dialog.ComponentSource;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DeferredApply extends ReflectiveBridge {
  protected final @NotNull
  SessionContext context;
  protected final ComponentSource target2;

  private boolean busy;
  private static final String[] encodedStrings3;
  private static final String[] decodedStrings3;

  static {
    String[] strings = new String[14];
    int count = 0;
    String source = "";
    int sourceLength = "".length();
    char shift = '>';
    int offset = -1;
    outer:
    while (true) {
      int seedA = 42;
      offset++;
      String piece = source.substring(offset, offset + shift);
      int stateA = -1;
      while (true) {
        int stateB = stateA;
        int stateC = stateA;
        char[] chars = piece.toCharArray();
        int charCount = chars.length;
        int pos = 0;
        int limit = charCount;
        char[] chars1 = chars;
        int seedB = seedA;
        int more;
        if (charCount <= 1) {
          more = 0;
        } else {
          more = 1;
        }
        while (true) {
          if (more != 0) {
            int limit1 = limit;
            char[] chars2 = chars1;
            int seedC = seedB;
            limit = limit1;
            if (limit1 <= pos) {
              String decoded = new String(chars1).intern();
              int limit2 = limit;
              switch (stateB) {
                case 0:
                  strings[count++] = decoded;
                  if ((offset += shift) < sourceLength) {
                    shift = source.charAt(offset);
                    break;
                  }
                  encodedStrings3 = strings;
                  decodedStrings3 = new String[14];
                  break outer;
                default:
                  strings[count++] = decoded;
                  if ((offset += shift) < sourceLength) {
                    shift = source.charAt(offset);
                    continue outer;
                  }
                  source = "";
                  sourceLength = "".length();
                  shift = '\u0007';
                  offset = -1;
                  break;
              }
              seedA = 101;
              offset++;
              piece = source.substring(offset, offset + shift);
              stateA = 0;
              break;
            }
            more = 0;
            continue;
          }
          int limit3 = seedB;
          char[] chars3 = chars1;
          int pos3 = pos;
          while (true) {
            char[] chars4 = chars3;
            int pos4 = pos3;
            int limit4 = limit3;
            char c1 = chars3[pos3];
            int key;
            switch (pos % 7) {
              case 0:
                key = 84;
                break;
              case 1:
                key = 29;
                break;
              case 2:
                key = 111;
                break;
              case 3:
                key = 61;
                break;
              case 4:
                key = 99;
                break;
              case 5:
                key = 74;
                break;
              default:
                key = 21;
                break;
            }
            chars4[pos4] = (char) (c1 ^ (limit4 ^ key));
            pos++;
            if (seedA != 0) {
              more = 1;
              break;
            }
            limit3 = seedA;
            chars3 = chars1;
            pos3 = seedA;
          }
        }
      }
    }
  }

  protected DeferredApply(@NotNull final SessionContext sessionContext,
                          @NotNull final ActionContext actionContext,
                          @NotNull final ComponentSource componentSource,
                          @NotNull final long management,
                          @NotNull final ActionHandler handler) {
    super(handler, management ^ 0x536dacb0dc18L);

    long argKey = management ^ 0x779c737d438eL;
    long argKey3 = management ^ 0x4050ee5c2d84L;
    long lambdaKey4 = management ^ 0x3600bfbace34L;
    long packed5 = management ^ 0x2e0d59415784L;
    long high5 = packed5 >>> 32;
    int low5 = (int) (packed5 << 32 >>> 32);
    long packed7 = management ^ 0x7669a2ee119cL;
    long high7 = packed7 >>> 32;
    int low7 = (int) (packed7 << 32 >>> 32);
    if (sessionContext == null) throwArgumentError(0);
    if (actionContext == null) throwArgumentError(1);
    if (componentSource == null) throwArgumentError(2);
    if (handler == null) throwArgumentError(3);
    try {
      context = sessionContext;
      target2 = componentSource;
      Object[] args = ReflectionHelper.pack(ReflectionHelper.findField(3553512485276253600L, management)
                                              .get(null),

                                            null, argKey);

      Method method = ReflectionHelper.findMethod(3556887151127303145L, management);

      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.pack(ReflectionHelper.findField(3579658267403478333L, management)
                                               .get(null),

                                             null, argKey);

      Method method1 = ReflectionHelper.findMethod(3556887151127303145L, management);

      try {
        method1.invoke(this, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.pack(argKey3,
                                             ReflectionHelper.findField(3555064901246774096L, management)
                                               .get(null),

                                             null);

      Method method2 = ReflectionHelper.findMethod(3537117062005815974L, management);

      try {
        method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.pack(ReflectionHelper.findField(3555962596906661773L, management)
                                               .get(null),

                                             ReflectionHelper.findField(3579658267403478333L, management)
                                               .get(null),

                                             ReflectionHelper.findField(3553512485276253600L, management)
                                               .get(null),

                                             (BiFunction<SessionValue, SessionValue, SessionValue>) (previous, next) -> {
                                               try {
                                                 long seed = 9313224857481L;
                                                 String marker = ClientInfo.marker();
                                                 SessionValue chosen;
                                                 guard:
                                                 {
                                                   IllegalArgumentException e1;
                                                   try {
                                                     chosen = next;
                                                     if (marker == null) return chosen;
                                                     if (chosen == null) break guard;
                                                   } catch (IllegalArgumentException e2) {
                                                     try {
                                                       throw unwrap(e2);
                                                     } catch (IllegalArgumentException e3) {
                                                       e1 = e3;
                                                       throw unwrap(e1);
                                                     }
                                                   }
                                                   try {
                                                     ReflectionHelper.findField(-7801347802918622227L, seed)
                                                       .setBoolean(this, true);
                                                     return next;
                                                   } catch (IllegalArgumentException e2) {
                                                     e1 = e2;
                                                   }
                                                   throw unwrap(e1);
                                                 }
                                                 ReflectionHelper.findField(-7801347802918622227L, seed)
                                                   .setBoolean(this, false);
                                                 chosen = previous;
                                                 return chosen;
                                               } catch (Throwable thrown) {
                                                 throw rethrow(thrown);
                                               }
                                             },
                                             lambdaKey4);

      Method method3 = ReflectionHelper.findMethod(3581297844674014996L, management);

      try {
        method3.invoke(this, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.pack(ReflectionHelper.findField(3555962596906661773L, management)
                                               .get(null),

                                             high5, low5,

                                             (Consumer<SessionValue>) value -> {
                                               try {
                                                 long seed = 67421010628115L;
                                                 long seed2 = seed ^ 0x4991f0bffebbL;
                                                 ClientInfo info;
                                                 guard:
                                                 {
                                                   fallback:
                                                   {
                                                     IllegalArgumentException e1;
                                                     try {
                                                       if (value != null) return;
                                                       if (!ReflectionHelper.findField(-8492031154343054729L, seed)
                                                         .getBoolean(this))
                                                         break fallback;
                                                     } catch (IllegalArgumentException e2) {
                                                       try {
                                                         throw unwrap(e2);
                                                       } catch (IllegalArgumentException e3) {
                                                         e1 = e3;
                                                         throw unwrap(e1);
                                                       }
                                                     }
                                                     try {
                                                       info = (ClientInfo) ReflectionHelper.findField(-8330072944364699499L, seed)
                                                         .get(null);
                                                       break guard;
                                                     } catch (IllegalArgumentException e2) {
                                                       e1 = e2;
                                                     }
                                                     throw unwrap(e1);
                                                   }
                                                   info =
                                                     (ClientInfo) ReflectionHelper.findField(-8315687564378023928L, seed).get(null);
                                                 }
                                                 Object[] args11 = ReflectionHelper.pack(info,

                                                                                         null, seed2);

                                                 Method method11 = ReflectionHelper.findMethod(-8328945675960406308L, seed);

                                                 try {
                                                   method11.invoke(this, args11);
                                                 } catch (InvocationTargetException e1) {
                                                   throw e1.getTargetException();
                                                 }
                                               } catch (Throwable thrown) {
                                                 throw rethrow(thrown);
                                               }
                                             });

      Method method4 = ReflectionHelper.findMethod(3561944674074721887L, management);

      try {
        method4.invoke(this, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ReflectionHelper.pack(ReflectionHelper.findField(3551462387599187508L, management)
                                               .get(null),

                                             ReflectionHelper.findField(3557757898420961434L, management)
                                               .get(null),

                                             high7, low7,

                                             (Function<ActionContext, ParticipantInfo>) this::wrap);

      Method method5 = ReflectionHelper.findMethod(3581850994780463112L, management);

      try {
        method5.invoke(this, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args6 = ReflectionHelper.pack(argKey3,
                                             ReflectionHelper.findField(3557784499898399737L, management)
                                               .get(null),

                                             null);

      Method method6 = ReflectionHelper.findMethod(3537117062005815974L, management);

      try {
        method6.invoke(this, args6);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args7 = ReflectionHelper.pack(ReflectionHelper.findField(3551462387599187508L, management)
                                               .get(null),

                                             high5, low5,

                                             (Consumer<ParticipantInfo>) participant -> {
                                               try {
                                                 long seed = 12547806683573L;
                                                 long seed2 = seed ^ 0x41de79cc48L;
                                                 long high2 = seed2 >>> 32;
                                                 int low2 = (int) (seed2 << 32 >>> 32);
                                                 long key12 = seed ^ 0x17beedde0996L;
                                                 long key13 = seed ^ 0x486543727f17L;
                                                 String marker = ClientInfo.marker();
                                                 Object value1;
                                                 guard:
                                                 {
                                                   IllegalArgumentException e1;
                                                   try {
                                                     value1 = participant;
                                                     if (marker == null) break guard;
                                                     Object[] args11 = ReflectionHelper.pack(high2, low2);
                                                     Method method11 = ReflectionHelper.findMethod(7188946608148019201L, seed);
                                                     Object target = value1;
                                                     boolean flag;
                                                     try {
                                                       flag = (Boolean) method11.invoke(target, args11);
                                                     } catch (InvocationTargetException e2) {
                                                       throw e2.getTargetException();
                                                     }
                                                     if (flag) return;
                                                   } catch (IllegalArgumentException e2) {
                                                     try {
                                                       throw unwrap(e2);
                                                     } catch (IllegalArgumentException e3) {
                                                       e1 = e3;
                                                       throw unwrap(e1);
                                                     }
                                                   }
                                                   try {
                                                     Object[] args11 = ReflectionHelper.pack(key12);
                                                     Method method11 = ReflectionHelper.findMethod(7195271344454153016L, seed);
                                                     try {
                                                       value1 = (Object) method11.invoke(participant, args11);
                                                       break guard;
                                                     } catch (InvocationTargetException e2) {
                                                       throw e2.getTargetException();
                                                     }
                                                   } catch (IllegalArgumentException e2) {
                                                     e1 = e2;
                                                   }
                                                   throw unwrap(e1);
                                                 }
                                                 try {
                                                   if (value1 != null) {
                                                     Object[] args11 = ReflectionHelper.pack(key13, ReflectionHelper.findField(
                                                         7191336090706110826L,
                                                         seed)
                                                       .get(null), null);
                                                     Method method11 = ReflectionHelper.findMethod(7171231507069675573L, seed);
                                                     try {
                                                       method11.invoke(this, args11);
                                                     } catch (InvocationTargetException e1) {
                                                       throw e1.getTargetException();
                                                     }
                                                   }
                                                 } catch (IllegalArgumentException e1) {
                                                   throw unwrap(e1);
                                                 }
                                               } catch (Throwable thrown) {
                                                 throw rethrow(thrown);
                                               }
                                             });

      Method method7 = ReflectionHelper.findMethod(3561944674074721887L, management);

      try {
        method7.invoke(this, args7);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args8 = ReflectionHelper.pack(ReflectionHelper.findField(3518346510075129375L, management)
                                               .get(null),

                                             ReflectionHelper.findField(3557784499898399737L, management)
                                               .get(null),

                                             high7, low7,

                                             (Function<ActionResult, Runnable>) result -> {
                                               long seed = 118928696903997L;
                                               try {
                                                 return result != null ? (() -> {
                                                   try {
                                                     long seed2 = 54008181817540L;
                                                     long seed3 = seed2 ^ 0xeb5dcf82424L;
                                                     Object[] args11 = ReflectionHelper.pack(seed3 >>> 32,
                                                                                             (int) (seed3 << 32 >>> 32));
                                                     Method method11 = ReflectionHelper.findMethod(356250540361799032L, seed2);
                                                     try {
                                                       method11.invoke(this, args11);
                                                     } catch (InvocationTargetException e2) {
                                                       throw e2.getTargetException();
                                                     }
                                                   } catch (Throwable thrown) {
                                                     throw rethrow(thrown);
                                                   }
                                                 }) : null;
                                               } catch (IllegalArgumentException e1) {
                                                 throw unwrap(e1);
                                               }
                                             });

      Method method8 = ReflectionHelper.findMethod(3581850994780463112L, management);

      try {
        method8.invoke(this, args8);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args9 = ReflectionHelper.pack(argKey3,
                                             ReflectionHelper.findField(3557757898420961434L, management)
                                               .get(null),

                                             actionContext);

      Method method9 = ReflectionHelper.findMethod(3537117062005815974L, management);

      try {
        method9.invoke(this, args9);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args10 = ReflectionHelper.pack(ReflectionHelper.findField(3584688687668412808L, management)
                                                .get(null),

                                              ReflectionHelper.findField(3557757898420961434L, management)
                                                .get(null),

                                              high7, low7,

                                              (Function<ActionContext, String>) actionContext2 -> {
                                                try {
                                                  long seed = 135890753070930L;
                                                  Object[] args11 =
                                                    ReflectionHelper.pack(actionContext2, seed ^ 0x4147b67bd8f4L,
                                                                          componentSource);
                                                  Method method11 = ReflectionHelper.findMethod(-6672362404385787392L, seed);
                                                  try {
                                                    return (String) method11.invoke(null, args11);
                                                  } catch (InvocationTargetException e1) {
                                                    throw e1.getTargetException();
                                                  }
                                                } catch (Throwable thrown) {
                                                  throw rethrow(thrown);
                                                }
                                              }
                                             );

      Method method10 = ReflectionHelper.findMethod(3581850994780463112L, management);

      try {
        method10.invoke(this, args10);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }

  }

  protected final ParticipantInfo<ActionResult> wrap(@NotNull final ActionContext actionContext) {
    try {
      long key = 63296758465813L;
      long key1 = key ^ 0x4ba95117826eL;
      long high = key1 >>> 32;
      int low = (int) (key1 << 32 >>> 32);
      String marker = ClientInfo.marker();
      ActionContext context2;
      guard:
      {
        fallback:
        {
          IllegalArgumentException e;
          try {
            context2 = actionContext;
            if (marker == null) break guard;
            if (context2 != null) break fallback;
          } catch (IllegalArgumentException e1) {
            try {
              throw unwrap(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw unwrap(e);
            }
          }
          try {
            Object[] args = ReflectionHelper.pack(4);
            Method method = ReflectionHelper.findMethod(-4530112753810886738L, key);
            try {
              method.invoke(null, args);
              break fallback;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw unwrap(e);
        }
        context2 = actionContext;
      }
      Object[] args = ReflectionHelper.pack(context2,

                                            high,

                                            ReflectionHelper.findField(-4078742314738679189L, key)
                                              .get(this),
                                            low);

      Method method = ReflectionHelper.findMethod(-4131218977946561012L, key);

      Object value;
      try {
        value = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.pack(value);

      Method method1 = ReflectionHelper.findMethod(-4078682866157298710L, key);

      try {
        return (ParticipantInfo) method1.invoke(null, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static @Nullable
  ActionResult resolve(@NotNull final ActionContext actionContext,
                       @NotNull final long management,
                       @NotNull final ComponentSource componentSource,
                       final int index) {
    try {
      long packed = management << 32 | (long) index << 32 >>> 32;
      long packed2 = packed ^ 0x2ffdfa4cbd0fL;
      String marker = ClientInfo.marker();
      try {
        if (actionContext == null) {
          Object[] args = ReflectionHelper.pack(5);
          Method method = ReflectionHelper.findMethod(4850242498904534464L, packed);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
      Object value;
      guard:
      {
        fallback:
        {
          IllegalArgumentException e;
          try {
            value = componentSource;
            if (marker == null) break guard;
            if (value != null) break fallback;
          } catch (IllegalArgumentException e1) {
            try {
              throw unwrap(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw unwrap(e);
            }
          }
          try {
            Object[] args = ReflectionHelper.pack(6);
            Method method = ReflectionHelper.findMethod(4850242498904534464L, packed);
            try {
              method.invoke(null, args);
              break fallback;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw unwrap(e);
        }
        Object[] args = ReflectionHelper.pack(packed2, actionContext);
        Method method = ReflectionHelper.findMethod(4999390896063528525L, packed);
        Object value1;
        try {
          value1 = method.invoke(componentSource, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] args1 = ReflectionHelper.pack(value1);
        Method method1 = ReflectionHelper.findMethod(4984805974818265422L, packed);
        Object value2;
        try {
          value2 = method1.invoke(null, args1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] args2 = ReflectionHelper.pack((Function<AppServices, ActionResult>) services -> {
          try {
            long seed = 85356681789806L;
            Object[] args4 = ReflectionHelper.pack(seed ^ 0x4ba7e1dcebceL);
            Method method4 = ReflectionHelper.findMethod(-9216688590643754418L, seed);
            try {
              return (ActionResult) method4.invoke(services, args4);
            } catch (InvocationTargetException e3) {
              throw e3.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
        Method method2 = ReflectionHelper.findMethod(4984458520795167778L, packed);
        Object value3;
        try {
          value3 = method2.invoke(value2, args2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] args3 = ReflectionHelper.pack(null);
        Method method3 = ReflectionHelper.findMethod(4929415776089331293L, packed);
        try {
          value = (Object) method3.invoke(value3, args3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (ActionResult) value;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  protected static String describe(final ActionContext actionContext,
                                   @NotNull final long management,
                                   @NotNull final ComponentSource componentSource) {
    try {
      String marker = ClientInfo.marker();
      Object value;
      InvocationTargetException e;
      guard:
      {
        fallback:
        {
          retry:
          {
            IllegalArgumentException e1;
            try {
              value = componentSource;
              if (management <= 0) break guard;
              if (marker == null) break fallback;
              if (value != null) break retry;
            } catch (IllegalArgumentException e2) {
              try {
                throw unwrap(e2);
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                throw unwrap(e1);
              }
            }
            try {
              Object[] args = ReflectionHelper.pack(7);
              Method method = ReflectionHelper.findMethod(8904405031755978013L, management);
              try {
                method.invoke(null, args);
                break retry;
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
            throw unwrap(e1);
          }
          value = componentSource;
        }
        Object[] args = ReflectionHelper.pack(actionContext);
        Method method = ReflectionHelper.findMethod(9048889505398064615L, management);
        Object target = value;
        try {
          value = method.invoke(target, args);
        } catch (InvocationTargetException e1) {
          e = e1;
          throw e.getTargetException();
        }
      }
      try {
        if (false) throw (InvocationTargetException) null;
        return (String) value;
      } catch (InvocationTargetException e1) {
        e = e1;
      }
      throw e.getTargetException();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void bindValue(final long management, final int index) {
    try {
      long packed = management << 32 | (long) index << 32 >>> 32;
      long packed2 = packed ^ 0x1c05b3bf80beL;
      long packed3 = packed ^ 0x7ca7de7b3a42L;
      Object value = ReflectionHelper.findField(2778554732005132786L, packed)
        .get(null);
      Object[] args = ReflectionHelper.pack(packed2,
                                            ReflectionHelper.findField(2781525618761837631L, packed)
                                              .get(null));
      Method method = ReflectionHelper.findMethod(2787416379358874256L, packed);
      Object value1;
      try {
        value1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.pack((ActionResult) value1);
      Method method1 = ReflectionHelper.findMethod(2778894355525745183L, packed);
      Object value2;
      try {
        value2 = method1.invoke(null, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.pack(packed3, value, value2);
      Method method2 = ReflectionHelper.findMethod(2796842901860216160L, packed);
      try {
        method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.pack(packed3,
                                             ReflectionHelper.findField(2781525618761837631L, packed)
                                               .get(null), null);
      Method method3 = ReflectionHelper.findMethod(2796842901860216160L, packed);
      try {
        method3.invoke(this, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  boolean matchesContext(final long management) {
    try {
      long key1 = management ^ 0x474c82a7575aL;
      long key2 = management ^ 0x12339dcd4584L;
      Object[] args = ReflectionHelper.pack(key1,
                                            ReflectionHelper.findField(-1045443918905802568L, management)
                                              .get(null));
      Method method = ReflectionHelper.findMethod(-1059824598573228684L, management);
      Object value;
      try {
        value = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionContext actionContext1 = (ActionContext) value;
      Object value1 = ReflectionHelper.findField(-1048151194230934406L, management)
        .get(this);
      Object[] args1 = ReflectionHelper.pack(key2);
      Method method1 = ReflectionHelper.findMethod(-1072838854294695505L, management);
      ActionContext actionContext2;
      try {
        actionContext2 = (ActionContext) method1.invoke(value1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return actionContext1.equals(actionContext2);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public boolean isReady(final long management) {
    try {
      long key1 = management ^ 0x1483cd0e2262L;
      String marker = ClientInfo.marker();
      boolean flag;
      String marker1;
      IllegalArgumentException e;
      guard:
      {
        fallback:
        {
          IllegalArgumentException e1;
          try {
            Object[] args = ReflectionHelper.pack(key1);
            Method method = ReflectionHelper.findMethod(-3236201685107823038L, management);
            try {
              flag = (Boolean) method.invoke(this, args);
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
            marker1 = marker;
            if (management <= 0) break guard;
            if (marker1 == null) break fallback;
            if (!flag) {
              flag = false;
              return flag;
            }
          } catch (IllegalArgumentException e2) {
            try {
              throw unwrap(e2);
            } catch (IllegalArgumentException e3) {
              e1 = e3;
              throw unwrap(e1);
            }
          }
          try {
            Object value = ReflectionHelper.findField(-3236011001200271553L, management)
              .get(this);
            Object[] args = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.findMethod(-3240410551950490259L, management);
            try {
              flag = (Boolean) method.invoke(value, args);
              break fallback;
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
          } catch (IllegalArgumentException e2) {
            e1 = e2;
          }
          throw unwrap(e1);
        }
        try {
          marker1 = marker;
        } catch (IllegalArgumentException e1) {
          e = e1;
          throw unwrap(e);
        }
      }
      try {
        if (marker1 == null) {
          return flag;
        }
        if (!flag) {
          flag = false;
          return flag;
        }
        return true;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw unwrap(e);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  void dispatchEvent(@NotNull final ChangeEvent event, final long management) {
    try {
      long key1 = management ^ 0x2ae3b731fa7aL;
      long key2 = management ^ 0xd0d585217dcL;
      String marker = ClientInfo.marker();
      try {
        if (event == null) {
          Object[] args = ReflectionHelper.pack(8);
          Method method = ReflectionHelper.findMethod(957782256464716741L, management);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
      DeferredApply self;
      guard:
      {
        IllegalArgumentException e;
        try {
          self = this;
          if (management <= 0) return;
          if (marker == null) break guard;
          Object[] args = ReflectionHelper.pack(key1);
          Method method = ReflectionHelper.findMethod(796730137904117338L, management);
          DeferredApply target = self;
          boolean flag;
          try {
            flag = (Boolean) method.invoke(target, args);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          if (!flag) return;
        } catch (IllegalArgumentException e1) {
          try {
            throw unwrap(e1);
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw unwrap(e);
          }
        }
        try {
          self = this;
        } catch (IllegalArgumentException e1) {
          e = e1;
          throw unwrap(e);
        }
      }
      Object[] args = ReflectionHelper.pack(key2,
                                            ReflectionHelper.findField(800348535383789077L, management)
                                              .get(null),

                                            event);
      Method method = ReflectionHelper.findMethod(814606619581759742L, management);
      DeferredApply target = self;
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Reports a null argument for the parameter with the given index.
  private static void throwArgumentError(final int index) {
    long key = 19392657758065L;
    String marker = ClientInfo.marker();
    String format;
    Object[] args;
    outer1:
    {
      IllegalArgumentException e;
      outer2:
      {
        IllegalArgumentException e1;
        outer3:
        {
          outer4:
          {
            IllegalArgumentException e2;
            outer5:
            {
              outer6:
              {
                IllegalArgumentException e3;
                outer7:
                {
                  outer8:
                  {
                    IllegalArgumentException e4;
                    outer9:
                    {
                      outer10:
                      {
                        IllegalArgumentException e5;
                        outer11:
                        {
                          outer12:
                          {
                            IllegalArgumentException e6;
                            outer13:
                            {
                              try {
                                format = decodeString3(880397190 + (char) -30762, 880397190 + 14130, (int) key);
                                args = new Object[3];
                                if (marker == null) break outer1;
                                switch (index) {
                                  case 1:
                                    break outer12;
                                  case 2:
                                    break outer10;
                                  case 3:
                                    break outer8;
                                  case 4:
                                  case 5:
                                    break outer6;
                                  case 6:
                                  case 7:
                                    break outer4;
                                  case 8:
                                    break outer2;
                                  default:
                                    break;
                                }
                              } catch (IllegalArgumentException e7) {
                                try {
                                  throw unwrap(e7);
                                } catch (IllegalArgumentException e8) {
                                  e6 = e8;
                                  break outer13;
                                }
                              }
                              try {
                                try {
                                  args[0] = decodeString3(880397190 + (char) -30761, 880397190 + (char) -30510,
                                                          (int) key);
                                  if (marker == null) break outer12;
                                  break outer1;
                                } catch (IllegalArgumentException e7) {
                                  e6 = e7;
                                }
                              } catch (IllegalArgumentException e7) {
                                e5 = e7;
                                break outer11;
                              }
                            }
                            try {
                              throw unwrap(e6);
                            } catch (IllegalArgumentException e7) {
                              e5 = e7;
                              break outer11;
                            }
                          }
                          try {
                            try {
                              args[0] = decodeString3(880397190 + (char) -30760, -880397190 + -(char) -27062,
                                                      (int) key);
                              if (marker == null) break outer10;
                              break outer1;
                            } catch (IllegalArgumentException e6) {
                              e5 = e6;
                            }
                          } catch (IllegalArgumentException e6) {
                            e4 = e6;
                            break outer9;
                          }
                        }
                        try {
                          throw unwrap(e5);
                        } catch (IllegalArgumentException e6) {
                          e4 = e6;
                          break outer9;
                        }
                      }
                      try {
                        try {
                          args[0] = decodeString3(880397190 + (char) -30759, -880397190 - 20279, (int) key);
                          if (marker == null) break outer8;
                          break outer1;
                        } catch (IllegalArgumentException e5) {
                          e4 = e5;
                        }
                      } catch (IllegalArgumentException e5) {
                        e3 = e5;
                        break outer7;
                      }
                    }
                    try {
                      throw unwrap(e4);
                    } catch (IllegalArgumentException e5) {
                      e3 = e5;
                      break outer7;
                    }
                  }
                  try {
                    try {
                      args[0] = decodeString3(880397190 + (char) -30766, -880397190 - 23847, (int) key);
                      if (marker == null) break outer6;
                      break outer1;
                    } catch (IllegalArgumentException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalArgumentException e4) {
                    e2 = e4;
                    break outer5;
                  }
                }
                try {
                  throw unwrap(e3);
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break outer5;
                }
              }
              try {
                try {
                  args[0] = decodeString3(880397190 + (char) -30765, 880397190 + 18707, (int) key);
                  if (marker == null) break outer4;
                  break outer1;
                } catch (IllegalArgumentException e3) {
                  e2 = e3;
                }
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                break outer3;
              }
            }
            try {
              throw unwrap(e2);
            } catch (IllegalArgumentException e3) {
              e1 = e3;
              break outer3;
            }
          }
          try {
            try {
              args[0] = decodeString3(880397190 + (char) -30764, 880397190 + (char) -20785, (int) key);
              if (marker == null) break outer2;
              break outer1;
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw unwrap(e);
          }
        }
        try {
          throw unwrap(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw unwrap(e);
        }
      }
      try {
        args[0] = decodeString3(880397190 + (char) -30763, 880397190 + (char) -20498, (int) key);
        break outer1;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw unwrap(e);
    }
    outer14:
    {
      IllegalArgumentException e;
      outer15:
      {
        IllegalArgumentException e1;
        outer16:
        {
          outer17:
          {
            IllegalArgumentException e2;
            outer18:
            {
              outer19:
              {
                IllegalArgumentException e3;
                outer20:
                {
                  outer21:
                  {
                    IllegalArgumentException e4;
                    outer22:
                    {
                      try {
                        args[1] = decodeString3(880397190 + (char) -30770, -880397190 + -(char) -29022, (int) key);
                        if (marker == null) break outer14;
                        switch (index) {
                          case 4:
                            break outer21;
                          case 5:
                          case 6:
                            break outer19;
                          case 7:
                            break outer17;
                          case 8:
                            break outer15;
                          default:
                            break;
                        }
                      } catch (IllegalArgumentException e5) {
                        try {
                          throw unwrap(e5);
                        } catch (IllegalArgumentException e6) {
                          e4 = e6;
                          break outer22;
                        }
                      }
                      try {
                        try {
                          args[2] = decodeString3(880397190 + (char) -30769, -880397190 - 16692, (int) key);
                          if (marker == null) break outer21;
                          break outer14;
                        } catch (IllegalArgumentException e5) {
                          e4 = e5;
                        }
                      } catch (IllegalArgumentException e5) {
                        e3 = e5;
                        break outer20;
                      }
                    }
                    try {
                      throw unwrap(e4);
                    } catch (IllegalArgumentException e5) {
                      e3 = e5;
                      break outer20;
                    }
                  }
                  try {
                    try {
                      args[2] = decodeString3(880397190 + (char) -30768, -880397190 - 23084, (int) key);
                      if (marker == null) break outer19;
                      break outer14;
                    } catch (IllegalArgumentException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalArgumentException e4) {
                    e2 = e4;
                    break outer18;
                  }
                }
                try {
                  throw unwrap(e3);
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break outer18;
                }
              }
              try {
                try {
                  args[2] = decodeString3(880397190 + (char) -30767, -880397190 - 24996, (int) key);
                  if (marker == null) break outer17;
                  break outer14;
                } catch (IllegalArgumentException e3) {
                  e2 = e3;
                }
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                break outer16;
              }
            }
            try {
              throw unwrap(e2);
            } catch (IllegalArgumentException e3) {
              e1 = e3;
              break outer16;
            }
          }
          try {
            try {
              args[2] = decodeString3(880397190 + (char) -30774, 880397190 + 31638, (int) key);
              if (marker == null) break outer15;
              break outer14;
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw unwrap(e);
          }
        }
        try {
          throw unwrap(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw unwrap(e);
        }
      }
      try {
        args[2] = decodeString3(880397190 + (char) -30773, -880397190 - 15379, (int) key);
        break outer14;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw unwrap(e);
    }
    String message = String.format(format, args);
    throw new IllegalArgumentException(message);
  }

  private static IllegalArgumentException unwrap(IllegalArgumentException e) {
    return e;
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decodeString3(int id, int seed, int key) {
    int index = (id ^ key ^ 0x442d) & 0xffff;
    if (decodedStrings3[index] == null) {
      char[] chars = encodedStrings3[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 85;
          break;
        case 1:
          shift = 217;
          break;
        case 2:
          shift = 88;
          break;
        case 3:
          shift = 170;
          break;
        case 4:
          shift = 239;
          break;
        case 5:
          shift = 188;
          break;
        case 6:
          shift = 163;
          break;
        case 7:
          shift = 210;
          break;
        case 8:
          shift = 223;
          break;
        case 9:
          shift = 244;
          break;
        case 10:
          shift = 74;
          break;
        case 11:
          shift = 181;
          break;
        case 12:
          shift = 184;
          break;
        case 13:
          shift = 227;
          break;
        case 14:
          shift = 95;
          break;
        case 15:
          shift = 41;
          break;
        case 16:
          shift = 148;
          break;
        case 17:
          shift = 55;
          break;
        case 18:
          shift = 213;
          break;
        case 19:
          shift = 27;
          break;
        case 20:
          shift = 57;
          break;
        case 21:
          shift = 101;
          break;
        case 22:
          shift = 11;
          break;
        case 23:
          shift = 175;
          break;
        case 24:
          shift = 200;
          break;
        case 25:
          shift = 228;
          break;
        case 26:
          shift = 155;
          break;
        case 27:
          shift = 18;
          break;
        case 28:
          shift = 246;
          break;
        case 29:
          shift = 117;
          break;
        case 30:
          shift = 69;
          break;
        case 31:
          shift = 7;
          break;
        case 32:
          shift = 216;
          break;
        case 33:
          shift = 21;
          break;
        case 34:
          shift = 215;
          break;
        case 35:
          shift = 231;
          break;
        case 36:
          shift = 162;
          break;
        case 37:
          shift = 203;
          break;
        case 38:
          shift = 83;
          break;
        case 39:
          shift = 165;
          break;
        case 40:
          shift = 147;
          break;
        case 41:
          shift = 167;
          break;
        case 42:
          shift = 46;
          break;
        case 43:
          shift = 137;
          break;
        case 44:
          shift = 189;
          break;
        case 45:
          shift = 250;
          break;
        case 46:
          shift = 191;
          break;
        case 47:
          shift = 84;
          break;
        case 48:
          shift = 24;
          break;
        case 49:
          shift = 185;
          break;
        case 50:
          shift = 50;
          break;
        case 51:
          shift = 17;
          break;
        case 52:
          shift = 222;
          break;
        case 53:
          shift = 130;
          break;
        case 54:
          shift = 92;
          break;
        case 55:
          shift = 202;
          break;
        case 56:
          shift = 28;
          break;
        case 57:
          shift = 232;
          break;
        case 58:
          shift = 225;
          break;
        case 59:
          shift = 154;
          break;
        case 60:
          shift = 81;
          break;
        case 61:
          shift = 236;
          break;
        case 62:
          shift = 51;
          break;
        case 63:
          shift = 142;
          break;
        case 64:
          shift = 58;
          break;
        case 65:
          shift = 114;
          break;
        case 66:
          shift = 20;
          break;
        case 67:
          shift = 119;
          break;
        case 68:
          shift = 132;
          break;
        case 69:
          shift = 62;
          break;
        case 70:
          shift = 145;
          break;
        case 71:
          shift = 59;
          break;
        case 72:
          shift = 42;
          break;
        case 73:
          shift = 237;
          break;
        case 74:
          shift = 196;
          break;
        case 75:
          shift = 241;
          break;
        case 76:
          shift = 26;
          break;
        case 77:
          shift = 127;
          break;
        case 78:
          shift = 14;
          break;
        case 79:
          shift = 4;
          break;
        case 80:
          shift = 207;
          break;
        case 81:
          shift = 34;
          break;
        case 82:
          shift = 201;
          break;
        case 83:
          shift = 98;
          break;
        case 84:
          shift = 96;
          break;
        case 85:
          shift = 33;
          break;
        case 86:
          shift = 186;
          break;
        case 87:
          shift = 8;
          break;
        case 88:
          shift = 125;
          break;
        case 89:
          shift = 124;
          break;
        case 90:
          shift = 12;
          break;
        case 91:
          shift = 128;
          break;
        case 92:
          shift = 249;
          break;
        case 93:
          shift = 177;
          break;
        case 94:
          shift = 235;
          break;
        case 95:
          shift = 76;
          break;
        case 96:
          shift = 141;
          break;
        case 97:
          shift = 233;
          break;
        case 98:
          shift = 123;
          break;
        case 99:
          shift = 178;
          break;
        case 100:
          shift = 173;
          break;
        case 101:
          shift = 134;
          break;
        case 102:
          shift = 138;
          break;
        case 103:
          shift = 234;
          break;
        case 104:
          shift = 37;
          break;
        case 105:
          shift = 22;
          break;
        case 106:
          shift = 86;
          break;
        case 107:
          shift = 129;
          break;
        case 108:
          shift = 0;
          break;
        case 109:
          shift = 103;
          break;
        case 110:
          shift = 245;
          break;
        case 111:
          shift = 229;
          break;
        case 112:
          shift = 52;
          break;
        case 113:
          shift = 32;
          break;
        case 114:
          shift = 230;
          break;
        case 115:
          shift = 195;
          break;
        case 116:
          shift = 118;
          break;
        case 117:
          shift = 78;
          break;
        case 118:
          shift = 192;
          break;
        case 119:
          shift = 31;
          break;
        case 120:
          shift = 25;
          break;
        case 121:
          shift = 71;
          break;
        case 122:
          shift = 66;
          break;
        case 123:
          shift = 194;
          break;
        case 124:
          shift = 43;
          break;
        case 125:
          shift = 153;
          break;
        case 126:
          shift = 218;
          break;
        case 127:
          shift = 187;
          break;
        case 128:
          shift = 56;
          break;
        case 129:
          shift = 70;
          break;
        case 130:
          shift = 107;
          break;
        case 131:
          shift = 168;
          break;
        case 132:
          shift = 190;
          break;
        case 133:
          shift = 5;
          break;
        case 134:
          shift = 198;
          break;
        case 135:
          shift = 64;
          break;
        case 136:
          shift = 254;
          break;
        case 137:
          shift = 65;
          break;
        case 138:
          shift = 16;
          break;
        case 139:
          shift = 214;
          break;
        case 140:
          shift = 108;
          break;
        case 141:
          shift = 183;
          break;
        case 142:
          shift = 106;
          break;
        case 143:
          shift = 115;
          break;
        case 144:
          shift = 180;
          break;
        case 145:
          shift = 219;
          break;
        case 146:
          shift = 149;
          break;
        case 147:
          shift = 226;
          break;
        case 148:
          shift = 113;
          break;
        case 149:
          shift = 144;
          break;
        case 150:
          shift = 77;
          break;
        case 151:
          shift = 105;
          break;
        case 152:
          shift = 89;
          break;
        case 153:
          shift = 104;
          break;
        case 154:
          shift = 240;
          break;
        case 155:
          shift = 79;
          break;
        case 156:
          shift = 205;
          break;
        case 157:
          shift = 38;
          break;
        case 158:
          shift = 36;
          break;
        case 159:
          shift = 211;
          break;
        case 160:
          shift = 68;
          break;
        case 161:
          shift = 126;
          break;
        case 162:
          shift = 97;
          break;
        case 163:
          shift = 224;
          break;
        case 164:
          shift = 159;
          break;
        case 165:
          shift = 243;
          break;
        case 166:
          shift = 45;
          break;
        case 167:
          shift = 90;
          break;
        case 168:
          shift = 61;
          break;
        case 169:
          shift = 208;
          break;
        case 170:
          shift = 255;
          break;
        case 171:
          shift = 100;
          break;
        case 172:
          shift = 110;
          break;
        case 173:
          shift = 221;
          break;
        case 174:
          shift = 75;
          break;
        case 175:
          shift = 6;
          break;
        case 176:
          shift = 251;
          break;
        case 177:
          shift = 109;
          break;
        case 178:
          shift = 248;
          break;
        case 179:
          shift = 23;
          break;
        case 180:
          shift = 9;
          break;
        case 181:
          shift = 99;
          break;
        case 182:
          shift = 152;
          break;
        case 183:
          shift = 212;
          break;
        case 184:
          shift = 13;
          break;
        case 185:
          shift = 199;
          break;
        case 186:
          shift = 156;
          break;
        case 187:
          shift = 121;
          break;
        case 188:
          shift = 193;
          break;
        case 189:
          shift = 72;
          break;
        case 190:
          shift = 133;
          break;
        case 191:
          shift = 120;
          break;
        case 192:
          shift = 166;
          break;
        case 193:
          shift = 67;
          break;
        case 194:
          shift = 112;
          break;
        case 195:
          shift = 3;
          break;
        case 196:
          shift = 151;
          break;
        case 197:
          shift = 146;
          break;
        case 198:
          shift = 116;
          break;
        case 199:
          shift = 171;
          break;
        case 200:
          shift = 19;
          break;
        case 201:
          shift = 136;
          break;
        case 202:
          shift = 169;
          break;
        case 203:
          shift = 122;
          break;
        case 204:
          shift = 35;
          break;
        case 205:
          shift = 131;
          break;
        case 206:
          shift = 53;
          break;
        case 207:
          shift = 197;
          break;
        case 208:
          shift = 80;
          break;
        case 209:
          shift = 91;
          break;
        case 210:
          shift = 10;
          break;
        case 211:
          shift = 253;
          break;
        case 212:
          shift = 139;
          break;
        case 213:
          shift = 111;
          break;
        case 214:
          shift = 172;
          break;
        case 215:
          shift = 209;
          break;
        case 216:
          shift = 174;
          break;
        case 217:
          shift = 140;
          break;
        case 218:
          shift = 44;
          break;
        case 219:
          shift = 179;
          break;
        case 220:
          shift = 158;
          break;
        case 221:
          shift = 143;
          break;
        case 222:
          shift = 1;
          break;
        case 223:
          shift = 204;
          break;
        case 224:
          shift = 63;
          break;
        case 225:
          shift = 252;
          break;
        case 226:
          shift = 164;
          break;
        case 227:
          shift = 242;
          break;
        case 228:
          shift = 160;
          break;
        case 229:
          shift = 49;
          break;
        case 230:
          shift = 82;
          break;
        case 231:
          shift = 93;
          break;
        case 232:
          shift = 2;
          break;
        case 233:
          shift = 247;
          break;
        case 234:
          shift = 15;
          break;
        case 235:
          shift = 54;
          break;
        case 236:
          shift = 182;
          break;
        case 237:
          shift = 157;
          break;
        case 238:
          shift = 206;
          break;
        case 239:
          shift = 29;
          break;
        case 240:
          shift = 39;
          break;
        case 241:
          shift = 40;
          break;
        case 242:
          shift = 30;
          break;
        case 243:
          shift = 60;
          break;
        case 244:
          shift = 161;
          break;
        case 245:
          shift = 102;
          break;
        case 246:
          shift = 220;
          break;
        case 247:
          shift = 87;
          break;
        case 248:
          shift = 238;
          break;
        case 249:
          shift = 94;
          break;
        case 250:
          shift = 150;
          break;
        case 251:
          shift = 48;
          break;
        case 252:
          shift = 176;
          break;
        case 253:
          shift = 47;
          break;
        case 254:
          shift = 73;
          break;
        default:
          shift = 135;
          break;
      }
      int base = shift;
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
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
      decodedStrings3[index] = new String(chars).intern();
    }
    return decodedStrings3[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
