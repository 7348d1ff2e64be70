package com.intellij.ide.licensing;

/**
 * Creates the action of a licensing notification through a hidden look-up.
 */
public interface NotificationActionFactory {
}
