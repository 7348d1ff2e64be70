package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.ide.SelectInTarget
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import java.util.concurrent.ConcurrentHashMap
import javax.swing.tree.TreePath

/** Selects a file in a backend pane: the first node that stands for the file. */
class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) : SelectInTarget {
  fun selectIn(project: Project, file: VirtualFile, requestFocus: Boolean): Promise<TreePath?> =
    pane.select(TreeVisitor { path ->
      if ((path.lastPathComponent as? ThinClientProjectViewNode)?.virtualFile == file) TreeVisitor.Action.INTERRUPT
      else TreeVisitor.Action.CONTINUE
    }, requestFocus)
}

/** Finds the node with the backend id in a backend pane's tree. */
class ThinClientTreeVisitor(private val model: ProjectViewPaneModel, private val id: Int) : TreeVisitor {
  override fun visit(path: TreePath): TreeVisitor.Action =
    if ((path.lastPathComponent as? ThinClientProjectViewNode)?.id?.toInt() == id) TreeVisitor.Action.INTERRUPT
    else TreeVisitor.Action.CONTINUE
}

/** The clipboard of backend panes; the backend copies, cuts, pastes and deletes. It keeps the ids of the items cut. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  val cutMarker: MutableSet<Long> = ConcurrentHashMap.newKeySet()
}
