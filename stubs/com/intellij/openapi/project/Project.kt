// Stand-in for the host's project and project manager: a project is a folder that has been opened, with the project
// services that plugin descriptors declare, each made once for the project; opening it runs the declared
// post-startup activities.
package com.intellij.openapi.project

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase
import java.nio.file.Path
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking

interface Project : UserDataHolder, ComponentManager {
  val name: String
  val basePath: String?
  val isDefault: Boolean
  val isDisposed: Boolean
}

private class ProjectImpl(override val basePath: String?, override val isDefault: Boolean) : UserDataHolderBase(), Project {
  /**
   * Unlike the host, where a closed project reports disposed, a project here never does.
   */
  override val isDisposed: Boolean
    get() = false

  override val name: String
    get() = basePath?.let { Path.of(it).fileName?.toString() } ?: "Default"

  private val services = ConcurrentHashMap<Class<*>, Any>()

  override fun <T : Any> getService(serviceClass: Class<T>): T? {
    val declared = PluginDescriptors.declared("projectService").any { it["serviceImplementation"] == serviceClass.name }
    if (!declared) return null
    return serviceClass.cast(services.computeIfAbsent(serviceClass) {
      serviceClass.getDeclaredConstructor(Project::class.java).also { it.isAccessible = true }.newInstance(this)
    })
  }
}

open class ProjectManager {
  private val projects = CopyOnWriteArrayList<Project>()

  val defaultProject: Project = ProjectImpl(null, true)

  fun getOpenProjects(): Array<Project> = projects.toTypedArray()

  fun openProject(path: Path): Project {
    val basePath = path.toAbsolutePath().normalize().toString()
    projects.firstOrNull { it.basePath == basePath }?.let { return it }
    return ProjectImpl(basePath, false).also { project ->
      projects.add(project)
      for (declaration in PluginDescriptors.declared("postStartupActivity")) {
        // Each activity runs to its end on the caller's thread before the project is returned,
        // while the host runs them in the background after opening.
        runBlocking { (PluginDescriptors.instantiate(declaration.getValue("implementation")) as ProjectActivity).execute(project) }
      }
    }
  }

  companion object {
    private val instance = ProjectManager()

    @JvmStatic
    fun getInstance(): ProjectManager = instance
  }
}
