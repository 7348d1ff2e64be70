// Stand-in for the rd protocol's file transmission between the client and the backend: a request names a transfer;
// the backend answers a download with the file's bytes (none when it has no file) and takes uploads.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

class FileTransmissionRequest(val id: String)

class FileUpload(val request: FileTransmissionRequest, val bytes: ByteArray)

class FileTransmissionModel {
  val download: RdCall<FileTransmissionRequest, ByteArray?> = RdCall()
  val upload: RdCall<FileUpload, Unit> = RdCall()
}
