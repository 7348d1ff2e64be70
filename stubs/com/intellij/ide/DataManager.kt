// Stand-in for the host's data manager: a component's data context answers from the client properties of the
// component and of the components that hold it.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import java.awt.Component
import javax.swing.JComponent
import javax.swing.RootPaneContainer

class DataManager {
  fun getDataContext(component: Component?): DataContext = DataContext { dataId ->
    generateSequence(component) { it.parent }
      .mapNotNull { (it as? JComponent ?: (it as? RootPaneContainer)?.rootPane)?.getClientProperty(dataId) }
      .firstOrNull()
  }

  companion object {
    private val instance = DataManager()

    @JvmStatic
    fun getInstance(): DataManager = instance
  }
}
