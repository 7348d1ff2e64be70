package com.intellij.ide.remote.session;

import java.util.concurrent.CompletionStage;

/**
 * A session model of a collaboration session, with the subscription tips it shows and the flags the user sets on them,
 * which it can also run on the remote side.
 */
public interface CollabSession {
  CompletionStage<Void> loadTipsAsync();

  void setFlag(long key, String action, boolean value);

  boolean isFlagSet(long key, String subscriptionTipId);

  boolean isTipsShown(long key);

  /**
   * Runs the session on the remote side. The wizard panels call this; the session models of this version do not have
   * it, so it stays unsupported.
   */
  default CompletionStage<?> runSessionAtRemote() {
    throw new UnsupportedOperationException("runSessionAtRemote is not in this version of the session model");
  }
}
