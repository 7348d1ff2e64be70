/*
 * Creates a symbolic link at linkPath pointing to ideHome and returns linkPath.
 */
package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path

suspend fun processExternalCommandLineSymlink(linkPath: Path, ideHome: Path): Path {
    return Files.createSymbolicLink(linkPath, ideHome)
}
