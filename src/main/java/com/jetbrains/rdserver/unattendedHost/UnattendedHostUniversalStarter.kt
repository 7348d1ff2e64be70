/*
 * Launches the IDE in unattended host mode by doing its own setup and then handing control to
 * another application starter. Both premain and start drop the first argument, strip remote-dev
 * arguments, and pick the delegate from the first remaining argument. The unattended setup always
 * runs before the delegate is called. External command lines are cleaned the same way before being
 * processed.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.HostPorts
import com.jetbrains.rdserver.ports.HostPort
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("HardCodedStringLiteral")
open class UnattendedHostUniversalStarter : ModernApplicationStarter() {
  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    val cleanedArguments = getCleanedArguments(args)
    getDelegateStarter(cleanedArguments).premain(cleanedArguments)
  }

  /**
   * Overridable hook that receives the cleaned arguments after the unattended setup and before the
   * delegate starts; by default it does nothing.
   */
  open suspend fun beforeDelegatingInStart(args: List<String>) {
  }

  override suspend fun start(args: List<String>) {
    // Receives the arguments minus the first element but before remote-dev stripping, unlike the
    // delegate.
    UnattendedStarterUtil.start(this.defaultPort, args.drop(1))

    val cleanedArguments = getCleanedArguments(args)

    beforeDelegatingInStart(cleanedArguments)

    val delegation = getDelegateStarter(cleanedArguments)

    if (delegation is ModernApplicationStarter) {
      delegation.start(cleanedArguments)
    }
    else {
      // A delegate marked NOT_IN_EDT runs in the caller's context, ANY_MODALITY runs on the EDT
      // with any-modality state, and any other value runs on the plain EDT.
      val context: CoroutineContext = when (delegation.requiredModality) {
        ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
        ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
        else -> Dispatchers.EDT
      }
      withContext(context) { delegation.main(cleanedArguments) }
    }
  }

  override val isHeadless: Boolean = false

  @Suppress("OVERRIDE_DEPRECATION")
  override fun canProcessExternalCommandLine(): Boolean {
    return true
  }

  override suspend fun processExternalCommandLine(
    args: List<String>,
    currentDirectory: String?,
  ): CliResult {
    val cleanedArguments = getCleanedArguments(args)
    return CommandLineProcessor.processExternalCommandLine(cleanedArguments, currentDirectory).future.await()
  }

  private fun getCleanedArguments(args: List<String>) = UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()

  private fun getDelegateStarter(args: List<String>): ApplicationStarter {
    // For example, cleaned ["foo","a"] uses the starter registered as "foo" if one is found, and
    // an empty list falls back to IdeStarter.
    return args.getOrNull(0)?.let { ApplicationStarter.findStarter(it) } ?: IdeStarter()
  }

  /**
   * Open so subclasses can pass a different port to the unattended setup in start.
   */
  open val defaultPort: HostPort = HostPorts.UNATTENDED
}
