package com.jetbrains.codeWithMe.model

import com.intellij.platform.project.ProjectId
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap
import java.util.concurrent.CopyOnWriteArrayList

/** A child page that a backend settings page links to. */
class ConfigurableChild(val id: String, val displayName: String)

/** A backend settings page as the client lists it. */
class ConfigurableInfo(
  val id: String,
  val displayName: String,
  val description: String?,
  val parentId: String?,
  val children: List<ConfigurableChild>?,
  val isTopComponentProvider: Boolean,
  val weight: Int,
  val projectId: ProjectId?,
  val className: String,
)

/** What a backend page shows: a backend control, or nothing of its own (the client shows links to its children). */
sealed class ConfigurableComponentContent

class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()

class EmptyConfigurableComponentContent : ConfigurableComponentContent()

/** The content of a backend page, which the backend sets once the client asked for it. */
class ConfigurableComponent {
  val content: OptProperty<ConfigurableComponentContent> = OptProperty()
}

/** What the backend drives in the settings dialog's top component: its left part, progress and project switch. */
class TopComponentControllerModel {
  val topLeftComponent: Property<BeControl?> = Property(null)
  val showProgress: Property<Boolean> = Property(false)
  val showProject: Property<Boolean> = Property(false)
}

class TopComponentModel {
  val topComponent: OptProperty<BeControl> = OptProperty()
  val topComponentControllerModel: OptProperty<TopComponentControllerModel> = OptProperty()
}

/** A backend page opened on the client: its state, the content and top component asked for, and its commands. */
class ConfigurableModel(val id: String) {
  val isModified: Property<Boolean> = Property(false)
  val contentComponent: Property<ConfigurableComponent?> = Property(null)
  val topComponentModel: Property<TopComponentModel?> = Property(null)
  val checkIsModified: Signal<Unit> = Signal()
  val apply: Signal<Unit> = Signal()
  val reset: Signal<Unit> = Signal()
}

/** The backend's settings pages and the pages the client has open. */
class RemoteSettingsSession {
  val configurables: MutableList<ConfigurableInfo> = CopyOnWriteArrayList()
  val configurablesModels: ViewableMap<String, ConfigurableModel> = ViewableMap()
}

val IProtocol.remoteSettingsSession: RemoteSettingsSession
  get() = extension(RemoteSettingsSession::class.java) { RemoteSettingsSession() }
