package com.intellij.ide.I;

/**
 * A handler of a licence session's node; it is read through hidden look-ups.
 */
public interface h {
}
