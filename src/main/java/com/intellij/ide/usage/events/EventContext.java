package com.intellij.ide.usage.events;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/**
 * The usage event a recorder has started: where it comes from, its group, its configuration and its input event.
 */
final class EventContext {
  private final EventLogRecorder recorder;
  private final EventSource source;
  private final EventGroup group;
  private final String config;
  private final FusInputEvent inputEvent;

  EventContext(EventLogRecorder recorder, long key, EventSource source, EventGroup group, String config, FusInputEvent inputEvent) {
    this.recorder = recorder;
    this.source = source;
    this.group = group;
    this.config = config;
    this.inputEvent = inputEvent;
  }
}
