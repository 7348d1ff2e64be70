// Stand-in for the host's plugin logos: this host has no logo for a plugin, so callers show their default icon.
package com.intellij.ide.plugins.newui

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.project.Project
import javax.swing.Icon

object PluginLogoApi {
  @JvmStatic
  fun getIcon(descriptor: IdeaPluginDescriptor, width: Int, height: Int, project: Project?): Icon? = null
}
