/*
 * Answers the backend's SSH agent requests from a local jsch AgentProxy: an identities request
 * lists the proxy's keys, and a sign request passes the key blob and data through to the proxy.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshIdentitiesRequest
import com.jetbrains.codeWithMe.model.SshPublicKey
import com.jetbrains.codeWithMe.model.SshSignRequest
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection

/** Answers the backend's agent requests from a local agent. */
class SshAgentConnectionOverProxy(private val proxy: AgentProxy) : SshAgentConnection {
  /**
   * The request's own fields are not read; each key's comment bytes are decoded as UTF-8.
   */
  override fun requestIdentities(request: SshIdentitiesRequest): List<SshPublicKey> =
    proxy.identities.map { SshPublicKey(it.blob, String(it.comment, Charsets.UTF_8)) }

  /**
   * A null signature from the proxy becomes a FailureSignRequestResult instead of an exception.
   */
  override fun sign(request: SshSignRequest): SignRequestResult =
    proxy.sign(request.keyBlob, request.data)?.let(::SuccessSignRequestResult) ?: FailureSignRequestResult()
}
