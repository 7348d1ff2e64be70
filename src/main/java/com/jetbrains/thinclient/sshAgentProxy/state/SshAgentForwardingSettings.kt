package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.application.ApplicationManager
import com.intellij.util.application
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/** What the user answered in the agent request dialog, kept for the next request. */
class AuthDialogState(
  var accessType: ProvideAccessType = ProvideAccessType.AllowForThisRequest,
  var connectionParams: ConnectionParams = ConnectionParams(),
)

/** The client's SSH agent forwarding: whether it is on, the last answer, and the agent allowed for this session. */
class SshAgentForwardingSettings {
  @Volatile
  var forwardingEnabled: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      application.messageBus.syncPublisher(SshAgentForwardingSettingsListener.TOPIC).forwardingEnabledChanged(value)
    }

  @Volatile
  var lastDialogAuthState: AuthDialogState? = null

  @Volatile
  var connectionParams: ConnectionParams? = null

  companion object {
    fun getInstance(): SshAgentForwardingSettings =
      ApplicationManager.getApplication().getService(SshAgentForwardingSettings::class.java)!!
  }
}
