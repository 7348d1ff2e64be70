package com.intellij.ide.licensing;

/**
 * The state of a consent request once it is answered; it is read through hidden look-ups.
 */
public interface ComponentState {
}
