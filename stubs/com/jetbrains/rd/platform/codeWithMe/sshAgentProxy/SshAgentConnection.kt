// Stand-in for the rd platform's connection to an SSH agent, which answers the backend's agent requests.
package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshIdentitiesRequest
import com.jetbrains.codeWithMe.model.SshPublicKey
import com.jetbrains.codeWithMe.model.SshSignRequest

interface SshAgentConnection {
  fun requestIdentities(request: SshIdentitiesRequest): List<SshPublicKey>

  fun sign(request: SshSignRequest): SignRequestResult
}
