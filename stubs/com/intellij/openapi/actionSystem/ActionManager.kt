// Stand-in for the host's actions: the `action` elements of plugin descriptors, found by id, updated and performed
// with an event that carries the data context of where they run.
package com.intellij.openapi.actionSystem

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.intellij.openapi.project.Project
import java.awt.event.InputEvent

class Presentation {
  var isEnabled: Boolean = true
  var isVisible: Boolean = true
  val isEnabledAndVisible: Boolean
    get() = isEnabled && isVisible
}

enum class ActionUiKind { NONE }

class AnActionEvent(val dataContext: DataContext, val place: String, val presentation: Presentation) {
  val project: Project?
    get() = CommonDataKeys.PROJECT.getData(dataContext)

  companion object {
    @JvmStatic
    fun createEvent(action: AnAction, dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind,
                    event: InputEvent?): AnActionEvent = AnActionEvent(dataContext, place, presentation ?: Presentation())
  }
}

abstract class AnAction {
  open fun update(e: AnActionEvent) {}

  abstract fun actionPerformed(e: AnActionEvent)
}

class ActionManager {
  private val actions = HashMap<String, AnAction>()

  @Synchronized
  fun getAction(id: String): AnAction? {
    actions[id]?.let { return it }
    val declaration = PluginDescriptors.declared("action").firstOrNull { it["id"] == id } ?: return null
    return (PluginDescriptors.instantiate(declaration.getValue("class")) as AnAction).also { actions[id] = it }
  }

  fun tryToExecute(action: AnAction, project: Project?, place: String) {
    val context = if (project != null) SimpleDataContext.getProjectContext(project) else DataContext { null }
    action.actionPerformed(AnActionEvent(context, place, Presentation()))
  }

  companion object {
    private val instance = ActionManager()

    @JvmStatic
    fun getInstance(): ActionManager = instance
  }
}
