// Stand-in for the host's alarm: runs requests on Swing's event thread after a delay, until its parent is disposed.
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import javax.swing.Timer

class Alarm(parent: Disposable) {
  private val timers = ArrayList<Timer>()

  init {
    Disposer.register(parent) { timers.forEach { it.stop() } }
  }

  fun addRequest(request: Runnable, delayMillis: Int) {
    timers.add(Timer(delayMillis) { request.run() }.apply { isRepeats = false; start() })
  }
}
