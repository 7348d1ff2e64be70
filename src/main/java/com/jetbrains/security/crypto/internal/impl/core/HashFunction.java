package com.jetbrains.security.crypto.internal.impl.core;

/**
 * A message digest.
 */
public interface HashFunction {
}
