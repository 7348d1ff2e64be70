package com.intellij.ide.licensing;

/**
 * Reads the value a licence entry is checked by.
 */
final class ValueQuery {
}
