package com.intellij.ide.licensing;

/**
 * A notification the licence server asks to show; its parts are read through hidden look-ups.
 */
public interface NotificationRecord {
}
