package com.intellij.ide.dialog;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/**
 * A notification this plug-in shows, so that later ones with the same type and texts can expire it.
 */
final class TrackedNotification extends Notification {
  TrackedNotification(String title, String content, NotificationType type, long key) {
    super(title, content, type);
  }
}
