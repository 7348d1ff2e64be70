/*
 * Acts as the drag source for the thin-client project view tree. A drag starts from the selected
 * nodes that carry ids, which are wrapped as ProjectViewItems under the first node's name. When
 * such a drag ends without a successful drop and outside the IDE window, a copy request to the
 * client file system is sent to the backend. For LocalFiles drags, a label is built from the
 * transferable's file list. The companion fills its string tables once and caches each bundle key
 * the first time decryptString asks for it.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndAttachedObject.LocalFiles
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndAttachedObject.ProjectViewItems
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities

internal class ThinClientDnDSource(
  private val pane: ThinClientProjectViewPane,
) : DnDClientSource(pane) {

  /**
   * This only checks that something is selected, so startDragging can still return null when no
   * selected object is a ThinClientProjectViewNode with an id.
   */
  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    return pane.selectedUserObjects.any()
  }

  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    val selectedUserObjects = pane.selectedUserObjects
    val selectedNodes = selectedUserObjects.mapNotNull { it as? ThinClientProjectViewNode }
    if (selectedNodes.isEmpty()) return null
    // The label comes from the first selected node even when that node has no id. For nodes with
    // ids [5, null, 7], the items are [5, 7] and the name is the first node's.
    val name = selectedNodes.first().name
    val selectedItems = selectedNodes.mapNotNull { it.id }
    return if (selectedItems.isNotEmpty()) {
      val dndAttachedObject = ProjectViewItems(name, selectedItems)
      DnDDragStartBean(dndAttachedObject)
    }
    else {
      null
    }
  }

  /**
   * Any attached object other than the two known kinds gets no name.
   */
  override fun getName(bean: DnDDragStartBean): String? {
    val attachedObject = bean.attachedObject
    return when(attachedObject) {
      is ProjectViewItems -> attachedObject.name
      is LocalFiles -> getCopiedFileName(attachedObject)
      else -> null
    }
  }

  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    if (dragEvent == null) return
    if (dropEvent == null) return

    // Only failed drops go on, meaning the IDE had no accepting target for the drop.
    if (dropEvent.dropSuccess) return
    // LocalFiles drags and other kinds stop here, so only backend project items are copied out.
    val sourceObject = dragEvent.attachedObject as? ProjectViewItems ?: return
    // The coroutine runs on the EDT because the Swing calls below need it, and it is tied to the
    // pane binding's lifetime so it ends with that binding.
    pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
      val dropPoint = dropEvent.location ?: return@launch
      val rootPane = SwingUtilities.getRootPane(pane.tree) ?: return@launch
      // The location arrives in screen coordinates, and this call rewrites dropPoint in place into
      // root-pane coordinates.
      SwingUtilities.convertPointFromScreen(dropPoint, rootPane)
      // A drop that lands inside the IDE window is ignored, so only drags released outside the
      // frame start a copy.
      if (rootPane.contains(dropPoint)) return@launch
      val request = createProjectViewToClientFsDndRequest(sourceObject) ?: return@launch
      // The backend request is sent off the EDT.
      withContext(Dispatchers.Default) {
        scheduleRunDndActionOnBackend(request, pane)
      }
    }
  }

  /**
   * This always builds a non-null Copy action with no ordering for every id in the drag.
   */
  private fun createProjectViewToClientFsDndRequest(sourceObject: ProjectViewItems): AbstractRdProjectViewDndAction? {
    return DndFileFromBackendToClientFs(
      sourceItems = sourceObject.ids,
      recommendedAction = RdDndActionType.Copy,
      recommendedOrderType = RdDndOrderType.None
    )
  }

  /**
   * If the transferable is missing, lacks the file-list flavor, throws while reading, or holds an
   * empty list, the fallback message is returned with no arguments.
   */
  private fun getCopiedFileName(localFiles: LocalFiles): String {
    val filesTransferable = localFiles.filesTransferable
    val flavor = DataFlavor.javaFileListFlavor
    val fileList = if (filesTransferable != null && filesTransferable.isDataFlavorSupported(flavor)) {
      try {
        filesTransferable.getTransferData(flavor) as? List<File>
      }
      catch (e: UnsupportedFlavorException) {
        null
      }
      catch (e: IOException) {
        null
      }
    }
    else {
      null
    }
    val files = fileList?.takeIf { it.isNotEmpty() }
                ?: return PlatformFrontendSplitBundle.message(
                  decryptString(1071366180 + 9064, 1071366180 - 1709, 85765130583564L.toInt()))

    val file = files.first()
    // This is the number of files besides the first one, so three files give the first file's name
    // and 2.
    val size = files.size-1
    return PlatformFrontendSplitBundle.message(
      decryptString(1071366180 + 9055, 1071366180 - 3139, 85765130583564L.toInt()), file.name, size)
  }

  private companion object {
    // Bundle keys are kept encoded and decoded lazily on first use.
    private val encryptedStrings = arrayOfNulls<String>(10)
    /**
     * These cached results use the same slots as encryptedStrings and are filled on first request.
     */
    private val decryptedStrings = arrayOfNulls<String>(10)

    /**
     * unpackStrings cycles through these by character position modulo 7.
     */
    private val CHUNK_KEYS = intArrayOf(61, 52, 12, 94, 89, 28, 58)

    /**
     * decryptString indexes this by the low byte of a string's first character, so it needs 256
     * entries.
     */
    private val KEY_OFFSETS = intArrayOf(
      234, 108, 14, 193, 44, 160, 35, 175, 130, 18,
      102, 96, 24, 229, 7, 100, 253, 129, 92, 158,
      123, 31, 1, 124, 151, 0, 208, 60, 216, 252,
      214, 43, 138, 221, 153, 118, 179, 192, 146, 86,
      106, 159, 213, 209, 110, 164, 183, 169, 150, 91,
      104, 186, 97, 233, 55, 19, 57, 41, 22, 33,
      20, 107, 4, 170, 85, 12, 243, 222, 223, 140,
      51, 121, 132, 204, 48, 37, 145, 3, 144, 212,
      120, 88, 147, 75, 80, 210, 115, 94, 255, 172,
      39, 230, 235, 112, 84, 70, 226, 168, 15, 197,
      21, 242, 239, 89, 40, 5, 163, 68, 194, 142,
      173, 178, 79, 13, 176, 25, 11, 64, 248, 246,
      207, 240, 72, 58, 162, 119, 9, 116, 217, 236,
      101, 42, 227, 47, 29, 111, 251, 95, 135, 148,
      65, 165, 63, 190, 133, 188, 157, 218, 8, 181,
      203, 134, 66, 184, 54, 167, 27, 87, 244, 128,
      171, 137, 6, 131, 61, 77, 185, 30, 245, 166,
      109, 127, 205, 174, 67, 46, 231, 189, 225, 211,
      114, 93, 49, 238, 28, 180, 122, 241, 249, 76,
      196, 198, 78, 2, 200, 38, 52, 250, 136, 98,
      237, 191, 16, 156, 224, 71, 220, 187, 232, 90,
      155, 154, 141, 59, 23, 69, 219, 99, 50, 126,
      32, 62, 125, 82, 105, 83, 247, 228, 26, 74,
      139, 182, 215, 117, 195, 161, 53, 10, 206, 73,
      56, 152, 254, 81, 149, 36, 143, 113, 202, 103,
      199, 45, 34, 201, 17, 177
    )

    init {
      // The second pass starts at the slot count returned by the first pass, so both passes fill
      // consecutive slots.
      val count = unpackStrings("", 4, 16, 0)
      unpackStrings("", 41, 21, count)
    }

    // Splits a blob of length-prefixed chunks (the first length is given) and unmasks each chunk.
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        // Each character is masked with key xor CHUNK_KEYS[index % 7].
        val chars = blob.substring(position, position + length).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (key xor CHUNK_KEYS[index % 7])).toChar()
          index++
        }
        while (index < chars.size)
        // The returned count is the next free slot.
        encryptedStrings[count++] = String(chars).intern()
        position += length
        if (position >= blob.length) return count
        // Every chunk after the first is preceded by one character giving its length, which is
        // read here and then skipped.
        length = blob[position].code
        position++
      }
    }

    private fun decryptString(first: Int, second: Int, key: Int): String {
      // Only the low 16 bits form the slot index.
      val index = (first xor key xor 0xffff9d87.toInt()) and 0xffff
      val cached = decryptedStrings[index]
      if (cached != null) return cached
      val chars = encryptedStrings[index]!!.toCharArray()
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = second xor key
      // The start keys are one byte each of second xor key minus the table offset, wrapped into
      // 0..255. For example, a low byte of 10 with an offset of 30 gives -20, which becomes 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // Each key rotates right by 3 within a byte and is then mixed with the decoded
          // character. For key 0x01, the rotation gives 0x20 before the xor.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // The result is stored so that later calls with the same index return it straight from the
      // cache.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
