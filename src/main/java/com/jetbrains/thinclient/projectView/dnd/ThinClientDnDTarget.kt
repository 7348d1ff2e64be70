/*
 * Turns a drop on the thin client project view tree into a drag-and-drop request that runs on the
 * backend. getSource accepts either a project view payload that is already wrapped or a native
 * drop that carries a file list, and getTarget uses the last node of the tree path. execute builds
 * either a DndItemsInsideSelf request or a DndFileFromClientFsToBackend request and passes it with
 * the pane to scheduleRunDndActionOnBackend. Targets without an id get no request.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

internal class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) :
  DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {

  override fun getSource(obj: Any): ThinClientDndAttachedObject? {
    return extractSupportedSourceOrNull(obj)
  }

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? {
    return path.lastPathComponent as? ThinClientProjectViewNode
  }

  // A single item cannot be dropped onto itself
  override fun isApplicableFor(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType
  ): Boolean {
    // Local files and multi-item selections give null on the left, so they pass for any target
    // that has an id; a single item with ids [5] dropped on node 5 is refused.
    return (source as? ThinClientDndAttachedObject.ProjectViewItems)?.ids?.singleOrNull() != target.id
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // Falls back to Default when the node has no descriptor or the descriptor gives no type.
    return target.descriptor?.dndTargetType ?: RdDndTargetType.Default
  }

  override fun execute(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType
  ) {
    val targetId = target.id ?: return
    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        DndItemsInsideSelf(
          source.ids,
          targetId,
          actionType,
          orderType
        ).run { scheduleRunDndActionOnBackend(this, pane) }
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        val transferable = source.filesTransferable?.takeIf { it.isDataFlavorSupported(DataFlavor.javaFileListFlavor) }
                             ?: return
        // Read failures become null, which ends the drop without sending anything.
        val filesData = try {
          transferable.getTransferData(DataFlavor.javaFileListFlavor) as? List<*>
        }
        catch (e: UnsupportedFlavorException) {
          null
        }
        catch (e: IOException) {
          null
        } ?: return
        // Each entry is cast to File and its absolute path is converted to a remote address; an
        // empty list sends no request.
        val remoteFilePaths = filesData
          .map { (it as File).absolutePath.toRemoteFileAddress() }
          .takeIf { it.isNotEmpty() }
          ?: return
        DndFileFromClientFsToBackend(
          remoteFilePaths,
          targetId,
          actionType,
          orderType
        ).run { scheduleRunDndActionOnBackend(this, pane) }
      }
    }
  }

  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? {
    return when {
      obj is ThinClientDndAttachedObject -> obj
      // A native drop counts as a source only if it offers the Java file-list flavor; any other
      // native payload returns null.
      obj is DnDNativeTarget.EventInfo && isFileFromLocalFileSystem(obj) -> {
        ThinClientDndAttachedObject.LocalFiles(obj.transferable)
      }
      else -> null
    }
  }

  private fun isFileFromLocalFileSystem(eventInfo: DnDNativeTarget.EventInfo): Boolean {
    return eventInfo.transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
  }
}
