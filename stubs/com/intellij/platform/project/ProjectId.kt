// Stand-in for the host's project id: the id by which the frontend and the backend name one project.
package com.intellij.platform.project

import com.intellij.openapi.project.Project

data class ProjectId(val value: String)

fun Project.projectId(): ProjectId = ProjectId(basePath ?: name)
