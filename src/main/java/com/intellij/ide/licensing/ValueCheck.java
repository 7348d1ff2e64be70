package com.intellij.ide.licensing;

/**
 * Checks the value read out of a licence entry.
 */
final class ValueCheck {
}
