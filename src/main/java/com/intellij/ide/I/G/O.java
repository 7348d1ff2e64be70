package com.intellij.ide.I.G;

/**
 * The session a local licence controller opens for a context, in a state and with a description kind, a listener
 * and a session model; its members are reached through hidden look-ups.
 */
final class O implements com.intellij.ide.I.X.h {
  private final Iv controller;
  private final String name;
  private final com.intellij.ide.I.z context;
  private final com.intellij.ide.I.X.D state;
  private final com.intellij.ide.I.X.dh description;
  private final com.intellij.ide.I.l listener;
  private final String sessionModel;

  O(Iv controller, String name, com.intellij.ide.I.z context, com.intellij.ide.I.X.D state, long keyHigh,
    com.intellij.ide.I.X.dh description, com.intellij.ide.I.l listener, int keyLow, String sessionModel) {
    this.controller = controller;
    this.name = name;
    this.context = context;
    this.state = state;
    this.description = description;
    this.listener = listener;
    this.sessionModel = sessionModel;
  }
}
