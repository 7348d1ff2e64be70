// Stand-in for the host's loading decorator: a component under a layer that shows a busy text while loading.
package com.intellij.openapi.ui

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.ui.AnimatedIcon
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JLayeredPane
import javax.swing.JPanel
import javax.swing.SwingConstants
import javax.swing.Timer

class LoadingDecorator(private val content: JComponent, parent: Disposable, private val startDelayMillis: Int) {
  private val busyLabel = JLabel("", AnimatedIcon.Default.INSTANCE, SwingConstants.CENTER).apply { isVisible = false }
  private val pane = object : JLayeredPane() {
    override fun doLayout() {
      components.forEach { it.setBounds(0, 0, width, height) }
    }

    override fun getPreferredSize() = content.preferredSize
  }
  private var pending: Timer? = null

  init {
    Disposer.register(parent) { pending?.stop() }
    pane.add(content, JLayeredPane.DEFAULT_LAYER)
    pane.add(JPanel(BorderLayout()).apply { isOpaque = false; add(busyLabel) }, JLayeredPane.POPUP_LAYER)
  }

  fun getComponent(): JComponent = pane

  fun setLoadingText(text: String?) {
    busyLabel.text = text
  }

  fun startLoading(takeSnapshot: Boolean) {
    pending?.stop()
    pending = Timer(startDelayMillis) { busyLabel.isVisible = true }.apply { isRepeats = false; start() }
  }

  fun stopLoading() {
    pending?.stop()
    busyLabel.isVisible = false
  }
}
