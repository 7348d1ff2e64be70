package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

/** The process on the backend that asks the forwarded SSH agent. */
class SshRequesterProcessInfo(val pid: Long, val commandLine: String) {
  override fun toString(): String = "$commandLine ($pid)"
}

class SshIdentitiesRequest(val requesterProcess: SshRequesterProcessInfo)

/** A key the agent holds: its public key blob and its comment. */
class SshPublicKey(val blob: ByteArray, val comment: String)

/** Asks the agent to sign the data with the key whose public blob is given. */
class SshSignRequest(val requesterProcess: SshRequesterProcessInfo, val keyBlob: ByteArray, val data: ByteArray) {
  override fun toString(): String = "sign ${data.size} bytes for $requesterProcess"
}

sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult : SignRequestResult()

/** The backend's SSH agent requests that the client answers, while forwarding is enabled. */
class SshAgentProxyModel {
  val enabled: Property<Boolean> = Property(false)
  val requestIdentities: RdCall<SshIdentitiesRequest, List<SshPublicKey>> = RdCall()
  val signRequest: RdCall<SshSignRequest, SignRequestResult> = RdCall()
}

val IProtocol.sshAgentProxyModel: SshAgentProxyModel
  get() = extension(SshAgentProxyModel::class.java) { SshAgentProxyModel() }
