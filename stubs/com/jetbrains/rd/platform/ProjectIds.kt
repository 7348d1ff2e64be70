// Stand-in for the rd platform's lookup of a project by the id both sides use: one of the open projects.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.project.ProjectId
import com.intellij.platform.project.projectId

fun ProjectId.toProject(): Project? = ProjectManager.getInstance().getOpenProjects().firstOrNull { it.projectId() == this }
