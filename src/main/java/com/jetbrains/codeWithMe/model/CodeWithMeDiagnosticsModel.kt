package com.jetbrains.codeWithMe.model

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.jetbrains.rd.framework.impl.RdCall

/** The fingerprints of the sessions the host has seen. */
class FingerprintsData(val fingerprints: List<String>)

/** The diagnostics a thin client asks its host for. */
class CodeWithMeDiagnosticsModel {
  val getFingerprints: RdCall<Unit, FingerprintsData> = RdCall()
}

private val DIAGNOSTICS_MODEL = Key.create<CodeWithMeDiagnosticsModel>("CodeWithMeDiagnosticsModel")

/** The diagnostics model of the project's session, made on first use. */
val Project.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = synchronized(this) {
    getUserData(DIAGNOSTICS_MODEL) ?: CodeWithMeDiagnosticsModel().also { putUserData(DIAGNOSTICS_MODEL, it) }
  }
