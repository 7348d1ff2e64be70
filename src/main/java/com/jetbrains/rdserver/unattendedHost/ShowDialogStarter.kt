/*
 * Runs as an application starter. A command line reaches processExternalCommandLine, which hands
 * its dialog argument and this starter to ProcessExternalCommandLineAction, and start prints the
 * result's message when there is one.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows in the running host the dialog that a command line asks for: `<id> <dialog>`. */
internal class ShowDialogStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {
    processExternalCommandLine(args, null).message?.let(::println)
  }

  @Suppress("OVERRIDE_DEPRECATION")
  override fun canProcessExternalCommandLine(): Boolean = true

  /**
   * Index 1 is the dialog of `<id> <dialog>`; with fewer than two arguments, null is passed on.
   */
  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    ProcessExternalCommandLineAction(args.getOrNull(1), this).execute()

  suspend fun invokeAction(actionId: String) {
    val actionManager = ActionManager.getInstance()
    // An id that names no registered action is ignored.
    val action = actionManager.getAction(actionId) ?: return
    // The action runs on the EDT, with this class's simple name as its place.
    withContext(Dispatchers.EDT) { actionManager.tryToExecute(action, null, javaClass.simpleName) }
  }
}
