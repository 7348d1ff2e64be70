package com.intellij.ide.remote.session;

/**
 * The key of a stored property of the subscription tips; the keys are read through hidden look-ups.
 */
public final class PropertyKey {
  private PropertyKey() {
  }
}
