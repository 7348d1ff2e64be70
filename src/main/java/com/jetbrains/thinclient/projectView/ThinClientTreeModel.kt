package com.jetbrains.thinclient.projectView

import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath
import com.intellij.openapi.project.Project

/** The tree of a bound backend pane: its root and the nodes' children as the backend describes them. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()

  override fun getRoot(): Any = binding.model.root

  override fun getChild(parent: Any, index: Int): Any = (parent as ThinClientProjectViewNode).children[index]

  override fun getChildCount(parent: Any): Int = (parent as ThinClientProjectViewNode).children.size

  override fun isLeaf(node: Any): Boolean = (node as ThinClientProjectViewNode).children.isEmpty()

  override fun valueForPathChanged(path: TreePath, newValue: Any?) {}

  override fun getIndexOfChild(parent: Any?, child: Any?): Int = (parent as? ThinClientProjectViewNode)?.children?.indexOf(child) ?: -1

  override fun addTreeModelListener(l: TreeModelListener) {
    listeners.add(l)
  }

  override fun removeTreeModelListener(l: TreeModelListener) {
    listeners.remove(l)
  }

  /** Runs the task on the UI thread: now when called there, else later. */
  fun runOrInvokeLater(task: () -> Unit) {
    if (SwingUtilities.isEventDispatchThread()) task() else SwingUtilities.invokeLater(task)
  }

  /** The whole tree is read again. */
  fun invalidate() = refresh(listOf(TreePath(root)), true)

  /** The nodes at the paths are read again, with their children when the structure changed. */
  fun refresh(paths: List<TreePath>, structure: Boolean) = runOrInvokeLater {
    for (path in paths) {
      val event = TreeModelEvent(this, path)
      listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
    }
  }
}

/** The tree that shows a backend pane. */
class ThinClientProjectViewTree(val project: Project, model: TreeModel) : JTree(model)
