package com.jetbrains.security.bytes;

/**
 * The plain form of {@link EncodedBytes}.
 */
final class ByteSlice extends EncodedBytes {
  ByteSlice(byte[] bytes, long key, boolean check) {
    super(key, bytes, check);
  }
}
