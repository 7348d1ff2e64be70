package com.intellij.content.text;

/**
 * A status message a session panel shows; it is read through hidden look-ups.
 */
public interface StatusMessage {
}
