// Stand-in for the host's project view of a project: the panes it shows, which plug-ins add and remove while it is open.
package com.intellij.ide.projectView

import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.getOrCreateUserData
import java.util.concurrent.CopyOnWriteArrayList

class ProjectView private constructor() {
  private val panes = CopyOnWriteArrayList<AbstractProjectViewPane>()

  fun addProjectPane(pane: AbstractProjectViewPane) {
    panes.add(pane)
  }

  fun removeProjectPane(pane: AbstractProjectViewPane) {
    if (panes.remove(pane)) Disposer.dispose(pane)
  }

  companion object {
    private val KEY = Key.create<ProjectView>("ProjectView")

    @JvmStatic
    fun getInstance(project: Project): ProjectView = project.getOrCreateUserData(KEY) { ProjectView() }
  }
}
