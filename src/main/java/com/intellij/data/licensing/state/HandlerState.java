package com.intellij.data.licensing.state;

/**
 * The state a licence handler is in.
 */
public interface HandlerState {
}
