package com.jetbrains.security.bytes;

/**
 * Marks a node whose value is a run of bytes.
 */
public interface ByteEncodable {
}
