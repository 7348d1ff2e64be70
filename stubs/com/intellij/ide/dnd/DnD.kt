// Stand-in for the host's drag and drop: sources and targets registered on components, the bean a drag starts
// with, and the event a drop brings, over Swing's transfer handler.
package com.intellij.ide.dnd

import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.dnd.DragSourceDropEvent
import javax.swing.JComponent
import javax.swing.TransferHandler

enum class DnDAction { COPY, MOVE, LINK }

class DnDDragStartBean(val attachedObject: Any)

class DnDEvent(val attachedObject: Any?)

interface DnDSource {
  fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean

  fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean?

  fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {}
}

interface DnDTarget {
  /** Takes a drop of the object at the point; false when it cannot. */
  fun drop(attachedObject: Any, point: Point): Boolean
}

interface DnDNativeTarget : DnDTarget {
  /** A drop from outside the application: what the other program hands over. */
  class EventInfo(val transferable: Transferable)
}

class DnDManager private constructor() {
  private val localFlavor = DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=java.lang.Object", "object")

  fun registerSource(source: DnDSource, component: JComponent) {
    // A registration swaps in a new Swing transfer handler that keeps the role already set; the
    // platform's DnDManager runs its own drag machinery instead.
    component.transferHandler = Handler(source, (component.transferHandler as? Handler)?.target)
  }

  fun registerTarget(target: DnDTarget, component: JComponent) {
    component.transferHandler = Handler((component.transferHandler as? Handler)?.source, target)
  }

  private inner class Handler(val source: DnDSource?, val target: DnDTarget?) : TransferHandler() {
    override fun getSourceActions(c: JComponent): Int = if (source != null) COPY_OR_MOVE else NONE

    override fun createTransferable(c: JComponent): Transferable? {
      val origin = c.mousePosition ?: Point()
      // A drag is always offered as MOVE here, whatever the gesture.
      if (source?.canStartDragging(DnDAction.MOVE, origin) != true) return null
      val bean = source.startDragging(DnDAction.MOVE, origin) ?: return null
      return object : Transferable {
        override fun getTransferDataFlavors(): Array<DataFlavor> = arrayOf(localFlavor)

        override fun isDataFlavorSupported(flavor: DataFlavor): Boolean = flavor == localFlavor

        override fun getTransferData(flavor: DataFlavor): Any = bean.attachedObject
      }
    }

    override fun canImport(support: TransferSupport): Boolean = target != null

    override fun importData(support: TransferSupport): Boolean {
      val target = target ?: return false
      val point = support.dropLocation.dropPoint
      val attached = if (support.isDataFlavorSupported(localFlavor)) support.transferable.getTransferData(localFlavor)
                     else DnDNativeTarget.EventInfo(support.transferable)
      return target.drop(attached, point)
    }
  }

  companion object {
    private val instance = DnDManager()

    fun getInstance(): DnDManager = instance
  }
}
