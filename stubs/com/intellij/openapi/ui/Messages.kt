// Stand-in for the host's message dialog helpers.
package com.intellij.openapi.ui

import com.intellij.openapi.ui.messages.MessagesService

object Messages {
  @JvmStatic
  fun showErrorDialog(message: String?, title: String?) {
    MessagesService.getInstance().showMessageDialog(null, message, title, arrayOf("OK"), null, null)
  }
}
