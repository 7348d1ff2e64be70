/*
 * Checks that asking the application for the CallGuard service fails, and that the failure points
 * at TicketActivator.
 */
package com.intellij.ide.licensing

import com.intellij.openapi.application.ApplicationManager
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LicensingStartTest {
  @Test
  fun `the licensing service asks for a ticket at start and stops at the activator's hidden strings`() {
    val error = assertThrows<Throwable> { ApplicationManager.getApplication().getService(CallGuard::class.java) }
    // Flattens the cause chain, outermost first, so a wrapped failure is found too.
    val chain = generateSequence(error) { it.cause }.toList()
    // The activator counts when its class name is in a message or in any stack frame.
    assertTrue(chain.any { failure ->
      TicketActivator::class.java.name in failure.message.orEmpty() || failure.stackTrace.any { it.className == TicketActivator::class.java.name }
    }, error.stackTraceToString())
  }
}
