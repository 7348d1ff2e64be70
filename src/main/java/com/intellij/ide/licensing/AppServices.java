package com.intellij.ide.licensing;

/**
 * The services a product offers, with the action context they are licensed under.
 */
public interface AppServices {
  ActionContext getContext(long key);
}
