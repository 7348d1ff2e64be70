// Stand-in for the host's machine id: the system's machine id, hashed together with the purpose it is asked for.
package com.intellij.internal.statistic.eventLog.fus

import java.nio.file.Files
import java.nio.file.Path
import java.security.MessageDigest
import java.util.HexFormat

object MachineIdManager {
  fun getAnonymizedMachineId(purpose: String): String? {
    val file = Path.of("/etc/machine-id").takeIf { Files.isReadable(it) } ?: return null
    val digest = MessageDigest.getInstance("SHA-256").digest((Files.readString(file).trim() + purpose).toByteArray())
    return HexFormat.of().formatHex(digest)
  }
}
