/*
 * Pairs an algorithm's identifier with its encoded parameters. The constructor keeps both as final
 * fields, so a descriptor does not change once it is built.
 */
package com.jetbrains.security.crypto.internal.impl.encoding.structures;

import com.jetbrains.security.crypto.internal.impl.encoding.EncodedValue;
import com.jetbrains.security.crypto.internal.impl.encoding.Identifier;

/**
 * An algorithm named by its identifier, with its parameters.
 */
public final class AlgorithmDescriptor {
  private final Identifier algorithm;
  private final EncodedValue parameters;

  public AlgorithmDescriptor(long keyHigh, Identifier algorithm, int keyLow, EncodedValue parameters) {
    this.algorithm = algorithm;
    this.parameters = parameters;
  }
}
