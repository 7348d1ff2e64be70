package com.intellij.ide.remote.session;

import javax.swing.Icon;

/**
 * A link a session model shows: its text, icon and address.
 */
public record LinkItem(long key, String text, Icon icon, String url) {
}
