package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.FileUpload
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.future.future
import java.io.File
import java.util.concurrent.CompletableFuture

/** Sends files of the client to the backend and receives the backend's files, for as long as the session lives. */
class ThinClientFileTransmission(private val lifetime: Lifetime, private val model: FileTransmissionModel) {
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> =
    lifetime.coroutineScope.future { model.upload.startSuspending(lifetime, FileUpload(request, file.readBytes())) }

  /** The backend's file for the request, in a temporary file; null when the backend has none. */
  suspend fun receiveFile(request: FileTransmissionRequest): File? {
    val bytes = model.download.startSuspending(lifetime, request) ?: return null
    return File.createTempFile("transfer-", ".bin").apply { writeBytes(bytes) }
  }
}
