package com.intellij.ide.remote.session;

/**
 * A model key of the session's client, and the marker that the client checks read before they work; the marker is not
 * set in this build.
 */
public class ClientInfo<T> extends ModelAction<T> {
  private static String marker;

  public static String marker() {
    return marker;
  }
}
