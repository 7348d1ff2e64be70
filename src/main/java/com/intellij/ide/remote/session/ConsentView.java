package com.intellij.ide.remote.session;

/**
 * A view of a component registered with the session; its members are reached through hidden look-ups.
 */
public interface ConsentView {
}
