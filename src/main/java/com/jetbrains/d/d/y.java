package com.jetbrains.d.d;

/**
 * A message with its title and text; both are read through hidden look-ups.
 */
public class y<T, M> {
  private final T title;
  private final M text;

  public y(T title, M text) {
    this.title = title;
    this.text = text;
  }
}
