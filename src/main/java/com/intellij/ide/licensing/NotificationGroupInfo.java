package com.intellij.ide.licensing;

/**
 * The group a licensing notification is shown in; the groups are read through hidden look-ups.
 */
public interface NotificationGroupInfo {
}
