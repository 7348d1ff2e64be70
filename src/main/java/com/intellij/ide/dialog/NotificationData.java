package com.intellij.ide.dialog;

/**
 * What a licence server plug-in publishes for a session request.
 */
public interface NotificationData {
}
