package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path

/** Links the running distribution into an install folder the user chose with the system property [PROPERTY]. */
internal object CustomInstallPathHelper {
  const val PROPERTY: String = "remote.dev.custom.install.path"

  suspend fun checkPath() {
    val userProvidedDist = System.getProperty(PROPERTY)?.let { Path.of(it) } ?: return
    val ideHome = Path.of(PathManager.getHomePath()).toAbsolutePath()
    val linkPath = processExternalCommandLineCreateDirs(userProvidedDist).resolve(ideHome.fileName)
    if (!Files.exists(linkPath, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
      processExternalCommandLineSymlink(linkPath, ideHome)
    }
  }
}
