// Stand-in for the host's component helpers: an ancestor listener that hears nothing unless told, and finding the
// component of a type that holds another.
package com.intellij.ui

import java.awt.Component
import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

abstract class AncestorListenerAdapter : AncestorListener {
  override fun ancestorAdded(event: AncestorEvent) {}

  override fun ancestorRemoved(event: AncestorEvent) {}

  override fun ancestorMoved(event: AncestorEvent) {}
}

object ComponentUtil {
  @JvmStatic
  fun <T : Any> getParentOfType(type: Class<out T>, component: Component?): T? =
    generateSequence(component) { it.parent }.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
}
