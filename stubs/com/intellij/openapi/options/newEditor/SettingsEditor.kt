// Stand-in for the host's settings dialog editor: the component that shows the selected page; pages may tell which
// project they belong to and carry a marker text, and ask the editor to refresh when their state changed elsewhere.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.intellij.util.messages.Topic
import javax.swing.JPanel

interface ConfigurableProjectProvider {
  fun getProject(): Project?
}

interface ConfigurableMarkerProvider {
  fun getMarkerText(): String?

  fun setMarkerText(text: String?)
}

interface ExternalUpdateRequest {
  fun requestUpdate(configurable: Configurable)

  companion object {
    @JvmField
    val TOPIC: Topic<ExternalUpdateRequest> = Topic(ExternalUpdateRequest::class.java)
  }
}

open class SettingsEditor : JPanel() {
  var selected: Configurable? = null
    private set

  fun select(configurable: Configurable) {
    selected = configurable
  }
}
