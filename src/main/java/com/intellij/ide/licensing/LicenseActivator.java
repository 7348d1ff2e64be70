package com.intellij.ide.licensing;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Ref;

/**
 * Activates the licence with a ticket from the licence server; its state is read through hidden look-ups.
 */
public final class LicenseActivator {
  /** The setting that names the licence server; it points at this machine unless set. */
  public static final String SERVER_URL_PROPERTY = "licensing.server.url";

  final CallGuard guard;

  LicenseActivator(CallGuard guard) {
    this.guard = guard;
  }

  /**
   * Asks the licence server for a ticket, reusing an old one where the current state allows it.
   *
   * @return the licence the ticket activated, or null when none was granted
   */
  BuildInfo activate(LicenseState state, boolean allowOldTicketReuse) {
    Ref<LicenseState> stateRef = new Ref<>(state);
    Ref<BuildInfo> newLicenseRef = new Ref<>();
    String serverUrl = System.getProperty(SERVER_URL_PROPERTY, "http://localhost:8111/");
    new TicketActivator(this, stateRef, allowOldTicketReuse, serverUrl, newLicenseRef).run(ApplicationManager.getApplication());
    return newLicenseRef.get();
  }
}
