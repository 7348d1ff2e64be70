// Stand-in for the host's panel.
package com.intellij.ui.components

import java.awt.FlowLayout
import java.awt.LayoutManager
import javax.swing.JPanel

open class JBPanel<T : JBPanel<T>> @JvmOverloads constructor(layout: LayoutManager? = FlowLayout()) : JPanel(layout)
