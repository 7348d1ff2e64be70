/*
 * Looks up the thin client's messages by key through AbstractBundle and fills in the given params.
 */
package com.jetbrains.thinclient

import com.intellij.AbstractBundle

/** The thin client's messages, from messages/PlatformFrontendSplitBundle.properties. */
object PlatformFrontendSplitBundle : AbstractBundle("messages.PlatformFrontendSplitBundle") {
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
