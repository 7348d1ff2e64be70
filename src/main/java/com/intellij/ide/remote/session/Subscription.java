package com.intellij.ide.remote.session;

/**
 * A listener's subscription to a model key; disposing it removes the listener.
 */
@FunctionalInterface
public interface Subscription {
  void dispose();
}
