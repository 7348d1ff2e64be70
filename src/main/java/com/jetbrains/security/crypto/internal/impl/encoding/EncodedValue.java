package com.jetbrains.security.crypto.internal.impl.encoding;

/**
 * A value of an encoded structure.
 */
public class EncodedValue {
}
