package com.intellij.ide.eap.consent;

import com.intellij.ide.eap.licensing.ConsentCallback;
import com.intellij.ide.eap.licensing.Session;

/**
 * A consent request of an early-access session, and the callback told of its answer.
 */
final class RemoteNode {
  private final Session session;
  private final ConsentCallback callback;

  RemoteNode(Session session, ConsentCallback callback) {
    this.session = session;
    this.callback = callback;
  }
}
