package com.intellij.ide.I.I;

import java.io.File;

/**
 * Where a plugin that takes part in a licence session keeps its state: the session's name and folder;
 * it is read through hidden look-ups.
 */
public class I {
  private final s plugin;
  private final String sessionName;
  private final File directory;

  public I(s plugin, String sessionName, File directory, long key) {
    this.plugin = plugin;
    this.sessionName = sessionName;
    this.directory = directory;
  }
}
