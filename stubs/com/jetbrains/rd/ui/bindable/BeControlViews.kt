// Stand-in for the rd UI's views of backend controls. Drawing a backend control is the host's renderer, which is not
// rebuilt here: a control's view is an empty panel that carries the control.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JPanel

fun BeControl.getView(lifetime: Lifetime): JComponent = JPanel().apply { putClientProperty(BeControl::class.java, this@getView) }
