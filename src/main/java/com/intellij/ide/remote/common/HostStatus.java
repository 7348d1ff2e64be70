package com.intellij.ide.remote.common;

/**
 * The status of a session host; the statuses are read through hidden look-ups.
 */
public interface HostStatus {
}
