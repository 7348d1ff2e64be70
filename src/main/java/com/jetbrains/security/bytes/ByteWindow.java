package com.jetbrains.security.bytes;

/**
 * The windowed form of {@link EncodedBytes}.
 */
final class ByteWindow extends EncodedBytes {
  ByteWindow(byte[] bytes, boolean check, long key) {
    super(key, bytes, check);
  }
}
