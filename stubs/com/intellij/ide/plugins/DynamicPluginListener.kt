// Stand-in for the host's listener of plugins that are loaded or unloaded while the program runs.
package com.intellij.ide.plugins

import com.intellij.util.messages.Topic

interface DynamicPluginListener {
  fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {}

  fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {}

  companion object {
    @JvmField
    val TOPIC: Topic<DynamicPluginListener> = Topic(DynamicPluginListener::class.java)
  }
}

interface IdeaPluginDescriptor {
  fun getPluginId(): com.intellij.openapi.extensions.PluginId

  /** The code of the paid product the plugin belongs to, or null for a free plugin. */
  fun getProductCode(): String?
}
