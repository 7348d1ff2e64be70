package com.intellij.ide.remote.session;

/**
 * A session model of state kept in the shadow of another.
 */
public interface ShadowState {
}
