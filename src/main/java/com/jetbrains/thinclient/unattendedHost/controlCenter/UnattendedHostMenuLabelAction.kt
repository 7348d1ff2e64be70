package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.util.Key

/** The unattended host's menu label in the toolbar; its presentation carries the host's status under [STATUS_KEY]. */
class UnattendedHostMenuLabelAction private constructor() {
  companion object {
    @JvmField
    val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.status")
  }
}
