package com.intellij.ide.dialog;

/**
 * An action of a notification read from XML: its text and the value it opens.
 */
final class ActionDescriptor {
  private final String text;
  private final String value;

  ActionDescriptor(String text, String value) {
    this.text = text;
    this.value = value;
  }
}
