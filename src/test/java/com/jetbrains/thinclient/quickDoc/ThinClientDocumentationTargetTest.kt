/*
 * Runs editor documentation targets against a fake backend. The project's quick-doc host model
 * answers each request with a session whose HTML names the request offset and whose link lookup
 * knows one URL. The first test goes from a target with no location, through its async
 * documentation, to a resolved link. The second expects a target replaced by a newer request in
 * the same editor to yield null.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.backend.documentation.DocumentationResult
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThinClientDocumentationTargetTest {
  @Test
  fun `documentation comes from the backend's quick-doc session, and its links resolve through the session`() = runBlocking {
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("quickDoc"))
    val other = QuickDocElementInfo("other.kt", null, "<p>Other</p>")
    project.frontendProjectSession.protocolModel.quickDocHostModel.startQuickDocSession.set { request ->
      QuickDocSession(QuickDocElementInfo("main.kt", null, "<p>At ${request.offset}</p>")).apply {
        fetchInfoByLink.set { url -> other.takeIf { url == "psi_element://other" } }
      }
    }
    val provider = project.getService(ThinClientEditorDocumentationTargetProvider::class.java)!!
    val target = provider.documentationTargets(TextControlId("editor"), 7).single()
    // The location stays null until the documentation has been fetched; the same call after the
    // supplier returns gives main.kt.
    assertNull(target.computePresentation().getLocationText())

    // The supplier performs the backend request, so offset 7 comes back as "<p>At 7</p>"; the
    // five-second timeout keeps the test from hanging if no answer comes.
    val documentation = withTimeout(5_000) { (target.computeDocumentation() as DocumentationResult.AsyncDocumentation).supplier() }
    assertEquals("<p>At 7</p>", documentation?.html)
    assertEquals("main.kt", target.computePresentation().getLocationText())
    assertEquals("other.kt", target.resolveLink("psi_element://other")?.target?.computePresentation()?.getLocationText())
  }

  @Test
  fun `a target whose request a newer one replaced computes no documentation`() = runBlocking {
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("quickDoc"))
    val provider = project.getService(ThinClientEditorDocumentationTargetProvider::class.java)!!
    val first = provider.documentationTargets(TextControlId("editor"), 1).single()
    assertTrue(first.lifetime.isAlive)
    provider.documentationTargets(TextControlId("editor"), 2).single().lifetime
    assertNull(withTimeout(5_000) { (first.computeDocumentation() as DocumentationResult.AsyncDocumentation).supplier() })
  }
}
