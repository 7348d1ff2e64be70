package com.jetbrains.rdserver.unattendedHost

import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl

/** What a remote control request may rely on in the running host. */
internal object UnattendedHostRemoteControlHandler {
  fun controlFlags(): Map<String, Boolean> = mapOf(
    "unattended" to UnattendedModeManagerImpl.getInstance().isUnattendedMode,
    "trustAllProjects" to UnattendedModeManagerImpl.shouldTrustAllProjects,
  )
}
