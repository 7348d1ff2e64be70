package com.intellij.data.status;

/**
 * The status of a session item; it is read through hidden look-ups.
 */
public interface ItemStatus {
}
