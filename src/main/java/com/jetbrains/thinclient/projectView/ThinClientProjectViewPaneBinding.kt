package com.jetbrains.thinclient.projectView

import com.intellij.ide.projectView.ProjectView
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.jetbrains.codeWithMe.model.ProjectViewNavigateRequest
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.launch

internal val LOG: Logger = Logger.getInstance(ThinClientProjectViewPane::class.java)

/** A backend project view pane bound to a project of the client, for a lifetime. */
class ThinClientProjectViewPaneBinding(val project: Project, val model: ProjectViewPaneModel, val lifetime: Lifetime) {
  fun navigate(ids: List<Long>, requestFocus: Boolean, openInRightSplit: Boolean = false) {
    lifetime.coroutineScope.launch {
      model.navigate.startSuspending(lifetime, ProjectViewNavigateRequest(ids, requestFocus, openInRightSplit))
    }
  }
}

/** Shows each project view pane that the backend has for a project in the project's view, for as long as it has it. */
class ThinClientProjectViewPanesActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    val session = project.frontendProjectSession
    session.protocolModel.projectViewModel.panes.view(session.lifetime) { paneLifetime, _, model ->
      val pane = ThinClientProjectViewPane(ThinClientProjectViewPaneBinding(project, model, paneLifetime))
      val projectView = ProjectView.getInstance(project)
      projectView.addProjectPane(pane)
      paneLifetime.onTermination { projectView.removeProjectPane(pane) }
    }
  }
}

/** The backend ids of the project view nodes an action works on. */
internal fun AnActionEvent.getNavigatableIDs(): List<Long> =
  PlatformCoreDataKeys.SELECTED_ITEMS.getData(dataContext).orEmpty().filterIsInstance<ThinClientProjectViewNode>().mapNotNull { it.id }
