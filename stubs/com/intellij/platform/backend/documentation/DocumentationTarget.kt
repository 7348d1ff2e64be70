// Stand-in for the host's documentation API: a target that presents itself and computes its documentation, now or
// later, and the target a link in the documentation resolves to.
package com.intellij.platform.backend.documentation

import com.intellij.model.Pointer
import com.intellij.platform.backend.presentation.TargetPresentation

interface DocumentationTarget {
  fun createPointer(): Pointer<out DocumentationTarget>

  fun computePresentation(): TargetPresentation

  fun computeDocumentation(): DocumentationResult?
}

sealed interface DocumentationResult {
  class Documentation(val html: String) : DocumentationResult

  class AsyncDocumentation(val supplier: suspend () -> Documentation?) : DocumentationResult

  companion object {
    @JvmStatic
    fun documentation(html: String): Documentation = Documentation(html)

    @JvmStatic
    fun asyncDocumentation(supplier: suspend () -> Documentation?): DocumentationResult = AsyncDocumentation(supplier)
  }
}

class LinkResolveResult private constructor(val target: DocumentationTarget) {
  companion object {
    @JvmStatic
    fun resolvedTarget(target: DocumentationTarget): LinkResolveResult = LinkResolveResult(target)
  }
}
