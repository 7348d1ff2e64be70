package com.intellij.ide.session;

/**
 * An item of a session entry; it is read through hidden look-ups.
 */
public interface SessionItem {
}
