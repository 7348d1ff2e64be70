/*
 * Builds the one logProvider declared in the plugin.xml files the way the host would, then expects
 * a request for extra log files to fail. The root cause must be a StringIndexOutOfBoundsException
 * thrown inside ThinClientLogProvider or a class nested in it.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.ide.plugins.PluginDescriptors
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ThinClientLogProviderTest {
  @Test
  fun `the host finds the thin client's log provider, which stops at its hidden strings`() {
    val declaration = PluginDescriptors.declared("logProvider").single()
    val error = assertThrows<Throwable> {
      (PluginDescriptors.instantiate(declaration.getValue("implementation")) as LogProvider).getAdditionalLogFiles(null)
    }
    // Follows the cause chain to its last throwable, since instantiation or the call may wrap the
    // root error.
    val root = generateSequence(error) { it.cause }.last()
    assertTrue(root is StringIndexOutOfBoundsException, error.stackTraceToString())
    assertTrue(root.stackTrace.any { it.className.startsWith(ThinClientLogProvider::class.java.name) }, error.stackTraceToString())
  }
}
