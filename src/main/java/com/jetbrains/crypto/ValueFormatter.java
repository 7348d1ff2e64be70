package com.jetbrains.crypto;

/**
 * Chooses the fields of a value that are written out; the choice is made by a hidden method.
 */
public class ValueFormatter {
}
