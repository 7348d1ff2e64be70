/*
 * Creates the given directory and any missing parents, returning that path.
 */
package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path

suspend fun processExternalCommandLineCreateDirs(userProvidedDist: Path): Path {
    return Files.createDirectories(userProvidedDist)
}
