package com.intellij.ide.remote.session;

/**
 * Holds the cards a banner panel switches between; it is reached through hidden look-ups.
 */
public interface CardHost {
}
