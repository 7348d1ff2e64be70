// Stand-in for the host's plugins page: lists the plugin descriptors on the class path.
package com.intellij.ide.plugins

import com.intellij.openapi.options.Configurable
import javax.swing.JComponent
import javax.swing.JList

class PluginManagerConfigurable : Configurable {
  override fun getDisplayName(): String = "Plugins"

  override fun createComponent(): JComponent =
    JList(javaClass.classLoader.getResources("META-INF/plugin.xml").toList().map { it.toString() }.toTypedArray())

  override fun isModified(): Boolean = false

  override fun apply() {}
}
