// Stand-in for the host's tree helpers: the usual tree key bindings, making a visited path visible and selecting it.
package com.intellij.util.ui.tree

import com.intellij.ui.tree.TreeVisitor
import com.intellij.ui.tree.walk
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.JTree
import javax.swing.tree.TreePath

object TreeUtil {
  /** Swing's tree already binds the arrow, home and end keys; nothing more is needed here. */
  @JvmStatic
  fun installActions(tree: JTree) {}

  @JvmStatic
  fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath?> {
    val path = tree.model.walk(visitor)
    if (path != null) tree.makeVisible(path)
    return Promises.resolvedPromise(path)
  }

  @JvmStatic
  fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}
