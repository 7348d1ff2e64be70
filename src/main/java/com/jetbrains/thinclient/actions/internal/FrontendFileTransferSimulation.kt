package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.future.await
import java.io.File
import java.util.concurrent.CompletableFuture
import kotlin.random.Random

/** Launches the backend's side of a transfer to the client: the backend makes the file and sends it. */
internal fun showTransferProgress(fileName: String, fileSize: Long) {
  FileTransferSimulationApi.getInstance().launchTransfer(false, fileName, fileSize)
}

internal suspend fun requestTransferFile(service: ThinClientFileTransmission, request: FileTransmissionRequest): File? =
  service.receiveFile(request)

/** The received file is only there to be measured; it is deleted. */
internal fun handleTransferFile(file: File) = deleteTransferFile(file)

/** A temporary file of the given size, filled with random bytes. */
internal fun createTransferFile(fileSize: Long): File {
  val file = File.createTempFile("transfer-", ".bin")
  file.outputStream().buffered().use { out ->
    var left = fileSize
    val chunk = ByteArray(64 * 1024)
    while (left > 0) {
      Random.nextBytes(chunk)
      val size = minOf(left, chunk.size.toLong()).toInt()
      out.write(chunk, 0, size)
      left -= size
    }
  }
  return file
}

internal suspend fun awaitTransferFuture(progress: CompletableFuture<Unit>) {
  progress.await()
}

internal fun deleteTransferFile(file: File) {
  file.delete()
}
