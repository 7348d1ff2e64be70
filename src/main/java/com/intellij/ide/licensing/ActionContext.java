package com.intellij.ide.licensing;

/**
 * The product or plug-in a licensing action is for. The code compares contexts and keeps them as constants
 * that it reaches through hidden look-ups.
 */
public final class ActionContext {
  private ActionContext() {
  }
}
