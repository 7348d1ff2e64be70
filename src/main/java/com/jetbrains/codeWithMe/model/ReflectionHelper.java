package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Look-up of the members that the code names by number, and packing of the arguments passed to them.
 * The table that maps the numbers to members is not part of this source: a look-up fails and names
 * the number it was asked for.
 */
public class ReflectionHelper {
  protected ReflectionHelper() {
  }

  public static Object[] args(Object... values) {
    return values;
  }

  public static Object[] argsOf(Object... values) {
    return values;
  }

  public static Object[] pack(Object... values) {
    return values;
  }

  public static Object[] packArgs(Object... values) {
    return values;
  }

  public static Object[] noArgs() {
    return new Object[0];
  }

  public static Object[] emptyArgs() {
    return new Object[0];
  }

  public static Method method(long id, long key) {
    throw new IllegalStateException("Hidden method " + id + ": its look-up table is not in this build");
  }

  public static Method findMethod(long id, long key) {
    return method(id, key);
  }

  public static Method methodOf(long id, long key) {
    return method(id, key);
  }

  public static Method resolveMethod(long id, long key) {
    return method(id, key);
  }

  public static Method resolve(long id, long key) {
    return method(id, key);
  }

  public static Field field(long id, long key) {
    throw new IllegalStateException("Hidden field " + id + ": its look-up table is not in this build");
  }

  public static Field findField(long id, long key) {
    return field(id, key);
  }

  public static Field fieldOf(long id, long key) {
    return field(id, key);
  }

  public static Field resolveField(long id, long key) {
    return field(id, key);
  }
}
