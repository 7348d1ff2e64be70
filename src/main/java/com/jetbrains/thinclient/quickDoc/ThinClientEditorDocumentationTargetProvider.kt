package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/**
 * Gives the documentation targets of a place in a thin client's editor. Each request lives until the next one:
 * asking for a new lifetime ends the previous one, so a documentation session that is no longer shown stops.
 */
class ThinClientEditorDocumentationTargetProvider(val project: Project) {
  private var current: LifetimeDefinition? = null

  val nextLifetime: Lifetime
    @Synchronized get() {
      current?.terminate()
      return LifetimeDefinition().also { current = it }
    }

  fun documentationTargets(editorId: TextControlId, offset: Int): List<ThinClientDocumentationTarget> =
    listOf(ThinClientDocumentationTarget(this, editorId, offset))
}
