// Stand-in for the host's project activity: what a plug-in declares as `postStartupActivity` runs once a project is open.
package com.intellij.openapi.startup

import com.intellij.openapi.project.Project

interface ProjectActivity {
  suspend fun execute(project: Project)
}
