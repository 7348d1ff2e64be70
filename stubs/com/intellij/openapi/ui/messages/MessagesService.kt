// Stand-in for the host's message dialogs: Swing option panes, or the console where there is no screen.
package com.intellij.openapi.ui.messages

import com.intellij.openapi.project.Project
import java.awt.GraphicsEnvironment
import javax.swing.Icon
import javax.swing.JOptionPane

class MessagesService private constructor() {
  fun showMessageDialog(
    project: Project?,
    message: String?,
    title: String?,
    options: Array<String>,
    icon: Icon?,
    doNotAskOption: Any?,
  ): Int {
    if (GraphicsEnvironment.isHeadless()) {
      println("$title: $message")
      return 0
    }
    return JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
                                        icon, options, options.firstOrNull())
  }

  companion object {
    private val instance = MessagesService()

    @JvmStatic
    fun getInstance(): MessagesService = instance
  }
}
