// Stand-in for the host's plugin id.
package com.intellij.openapi.extensions

data class PluginId(val idString: String)
