package com.jetbrains.codeWithMe.model

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel

/** The fingerprints of the sessions the host has seen. */
class FingerprintsData(val fingerprints: List<String>)

/** The diagnostics a thin client asks its host for. */
class CodeWithMeDiagnosticsModel {
  val getFingerprints: RdCall<Unit, FingerprintsData> = RdCall()
}

/** The diagnostics model of the project's session, made on first use. */
val Project.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = frontendProjectSession.protocolModel.extension(CodeWithMeDiagnosticsModel::class.java) { CodeWithMeDiagnosticsModel() }
