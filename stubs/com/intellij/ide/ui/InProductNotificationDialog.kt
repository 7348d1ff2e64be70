// Stand-in for the host's in-product notification dialog: this host has none to show, so it is never enabled and
// showing it does nothing.
package com.intellij.ide.ui

import com.intellij.openapi.project.Project

class InProductNotificationDialog(project: Project?, type: Int, time: Long) {
  fun show() {}

  fun handleAction() {}

  companion object {
    @JvmStatic
    fun enabled(): Boolean = false
  }
}
