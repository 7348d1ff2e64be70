package com.intellij.ide.proxy.tracking;

/**
 * Follows one proxy sign-in until it finishes; its members are reached through hidden look-ups.
 */
public interface OperationTracker {
}
