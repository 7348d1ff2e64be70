package com.intellij.ide.dialog;

import java.util.function.Consumer;

import com.intellij.openapi.application.Application;

/**
 * Hands the application to a consumer once it is ready; the callback belongs to the caller that scheduled it.
 */
final class ConsumerRunnable implements ApplicationAction {
  private final Consumer<Application> consumer;
  private final Runnable callback;

  ConsumerRunnable(Consumer<Application> consumer, Runnable callback) {
    this.consumer = consumer;
    this.callback = callback;
  }

  @Override
  public void run(Application application) {
    consumer.accept(application);
  }
}
