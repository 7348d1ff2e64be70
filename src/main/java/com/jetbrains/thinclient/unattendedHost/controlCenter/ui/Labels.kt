package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import javax.swing.Icon
import javax.swing.JLabel

/** The icon of a host label dropdown. */
internal class IconLabel(private val owner: HostLabelDropdown, icon: Icon?) : JLabel(icon)

/** The host name of a host label dropdown. */
internal class HostLabel(private val owner: HostLabelDropdown) : JLabel()

/** The status of the host: the icon of its kind, with its message as the tool tip. */
internal open class StatusLabel : JLabel() {
  fun updateStatus(kind: Icon?, message: String?) {
    icon = kind
    toolTipText = message
    isVisible = kind != null || message != null
  }
}
