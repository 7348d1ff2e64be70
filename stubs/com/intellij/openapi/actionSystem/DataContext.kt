// Stand-in for the host's data context: what a component or action knows about where it runs, by key, and the
// sink a component hands that data to.
package com.intellij.openapi.actionSystem

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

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

  @JvmField
  val VIRTUAL_FILE: DataKey<VirtualFile> = DataKey("virtualFile")

  @JvmField
  val VIRTUAL_FILE_ARRAY: DataKey<Array<out VirtualFile>> = DataKey("virtualFile.array")
}

object PlatformCoreDataKeys {
  @JvmField
  val SELECTED_ITEM: DataKey<Any> = DataKey("selectedItem")

  @JvmField
  val SELECTED_ITEMS: DataKey<Array<out Any>> = DataKey("selectedItems")
}

object PlatformDataKeys {
  @JvmField
  val DELETE_ELEMENT_PROVIDER: DataKey<DeleteProvider> = DataKey("deleteElementProvider")

  @JvmField
  val COPY_PROVIDER: DataKey<CopyProvider> = DataKey("copyProvider")

  @JvmField
  val CUT_PROVIDER: DataKey<CutProvider> = DataKey("cutProvider")

  @JvmField
  val PASTE_PROVIDER: DataKey<PasteProvider> = DataKey("pasteProvider")
}

/** What a component hands to actions: a value for each key it knows. */
interface DataSink {
  operator fun <T : Any> set(key: DataKey<T>, data: T?)
}
