package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableProvider
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.remoteSettingsSession
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rdclient.client.protocol
import java.awt.BorderLayout
import java.util.concurrent.ConcurrentHashMap
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** A settings page that the backend shows. */
interface RemoteConfigurableMarker

/**
 * The backend components of settings pages that a client keeps after their page was left, so that going back to the
 * page shows them at once; the oldest beyond the limit are given up.
 */
class DirectTransferComponentsCache(private val limit: Int) {
  private val components = LinkedHashMap<JComponent, () -> Unit>()

  @Synchronized
  fun contains(component: JComponent): Boolean = components.containsKey(component)

  @Synchronized
  fun remove(component: JComponent) {
    components.remove(component)
  }

  /** Keeps the component as the newest; the ones given up are disposed of by their callbacks. */
  fun putAsFirst(component: JComponent, dispose: () -> Unit) {
    val evicted = synchronized(this) {
      components.remove(component)
      components[component] = dispose
      val excess = (components.size - limit).coerceAtLeast(0)
      components.keys.take(excess).map { components.remove(it)!! }
    }
    evicted.forEach { it() }
  }

  /** Gives up all kept components; they are disposed of by their callbacks. */
  fun disposeAll() {
    val all = synchronized(this) {
      components.values.toList().also { components.clear() }
    }
    all.forEach { it() }
  }
}

/** A client's remote settings: lifetimes of its pages and their component caches, one per project. */
class ThinClientRemoteSettingsManager private constructor() : Disposable {
  private val caches = ConcurrentHashMap<Any, DirectTransferComponentsCache>()

  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.computeIfAbsent(project ?: this) { DirectTransferComponentsCache(CACHED_COMPONENTS) }

  override fun dispose() {
    caches.values.forEach { it.disposeAll() }
    caches.clear()
  }

  companion object {
    private const val CACHED_COMPONENTS = 5

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager =
      session.protocol.extension(ThinClientRemoteSettingsManager::class.java) { ThinClientRemoteSettingsManager() }
  }
}

/** The backend settings pages of a client, made once per project from the backend's list. */
class ThinClientRemoteSettingsConfigurationGroupsHelper private constructor(private val session: ClientAppSession) {
  private val configurables = ConcurrentHashMap<Pair<Project?, String>, Configurable>()

  fun getConfigurableFromId(project: Project?, id: String): Configurable? {
    val settingsSession = session.protocol.remoteSettingsSession
    val info = settingsSession.configurables.find { it.id == id && it.projectId?.toProject() == project }
               ?: settingsSession.configurables.find { it.id == id } ?: return null
    return configurables.computeIfAbsent(project to id) { ThinClientRemoteConfigurable(settingsSession, session, info) }
  }

  companion object {
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      session.protocol.extension(ThinClientRemoteSettingsConfigurationGroupsHelper::class.java) {
        ThinClientRemoteSettingsConfigurationGroupsHelper(session)
      }
  }
}

/**
 * The backend's settings pages in the host's settings dialog (declared in plugin.xml): while the client has an
 * application session, a page whose children are the pages the backend lists for it.
 */
class ThinClientRemoteConfigurableProvider : ConfigurableProvider() {
  override fun createConfigurable(): Configurable? {
    val session = ClientSessionsManager.getAppSession() ?: return null
    return object : Configurable, Configurable.Composite {
      override fun getDisplayName(): String = "Backend"

      override fun createComponent(): JComponent? = null

      override fun isModified(): Boolean = false

      override fun apply() {}

      override fun getConfigurables(): Array<Configurable> {
        val helper = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session)
        return session.protocol.remoteSettingsSession.configurables
          .mapNotNull { helper.getConfigurableFromId(it.projectId?.toProject(), it.id) }.toTypedArray()
      }
    }
  }
}

/** A backend page with the client's own pages that belong under it, shown one below the other. */
internal class ThinClientCompositeConfigurableWrapper(
  private val remote: ThinClientRemoteConfigurable,
  child: Configurable,
) : HierarchicalConfigurable, RemoteConfigurableMarker {
  private val children = mutableListOf(child)

  override fun getDisplayName(): String = remote.getDisplayName()

  override fun getParentId(): String? = remote.getParentId()

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable = apply { configurable?.let(children::add) }

  override fun createComponent(): JComponent = JPanel(BorderLayout()).apply {
    remote.createComponent()?.let { add(it, BorderLayout.CENTER) }
    add(JPanel().apply {
      layout = BoxLayout(this, BoxLayout.Y_AXIS)
      children.forEach { child -> child.createComponent()?.let(::add) }
    }, BorderLayout.SOUTH)
  }

  override fun isModified(): Boolean = remote.isModified() || children.any { it.isModified() }

  override fun apply() {
    remote.apply()
    children.forEach { it.apply() }
  }

  override fun reset() {
    remote.reset()
    children.forEach { it.reset() }
  }

  override fun disposeUIResources() {
    remote.disposeUIResources()
    children.forEach { it.disposeUIResources() }
  }
}
