package com.jetbrains.crypto;

/**
 * Chooses the fields of a value that are written out.
 */
public interface ValueFormatter {
}
