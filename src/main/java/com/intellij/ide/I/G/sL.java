package com.intellij.ide.I.G;

import java.util.function.Supplier;

/**
 * Where a licence controller gets its licence from.
 */
public class sL {
  private final Supplier<?> licence;

  public sL(Supplier<?> licence) {
    this.licence = licence;
  }

  Object get() {
    return licence.get();
  }
}
