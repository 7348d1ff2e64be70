// Stand-in for the host's tree node: a value of a project shown in a tree, with its children.
package com.intellij.ide.util.treeView

import com.intellij.openapi.project.Project

abstract class AbstractTreeNode<T : Any>(val project: Project?, val value: T) {
  abstract fun getChildren(): Collection<AbstractTreeNode<*>>
}
