package com.intellij.ide.consent;

/**
 * A state of a consent that the session checks against; the states are read through hidden look-ups.
 */
public interface Sentinel {
}
