// Stand-in for the host's background progress: runs the work under a titled progress. This host shows no progress
// indicator; the work is cancelled with its coroutine.
package com.intellij.platform.ide.progress

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> withBackgroundProgress(project: Project, title: String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T =
  coroutineScope { action() }
