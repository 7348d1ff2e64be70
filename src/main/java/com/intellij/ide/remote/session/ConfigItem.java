package com.intellij.ide.remote.session;

/**
 * A subscription tip the user can turn on or off: its id and its text.
 */
public record ConfigItem(String id, String text) {
}
