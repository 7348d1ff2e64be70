package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdDndTargetType

/** A node of a thin client's project view as the backend describes it: its backend id, name, file and children. */
class ThinClientProjectViewNode(
  project: Project?,
  val id: Long?,
  val name: String,
  val descriptor: Descriptor?,
  val virtualFile: VirtualFile?,
  val children: List<ThinClientProjectViewNode>,
) : AbstractTreeNode<String>(project, name) {
  /** What the backend tells about a node beyond its name: what a drop on it does. */
  class Descriptor(val dndTargetType: RdDndTargetType)

  override fun getChildren(): Collection<AbstractTreeNode<*>> = children

  override fun toString(): String = name
}
