package com.intellij.ide.I.G;

/**
 * The registry of a licence controller's requests, served by its dispatcher; it is read through hidden look-ups.
 */
public class IP {
  private final Iv controller;
  private final com.intellij.ide.I.O dispatcher;

  public IP(Iv controller, long key, com.intellij.ide.I.O dispatcher) {
    this.controller = controller;
    this.dispatcher = dispatcher;
  }
}
