package com.intellij.ide.remote.session;

/**
 * A session model of a component that is marked in the session, with a list of links it refreshes and an action it
 * performs.
 */
public interface ComponentMarker {
  void refreshList();

  /**
   * Performs the component's action. The wizard panels call this; the session models of this version do not have it,
   * so it stays unsupported.
   */
  default void performAction() {
    throw new UnsupportedOperationException("performAction is not in this version of the session model");
  }
}
