package com.jetbrains.security.crypto.internal.impl.core.params;

/**
 * A key a cipher is initialised with.
 */
public class Key2 {
}
