package com.jetbrains.codeWithMe.model

import com.intellij.openapi.actionSystem.ActionGroup
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** Opens the backend's project view items in an editor. */
class ProjectViewNavigateRequest(val ids: List<Long>, val requestFocus: Boolean, val openInRightSplit: Boolean)

/**
 * A project view pane the backend shows on the client: its id, title, place among the panes, icon, popup menu, whether
 * it takes drag and drop, and its tree; the client asks the backend to navigate and to carry out drops.
 */
class ProjectViewPaneModel(
  val id: String,
  val name: String,
  val weight: Int,
  val icon: IconModel?,
  val popupActionGroup: ActionGroup,
  val dndEnabled: Boolean,
  val root: ThinClientProjectViewNode,
) {
  val navigate: RdCall<ProjectViewNavigateRequest, Unit> = RdCall()
  val runDndAction: RdCall<AbstractRdProjectViewDndAction, Unit> = RdCall()
}

/** The project view panes the backend has for a project, by id. */
class ProjectViewModel {
  val panes: ViewableMap<String, ProjectViewPaneModel> = ViewableMap()
}

val IProtocol.projectViewModel: ProjectViewModel
  get() = extension(ProjectViewModel::class.java) { ProjectViewModel() }
