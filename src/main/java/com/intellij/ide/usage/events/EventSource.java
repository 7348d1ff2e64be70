package com.intellij.ide.usage.events;

/**
 * Where a usage event comes from; the sources are read through hidden look-ups.
 */
public class EventSource {
}
