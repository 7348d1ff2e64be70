// Stand-in for the rd UI framework's panel that shows backend controls.
package com.jetbrains.rd.ui.bindable.views.utils

import javax.swing.JPanel

open class BeControlsAccessibleJPanel : JPanel()
