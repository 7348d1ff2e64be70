// Stand-in for the rd platform's file transfer simulation: the transfers the client launches are handed to the
// backend, which takes part in them; this host has no backend side, so it only logs them.
package com.jetbrains.rd.platform.codeWithMe.demo

import com.intellij.openapi.diagnostic.Logger

class FileTransferSimulationApi private constructor() {
  fun launchTransfer(front2Back: Boolean, fileName: String, fileSize: Long) {
    LOG.info("Transfer of $fileName ($fileSize bytes) ${if (front2Back) "to" else "from"} the backend")
  }

  companion object {
    private val LOG = Logger.getInstance(FileTransferSimulationApi::class.java)
    private val instance = FileTransferSimulationApi()

    fun getInstance(): FileTransferSimulationApi = instance
  }
}
