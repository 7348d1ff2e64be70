package com.jetbrains.security.crypto.internal.impl.core.hashes;

import com.jetbrains.security.crypto.internal.impl.core.HashFunction;

/**
 * One of the digests a signature algorithm can sign with.
 */
public final class SecondaryHash implements HashFunction {
}
