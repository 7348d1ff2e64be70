// Stand-in for the rd client's async request queue of a frontend session; this host queues no requests, so the last
// one is -1 (none).
package com.jetbrains.rdclient.requests

import com.jetbrains.rdclient.client.FrontendSession

class FrontendAsyncRequestExecutor private constructor() {
  fun getLastQueuedRequest(): Long = -1

  companion object {
    private val instance = FrontendAsyncRequestExecutor()

    fun getInstance(session: FrontendSession): FrontendAsyncRequestExecutor = instance
  }
}
