// Stand-in for the host's loading panel: its content panel, with a busy label over it while it loads.
package com.intellij.ui.components

import com.intellij.openapi.Disposable
import java.awt.BorderLayout
import java.awt.Component
import java.awt.LayoutManager
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.SwingConstants

class JBLoadingPanel(layout: LayoutManager?, parent: Disposable) : JPanel(BorderLayout()) {
  val contentPanel: JPanel = JPanel(layout ?: BorderLayout())
  private val busy = JLabel("Loading...", SwingConstants.CENTER)

  init {
    super.addImpl(contentPanel, BorderLayout.CENTER, -1)
  }

  override fun addImpl(comp: Component, constraints: Any?, index: Int) = contentPanel.add(comp, constraints, index)

  fun startLoading() {
    super.addImpl(busy, BorderLayout.NORTH, -1)
    revalidate()
  }

  fun stopLoading() {
    remove(busy)
    revalidate()
  }
}
