// Stand-in for the host's plugin manager: the plugins the loader found, and whether a vendor is the maker of the
// running host, whose name the idea.vendor.name setting gives.
package com.intellij.ide.plugins

import java.util.concurrent.CompletableFuture

object PluginManagerCore {
  @JvmStatic
  fun arePluginsInitialized(): Boolean = true

  @JvmStatic
  fun getPlugins(): Array<IdeaPluginDescriptor> = PluginDescriptors.plugins.toTypedArray()

  fun getEnabledPluginRawList(): CompletableFuture<List<IdeaPluginDescriptor>> = CompletableFuture.completedFuture(PluginDescriptors.plugins)

  @JvmStatic
  fun isDevelopedByJetBrains(vendor: String?): Boolean {
    val hostVendor = System.getProperty("idea.vendor.name") ?: return false
    return vendor != null && vendor.split(',').any { it.trim() == hostVendor }
  }
}
