package com.intellij.ide.dialog;

/**
 * Shows the dialogs that a product component asks for.
 */
public interface DialogHandler {
  void run(long agentId, ComponentSource frameBridge);
}
