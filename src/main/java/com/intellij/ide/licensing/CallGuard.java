package com.intellij.ide.licensing;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.openapi.application.ApplicationManager;

/**
 * The licensing service that the host starts with the application: it checks the licence with the licence
 * server and follows the plugins that are loaded or unloaded, which the licensing listeners report to it.
 */
public class CallGuard {
  /** The key of the listener's hidden look-ups; the table that reads it is not in this build. */
  private static final long LISTENER_KEY = 0L;

  final LicenseActivator activator = new LicenseActivator(this);

  public CallGuard() {
    activator.activate(null, true);
    ApplicationManager.getApplication().getMessageBus().connect()
      .subscribe(DynamicPluginListener.TOPIC, new PluginSyncListener(LISTENER_KEY, this));
  }
}
