// Stand-in for the host's application: runs on Swing's event thread and serves the application
// services that plugin descriptors declare, and carries their messages on one bus.
package com.intellij.openapi.application

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.util.messages.MessageBus
import java.awt.GraphicsEnvironment
import java.util.concurrent.ConcurrentHashMap
import javax.swing.SwingUtilities

interface Application : ComponentManagerEx {
  val isHeadlessEnvironment: Boolean
  val messageBus: MessageBus
  val isDisposed: Boolean
  fun invokeLater(runnable: Runnable)
  fun invokeAndWait(runnable: Runnable)
  fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean)
}

open class ApplicationImpl : Application {
  private val services = ConcurrentHashMap<Class<*>, Any>()

  /** Set once the program asked the host to close. */
  @Volatile
  var exitRequested: Boolean = false
    private set

  override val isHeadlessEnvironment: Boolean
    get() = GraphicsEnvironment.isHeadless()

  override val messageBus: MessageBus = MessageBus()

  override val isDisposed: Boolean
    get() = exitRequested

  override fun invokeLater(runnable: Runnable) = SwingUtilities.invokeLater(runnable)

  override fun invokeAndWait(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  }

  override fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean) {
    // Only sets the flag, and the program keeps running, whereas the host's exit closes its
    // projects and ends the process.
    exitRequested = true
  }

  override fun <T : Any> getService(serviceClass: Class<T>): T? {
    @Suppress("UNCHECKED_CAST")
    services[serviceClass]?.let { return it as T }
    val declaration = PluginDescriptors.declared("applicationService").firstOrNull {
      (it["serviceInterface"] ?: it["serviceImplementation"]) == serviceClass.name
    }
    // the host's own services are reached through their static getInstance()
    val created = declaration?.let { PluginDescriptors.instantiate(it.getValue("serviceImplementation")) }
                  ?: serviceClass.methods.firstOrNull { it.name == "getInstance" && it.parameterCount == 0 }?.invoke(null)
                  ?: return null
    @Suppress("UNCHECKED_CAST")
    return (services.putIfAbsent(serviceClass, created) ?: created) as T
  }

  override suspend fun <T : Any> getServiceAsync(keyClass: Class<T>): T = getService(keyClass)!!
}

object ApplicationManager {
  private val application: Application = ApplicationImpl()

  @JvmStatic
  fun getApplication(): Application = application
}
