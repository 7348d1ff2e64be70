package com.intellij.ide.remote.session;

import java.util.concurrent.CompletionStage;

/**
 * A session model of a collaboration session, with the subscription tips it shows and the flags the user sets on them.
 */
public interface CollabSession {
  CompletionStage<Void> loadTipsAsync();

  void setFlag(long key, String action, boolean value);

  boolean isFlagSet(long key, String subscriptionTipId);

  boolean isTipsShown(long key);
}
