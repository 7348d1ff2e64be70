package com.intellij.ide.remote.session;

/**
 * Something that brings itself up to date with the session.
 */
public interface Updatable {
  void update(long key);
}
