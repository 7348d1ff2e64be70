// Stand-in for the host's actions: the `action` elements of plugin descriptors, found by id, updated and performed
// with an event that carries the data context of where they run; groups of actions and keyboard shortcuts.
package com.intellij.openapi.actionSystem

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import java.awt.event.InputEvent
import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport
import com.intellij.ide.DataManager
import java.awt.event.KeyEvent
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.KeyStroke

/** What an action shows: its text, icon and state, and client properties; listeners hear every change. */
class Presentation {
  private val changes = PropertyChangeSupport(this)
  private val clientProperties = HashMap<Key<*>, Any?>()

  /**
   * Setting isEnabled or isVisible fires no property change in this stub, whereas the host's
   * Presentation tells its listeners of both.
   */
  var isEnabled: Boolean = true
  var isVisible: Boolean = true
  val isEnabledAndVisible: Boolean
    get() = isEnabled && isVisible

  var text: String? = null
    set(value) {
      val old = field
      field = value
      changes.firePropertyChange(PROP_TEXT, old, value)
    }

  var icon: Icon? = null
    set(value) {
      val old = field
      field = value
      changes.firePropertyChange(PROP_ICON, old, value)
    }

  @Suppress("UNCHECKED_CAST")
  fun <T> getClientProperty(key: Key<T>): T? = clientProperties[key] as T?

  fun <T> putClientProperty(key: Key<T>, value: T?) {
    val old = clientProperties.put(key, value)
    changes.firePropertyChange(key.toString(), old, value)
  }

  fun addPropertyChangeListener(listener: PropertyChangeListener) = changes.addPropertyChangeListener(listener)

  companion object {
    const val PROP_TEXT: String = "text"
    const val PROP_ICON: String = "icon"
  }
}

enum class ActionUiKind { NONE, TOOLBAR }

object ActionPlaces {
  const val MAIN_TOOLBAR: String = "MainToolbar"
}

class AnActionEvent(
  val dataContext: DataContext, val place: String, val presentation: Presentation, val inputEvent: InputEvent? = null,
) {
  val project: Project?
    get() = CommonDataKeys.PROJECT.getData(dataContext)

  val actionManager: ActionManager
    get() = ActionManager.getInstance()

  companion object {
    @JvmStatic
    fun createEvent(action: AnAction, dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind,
                    event: InputEvent?): AnActionEvent = AnActionEvent(dataContext, place, presentation ?: Presentation(), event)

    @JvmStatic
    fun createEvent(dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind,
                    event: InputEvent?): AnActionEvent = AnActionEvent(dataContext, place, presentation ?: Presentation(), event)
  }
}

abstract class AnAction {
  open fun update(e: AnActionEvent) {}

  abstract fun actionPerformed(e: AnActionEvent)

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  /** Performs the action when one of the shortcuts is pressed in the component. */
  fun registerCustomShortcutSet(shortcuts: ShortcutSet, component: JComponent) {
    for (stroke in shortcuts.keyStrokes) {
      val key = "${javaClass.name}@${System.identityHashCode(this)}:$stroke"
      component.getInputMap(JComponent.WHEN_FOCUSED).put(stroke, key)
      component.actionMap.put(key, object : javax.swing.AbstractAction() {
        override fun actionPerformed(event: java.awt.event.ActionEvent) {
          val e = AnActionEvent(DataManager.getInstance().getDataContext(component), "", Presentation())
          update(e)
          if (e.presentation.isEnabled) actionPerformed(e)
        }
      })
    }
  }
}

/** An action that holds other actions, such as a popup menu. */
abstract class ActionGroup : AnAction() {
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>

  override fun actionPerformed(e: AnActionEvent) {}
}

enum class ActionUpdateThread { EDT, BGT }

class ShortcutSet(vararg val keyStrokes: KeyStroke)

object CommonShortcuts {
  @JvmField
  val ESCAPE: ShortcutSet = ShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))

  @JvmField
  val ENTER: ShortcutSet = ShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0))
}

open class ActionManager {
  private val actions = HashMap<String, AnAction>()

  @Synchronized
  fun getAction(id: String): AnAction? {
    actions[id]?.let { return it }
    val declaration = PluginDescriptors.declared("action").firstOrNull { it["id"] == id } ?: return null
    return (PluginDescriptors.instantiate(declaration.getValue("class")) as AnAction).also { actions[id] = it }
  }

  fun tryToExecute(action: AnAction, project: Project?, place: String) {
    val context = if (project != null) SimpleDataContext.getProjectContext(project) else DataContext { null }
    // The action is performed without update being called first, so it runs even when update would
    // disable it, whereas the host updates it and performs it only if enabled.
    action.actionPerformed(AnActionEvent(context, place, Presentation()))
  }

  companion object {
    private val instance: ActionManager = ActionManagerEx()

    @JvmStatic
    fun getInstance(): ActionManager = instance
  }
}
