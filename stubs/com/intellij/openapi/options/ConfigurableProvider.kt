// Stand-in for the host's maker of a settings page that the descriptor declares by its `provider`: the host asks it
// for the page when it builds the settings dialog, and shows none if it makes none.
package com.intellij.openapi.options

abstract class ConfigurableProvider {
  abstract fun createConfigurable(): Configurable?
}
