// Stand-in for the host's actions: the `action` elements of plugin descriptors, found by id and performed.
package com.intellij.openapi.actionSystem

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.project.Project

class AnActionEvent(val project: Project?, val place: String)

abstract class AnAction {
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
    action.actionPerformed(AnActionEvent(project, place))
  }

  companion object {
    private val instance = ActionManager()

    @JvmStatic
    fun getInstance(): ActionManager = instance
  }
}
