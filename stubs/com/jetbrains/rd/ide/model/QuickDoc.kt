// Stand-in for the rd protocol's quick documentation model: the backend answers a session request for a place in an
// editor with a session that holds the element's documentation and resolves links to other elements.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rdclient.client.ProtocolModel

data class TextControlId(val id: String)

data class SessionRequest(val editorId: TextControlId, val offset: Int)

class IconModel(val path: String)

class QuickDocElementInfo(val locationText: String?, val locationIcon: IconModel?, val descriptionHtml: String?)

class QuickDocSession(val initialInfo: QuickDocElementInfo?) {
  val fetchInfoByLink: RdCall<String, QuickDocElementInfo?> = RdCall()
}

class QuickDocHostModel {
  val startQuickDocSession: RdCall<SessionRequest, QuickDocSession?> = RdCall()
}

val ProtocolModel.quickDocHostModel: QuickDocHostModel
  get() = extension(QuickDocHostModel::class.java) { QuickDocHostModel() }
