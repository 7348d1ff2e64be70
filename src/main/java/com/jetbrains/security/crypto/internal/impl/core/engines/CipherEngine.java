package com.jetbrains.security.crypto.internal.impl.core.engines;

/**
 * The raw RSA transform that a padded cipher runs on.
 */
public final class CipherEngine {
}
