package com.intellij.ide.I.G;

import java.io.File;

/**
 * The message dispatcher of a local licence session: its context, session id and name, licence text and
 * folder; it is called through hidden look-ups.
 */
final class dx implements com.intellij.ide.I.O {
  private final Iv controller;
  private final com.intellij.ide.I.z context;
  private final int sessionId;
  private final String sessionName;
  private final String licenseInfo;
  private final Iv owner;
  private final File directory;

  dx(Iv controller, com.intellij.ide.I.z context, int sessionId, String sessionName, long key, String licenseInfo,
     Iv owner, File directory) {
    this.controller = controller;
    this.context = context;
    this.sessionId = sessionId;
    this.sessionName = sessionName;
    this.licenseInfo = licenseInfo;
    this.owner = owner;
    this.directory = directory;
  }
}
