package com.intellij.ide.eap.consent;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * Completes the future of a consent request with the answer it hears.
 */
final class FutureListener implements Consumer<Object> {
  private final CompletableFuture<Object> future;

  FutureListener(CompletableFuture<Object> future, long key) {
    this.future = future;
  }

  @Override
  public void accept(Object answer) {
    future.complete(answer);
  }
}
