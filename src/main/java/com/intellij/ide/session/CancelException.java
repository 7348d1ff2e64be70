package com.intellij.ide.session;

/**
 * A call to a licence server plug-in was cancelled.
 */
public class CancelException extends Exception {
}
