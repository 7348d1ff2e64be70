/*
 * Checks that the settings groups list backend pages only while a client session is set up. A
 * session whose protocol lists one remote configurable adds a single composite page. Opening that
 * page must fail with a StringIndexOutOfBoundsException from ThinClientRemoteConfigurable code.
 * Ending the session's lifetime removes the page again.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.options.Configurable
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.remoteSettingsSession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.client.protocol
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ThinClientRemoteConfigurableProviderTest {
  /**
   * Takes the one group returned with IDE settings included and counts only composite
   * configurables, so the pages declared in the plugin.xml files do not count.
   */
  private fun backendPages() =
    ShowSettingsUtilImpl.getConfigurableGroups(null, true).single().getConfigurables().filterIsInstance<Configurable.Composite>()

  @Test
  fun `the settings dialog gets the backend's pages only while the client has a session, and a page stops at its hidden strings`() {
    assertTrue(backendPages().isEmpty())
    val session = object : ClientAppSession {}
    session.protocol.remoteSettingsSession.configurables +=
      ConfigurableInfo("backend.page", "Backend page", null, null, null, false, 0, null, "BackendPage")
    val connection = LifetimeDefinition()
    ClientSessionsManager.setUpAppSession(connection, session)
    try {
      val error = assertThrows<Throwable> { backendPages().single().getConfigurables() }
      val root = generateSequence(error) { it.cause }.last()
      assertTrue(root is StringIndexOutOfBoundsException, error.stackTraceToString())
      assertTrue(root.stackTrace.any { it.className.startsWith(ThinClientRemoteConfigurable::class.java.name) }, error.stackTraceToString())
    }
    finally {
      // Ending the lifetime in finally closes the session even when an assertion above fails; the
      // check after this block then expects the page to be gone.
      connection.terminate()
    }
    assertTrue(backendPages().isEmpty())
  }
}
