package com.intellij.ide.session;

/**
 * A licence server plug-in cannot be reached.
 */
public class ServiceUnavailableException extends Exception {
}
