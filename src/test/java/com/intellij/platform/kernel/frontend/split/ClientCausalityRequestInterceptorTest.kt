/*
 * Finds the single rpcInterceptor declared by the plugins, creates it and sends it one call
 * request. The test passes only when the innermost cause is a StringIndexOutOfBoundsException
 * thrown from ClientCausalityRequestInterceptor or one of its nested classes.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.ide.plugins.PluginDescriptors
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ClientCausalityRequestInterceptorTest {
  @Test
  fun `the host finds the causality interceptor, which stops at its hidden strings`() {
    // single() fails the test outright when zero or more than one interceptor is declared.
    val declaration = PluginDescriptors.declared("rpcInterceptor").single()
    val error = assertThrows<Throwable> {
      val interceptor = PluginDescriptors.instantiate(declaration.getValue("implementation")) as RpcInterceptor
      runBlocking { interceptor.interceptCallRequest(RpcMessage.CallRequest("1")) }
    }
    // last() gives the root cause, the end of the chain.
    val root = generateSequence(error) { it.cause }.last()
    assertTrue(root is StringIndexOutOfBoundsException, error.stackTraceToString())
    assertTrue(root.stackTrace.any { it.className.startsWith(ClientCausalityRequestInterceptor::class.java.name) }, error.stackTraceToString())
  }
}
