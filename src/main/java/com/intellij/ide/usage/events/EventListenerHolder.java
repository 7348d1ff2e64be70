package com.intellij.ide.usage.events;

/**
 * Holds the listener a recorder reports its events to; it is reached through hidden look-ups.
 */
final class EventListenerHolder {
  private final EventLogRecorder recorder;

  EventListenerHolder(long key, EventLogRecorder recorder) {
    this.recorder = recorder;
  }
}
