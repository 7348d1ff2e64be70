package com.intellij.ide.usage.events;

/**
 * A change of a session that is logged as a usage event; the events are read through hidden look-ups.
 */
public class ChangeEvent {
}
