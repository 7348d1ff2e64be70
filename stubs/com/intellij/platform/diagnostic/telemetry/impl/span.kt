// Stand-in for the host's helper that runs a block inside an OpenTelemetry span.
package com.intellij.platform.diagnostic.telemetry.impl

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> span(name: String, action: suspend CoroutineScope.() -> T): T {
  val span = GlobalOpenTelemetry.getTracer("host").spanBuilder(name).startSpan()
  try {
    return coroutineScope(action)
  }
  catch (e: Throwable) {
    span.setStatus(StatusCode.ERROR)
    throw e
  }
  finally {
    span.end()
  }
}
