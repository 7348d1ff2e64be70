// Stand-in for the host's message dialog builder: a message with the buttons to answer it, shown through the
// message service; show returns the text of the chosen button, and a yes/no question asks whether yes was chosen.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.messages.MessagesService
import java.awt.Component

object MessageDialogBuilder {
  @JvmStatic
  fun yesNo(title: String, message: String): YesNo = YesNo(title, message)

  class YesNo(private val title: String, private val message: String) {
    private var yesText = "Yes"
    private var noText = "No"

    fun yesText(text: String): YesNo = apply { yesText = text }

    fun noText(text: String): YesNo = apply { noText = text }

    fun ask(parentComponent: Component?): Boolean =
      MessagesService.getInstance().showMessageDialog(null, message, title, arrayOf(yesText, noText), null, null) == 0
  }

  class Message(private val title: String, private val message: String) {
    private var buttons: Array<String> = arrayOf("OK")

    fun buttons(vararg buttonNames: String): Message = apply { buttons = arrayOf(*buttonNames) }

    fun show(project: Project?, parentComponent: Component?): String? =
      buttons.getOrNull(MessagesService.getInstance().showMessageDialog(project, message, title, buttons, null, null))
  }
}
