package com.intellij.ide.licensing;

/**
 * The storage could not keep a result.
 */
public class StorageException extends Exception {
  public StorageException(String message, Throwable cause) {
    super(message, cause);
  }
}
