package com.jetbrains.codeWithMe.model;

/** The same look-up as {@link ReflectionHelper}, under the name some callers use. */
public final class ReflectionTable extends ReflectionHelper {
  private ReflectionTable() {
  }
}
