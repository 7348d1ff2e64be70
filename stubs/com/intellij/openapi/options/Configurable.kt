// Stand-in for the host's settings pages and the dialog that shows them.
package com.intellij.openapi.options

import com.intellij.openapi.project.Project
import java.awt.GraphicsEnvironment
import javax.swing.JComponent
import javax.swing.JOptionPane

interface UnnamedConfigurable {
  fun createComponent(): JComponent?
  fun isModified(): Boolean
  fun apply()
  fun reset() {}
  fun disposeUIResources() {}
}

interface Configurable : UnnamedConfigurable {
  fun getDisplayName(): String
}

interface ConfigurableGroup {
  fun getDisplayName(): String
  fun getConfigurables(): Array<Configurable>
}

open class ShowSettingsUtil {
  fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup) {
    groups.flatMap { it.getConfigurables().asList() }.forEach { editConfigurable(project, it) }
  }

  fun editConfigurable(project: Project?, configurable: Configurable): Boolean {
    val component = configurable.createComponent()
    configurable.reset()
    if (GraphicsEnvironment.isHeadless() || component == null) return false
    val answer = JOptionPane.showConfirmDialog(null, component, configurable.getDisplayName(), JOptionPane.OK_CANCEL_OPTION)
    if (answer != JOptionPane.OK_OPTION) return false
    if (configurable.isModified()) configurable.apply()
    return true
  }

  companion object {
    private val instance = ShowSettingsUtil()

    @JvmStatic
    fun getInstance(): ShowSettingsUtil = instance
  }
}
