package com.intellij.ide.remote.session;

/**
 * A consent item of a consent model; it is read through hidden look-ups.
 */
public interface ConsentItem {
}
