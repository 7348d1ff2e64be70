package com.jetbrains.security.bytes;

/**
 * A node could not be encoded.
 */
public class EncodingException extends IllegalStateException {
  public EncodingException(String message, long keyHigh, Throwable cause, int keyLow) {
    super(message, cause);
  }
}
