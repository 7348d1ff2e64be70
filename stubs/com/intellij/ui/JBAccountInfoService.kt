// Stand-in for the host's account service types: the signed-in account, its licences and the sign-in settings.
package com.intellij.ui

import com.intellij.util.messages.Topic
import java.time.Instant

/**
 * Declares no methods, unlike the host's service, which has getUserData and getInstance; only the
 * nested types are kept here.
 */
interface JBAccountInfoService {
  class JBAData(val id: String, val fullName: String?, val userName: String?, val email: String?)

  enum class LicenseKind { TRIAL, FREE, STANDARD }

  enum class LicenseeType { COMPANY, INDIVIDUAL, STUDENT, CLASSROOM, UNKNOWN }

  enum class LicensePack { ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT, NONE }

  class JbaLicense(
    val licenseId: String, val jbaUserId: String, val licenseKind: LicenseKind, val licenseeType: LicenseeType,
    val licensePack: LicensePack, val licensedTo: String?, val expiresOn: Instant?,
  )

  sealed interface LicenseListResult {
    class LicenseList(val licenses: List<JbaLicense>) : LicenseListResult
  }

  class JbaOAuthProvider(val name: String, val scopeInformation: String, val callbackUri: String, val className: String)

  class JbaServiceConfiguration(
    val accountServiceUrl: String, val signInServiceUrl: String, val clientId: String, val oAuthProviders: List<JbaOAuthProvider>,
  )

  interface AuthStateListener {
    fun authStateChanged(newState: JBAData?)

    companion object {
      @JvmField
      val TOPIC: Topic<AuthStateListener> = Topic(AuthStateListener::class.java)
    }
  }
}
