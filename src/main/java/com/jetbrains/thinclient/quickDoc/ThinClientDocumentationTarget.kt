/*
 * Provides quick documentation for one editor offset in the thin client by asking the host, over
 * the protocol model, to start a quick-doc session. The session is requested lazily on first need
 * unless one was passed in, and its initial element info supplies both the rendered HTML and the
 * location text and icon of the presentation. Links are resolved by asking the same session for
 * info on the URL and wrapping that info in a new target that reuses the session and lifetime.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.awt.Color
import javax.swing.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.jetbrains.annotations.Nls

class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null,
): DocumentationTarget, Pointer<ThinClientDocumentationTarget> {
  /**
   * Runs the lazy session request on the IO dispatcher instead of the caller's thread.
   */
  private val scope = CoroutineScope(Dispatchers.IO)

  /**
   * Lazy, so the provider's next lifetime is read at most once and only when no initial lifetime
   * was given.
   */
  private val newLifetime by lazy { provider.nextLifetime }

  /**
   * LAZY start means the host request is sent on the first await, and every later await shares
   * that one result.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession?> = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(editorId, offset)

    val protocolModel = provider.project.frontendProjectSession.protocolModel
    val model = protocolModel.quickDocHostModel
    // Bound to the target's lifetime, either the initial one or the provider's next one.
    val session = model.startQuickDocSession.startSuspending(lifetime, request)

    // Stored so the presentation can show location data once the request has finished.
    computedQuickDocInfo = session?.initialInfo

    return@async session
  }

  // Filled from the session once it has been started.
  private var computedQuickDocInfo: QuickDocElementInfo? = null

  /**
   * The target is its own pointer, so dereferencing always yields this same instance.
   */
  override fun createPointer(): Pointer<out DocumentationTarget> {
    return this
  }

  override fun dereference(): ThinClientDocumentationTarget {
    return this
  }

  val lifetime: Lifetime
    get() {
      val nullableInitLifetime = initialLifetime ?: return newLifetime
      return nullableInitLifetime
    }

  /**
   * The lifetime check comes first, so even a passed-in session is withheld once the lifetime has
   * ended.
   */
  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // We're no longer interested in computing
    if (lifetime.isNotAlive) return null

    // Or the session has already been created
    if (initialSession != null) return initialSession

    val session = quickDocSessionAsync.await()

    return session
  }

  /**
   * Given element info is returned before any lifetime check, so it still answers after the
   * lifetime ends.
   */
  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Or the info is already known
    if (initialElementInfo != null) return initialElementInfo

    val session = tryGetOrCreateQuickDocSession()

    val info = session?.initialInfo

    return info
  }

  override fun computePresentation(): TargetPresentation {
    val target = this
    return object: TargetPresentation {
      override fun getBackgroundColor(): Color? = null

      override fun getIcon(): Icon? = null

      override fun getPresentableText(): String {
        return PlatformFrontendSplitBundle.message("")
      }

      override fun getPresentableTextAttributes(): TextAttributes? = null

      override fun getContainerText(): @Nls String? = null

      override fun getContainerTextAttributes(): TextAttributes? = null

      override fun getLocationText(): String? {
        // Prefer already present information
        val info = target.initialElementInfo ?: target.computedQuickDocInfo ?: return null

        return info.locationText
      }

      override fun getLocationIcon(): Icon? {
        // Prefer already present information
        val info = target.initialElementInfo ?: target.computedQuickDocInfo ?: return null

        return info.locationIcon?.fromModel()
      }
    }
  }

  override fun computeDocumentation(): DocumentationResult {
    return DocumentationResult.asyncDocumentation {
      // A null at any step yields no documentation rather than an error.
      val info = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null

      val descriptionHTML = info.descriptionHtml ?: return@asyncDocumentation null

      val html = RichTextHtmlUtils.highlightAttributedParts(descriptionHTML) ?: return@asyncDocumentation null

      return@asyncDocumentation DocumentationResult.documentation(html)
    }
  }

  suspend fun resolveLink(url: String): LinkResolveResult? {
    val session = tryGetOrCreateQuickDocSession() ?: return null
    val fetchInfoByLink = session.fetchInfoByLink
    val info = fetchInfoByLink.startSuspending(lifetime, url)

    // Reuses the session, so no new request is made; if the host returned null info, the new
    // target falls back to the session's initial info.
    var target: ThinClientDocumentationTarget = ThinClientDocumentationTarget(provider, editorId, offset, lifetime, session, info)

    return LinkResolveResult.resolvedTarget(target)
  }
}
