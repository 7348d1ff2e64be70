// Stand-in for the rd client's project-view drag and drop: a source that drags from a pane's tree, and a target that
// takes a drop on a tree row, asks whether it applies and executes it as a move into that row.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import java.awt.Point
import javax.swing.tree.TreePath

abstract class DnDClientSource(protected val projectViewPane: AbstractProjectViewPane) : DnDSource {
  abstract fun getName(bean: DnDDragStartBean): String?
}

abstract class DnDClientTarget<S : Any, T : Any>(protected val projectViewPane: AbstractProjectViewPane) : DnDNativeTarget {
  abstract fun getSource(obj: Any): S?

  abstract fun getTarget(path: TreePath): T?

  abstract fun isApplicableFor(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType): Boolean

  abstract fun getTargetOrderType(target: T): RdDndTargetType

  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  override fun drop(attachedObject: Any, point: Point): Boolean {
    val actionType = RdDndActionType.Move
    val tree = projectViewPane.tree ?: return false
    val path = tree.getClosestPathForLocation(point.x, point.y) ?: return false
    val source = getSource(attachedObject) ?: return false
    val target = getTarget(path) ?: return false
    if (!isApplicableFor(source, target, RdDndOrderType.None, actionType)) return false
    execute(source, target, RdDndOrderType.None, actionType)
    return true
  }
}
