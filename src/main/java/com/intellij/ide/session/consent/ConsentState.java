package com.intellij.ide.session.consent;

/**
 * The state of a consent; the states are read through hidden look-ups.
 */
public interface ConsentState {
}
