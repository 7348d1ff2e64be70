package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.text.nullize
import com.intellij.util.messages.Topic

/** Which agent answers the backend: the user's running agent, or an agent of its own with one key file. */
enum class ForwardingType { SystemAgent, SpecifiedKey }

/** How long the user's answer holds: for the rest of the session, or for this request only. */
enum class ProvideAccessType { AllowForSession, AllowForThisRequest }

/** The agent that answers, and the key file the user named or the one found in ~/.ssh. */
data class ConnectionParams(
  val forwardingType: ForwardingType = ForwardingType.SystemAgent,
  val filePath: String? = null,
  val autodetectedKeyPath: String? = null,
) {
  val resolvedKeyPath: String
    get() = filePath.nullize(true) ?: autodetectedKeyPath ?: ""
}

interface SshAgentForwardingSettingsListener {
  fun forwardingEnabledChanged(enabled: Boolean)

  companion object {
    val TOPIC: Topic<SshAgentForwardingSettingsListener> = Topic(SshAgentForwardingSettingsListener::class.java)
  }
}
