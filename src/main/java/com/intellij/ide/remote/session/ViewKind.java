package com.intellij.ide.remote.session;

/**
 * The kind of a registered view; the kinds are read through hidden look-ups.
 */
public interface ViewKind {
}
