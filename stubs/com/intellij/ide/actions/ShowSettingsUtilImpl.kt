// Stand-in for the host's source of settings groups: one group of the configurables the descriptors declare, by their
// class or by a provider that makes them.
package com.intellij.ide.actions

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.ConfigurableProvider
import com.intellij.openapi.project.Project

object ShowSettingsUtilImpl {
  @JvmStatic
  fun getConfigurableGroups(project: Project?, withIdeSettings: Boolean): Array<ConfigurableGroup> {
    val tags = if (withIdeSettings) listOf("applicationConfigurable", "projectConfigurable") else listOf("projectConfigurable")
    val configurables = tags.flatMap { PluginDescriptors.declared(it) }.mapNotNull { declaration ->
      val provider = declaration["provider"]?.let { PluginDescriptors.instantiate(it) as ConfigurableProvider }
      if (provider == null) PluginDescriptors.instantiate(declaration.getValue("instance")) as Configurable
      else provider.createConfigurable()
    }
    return arrayOf(object : ConfigurableGroup {
      override fun getDisplayName(): String = "Settings"
      override fun getConfigurables(): Array<Configurable> = configurables.toTypedArray()
    })
  }
}
