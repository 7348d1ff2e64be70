package com.intellij.ide.licensing;

/**
 * Flags the licence validator reads before it works; none are set in this build.
 */
final class ControlFlags {
  private static int[] flags;

  private ControlFlags() {
  }

  static int[] flags() {
    return flags;
  }
}
