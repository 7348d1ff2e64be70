package com.intellij.ide.session;

/**
 * The session with a licence server plug-in was lost.
 */
public class SessionLostException extends Exception {
}
