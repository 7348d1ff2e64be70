package com.intellij.ide.licensing;

/**
 * Describes the notification a licensing action shows.
 */
public final class ActionDescriptor {
}
