package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ProjectViewNavigateRequest
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.rd.util.lifetime.Lifetime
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

/** The backend ids of the project view nodes an action works on. */
internal fun AnActionEvent.getNavigatableIDs(): List<Long> =
  PlatformCoreDataKeys.SELECTED_ITEMS.getData(dataContext).orEmpty().filterIsInstance<ThinClientProjectViewNode>().mapNotNull { it.id }
