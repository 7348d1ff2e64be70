package com.intellij.ide.licensing;

import com.intellij.ide.dialog.ActionSource;
import com.intellij.ide.dialog.ComponentSource;

/**
 * A session model whose licensing actions run on the remote side of the session.
 */
abstract class RemoteSessionModel {
  final LicensingSession owner;
  final String requester;
  final ActionContext context;
  final ActionSource source;
  final ComponentSource component;
  final ActionDescriptor listener;
  final String notificationId;

  RemoteSessionModel(LicensingSession owner, String requester, long keyHigh, ActionContext context, ActionSource source,
                     ComponentSource component, int keyLow, ActionDescriptor listener, String notificationId) {
    this.owner = owner;
    this.requester = requester;
    this.context = context;
    this.source = source;
    this.component = component;
    this.listener = listener;
    this.notificationId = notificationId;
  }

  /**
   * Starts the model's work when the session starts; the base model has nothing to start.
   */
  public void scheduleStartup(long sessionId, boolean silent) {
  }
}
