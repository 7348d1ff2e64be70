// Stand-in for the host's extension that adds log files to the logs a user collects: entries of named file lists.
package com.intellij.ide.logsUploader

import com.intellij.openapi.project.Project
import java.nio.file.Path

interface LogProvider {
  fun getAdditionalLogFiles(project: Project?): List<LogsEntry>

  class LogsEntry(val entryName: String, val files: List<Path>)
}
