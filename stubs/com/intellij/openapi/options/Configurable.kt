// Stand-in for the host's settings pages, the kinds of page the settings dialog knows, and the dialog that shows them.
package com.intellij.openapi.options

import com.intellij.openapi.project.Project
import java.awt.Component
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

  /** A page that shows a component above its content, driven by the settings dialog's controller. */
  interface TopComponentProvider {
    fun isAvailable(): Boolean = true

    fun getCenterComponent(controller: TopComponentController): Component
  }

  interface TopComponentController {
    fun setLeftComponent(component: Component?)

    fun showProgress(start: Boolean)

    fun showProject(hasProject: Boolean)
  }

  /** A page that is a project page or an application page depending on what it shows. */
  interface VariableProjectAppLevel {
    fun isProjectLevel(): Boolean
  }

  /** A page with child pages, which the settings dialog shows under it. */
  interface Composite {
    fun getConfigurables(): Array<Configurable>
  }

  /** A page that scrolls its content itself. */
  interface NoScroll

  /** A page that draws its own margins. */
  interface NoMargin

  /** A page that tells whether it stands for a page class of the given type. */
  interface ClassCastChecker {
    fun <T> tryToCast(type: Class<T>): Boolean
  }
}

interface ConfigurableGroup {
  fun getDisplayName(): String
  fun getConfigurables(): Array<Configurable>
}

open class ShowSettingsUtil {
  fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup) {
    groups.flatMap { it.getConfigurables().asList() }
      .flatMap { listOf(it) + ((it as? Configurable.Composite)?.getConfigurables()?.asList() ?: emptyList()) }
      .forEach { editConfigurable(project, it) }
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
