// Stand-in for the host's loading decorator: a component with a busy line above it that shows, after a short delay,
// while loading.
package com.intellij.openapi.ui

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.ui.AnimatedIcon
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.SwingConstants
import javax.swing.Timer

class LoadingDecorator(content: JComponent, parent: Disposable, startDelayMillis: Int) {
  private val busyLabel = JLabel("", AnimatedIcon.Default.INSTANCE, SwingConstants.CENTER).apply { isVisible = false }
  private val panel = JPanel(BorderLayout()).apply {
    add(busyLabel, BorderLayout.NORTH)
    add(content, BorderLayout.CENTER)
  }
  private val pending = Timer(startDelayMillis) { busyLabel.isVisible = true }.apply { isRepeats = false }

  init {
    Disposer.register(parent) { pending.stop() }
  }

  fun getComponent(): JComponent = panel

  fun setLoadingText(text: String?) {
    busyLabel.text = text
  }

  fun startLoading(takeSnapshot: Boolean) = pending.restart()

  fun stopLoading() {
    pending.stop()
    busyLabel.isVisible = false
  }
}
