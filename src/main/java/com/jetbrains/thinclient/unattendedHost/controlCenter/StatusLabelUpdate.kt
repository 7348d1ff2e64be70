package com.jetbrains.thinclient.unattendedHost.controlCenter

import javax.swing.Icon

/** A new status of the unattended host for its menu label: the icon of its kind and the message that explains it. */
data class StatusLabelUpdate(val kind: Icon?, val message: String?)
