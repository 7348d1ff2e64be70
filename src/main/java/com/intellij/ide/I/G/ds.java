package com.intellij.ide.I.G;

/**
 * The message dispatcher of a hosted licence session: its context, name and port; it is called through hidden
 * look-ups.
 */
final class ds implements com.intellij.ide.I.O {
  private final com.intellij.ide.I.z context;
  private final String name;
  private final int port;

  ds(com.intellij.ide.I.z context, String name, int port, long keyHigh, int keyLow) {
    this.context = context;
    this.name = name;
    this.port = port;
  }
}
