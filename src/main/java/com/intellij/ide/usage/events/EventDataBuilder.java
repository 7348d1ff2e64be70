package com.intellij.ide.usage.events;

/**
 * Builds the data of a usage event; the fields are added through hidden look-ups.
 */
public final class EventDataBuilder {
}
