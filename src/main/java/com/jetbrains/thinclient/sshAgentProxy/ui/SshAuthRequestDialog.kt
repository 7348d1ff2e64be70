/*
 * Asks the user, in a dialog, whether a backend process may use the client's SSH agent. The radio
 * buttons and key path field are built once from the given AuthDialogState, so they open on the
 * last answer. show() groups the buttons and blocks until the dialog closes, returning its exit
 * code. Only applyChangesToState() writes the selection back into that same state object, so the
 * state keeps the old answer until it is called.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton
import javax.swing.JTextField

/**
 * Asks the user whether the backend process may use the client's SSH agent: for this request or for the session,
 * through the running agent or with one key file. It starts with the last answer.
 */
class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val state: AuthDialogState,
  private val requesterProcess: SshRequesterProcessInfo,
) {
  /**
   * Each button starts selected only when the saved state matches it, so exactly one button of
   * each pair is on.
   */
  private val forRequest = JRadioButton(message("ssh.agent.auth.allow.request"), state.accessType == ProvideAccessType.AllowForThisRequest)
  private val forSession = JRadioButton(message("ssh.agent.auth.allow.session"), state.accessType == ProvideAccessType.AllowForSession)
  private val systemAgent = JRadioButton(message("ssh.agent.auth.system.agent"), state.connectionParams.forwardingType == ForwardingType.SystemAgent)
  private val keyFile = JRadioButton(message("ssh.agent.auth.key.file"), state.connectionParams.forwardingType == ForwardingType.SpecifiedKey)
  /**
   * A null saved path shows as an empty field, 30 columns wide.
   */
  private val keyPath = JTextField(state.connectionParams.filePath.orEmpty(), 30)

  /** Shows the dialog until the user answers; the exit code tells whether the request is allowed. */
  fun show(): Int {
    // Grouping makes each pair exclusive; new groups are made on every show() call, around the
    // same buttons.
    ButtonGroup().apply { add(forRequest); add(forSession) }
    ButtonGroup().apply { add(systemAgent); add(keyFile) }
    val dialog = object : DialogWrapper(false) {
      init {
        setTitle(message("ssh.agent.auth.title"))
        // DialogWrapper builds its content in init(), which calls createCenterPanel, so this must
        // run after the title is set.
        init()
      }

      override fun createCenterPanel(): JComponent = JPanel().apply {
        layout = BoxLayout(this, BoxLayout.Y_AXIS)
        add(JLabel(message("ssh.agent.auth.request", requesterProcess)))
        listOf(forRequest, forSession, systemAgent, keyFile, keyPath).forEach { add(it) }
      }
    }
    // The dialog is modal by default, so show() returns only once the user closes it.
    dialog.show()
    return dialog.exitCode
  }

  /**
   * The path is kept as typed, even when blank: for example, with "  " typed and only
   * ~/.ssh/id_rsa present, resolvedKeyPath treats the blank as null and falls back to the found
   * id_rsa path.
   */
  fun applyChangesToState() {
    state.accessType = if (forSession.isSelected) ProvideAccessType.AllowForSession else ProvideAccessType.AllowForThisRequest
    state.connectionParams = ConnectionParams(
      if (keyFile.isSelected) ForwardingType.SpecifiedKey else ForwardingType.SystemAgent,
      keyPath.text,
      defaultKeys.map { Path.of(System.getProperty("user.home"), ".ssh", it) }.firstOrNull(Files::exists)?.toString(),
    )
  }

  private companion object {
    /**
     * Their order is the order of preference: the first of these that exists under ~/.ssh is the
     * one autodetected.
     */
    val defaultKeys = listOf("id_ed25519", "id_ecdsa", "id_rsa")

    fun message(key: String, vararg params: Any?): String = PlatformFrontendSplitBundle.message(key, *params)
  }
}
