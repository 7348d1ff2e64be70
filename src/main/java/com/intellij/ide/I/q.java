package com.intellij.ide.I;

/**
 * A counter the code advances in its checks.
 */
public final class q {
  private static int value;

  private q() {
  }

  /** The counter. */
  public static int I() {
    return value;
  }

  /** The counter, read where it is advanced. */
  public static int s() {
    return value;
  }

  /** Sets the counter. */
  public static void d(int next) {
    value = next;
  }
}
