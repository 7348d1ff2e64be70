package com.intellij.ide.remote.state;

/**
 * The state of a sink; the states are read through hidden look-ups.
 */
public interface SinkState {
}
