/*
 * Checks that building a LicenseList fails, and that the failure points at PluginListCellRenderer,
 * which draws its entries.
 */
package com.intellij.ide.wizard.panels

import com.intellij.ide.dialog.ComponentSource
import com.intellij.ide.dialog.PluginListCellRenderer
import com.intellij.ide.licensing.ActionContext
import javax.swing.DefaultListModel
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LicenseListTest {
  @Test
  fun `the licence list draws its products with the plugin list renderer, which stops at its hidden strings`() {
    // The list is built from an empty model, a source that returns an empty string, and 0L; the
    // failure comes from construction alone.
    val error = assertThrows<Throwable> { LicenseList(DefaultListModel<ActionContext>(), ComponentSource { "" }, 0L) }
    val chain = generateSequence(error) { it.cause }.toList()
    // Either the renderer's class name in a message or a stack frame from that class, anywhere in
    // the cause chain, passes.
    assertTrue(chain.any { failure ->
      PluginListCellRenderer::class.java.name in failure.message.orEmpty() ||
      failure.stackTrace.any { it.className == PluginListCellRenderer::class.java.name }
    }, error.stackTraceToString())
  }
}
