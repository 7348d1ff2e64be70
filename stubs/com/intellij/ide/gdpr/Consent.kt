// Stand-in for the host's consents: a consent the user may give, with its name and text, and the consents this
// host knows. This host ships none, so every list of them is empty.
package com.intellij.ide.gdpr

import com.intellij.openapi.util.Pair
import java.util.function.Predicate

class Consent(val id: String, val name: String, val text: String)

class ConsentOptions private constructor() {
  private val consents = ArrayList<Consent>()

  /** The consents the condition takes, and whether any of them needs the user to confirm it again. */
  fun getConsents(condition: Predicate<Consent>): Pair<List<Consent>, Boolean> = Pair(consents.filter { condition.test(it) }, false)

  companion object {
    private const val EAP_FEEDBACK_PREFIX = "eap."

    private val instance = ConsentOptions()

    @JvmStatic
    fun getInstance(): ConsentOptions = instance

    @JvmStatic
    fun condEAPFeedbackConsent(): Predicate<Consent> = Predicate { it.id.startsWith(EAP_FEEDBACK_PREFIX) }
  }
}
