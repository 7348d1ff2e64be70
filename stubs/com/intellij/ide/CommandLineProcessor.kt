// Stand-in for the host's handling of an external command line: each existing path it names is opened as a project.
package com.intellij.ide

import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class CommandLineProcessorResult(val future: Deferred<CliResult>)

object CommandLineProcessor {
  @JvmStatic
  fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CommandLineProcessorResult {
    val base = currentDirectory?.let { Path.of(it) } ?: Path.of("")
    for (arg in args) {
      val path = base.resolve(arg)
      if (!Files.exists(path)) {
        return CommandLineProcessorResult(CompletableDeferred(CliResult(1, "Cannot find file '$path'")))
      }
      ProjectManager.getInstance().openProject(path)
    }
    return CommandLineProcessorResult(CompletableDeferred(CliResult.OK))
  }
}
