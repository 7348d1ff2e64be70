// Stand-in for the host's project and project manager: a project is a folder that has been opened.
package com.intellij.openapi.project

import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

interface Project : UserDataHolder {
  val name: String
  val basePath: String?
  val isDefault: Boolean
  val isDisposed: Boolean
}

private class ProjectImpl(override val basePath: String?, override val isDefault: Boolean) : UserDataHolderBase(), Project {
  override val isDisposed: Boolean
    get() = false

  override val name: String
    get() = basePath?.let { Path.of(it).fileName?.toString() } ?: "Default"
}

open class ProjectManager {
  private val projects = CopyOnWriteArrayList<Project>()

  val defaultProject: Project = ProjectImpl(null, true)

  fun getOpenProjects(): Array<Project> = projects.toTypedArray()

  fun openProject(path: Path): Project {
    val basePath = path.toAbsolutePath().normalize().toString()
    projects.firstOrNull { it.basePath == basePath }?.let { return it }
    return ProjectImpl(basePath, false).also { projects.add(it) }
  }

  companion object {
    private val instance = ProjectManager()

    @JvmStatic
    fun getInstance(): ProjectManager = instance
  }
}
