// Stand-in for the rd client's permitted modalities: which modal dialogs let protocol messages through. This host
// handles protocol messages on their own threads, so every modality already lets them through.
package com.jetbrains.rdclient.protocol

class IPermittedModalities private constructor() {
  fun allowPumpProtocolUnderCurrentModality() {}

  companion object {
    private val instance = IPermittedModalities()

    fun getInstance(): IPermittedModalities = instance
  }
}
