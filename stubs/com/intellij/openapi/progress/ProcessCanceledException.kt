// Stand-in for the host's exception that cancels a running process.
package com.intellij.openapi.progress

import com.intellij.openapi.diagnostic.ControlFlowException
import java.util.concurrent.CancellationException

open class ProcessCanceledException : CancellationException(), ControlFlowException
