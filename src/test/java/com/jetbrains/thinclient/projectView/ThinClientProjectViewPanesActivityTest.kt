/*
 * Opens a project in a temporary directory and puts a pane model into its project view's pane map,
 * as the backend would. The put itself must throw, with a StringIndexOutOfBoundsException as the
 * root cause. ThinClientProjectViewPanesActivity must appear on the outer error's stack, so the
 * activity ran during the put.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ThinClientProjectViewPanesActivityTest {
  @Test
  fun `a pane the backend adds to an opened project is made for its project view, and stops at its hidden strings`() {
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("projectView"))
    val menu = object : ActionGroup() {
      override fun getChildren(e: AnActionEvent?): Array<AnAction> = emptyArray()
    }
    // A childless root node for the pane model to carry.
    val root = ThinClientProjectViewNode(project, 0, "root", null, null, emptyList())
    val model = ProjectViewPaneModel("backendPane", "Backend", 0, null, menu, false, root)
    val error = assertThrows<Throwable> {
      project.frontendProjectSession.protocolModel.projectViewModel.panes["backendPane"] = model
    }
    val cause = generateSequence(error) { it.cause }.last()
    assertTrue(cause is StringIndexOutOfBoundsException, error.stackTraceToString())
    // Unlike the other checks, this one reads the outer error's frames and wants the exact class
    // name, so a frame from a nested class of the activity does not count.
    assertTrue(error.stackTrace.any { it.className == ThinClientProjectViewPanesActivity::class.java.name }, error.stackTraceToString())
  }
}
