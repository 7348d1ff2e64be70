package com.intellij.ide.usage.events;

/**
 * The usage event a product dialog reports to; it is read through hidden look-ups.
 */
public interface EventUsage {
}
