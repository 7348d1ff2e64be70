package com.jetbrains.thinclient.projectView.dnd

import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import kotlinx.coroutines.launch
import java.awt.datatransfer.Transferable

/** What a drag in the thin client's project view carries: items of the view, or files from the local file system. */
sealed class ThinClientDndAttachedObject {
  class ProjectViewItems(val name: String, val ids: List<Long>) : ThinClientDndAttachedObject()

  class LocalFiles(val filesTransferable: Transferable?) : ThinClientDndAttachedObject()
}

/** Hands the drop to the backend, which carries it out, for as long as the pane is bound. */
internal fun scheduleRunDndActionOnBackend(action: AbstractRdProjectViewDndAction, pane: ThinClientProjectViewPane) {
  pane.binding.lifetime.coroutineScope.launch {
    pane.binding.model.runDndAction.startSuspending(pane.binding.lifetime, action)
  }
}
