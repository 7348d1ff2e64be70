package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The same look-up as {@link ReflectionHelper}, under the short names some callers use. */
public final class x {
  private x() {
  }

  /** Packs arguments. */
  public static Object[] a(Object... values) {
    return ReflectionHelper.args(values);
  }

  /** Looks a field up. */
  public static Field c(long id, long key) {
    return ReflectionHelper.field(id, key);
  }

  /** Looks a method up. */
  public static Method d(long id, long key) {
    return ReflectionHelper.method(id, key);
  }

  /** No arguments. */
  public static Object[] d() {
    return ReflectionHelper.noArgs();
  }
}
