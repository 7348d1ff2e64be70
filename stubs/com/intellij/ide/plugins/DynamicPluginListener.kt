// Stand-in for the host's listener of plugins that are loaded or unloaded while the program runs.
package com.intellij.ide.plugins

interface DynamicPluginListener {
  fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {}

  fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {}
}

interface IdeaPluginDescriptor {
  fun getPluginId(): com.intellij.openapi.extensions.PluginId
}
