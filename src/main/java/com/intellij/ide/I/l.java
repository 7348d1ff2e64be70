package com.intellij.ide.I;

/**
 * A listener that a licence session pings and forwards its state to; it is called through hidden look-ups.
 */
public interface l {
}
