/*
 * Shows a project tree whose contents come from a pane binding, wrapping a ThinClientTreeModel in
 * an AsyncTreeModel so that nodes are loaded through the async model. createComponent builds the
 * tree once and routes double-click and Enter to binding.navigate. It also installs the popup
 * menu, speed search and, when allowed, drag and drop, and publishes the tree through treeProperty
 * until dispose clears it. Selection runs from selectCB to select(id) to select(visitor), which
 * makes a matching path visible and selects it, and falls back to the select-in target when that
 * fails. Several literal strings come from a table in the companion object that is decoded once
 * per entry and then cached.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.actions.OpenInRightSplitActionProvider
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.DoubleClickListener
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

/**
 * A project view pane backed by [ThinClientTreeModel] that implements
 * [AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect], selecting nodes asynchronously via
 * [selectCB] function.
 */
class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding):
    AbstractProjectViewPane(binding.project),
    AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {

  // region AbstractProjectViewPane methods
  override fun getId(): String {
    return binding.model.id
  }

  override fun getWeight(): Int {
    return binding.model.weight
  }

  override fun getTitle(): String {
    return binding.model.name
  }

  override fun getIcon(): Icon {
    // When the model carries no icon, the generic project tool window icon is used instead.
    return binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject
  }


  /**
   * Each of the view options from here down is reported as unsupported for this pane, so ordering
   * and grouping are left to the tree model.
   */
  override fun supportsManualOrder(): Boolean {
    return false
  }

  override fun supportsAbbreviatePackageNames(): Boolean {
    return false
  }

  override fun supportsCompactDirectories(): Boolean {
    return false
  }

  override fun supportsFlattenModules(): Boolean {
    return false
  }

  public override fun supportsHideEmptyMiddlePackages(): Boolean {
    return false
  }

  override fun supportsShowExcludedFiles(): Boolean {
    return false
  }

  override fun supportsShowLibraryContents(): Boolean {
    return false
  }

  override fun supportsShowModules(): Boolean {
    return false
  }

  public override fun supportsFoldersAlwaysOnTop(): Boolean {
    return false
  }

  public override fun supportsSortByType(): Boolean {
    return false
  }

  public override fun supportsSortByTime(): Boolean {
    return false
  }

  override fun createComponent(): JComponent {
    val stringKey = 45090639593310L
    // The tree and all its listeners are created only on the first call, so later calls reuse the
    // same tree and never install handlers twice.
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      // The tree name is the pane id followed by a string taken from the table.
      myTree.name = "$id${decodeString(2072872050 + (-12344).toChar().code, -2072872050 + -(-24886).toChar().code, stringKey.toInt())}"
      myTree.isRootVisible = false
      myTree.setShowsRootHandles(true)
      TreeUtil.installActions(myTree)
      ToolTipManager.sharedInstance().registerComponent(myTree)
      // The tree is kept in a val so that the listener refers to this exact tree instance.
      val clickedTree = myTree
      object : DoubleClickListener() {
        override fun onDoubleClick(event: MouseEvent): Boolean {
          // folders keep the default expand and collapse, a double click on a leaf opens it
          val path = clickedTree.getPathForLocation(event.x, event.y) ?: return false
          if (!clickedTree.model.isLeaf(path.lastPathComponent)) return false
          // Only a ThinClientProjectViewNode contributes an id, so any other leaf gives an empty
          // list, yet the click is still consumed because true is returned.
          binding.navigate(listOfNotNull((path.lastPathComponent as? ThinClientProjectViewNode)?.id), true)
          return true
        }
      }.installOn(myTree)
      initTreeHandlers()
      enableDnD()
      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)
      // The property is set only after every handler is installed, so anything observing it gets a
      // fully configured tree.
      treeProperty.set(myTree)
      myTree.addMouseListener(object : MouseAdapter() {
        override fun mousePressed(e: MouseEvent) {
          // Focus is taken on press so that the Escape and Enter shortcuts registered on the tree
          // work right after a click.
          e.component?.requestFocusInWindow()
        }
      })
      myTree.addTreeSelectionListener(RestoreSelectionListener())
      // The popup actions come from the binding model, and the place string comes from the table.
      PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup,
                                    decodeString(2072872050 + (-12341).toChar().code, -2072872050 + -(-7241).toChar().code, stringKey.toInt()))
    }

    // On later calls the existing scroll pane is kept and only its look and feel is refreshed.
    if (myPanel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    }
    else {
      myPanel?.let { SwingUtilities.updateComponentTreeUI(it) }
    }
    // Both branches above leave the panel set, so this non-null assertion holds after the first
    // call.
    return myPanel!!
  }

  override fun dispose() {
    // Observers of treeProperty see null before the base class disposal runs.
    treeProperty.set(null)
    super.dispose()
  }

  /**
   * Initialize keybinding for the interactions with the tree.
   */
  private fun initTreeHandlers() {
    // Escape is enabled only while something is marked as cut; it clears the marks, then
    // invalidates the model from the root so the tree reflects the change.
    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)

    // Enter navigates to the ids from the event with the flag set to true, and it is disabled when
    // the event yields no ids.
    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

      override fun actionPerformed(e: AnActionEvent) {
        binding.navigate(e.getNavigatableIDs(), true)
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = e.getNavigatableIDs().isNotEmpty()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
  }

  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)

    // One shared provider object serves delete, copy, cut and paste.
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

    val selectedNodes = selectedNodes
    val selectedFiles = selectedVirtualFiles
    // SELECTED_ITEM is set only for a single selected node; with two nodes selected it is null
    // while SELECTED_ITEMS holds both.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = selectedNodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = selectedNodes
    sink[CommonDataKeys.VIRTUAL_FILE] = selectedFiles.singleOrNull()
    // Nodes without a virtual file are dropped first, so selecting one file node and one node with
    // no file gives VIRTUAL_FILE that file, and an empty result gives a null array rather than an
    // empty one.
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = selectedFiles.ifEmpty { null }

    // Opening in a right split is always offered; it navigates with an extra true argument passed
    // to binding.navigate.
    sink[OpenInRightSplitActionProvider.DATA_KEY] = object : OpenInRightSplitActionProvider() {
      override fun canOpenInRightSplit(e: AnActionEvent): Boolean {
        return true
      }

      override fun openInRightSplit(e: AnActionEvent): Boolean {
        binding.navigate(e.getNavigatableIDs(), true, true)
        return true
      }
    }
  }

  override fun enableDnD() {
    val stringKey = 124529642621842L
    // Three guards run in order: headless mode, the model's dndEnabled flag, then a registry key
    // named by a table string; failing any of them leaves dragging off.
    if (application.isHeadlessEnvironment) return
    if (!binding.model.dndEnabled) return
    if (!Registry.`is`(decodeString(1360768740 + (-3561).toChar().code, 1360899810 - (-9241).toChar().code, stringKey.toInt()))) return

    // The same pane backs both source and target, and both are registered on this tree.
    myTree.dragEnabled = true
    val target = ThinClientDnDTarget(this)
    val source = ThinClientDnDSource(this)
    val instance = DnDManager.getInstance()
    instance.registerSource(source, myTree)
    instance.registerTarget(target, myTree)
  }

  /**
   * The same instance, created with the pane, is returned on every call.
   */
  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
    return selectInTarget
  }

  /**
   * restoreExpandedPaths is ignored, and the call goes to the no-argument update.
   */
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
    // doesn't support
    return updateFromRoot()
  }
  // endregion

  fun updateFromRoot(): ActionCallback {
    // Before createComponent has run there is no tree, so the update is rejected.
    if (myTree == null) return ActionCallback.REJECTED

    // DONE is returned as soon as the model is invalidated, without waiting for the tree to
    // reload.
    myTreeModel.invalidate()
    return ActionCallback.DONE
  }

  fun updatePresentationsFromRoot() {
    if (myTree == null) return

    // Every path the async model has already loaded is collected, with loading disabled so that
    // unloaded children are not fetched, and then all of them are refreshed with the structure
    // flag set to false.
    myTreeModel.runOrInvokeLater {
      val treePaths = mutableListOf<TreePath>()
      myAsyncTreeModel.accept(TreeVisitor { treePath ->
        treePaths.add(treePath)
        TreeVisitor.Action.CONTINUE
      }, false).onSuccess {
        myTreeModel.refresh(treePaths, false)
      }
    }
  }

  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    myTreeModel.runOrInvokeLater {
      // The visitor picks one path; when it matches nothing the result is null and nothing is
      // refreshed, otherwise that path alone is refreshed using the caller's structure flag.
      myAsyncTreeModel.accept(visitor, allowLoading).onSuccess { treePath ->
        if (treePath != null) {
          myTreeModel.refresh(listOf(treePath), structure)
        }
      }
    }
  }

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    // The callback is discarded, so callers of this overload cannot tell whether the selection
    // succeeded.
    selectCB(element, file, requestFocus)
  }

  override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
    // The callback is settled once: done on the first success, otherwise rejected.
    val actionCallback = ActionCallback()

    // falls back to selecting the file when the node can't be selected
    fun defaultSelect() = if (element is ThinClientProjectViewNode && element.id != null) {
      // The node id is narrowed to Int for the id-based visitor.
      select(element.id.toInt(), requestFocus)
    } else {
      // A cancelled promise sends control into the error branch below, so an element that is not
      // such a node still gets the file fallback.
      Promises.cancelledPromise()
    }

    defaultSelect().onSuccess {
      actionCallback.setDone()
    }.onError {
      // For example, a plain element with a non-null file is selected through selectInTarget,
      // while the same element with a null file is rejected at once.
      if (file != null) {
        selectInTarget.selectIn(myProject, file, requestFocus).onSuccess {
          actionCallback.setDone()
        }.onError {
          actionCallback.setRejected()
        }
      }
      else actionCallback.setRejected()
    }

    return actionCallback
  }

  fun select(id: Int, requestFocus: Boolean): Promise<TreePath?> {
    val stringKey = 83332684775130L
    // The visitor looks for the node with this id within the binding's model.
    val visitor = ThinClientTreeVisitor(binding.model, id)
    // The lambda form builds the message only when debug logging is on.
    LOG.debug {
      "${decodeString(1729206510 + (-831).toChar().code, -1729337580 - -(-4622).toChar().code, stringKey.toInt())}$id" +
      "${decodeString(1729206510 + (-832).toChar().code, -1729337580 - -(-4208).toChar().code, stringKey.toInt())}$requestFocus"
    }
    return select(visitor, requestFocus)
  }

  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath?> {
    // The promise expands ancestors as needed and resolves with the matching path, or with null
    // when none is found.
    val promiseToSelect = TreeUtil.promiseMakeVisible(tree, visitor)
    // A null path still resolves successfully without selecting anything, and selectCB then marks
    // its callback done.
    return promiseToSelect.onSuccess { treePath ->
      if (treePath != null) {
        TreeUtil.selectPath(tree, treePath)
        if (requestFocus) {
          tree.requestFocus()
        }
      }
    }
  }

  /**
   * Both values are recomputed from the current tree selection on every access.
   */
  private val selectedNodes get() = super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()
  private val selectedVirtualFiles get() = selectedNodes
    .filterIsInstance<ThinClientProjectViewNode>().mapNotNull { it.virtualFile }.toTypedArray()

  /**
   * This must be declared before the async model, which wraps it on the next line.
   */
  private val myTreeModel = ThinClientTreeModel(binding)
  /**
   * The pane is passed as the parent disposable, so the async model is disposed with it.
   */
  private val myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)

  val model = myTreeModel

  private var myPanel: JComponent? = null
  val selectInTarget = ThinClientProjectViewSelectInTarget(this)

  /**
   * It starts as null, is set by createComponent and is reset by dispose.
   */
  val treeProperty = Property<JTree?>(null)

  companion object {
    // Encoded entries, plus a parallel cache of decoded ones indexed by the same slot.
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // key offsets chosen by the first character of an encoded string
    private val DECODE_SHIFTS = intArrayOf(
      194, 143, 1, 220, 215, 84, 233, 225, 200, 208,
      159, 240, 180, 122, 183, 168, 250, 24, 232, 76,
      3, 105, 219, 169, 82, 77, 18, 13, 244, 243,
      29, 137, 25, 234, 120, 4, 91, 98, 212, 41,
      217, 51, 89, 104, 55, 113, 61, 245, 150, 157,
      65, 110, 117, 176, 121, 230, 109, 5, 39, 224,
      40, 118, 96, 129, 179, 7, 165, 112, 254, 206,
      218, 107, 175, 229, 126, 207, 221, 228, 211, 209,
      178, 97, 235, 128, 74, 43, 131, 125, 138, 189,
      139, 111, 147, 83, 123, 31, 78, 95, 114, 213,
      35, 135, 163, 182, 151, 8, 145, 186, 255, 149,
      252, 144, 21, 141, 160, 66, 108, 203, 36, 119,
      216, 223, 142, 102, 134, 44, 71, 79, 80, 193,
      154, 52, 26, 42, 99, 156, 174, 226, 64, 162,
      10, 37, 50, 103, 130, 47, 75, 38, 132, 249,
      246, 210, 22, 11, 197, 205, 195, 56, 164, 170,
      166, 191, 192, 115, 124, 46, 2, 17, 173, 28,
      93, 27, 155, 146, 30, 86, 81, 198, 90, 184,
      73, 48, 23, 53, 54, 127, 190, 101, 19, 59,
      253, 248, 196, 88, 241, 201, 251, 158, 152, 227,
      100, 58, 6, 237, 181, 202, 242, 60, 236, 136,
      57, 167, 222, 161, 45, 15, 148, 199, 16, 20,
      187, 94, 87, 0, 62, 239, 72, 177, 116, 92,
      34, 68, 153, 106, 67, 14, 63, 9, 140, 69,
      32, 33, 231, 172, 185, 214, 204, 171, 188, 238,
      85, 70, 12, 247, 49, 133
    )

    init {
      // unpacks the string table from two length-prefixed blocks, each with its own key
      val strings = arrayOfNulls<String>(25)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 7
      var position = -1
      var xorKey = 123
      var lastPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The per-character mask repeats every seven characters and is combined with the current
          // block key.
          val mask = when (index % 7) {
            0 -> 10
            1 -> 119
            2 -> 11
            3 -> 89
            4 -> 97
            5 -> 64
            else -> 120
          }
          chars[index] = (chars[index].code xor (xorKey xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (lastPart) break
        lastPart = true
        data = ""
        dataLength = data.length
        chunkLength = 4
        position = -1
        xorKey = 78
      }
      encodedStrings = strings
      // The cache starts empty and is filled one slot at a time by decodeString.
      decodedStrings = arrayOfNulls(25)
    }

    // decodes a table entry once and caches the result
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // The slot is derived from the index, the caller's key and a constant, and is masked to 16
      // bits; it must land in 0..24 to index the 25-entry arrays.
      val slot = (index xor key xor 0x6b67) and 0xffff
      // Only the first request for a slot does any decoding, and later requests return the cached
      // string.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded character selects one of the 256 entries in
        // DECODE_SHIFTS, so any character gives a valid index.
        val shift = DECODE_SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor key
        // The shift is subtracted from the low byte and the result is wrapped into 0..255; for
        // example a low byte of 10 with a shift of 200 gives -190, then 66.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key is worked out the same way from the second byte.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions keep separate running keys; after each character its key is
        // rotated right by three within eight bits and XORed with the decoded character, so a key
        // of 1 rotates to 32 before the XOR.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
