// Stand-in for the host's tree models: visitors that walk tree paths, a model that hands its paths to visitors,
// and the selection listener the host uses to restore a selection (this stand-in leaves the selection as Swing
// leaves it).
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.event.TreeSelectionEvent
import javax.swing.event.TreeSelectionListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

fun interface TreeVisitor {
  enum class Action { INTERRUPT, CONTINUE, SKIP_CHILDREN }

  fun visit(path: TreePath): Action
}

/** Walks the model's paths depth first; the path where the visitor interrupts, or null. */
fun TreeModel.walk(visitor: TreeVisitor): TreePath? {
  fun visit(path: TreePath): TreePath? = when (visitor.visit(path)) {
    TreeVisitor.Action.INTERRUPT -> path
    TreeVisitor.Action.SKIP_CHILDREN -> null
    TreeVisitor.Action.CONTINUE -> {
      val node = path.lastPathComponent
      (0 until getChildCount(node)).firstNotNullOfOrNull { visit(path.pathByAddingChild(getChild(node, it))) }
    }
  }
  return root?.let { visit(TreePath(it)) }
}

class AsyncTreeModel(private val model: TreeModel, private val showLoadingNode: Boolean, parent: Disposable) : TreeModel by model {
  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<TreePath?> = Promises.resolvedPromise(model.walk(visitor))
}

class RestoreSelectionListener : TreeSelectionListener {
  override fun valueChanged(event: TreeSelectionEvent) {}
}
