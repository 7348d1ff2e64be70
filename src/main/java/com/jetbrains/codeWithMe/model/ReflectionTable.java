package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The same look-up as {@link ReflectionHelper}, under the name some callers use. */
public final class ReflectionTable {
  private ReflectionTable() {
  }

  public static Object[] args(Object... values) {
    return ReflectionHelper.args(values);
  }

  public static Object[] noArgs() {
    return ReflectionHelper.noArgs();
  }

  public static Method method(long id, long key) {
    return ReflectionHelper.method(id, key);
  }

  public static Field field(long id, long key) {
    return ReflectionHelper.field(id, key);
  }
}
