package com.intellij.ide.remote.session;

/**
 * The last value dispatched under a model key.
 */
public final class ValueHolder<T> {
  private final T value;

  public ValueHolder(T value) {
    this.value = value;
  }

  public T getValue() {
    return value;
  }
}
