package com.intellij.ide.remote.session;

/**
 * A session model of a component that is marked in the session, with a list of links it refreshes.
 */
public interface ComponentMarker {
  void refreshList();
}
