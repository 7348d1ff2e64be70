package com.jetbrains.thinclient.connection

import com.intellij.openapi.project.Project

/** Finds where the diagnostics model of a project's session lives: the project that the session opened. */
object DiagnosticsModelLocator {
  fun locate(project: Project): Project = project
}
