package com.intellij.ide.consent;

/**
 * A set of consents asked for together; the sets are read through hidden look-ups.
 */
public interface ConsentBundle {
}
