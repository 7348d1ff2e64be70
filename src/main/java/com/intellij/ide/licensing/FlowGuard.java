package com.intellij.ide.licensing;

/**
 * Flags the licensing checks read before they work; none are set in this build.
 */
public final class FlowGuard {
  private static int[] flags;

  private FlowGuard() {
  }

  public static int[] flags() {
    return flags;
  }
}
