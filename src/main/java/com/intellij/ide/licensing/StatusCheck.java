package com.intellij.ide.licensing;

/**
 * Checks the status of a licence entry.
 */
public final class StatusCheck {
}
