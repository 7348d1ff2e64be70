package com.intellij.ide.remote.session;

import java.util.function.Consumer;

/**
 * A link shown with a session message: its text and what clicking it does.
 */
public final class LinkAction {
  private final String text;
  private final Consumer<Object> handler;

  public LinkAction(String text, Consumer<Object> handler) {
    this.text = text;
    this.handler = handler;
  }
}
