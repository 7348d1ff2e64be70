/*
 * Serves SSH agent requests from the remote side of a client session: listing public identities
 * and signing data through a shared protocol model. When the app session starts, handlers are
 * registered on the model on a background scheduler, and the model's enabled flag follows the
 * forwarding setting. Each request first passes configureConnectionWithUserNotification. It checks
 * the setting, reuses stored session parameters if they are still valid, and otherwise asks the
 * user in a modal dialog. createConnectionFromParams then connects through either a dedicated
 * single-key connector or the SSH agent from SshConnectionService. Errors become a notification
 * and a warning log, then an empty result.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.NlsContexts
import com.intellij.platform.split.connection.model.ModelAction
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope is not used directly; it is handed to every SshAuthRequestDialog opened for
 * a request.
 */
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {

  /**
   * Kotlin lazy creates this connector on first access and then reuses it for all later requests
   * of this endpoint. The lambda supplies the directory used to locate agent binaries.
   */
  private val getIsolatedAgentConnector: IsolatedSshAgentConnector by lazy {
    val sshAgentSession = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    IsolatedSshAgentConnector.createConnector(sshAgentSession) {
      MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile()
    }
  }

  companion object {
    /**
     * Built once when the companion initializes; decodeString reads entries from it by index.
     */
    private val encodedStrings: Array<String> = unpackStrings()

    /**
     * Cache parallel to encodedStrings: a slot stays null until decodeString first decodes that
     * entry.
     */
    private val decodedStrings = arrayOfNulls<String>(43)

    /**
     * Companion properties initialize in declaration order, so this eager decode works only
     * because encodedStrings and decodedStrings are declared above it. Moving it higher would make
     * decodeString read uninitialized arrays.
     */
    private val notificationGroupId = decodeString(-1264092789, -1264106536, 42458782591600L.toInt())

    private val unknownError = decodeString(-1264092792, -1264120800, 42458782591600L.toInt())

    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    // Each packed blob holds its entries back to back; every entry after the first is preceded by its length.
    private fun unpackStrings(): Array<String> {
      // Holds at most 43 entries across both blobs, matching the size of decodedStrings.
      val entries = arrayOfNulls<String>(43)
      var count = 0
      // Each pair is a blob and a key. The key is combined with a position-dependent mask for
      // every character of that blob.
      for ((packed, key) in arrayOf("" to 43, "" to 104)) {
        var entryLength = 14
        var position = 0
        while (true) {
          val chars = packed.substring(position, position + entryLength).toCharArray()
          for (index in chars.indices) {
            // The mask repeats every seven characters within an entry, so the same character value
            // decodes differently at different positions.
            val mask = when (index % 7) {
              0 -> 52
              1 -> 126
              2 -> 8
              3 -> 15
              4 -> 84
              5 -> 113
              else -> 59
            }
            // XOR is its own inverse, so the same key and mask step both packs and unpacks a
            // character.
            chars[index] = (chars[index].code xor (key xor mask)).toChar()
          }
          entries[count++] = String(chars).intern()
          position += entryLength
          if (position >= packed.length) break
          // The next entry's length is stored as the code of the single character that follows the
          // current entry. Position then moves past that length character.
          entryLength = packed[position].code
          position++
        }
      }
      // The cast assumes every slot was filled. A null left in any slot would only surface when
      // decodeString reads it.
      @Suppress("UNCHECKED_CAST")
      return entries as Array<String>
    }

    // Decodes an entry of the packed string table once and caches the result.
    private fun decodeString(id: Int, salt: Int, seed: Int): String {
      // Only the low 16 bits are kept, so the index comes from id, seed and the constant alone;
      // salt does not affect which entry is chosen.
      val index = (id xor seed xor 0x13d2) and 0xffff
      // A cache hit returns the stored string without re-running the key schedule.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index].toCharArray()
      // The low byte of the entry's first stored character selects a shift from this fixed table.
      // Codes not listed fall to the else branch.
      val shift = when (chars[0].code and 0xff) {
        0 -> 16; 1 -> 50; 2 -> 136; 3 -> 60; 4 -> 222; 5 -> 1; 6 -> 151; 7 -> 219
        8 -> 28; 9 -> 233; 10 -> 116; 11 -> 18; 12 -> 249; 13 -> 15; 14 -> 76; 15 -> 73
        16 -> 82; 17 -> 170; 18 -> 241; 19 -> 34; 20 -> 92; 21 -> 254; 22 -> 192; 23 -> 236
        24 -> 99; 25 -> 68; 26 -> 77; 27 -> 148; 28 -> 208; 29 -> 161; 30 -> 47; 31 -> 90
        32 -> 51; 33 -> 217; 34 -> 157; 35 -> 187; 36 -> 69; 37 -> 183; 38 -> 62; 39 -> 2
        40 -> 186; 41 -> 155; 42 -> 163; 43 -> 149; 44 -> 117; 45 -> 144; 46 -> 89; 47 -> 38
        48 -> 11; 49 -> 103; 50 -> 228; 51 -> 23; 52 -> 242; 53 -> 167; 54 -> 147; 55 -> 122
        56 -> 162; 57 -> 166; 58 -> 75; 59 -> 135; 60 -> 207; 61 -> 115; 62 -> 142; 63 -> 138
        64 -> 120; 65 -> 12; 66 -> 215; 67 -> 91; 68 -> 6; 69 -> 195; 70 -> 112; 71 -> 74
        72 -> 110; 73 -> 230; 74 -> 39; 75 -> 199; 76 -> 27; 77 -> 131; 78 -> 37; 79 -> 32
        80 -> 53; 81 -> 243; 82 -> 67; 83 -> 251; 84 -> 247; 85 -> 64; 86 -> 188; 87 -> 194
        88 -> 178; 89 -> 203; 90 -> 118; 91 -> 206; 92 -> 165; 93 -> 226; 94 -> 212; 95 -> 177
        96 -> 54; 97 -> 173; 98 -> 52; 99 -> 127; 100 -> 250; 101 -> 20; 102 -> 66; 103 -> 140
        104 -> 21; 105 -> 154; 106 -> 88; 107 -> 139; 108 -> 94; 109 -> 234; 110 -> 176; 111 -> 204
        112 -> 202; 113 -> 185; 114 -> 189; 115 -> 109; 116 -> 205; 117 -> 29; 118 -> 114; 119 -> 171
        120 -> 214; 121 -> 49; 122 -> 232; 123 -> 252; 124 -> 105; 125 -> 145; 126 -> 102; 127 -> 55
        128 -> 45; 129 -> 223; 130 -> 57; 131 -> 224; 132 -> 125; 133 -> 107; 134 -> 175; 135 -> 70
        136 -> 58; 137 -> 229; 138 -> 113; 139 -> 253; 140 -> 197; 141 -> 86; 142 -> 61; 143 -> 36
        144 -> 141; 145 -> 128; 146 -> 59; 147 -> 56; 148 -> 129; 149 -> 8; 150 -> 33; 151 -> 111
        152 -> 237; 153 -> 248; 154 -> 95; 155 -> 216; 156 -> 158; 157 -> 106; 158 -> 169; 159 -> 218
        160 -> 211; 161 -> 13; 162 -> 5; 163 -> 213; 164 -> 184; 165 -> 31; 166 -> 98; 167 -> 172
        168 -> 132; 169 -> 220; 170 -> 93; 171 -> 30; 172 -> 137; 173 -> 231; 174 -> 126; 175 -> 238
        176 -> 240; 177 -> 201; 178 -> 255; 179 -> 96; 180 -> 198; 181 -> 196; 182 -> 235; 183 -> 159
        184 -> 104; 185 -> 133; 186 -> 48; 187 -> 79; 188 -> 10; 189 -> 101; 190 -> 80; 191 -> 193
        192 -> 182; 193 -> 84; 194 -> 190; 195 -> 181; 196 -> 134; 197 -> 4; 198 -> 19; 199 -> 72
        200 -> 209; 201 -> 41; 202 -> 156; 203 -> 100; 204 -> 239; 205 -> 87; 206 -> 14; 207 -> 210
        208 -> 85; 209 -> 71; 210 -> 168; 211 -> 42; 212 -> 65; 213 -> 81; 214 -> 63; 215 -> 130
        216 -> 200; 217 -> 246; 218 -> 0; 219 -> 245; 220 -> 153; 221 -> 150; 222 -> 83; 223 -> 244
        224 -> 164; 225 -> 143; 226 -> 46; 227 -> 108; 228 -> 35; 229 -> 78; 230 -> 40; 231 -> 225
        232 -> 9; 233 -> 152; 234 -> 17; 235 -> 24; 236 -> 179; 237 -> 227; 238 -> 221; 239 -> 22
        240 -> 44; 241 -> 7; 242 -> 97; 243 -> 174; 244 -> 191; 245 -> 121; 246 -> 123; 247 -> 3
        248 -> 180; 249 -> 124; 250 -> 160; 251 -> 146; 252 -> 26; 253 -> 119; 254 -> 25
        else -> 43
      }
      // The combined salt and seed provide two key bytes: the low byte drives even positions and
      // the next byte drives odd positions.
      val mixed = salt xor seed
      var evenKey = (mixed and 0xff) - shift
      // Adding 256 wraps the subtraction back into the 0..255 range. The same is done for the odd
      // key below.
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by three bits within one byte and then mixed with the
          // character just decoded. Each later even position therefore depends on all earlier
          // decoded even characters.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and stored, so repeated lookups with the same id return the same instance.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }

  /**
   * Uses the agent connector factory from SshConnectionService. When a connector exists, its first
   * component is wrapped and its second is only logged. When none exists, the user gets an
   * information notification and callers receive null, which they treat as no connection.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    val service = SshConnectionService.getInstance()
    val connector = service.agentProxyConnectorFactory.get()
    return if (connector != null) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(16836999, -16816222, 18515620854356L.toInt()) + connector.second)
      }
      SshAgentConnectionOverProxy(AgentProxy(connector.first))
    } else {
      if (logger.isDebugEnabled) {
        logger.debug(decodeString(16836996, -16827837, 18515620854356L.toInt()))
      }
      notify(
        PlatformFrontendSplitBundle.message(decodeString(16836997, 16812842, 18515620854356L.toInt())),
        NotificationType.INFORMATION
      )
      null
    }
  }

  /**
   * The scheduler is bound to the session lifetime. Handlers are installed before enabled is
   * published, so they are already registered when the model first reports forwarding as on.
   */
  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    val scheduler = createBackgroundScheduler(lifetime, this::class.java.name)
    // Runs stop on the lazy connector at session end. Touching the property here creates the
    // connector if no request has created it yet.
    lifetime.onTermination { getIsolatedAgentConnector.stop() }

    val sshAgentProxyModel = session.protocol.sshAgentProxyModel

    initCallbacks(sshAgentProxyModel, scheduler)
    sshAgentProxyModel.enabled.set(SshAgentForwardingSettings.getInstance().forwardingEnabled)

    // The nested disposable ends this subscription together with the lifetime. Meanwhile, each
    // change to the forwarding setting is copied into the model.
    application.messageBus.connect(lifetime.createNestedDisposable())
      .subscribe(SshAgentForwardingSettingsListener.TOPIC, object : SshAgentForwardingSettingsListener {
        override fun forwardingEnabledChanged(enabled: Boolean) {
          sshAgentProxyModel.enabled.set(enabled)
        }
      })
  }

  /**
   * Both handlers run on the given scheduler, so the blocking dialog wait in
   * configureConnectionWithUserNotification happens on that background thread rather than on the
   * protocol thread.
   */
  private fun initCallbacks(sshAgentProxyModel: SshAgentProxyModel, scheduler: IScheduler) = with(sshAgentProxyModel) {
    requestIdentities.set(null, scheduler) { _, r ->
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(1604931281, -1604937193, 86394872093982L.toInt()))
      }
      // A null connection (forwarding off, dialog declined, or connection failed) becomes an empty
      // key list. An exception during the request is reported and also yields an empty list. When
      // the exception has no message, a fallback text is shown.
      val sshPublicKeys = configureConnectionWithUserNotification(decodeString(1604931282, 1604929484, 86394872093982L.toInt()), r.requesterProcess)?.let {
        val res = try {
          it.requestIdentities(r)
        } catch (t: Throwable) {
          notify(
            PlatformFrontendSplitBundle.message(
              decodeString(1604931283, 1604933322, 86394872093982L.toInt()),
              t.message ?: decodeString(1604931294, 1604936755, 86394872093982L.toInt())
            ), NotificationType.WARNING
          )
          logger.warn(decodeString(1604931308, 1604919727, 86394872093982L.toInt()), t)
          emptyList()
        }
        res
      } ?: emptyList()

      // The result is computed synchronously, so the task returned to the protocol is already
      // completed.
      RdTask.fromResult(sshPublicKeys)
    }
    // Follows the same steps as the identity handler, but every failure path answers with
    // FailureSignRequestResult instead of an empty list.
    sshAgentProxyModel.signRequest.set(null, scheduler) { _, signRequestArg ->
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-1077214534, 1077194118, 78420730646859L.toInt()) + signRequestArg)
      }
      val result = configureConnectionWithUserNotification(decodeString(-1077214531, -1077185631, 78420730646859L.toInt()), signRequestArg.requesterProcess)?.let {
        val signResult = try {
          it.sign(signRequestArg)
        } catch (t: Throwable) {
          notify(
            PlatformFrontendSplitBundle.message(
              decodeString(-1077214529, -1077182604, 78420730646859L.toInt()),
              t.message ?: decodeString(-1077214581, -1077204890, 78420730646859L.toInt())
            ), NotificationType.WARNING
          )
          logger.warn(decodeString(-1077214530, -1077205117, 78420730646859L.toInt()), t)
          // Returns from the handler lambda itself, skipping the success trace below.
          return@set RdTask.fromResult(
            FailureSignRequestResult()
          )
        }
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-1077214532, -1077183610, 78420730646859L.toInt()))
        }
        signResult
      }
        ?: FailureSignRequestResult()
      RdTask.fromResult(result)
    }
  }

  /**
   * Decision order: setting off returns null; valid stored session parameters are reused with no
   * dialog; otherwise the user is asked. A declined dialog returns null. An accepted one saves the
   * dialog state and connects with the chosen parameters.
   */
  private fun configureConnectionWithUserNotification(operationComment: String, requesterProcess: SshRequesterProcessInfo): SshAgentConnection? {
    val service = SshAgentForwardingSettings.getInstance()
    if (!service.forwardingEnabled) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-1028537828, -1028548216, 103451848724937L.toInt()))
      }
      return null
    }

    if (ModelAction.model.current().value() == null) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-1028537837, -1028538331, 103451848724937L.toInt()))
      }
    }

    // A fresh state is used when none was saved; the dialog edits this object in place.
    val authDialogState = service.lastDialogAuthState ?: AuthDialogState()

    // connectionParams is set below when the user chooses AllowForSession. While these parameters
    // stay valid, later requests skip the dialog.
    service.connectionParams?.let {
      if (isConnectionParametersValid(it)) {
        if (logger.isTraceEnabled) logger.trace(decodeString(-1028537838, -1028545857, 103451848724937L.toInt()) + it)
        return createConnectionFromParams(it)
      }
    }

    if (logger.isTraceEnabled) logger.trace(decodeString(-1028537839, -1028547604, 103451848724937L.toInt()))

    var isAllowed = false
    // invokeAndWait blocks the calling thread until the modal dialog closes. isAllowed is written
    // on the UI thread and read after the call returns.
    application.invokeAndWait {
      val dialog = SshAuthRequestDialog(coroutineScope, authDialogState, requesterProcess)

      isAllowed = dialog.show() == DialogWrapper.OK_EXIT_CODE
      if (isAllowed) {
        // Dialog edits are copied into authDialogState only on OK; a cancelled dialog leaves the
        // state as it was.
        dialog.applyChangesToState()
      }
    }

    if (!isAllowed) {
      if (logger.isDebugEnabled) {
        logger.debug("$operationComment${decodeString(-1028537840, -1028539075, 103451848724937L.toInt())}")
      }
      return null
    }

    // Saved even for single-request access, so the next dialog opens with the previous choices.
    service.lastDialogAuthState = authDialogState

    when (authDialogState.accessType) {
      // Only session-wide access stores the parameters. AllowForThisRequest stores nothing, so the
      // next request opens the dialog again.
      ProvideAccessType.AllowForSession -> service.connectionParams = authDialogState.connectionParams
      ProvideAccessType.AllowForThisRequest -> {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-1028537833, -1028545608, 103451848724937L.toInt()))
        }
      }
    }
    return createConnectionFromParams(authDialogState.connectionParams)
  }

  /**
   * For SpecifiedKey, the shared isolated connector is loaded with the chosen key file and wrapped
   * in AgentProxy. Any other forwarding type uses the agent from getSshAgentConnection. Any
   * throwable is logged, shown as an information notification, and turned into null.
   */
  private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
    if (connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
      return try {
        // The connector is shared between requests, so old keys are cleared first; after this it
        // holds just the key loaded on the next line.
        getIsolatedAgentConnector.clearKeys()
        getIsolatedAgentConnector.addSshKey(File(connectionParams.resolvedKeyPath))
        SshAgentConnectionOverProxy(AgentProxy(getIsolatedAgentConnector))
      }
      catch (t: Throwable) {
        logger.warn(decodeString(995760212, -995776368, 116201335950230L.toInt()), t)
        notify(
          PlatformFrontendSplitBundle.message(
            decodeString(995760213, 995769866, 116201335950230L.toInt()),
            t.message ?: decodeString(995760214, 995766971, 116201335950230L.toInt())
          ),
          NotificationType.INFORMATION
        )
        null
      }
    }
    else {
      return try {
        getSshAgentConnection()
      }
      catch (t: Throwable) {
        logger.warn(decodeString(995760201, -995770203, 116201335950230L.toInt()), t)
        notify(
          PlatformFrontendSplitBundle.message(
            decodeString(995760202, 995761061, 116201335950230L.toInt()),
            t.message ?: decodeString(995760203, -995783371, 116201335950230L.toInt())
          ),
          NotificationType.INFORMATION
        )
        null
      }
    }
  }

  /**
   * Passing null to notify shows the notification without binding it to a project. The group id
   * and title are looked up on every call.
   */
  private fun notify(@NlsContexts.NotificationContent message: String, notificationType: NotificationType) {
    Notification(
      decodeString(-1854674998, 1854697195, 125050413118475L.toInt()),
      PlatformFrontendSplitBundle.message(decodeString(-1854674995, -1854673315, 125050413118475L.toInt())), message,
      notificationType
    ).notify(null)
  }

  /**
   * Types other than SpecifiedKey are always accepted. For SpecifiedKey, a usable key path must
   * exist on disk. For example, a filePath of only spaces is treated as absent, so the
   * autodetected path is checked instead. If that is also blank, the parameters are rejected.
   */
  private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(1946588481, 1946602608, 124513048495750L.toInt()) + connectionParams)
    }
    if (connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
      // nullize(true) turns an empty or whitespace-only filePath into null, which makes the
      // autodetected path the fallback.
      val filePath = connectionParams.filePath.nullize(true) ?: connectionParams.autodetectedKeyPath
      if (filePath.isNullOrBlank()) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(1946588482, 1946591110, 124513048495750L.toInt()) + connectionParams)
        }
        return false
      }

      val file = Path.of(filePath)
      // A missing file makes the stored parameters invalid, so
      // configureConnectionWithUserNotification asks the user again instead of reusing them.
      if (file.notExists()) {
        if (logger.isTraceEnabled) logger.trace(decodeString(1946588492, -1946588946, 124513048495750L.toInt()) + filePath)
        return false
      }
    }
    if (logger.isTraceEnabled) logger.trace(decodeString(1946588493, -1946606768, 124513048495750L.toInt()))
    return true
  }
}
