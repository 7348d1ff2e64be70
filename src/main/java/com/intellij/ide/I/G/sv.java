package com.intellij.ide.I.G;

/**
 * Where a local licence controller gets its licence from: the events of its type in its store, read through
 * hidden look-ups; until then it has none.
 */
final class sv extends sL {
  private final String eventsType;
  private final com.intellij.ide.I.z store;

  sv(String eventsType, com.intellij.ide.I.z store) {
    super(() -> null);
    this.eventsType = eventsType;
    this.store = store;
  }

  String eventsType() {
    return eventsType;
  }

  com.intellij.ide.I.z store() {
    return store;
  }
}
