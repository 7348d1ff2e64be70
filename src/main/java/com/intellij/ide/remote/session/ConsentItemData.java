package com.intellij.ide.remote.session;

/**
 * The data of one consent item a settings panel shows; it is read through hidden look-ups.
 */
public interface ConsentItemData {
}
