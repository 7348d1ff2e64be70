package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType

/** A drag and drop in the project view that the backend carries out. */
sealed class AbstractRdProjectViewDndAction(val actionType: RdDndActionType, val orderType: RdDndOrderType)

/** Project view items dropped on another item of the same view. */
class DndItemsInsideSelf(
  val sourceItems: List<Long>,
  val targetItem: Long,
  actionType: RdDndActionType,
  orderType: RdDndOrderType,
) : AbstractRdProjectViewDndAction(actionType, orderType)

/** Files of the client's file system dropped on a project view item; the backend fetches them by their addresses. */
class DndFileFromClientFsToBackend(
  val sourceFiles: List<String>,
  val targetItem: Long,
  actionType: RdDndActionType,
  orderType: RdDndOrderType,
) : AbstractRdProjectViewDndAction(actionType, orderType)

/** Project view items dropped outside the client; the backend sends their files to the client's file system. */
class DndFileFromBackendToClientFs(
  val sourceItems: List<Long>,
  recommendedAction: RdDndActionType,
  recommendedOrderType: RdDndOrderType,
) : AbstractRdProjectViewDndAction(recommendedAction, recommendedOrderType)
