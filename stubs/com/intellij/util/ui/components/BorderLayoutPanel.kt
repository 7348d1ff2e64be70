// Stand-in for the host's border-layout panel.
package com.intellij.util.ui.components

import java.awt.BorderLayout
import java.awt.Component
import javax.swing.JPanel

open class BorderLayoutPanel : JPanel(BorderLayout()) {
  fun addToTop(component: Component): BorderLayoutPanel = apply { add(component, BorderLayout.NORTH) }
}
