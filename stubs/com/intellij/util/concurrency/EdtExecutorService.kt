// Stand-in for the host's executor that runs on Swing's event thread.
package com.intellij.util.concurrency

import java.util.concurrent.Executor
import javax.swing.SwingUtilities

object EdtExecutorService {
  private val executor = Executor { SwingUtilities.invokeLater(it) }

  @JvmStatic
  fun getInstance(): Executor = executor
}
