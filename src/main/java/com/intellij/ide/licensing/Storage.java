package com.intellij.ide.licensing;

import com.intellij.account.model.ActionResult;

/**
 * Where the result of a licensing action is kept between runs.
 */
public interface Storage {
  boolean exists2(long key);

  boolean delete(long key);

  void save(long key, ActionResult result) throws StorageException;

  ActionResult load(long key);

  BuildInfo read(long key);
}
