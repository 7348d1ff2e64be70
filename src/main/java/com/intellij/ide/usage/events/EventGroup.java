package com.intellij.ide.usage.events;

/**
 * A group of usage events; the groups are read through hidden look-ups.
 */
public class EventGroup {
}
