package com.intellij.ide.licensing;

/**
 * The owner that licensing listeners report to; it also holds the flags their checks read, none set in this build.
 */
public class CallGuard {
  private static int[] flags;

  static int[] flags() {
    return flags;
  }
}
