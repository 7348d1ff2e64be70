package com.intellij.ide.dialog;

import java.util.List;

import com.intellij.ide.licensing.NotificationGroupInfo;
import com.intellij.ide.licensing.NotificationRecord;

/**
 * A notification read from the XML the licence server sends: its group, texts and actions.
 */
final class XmlNotificationRecord implements NotificationRecord {
  private final NotificationGroupInfo group;
  private final String content;
  private final String title;
  private final String header;
  private final List<ActionDescriptor> actions;

  XmlNotificationRecord(NotificationGroupInfo group, String content, String title, String header, List<ActionDescriptor> actions) {
    this.group = group;
    this.content = content;
    this.title = title;
    this.header = header;
    this.actions = actions;
  }
}
