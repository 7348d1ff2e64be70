/*
 * Builds the single clientSessionListener declared in the plugin.xml files and tells it that a
 * bare app session has started under a new lifetime. The call must fail with a
 * StringIndexOutOfBoundsException as its root cause, thrown from SshAgentProxyEndPoint code or a
 * class nested in it.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.connection.ClientSessionListener
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SshAgentProxyEndPointTest {
  @Test
  fun `the host finds the SSH agent session listener, which stops at its hidden strings`() {
    val declaration = PluginDescriptors.declared("clientSessionListener").single()
    val session = object : ClientAppSession {}
    val error = assertThrows<Throwable> {
      (PluginDescriptors.instantiate(declaration.getValue("implementation")) as ClientSessionListener)
        .appSessionInitialized(LifetimeDefinition(), session)
    }
    val root = generateSequence(error) { it.cause }.last()
    assertTrue(root is StringIndexOutOfBoundsException, error.stackTraceToString())
    assertTrue(root.stackTrace.any { it.className.startsWith(SshAgentProxyEndPoint::class.java.name) }, error.stackTraceToString())
  }
}
