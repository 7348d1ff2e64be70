// Stand-in for the host's plugin manager: tells whether a vendor is the maker of the running host,
// whose name the idea.vendor.name setting gives.
package com.intellij.ide.plugins

object PluginManagerCore {
  @JvmStatic
  fun isDevelopedByJetBrains(vendor: String?): Boolean {
    val hostVendor = System.getProperty("idea.vendor.name") ?: return false
    return vendor != null && vendor.split(',').any { it.trim() == hostVendor }
  }
}
