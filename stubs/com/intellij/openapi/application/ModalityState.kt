// Stand-in for the host's modality state and its coroutine context element; the EDT dispatcher is Swing's.
// The current state is modal while a modal Swing dialog shows.
package com.intellij.openapi.application

import java.awt.Dialog
import java.awt.Window
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.swing.Swing

class ModalityState private constructor(private val name: String) {
  override fun toString(): String = name

  /** Whether what waits for the given state may run while this state is current. */
  fun accepts(requested: ModalityState): Boolean = this === NON_MODAL || requested === ANY || requested === this

  companion object {
    private val ANY = ModalityState("ANY")
    private val NON_MODAL = ModalityState("NON_MODAL")
    private val MODAL = ModalityState("MODAL")

    @JvmStatic
    fun any(): ModalityState = ANY

    @JvmStatic
    fun nonModal(): ModalityState = NON_MODAL

    @JvmStatic
    fun current(): ModalityState = if (Window.getWindows().any { it is Dialog && it.isModal && it.isVisible }) MODAL else NON_MODAL
  }
}

private class ModalityStateElement(val state: ModalityState) : AbstractCoroutineContextElement(ModalityStateElement) {
  companion object Key : CoroutineContext.Key<ModalityStateElement>
}

fun ModalityState.asContextElement(): CoroutineContext = ModalityStateElement(this)

@Suppress("UnusedReceiverParameter")
val Dispatchers.EDT: CoroutineContext
  get() = Dispatchers.Swing
