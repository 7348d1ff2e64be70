package com.intellij.ide.session;

/**
 * An entry of the user's session list; it is read through hidden look-ups.
 */
public interface SessionEntry {
}
