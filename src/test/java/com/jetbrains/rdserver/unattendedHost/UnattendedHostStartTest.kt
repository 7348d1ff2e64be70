/*
 * Starts each registered starter by its id and checks that it fails in a class's static
 * initialization, then tests how UnattendedModeManagerImpl reads flag values and opens its socket.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.idea.launch
import com.jetbrains.rdserver.ports.FixedHostPort
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import java.net.InetAddress
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class UnattendedHostStartTest {
  /** The host finds each registered starter by its id and runs it until the first string the code hides. */
  private fun startStopsAtHiddenStrings(vararg args: String, hidingClass: String) {
    // ExceptionInInitializerError means a class's static initialization threw; its cause must be a
    // StringIndexOutOfBoundsException from the named class or its nested classes.
    val error = assertThrows<ExceptionInInitializerError> { launch(args.toList()) }
    assertTrue(error.cause is StringIndexOutOfBoundsException)
    assertTrue(error.cause!!.stackTrace.any { it.className.startsWith(hidingClass) }, error.stackTraceToString())
  }

  @Test
  fun `registered starters run into their hidden string tables`() {
    // The first argument is the starter's id, the rest its arguments.
    startStopsAtHiddenStrings("remoteDevHost", "project", hidingClass = UnattendedStarterUtil::class.java.name)
    startStopsAtHiddenStrings("unattendedHost", "project", hidingClass = UnattendedHostStarter::class.java.name)
    startStopsAtHiddenStrings("showDialog", "settings", hidingClass = ProcessExternalCommandLineAction::class.java.name)
  }

  @Test
  fun `flag values read as booleans or numbers`() {
    // Whitespace is trimmed and case is ignored, so " TRUE " reads as true.
    assertEquals(true, UnattendedModeManagerImpl.toBooleanWithNumerics(" TRUE "))
    assertEquals(true, UnattendedModeManagerImpl.toBooleanWithNumerics("1"))
    assertEquals(false, UnattendedModeManagerImpl.toBooleanWithNumerics("0"))
    // Text that is neither a boolean nor a number gives null, as does a null value.
    assertNull(UnattendedModeManagerImpl.toBooleanWithNumerics("yes"))
    assertNull(UnattendedModeManagerImpl.toBooleanWithNumerics(null))
  }

  @Test
  fun `unattended mode opens one socket and links to it`() {
    val manager = UnattendedModeManagerImpl()
    assertNull(manager.remoteDevDirectLink())
    // Port 0 leaves the choice of port open, so the link below reads the actual port back from
    // info.address.second.
    val info = manager.initUnattendedMode(InetAddress.getLoopbackAddress(), FixedHostPort(0))
    // A second call returns the same object, ignoring its different address, so only one socket is
    // opened.
    assertSame(info, manager.initUnattendedMode(null, FixedHostPort(0)))
    assertEquals("tcp://127.0.0.1:${info.address.second}#${info.joinToken}", manager.remoteDevDirectLink())
  }
}
