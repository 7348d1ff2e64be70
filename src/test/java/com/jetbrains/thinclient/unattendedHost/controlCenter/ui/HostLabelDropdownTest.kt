/*
 * Builds a HostLabelDropdown around a counting action and checks two behaviours. Its host and
 * status labels must follow changes to the shared presentation. Its mouse handling must perform
 * the action only for a left press and release that come after the pointer has entered.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.event.MouseEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HostLabelDropdownTest {
  private class CountingAction : AnAction() {
    var performed = 0

    override fun actionPerformed(e: AnActionEvent) {
      performed++
    }
  }

  @Test
  fun `the host label follows its presentation and performs its action on a left click while hovered`() {
    val presentation = Presentation().apply { text = "host-1" }
    val action = CountingAction()
    val dropdown = HostLabelDropdown(action, ActionPlaces.MAIN_TOOLBAR, presentation)
    val hostLabel = dropdown.components.filterIsInstance<HostLabel>().single()
    val statusLabel = dropdown.components.filterIsInstance<StatusLabel>().single()
    assertEquals("host-1", hostLabel.text)
    presentation.text = "host-2"
    // The status arrives as a client property under STATUS_KEY, and its message becomes the status
    // label's tool tip.
    presentation.putClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY, StatusLabelUpdate(null, "connecting"))
    assertEquals("host-2", hostLabel.text)
    assertEquals("connecting", statusLabel.toolTipText)

    // Dispatches an event with time 0, no modifiers, point (1, 1) and click count 1 straight to
    // the dropdown; the button defaults to the left one.
    fun mouse(id: Int, button: Int = MouseEvent.BUTTON1) =
      dropdown.dispatchEvent(MouseEvent(dropdown, id, 0, 0, 1, 1, 1, false, button))
    // No enter event has come yet, so this press and release must not perform the action.
    mouse(MouseEvent.MOUSE_PRESSED)
    mouse(MouseEvent.MOUSE_RELEASED)
    assertEquals(0, action.performed, "a click that did not start over the label")
    mouse(MouseEvent.MOUSE_ENTERED)
    mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3)
    mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3)
    assertEquals(0, action.performed, "a right click")
    mouse(MouseEvent.MOUSE_PRESSED)
    mouse(MouseEvent.MOUSE_RELEASED)
    assertEquals(1, action.performed)
  }
}
