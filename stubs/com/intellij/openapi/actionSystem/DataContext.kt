// Stand-in for the host's data context: what a component or action knows about where it runs, by key.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project

fun interface DataContext {
  fun getData(dataId: String): Any?
}

class DataKey<T>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  fun getData(dataContext: DataContext): T? = dataContext.getData(name) as T?
}

object CommonDataKeys {
  @JvmField
  val PROJECT: DataKey<Project> = DataKey("project")
}
