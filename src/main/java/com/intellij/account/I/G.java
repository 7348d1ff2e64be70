package com.intellij.account.I;

/**
 * A request to the licence account; it is read through hidden look-ups.
 */
public interface G {
}
