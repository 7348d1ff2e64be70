package com.intellij.ide.session.licensing;

import java.util.function.Consumer;

import com.intellij.ide.licensing.SessionToken;

/**
 * A request that a licence server plug-in opens a page for the session; the consumer takes the token it hands back.
 */
public final class SessionRequest {
  private final String url;
  private final Consumer<SessionToken> tokenConsumer;

  public SessionRequest(String url, Consumer<SessionToken> tokenConsumer, long key) {
    this.url = url;
    this.tokenConsumer = tokenConsumer;
  }
}
