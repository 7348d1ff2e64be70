package com.intellij.ide.remote.dialog;

/**
 * The addresses a session hands out for its links.
 */
public interface LinkData {
  String getUrl();

  String getAlternateUrl();
}
