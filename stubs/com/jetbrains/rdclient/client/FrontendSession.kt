// Stand-in for the rd client's application session: the frontend's connection to a backend. This host is a backend
// and runs no frontend, so it has none.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application

class FrontendSession {
  @Volatile
  var isDisposed: Boolean = false
}

fun getFrontendSessionOrNull(application: Application): FrontendSession? = null
