package com.intellij.ide.licensing;

/**
 * Writing a result to the storage failed.
 */
public class SaveException extends StorageException {
  public SaveException(Storage storage, Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
