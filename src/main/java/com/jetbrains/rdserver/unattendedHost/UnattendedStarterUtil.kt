/*
 * Prepares and launches unattended remote-development host mode. premain runs first: it reads a
 * new-UI setting through a reflective call, falls back to a config-dir file check, overrides the
 * new-UI value for this session when it differs, and turns unattended mode on. start then applies
 * the initial configuration, stores the new-UI choice when premain asked for it, parses the port
 * and listen-address options, records restart arguments and starts the unattended host inside a
 * telemetry span. Every literal string passes through decryptString, which reads the tables filled
 * in the object's init block.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.application
import com.intellij.util.Restarter
import com.jetbrains.codeWithMe.model.ReflectiveCalls
import com.jetbrains.rdserver.ports.FixedHostPort
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl

import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.api.trace.Tracer

import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.util.concurrent.CancellationException
import kotlin.io.path.exists

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

/**
 * Singleton holding the startup steps plus the string tables they read; the tables are filled once
 * in init, before any method below can run.
 */
object UnattendedStarterUtil {
  // Per-position masks used when unpacking the packed string table
  private val UNPACK_MASKS = intArrayOf(85, 99, 96, 60, 96, 120, 36)

  // Key offsets selected by the low byte of the first character of an encrypted string
  private val KEY_OFFSETS = intArrayOf(
    188, 103, 191, 136, 24, 73, 31, 45, 81, 1,
    157, 109, 219, 88, 84, 106, 15, 150, 199, 216,
    182, 236, 74, 161, 102, 110, 132, 165, 39, 91,
    116, 34, 23, 206, 55, 94, 186, 6, 121, 123,
    53, 146, 47, 131, 238, 187, 208, 145, 133, 78,
    169, 10, 16, 162, 189, 250, 86, 173, 134, 225,
    60, 251, 217, 175, 13, 179, 17, 242, 185, 36,
    255, 108, 9, 237, 80, 25, 98, 172, 76, 114,
    144, 35, 220, 209, 240, 170, 243, 163, 181, 90,
    120, 52, 56, 83, 43, 196, 171, 111, 247, 54,
    3, 20, 142, 4, 40, 61, 212, 67, 38, 48,
    190, 194, 155, 227, 27, 246, 92, 215, 119, 118,
    135, 68, 19, 113, 159, 42, 214, 49, 229, 205,
    59, 152, 8, 156, 64, 18, 234, 231, 198, 183,
    22, 65, 138, 50, 248, 130, 139, 96, 105, 51,
    204, 93, 151, 239, 117, 46, 30, 207, 77, 125,
    174, 147, 213, 140, 124, 44, 202, 221, 245, 72,
    226, 29, 224, 12, 154, 115, 79, 177, 100, 160,
    223, 222, 148, 127, 166, 14, 66, 235, 7, 33,
    178, 26, 200, 233, 184, 41, 241, 128, 244, 192,
    97, 168, 89, 176, 107, 197, 37, 253, 158, 228,
    164, 153, 11, 122, 141, 230, 249, 254, 87, 85,
    28, 69, 82, 112, 201, 211, 104, 21, 75, 129,
    62, 143, 126, 2, 57, 210, 99, 137, 5, 58,
    203, 0, 180, 63, 232, 70, 195, 252, 101, 167,
    95, 218, 32, 71, 149, 193
  )

  /**
   * Both tables have 32 slots and are indexed by the same slot number, so a decryptString slot
   * outside 0..31 fails with an index exception.
   */
  private val encryptedStrings = arrayOfNulls<String>(32)
  private val decryptedStrings = arrayOfNulls<String>(32)

  /**
   * The second unpack call starts at the index returned by the first, so its entries follow
   * directly after the first batch.
   */
  init {
    val count = unpackStrings("", 25, 98, 0)
    unpackStrings("", 4, 23, count)
  }

  private val logger = Logger.getInstance(UnattendedStarterUtil::class.java)

  /**
   * Set only by premain and read by start, so premain must run before start for the new-UI value
   * to be saved.
   */
  internal var needsToStoreNewUiInStart = false

  internal fun premain() {
    val stringKey = 98841568717448L
    val arguments = ReflectiveCalls.arguments(decryptString(-1486333800 - -2521, 1486333800 - 3379, stringKey.toInt()))
    val method = ReflectiveCalls.method(-6310476617473336763L, stringKey)
    // The reflective call's own exception is unwrapped and rethrown, so callers see the real
    // failure instead of InvocationTargetException.
    val property = try {
      method.invoke(null, *arguments) as String?
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // A null result means no usable explicit value, which leads to the config-file fallback below.
    var value = UnattendedModeManagerImpl.toBooleanWithNumerics(property)

    if (value != null) {
      logger.info(decryptString(-1486333800 - -2520, 1486333800 + 14603, stringKey.toInt()) + value +
                  decryptString(-1486333800 - -2523, -1486333800 - 9084, stringKey.toInt()))
    }
    else {
      // With no explicit value, the absence of this file in the config directory enables the new
      // UI; if the file exists, value stays null and the UI is left alone.
      val customCfg = PathManager.getConfigDir().resolve(decryptString(-1486333800 - -2522, 1486333800 + 9723, stringKey.toInt()))
      if (!customCfg.exists()) {
        logger.info(decryptString(-1486333800 - -2524, -1486333800 - 5585, stringKey.toInt()))
        value = true
      }
    }

    if (value != null) {
      // The override applies only when the wanted value differs from the current UI mode, so a
      // matching session needs no change and no later save.
      val newUiMatchingSession = value == ExperimentalUI.isNewUI()

      if (!newUiMatchingSession) {
        NewUiValue.overrideNewUiForOneRemDevSession(value)

        needsToStoreNewUiInStart = true
      }
    }

    // Unattended mode is switched on whether or not the new-UI value changed.
    UnattendedModeManagerImpl.getInstance().setUnattendedMode(true)
  }

  /**
   * Makes three reflective calls to the same method, each with two string arguments; the first
   * runs only when all projects should be trusted, and the other two always run in the order
   * shown.
   */
  private fun setupInitialConfiguration() {
    val stringKey = 33473103905690L
    logger.info(decryptString(1871155320 + 31469, 1871155320 + 55245, stringKey.toInt()))

    if (UnattendedModeManagerImpl.shouldTrustAllProjects) {
      val arguments = ReflectiveCalls.arguments(decryptString(1871155320 + 31468, 1871155320 + 46800, stringKey.toInt()),
                                                decryptString(1871155320 + 31475, -1871155320 - 52814, stringKey.toInt()))
      val method = ReflectiveCalls.method(-4116783436109736354L, stringKey)
      try {
        method.invoke(null, *arguments)
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }

    val arguments = ReflectiveCalls.arguments(decryptString(1871155320 + 31474, -1871155320 - 47962, stringKey.toInt()),
                                              decryptString(1871155320 + 31473, 1871155320 + 30892, stringKey.toInt()))
    val method = ReflectiveCalls.method(-4116783436109736354L, stringKey)
    try {
      method.invoke(null, *arguments)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }

    val nextArguments = ReflectiveCalls.arguments(decryptString(1871155320 + 31472, -1871155320 - 47925, stringKey.toInt()),
                                                  decryptString(1871155320 + 31479, -1871155320 - 56278, stringKey.toInt()))
    val nextMethod = ReflectiveCalls.method(-4116783436109736354L, stringKey)
    try {
      nextMethod.invoke(null, *nextArguments)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  /**
   * Parses with stopAtNonOption set to true, so parsing stops at the first unknown token instead
   * of failing, and only the leftover arguments are returned.
   */
  internal fun stripRemoteDevArguments(args: List<String>): Array<String> =
    DefaultParser().parse(buildCommonRemoteModeCliOptions(), args.toTypedArray(), true).args

  /**
   * Use [buildCommonRemoteModeCliOptions] to init your own options
   */
  internal suspend fun start(defaultPort: HostPort, args: List<String>, overrideOptionSet: Options? = null) {
    val stringKey = 62671447821429L
    // A headless host still activates the icon manager, so later code that needs icons can work
    // without a display.
    if (application.isHeadlessEnvironment) {
      IconManager.activate(null)
    }

    setupInitialConfiguration()

    CustomInstallPathHelper.checkPath()

    // Saves the session's current new-UI state on the EDT under any modality, so no modal dialog
    // can block it.
    if (needsToStoreNewUiInStart) {
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
      }
    }

    // Parse CLI
    val options = overrideOptionSet ?: buildCommonRemoteModeCliOptions()
    // Unknown tokens stop parsing only with the default option set; with a caller's own set, an
    // unknown option makes the parser throw.
    val cmd = DefaultParser().parse(options, args.toTypedArray(), overrideOptionSet == null)
    // A missing port option falls back to defaultPort; a non-numeric value throws
    // NumberFormatException before the host starts.
    val port = cmd.getOptionValue('p')?.toInt()?.let(::FixedHostPort) ?: defaultPort
    val listenOn: InetAddress? = cmd.getOptionValue('l')?.let { InetAddress.getByName(it) }

    // Rebuilds the arguments for a restart: one fixed first token, then the listen-address pair
    // and then the port pair, each added only when given.
    val customArgs = buildList {
      add(decryptString(714986850 - 37062, 714986850 - 26987, stringKey.toInt()))
      cmd.getOptionValue('l')?.let {
        add(decryptString(714986850 - 37061, -714986850 - -22088, stringKey.toInt()))
        add(it)
      }

      cmd.getOptionValue('p')?.let {
        add(decryptString(714986850 - 37060, -714986850 - -24177, stringKey.toInt()))
        add(it)
      }
    }

    // Registered before startup, so a later restart reuses the same listen address and port.
    Restarter.setMainAppArgs(customArgs)

    val tracer: Tracer = TelemetryManager.getTracer(RDCT)
    // The span covers only host initialization and the printing of the link; it is ended in the
    // finally block on every path.
    val runSpan = tracer.spanBuilder(decryptString(714986850 - 37059, 714986850 - 45714, stringKey.toInt())).startSpan()
    try {
      runSpan.makeCurrent().use {
        UnattendedModeManagerImpl.getInstance().initUnattendedMode(listenOn, port)

        // Throws IllegalStateException if initialization produced no direct link, which marks the
        // span as an error.
        val directLink = checkNotNull(UnattendedModeManagerImpl.getInstance().remoteDevDirectLink())
        println(decryptString(714986850 - 37064, 714986850 - 38400, stringKey.toInt()) + directLink)
        logger.info(decryptString(714986850 - 37063, -714986850 - -22590, stringKey.toInt()) + directLink)
      }
    }
    catch (e: CancellationException) {
      // Expected cancellation
      throw e
    }
    catch (t: Throwable) {
      runSpan.setStatus(StatusCode.ERROR)
      throw t
    }
    finally {
      runSpan.end()
    }
  }

  /**
   * Builds two options that each take one argument; the same set is used by start and by
   * stripRemoteDevArguments.
   */
  internal fun buildCommonRemoteModeCliOptions(): Options {
    val stringKey = 135384975467607L
    return Options().apply {
      addOption(
        Option.builder("")
          .longOpt(decryptString(983680350 - 39079, 983680350 - 45526, stringKey.toInt()))
          .desc(decryptString(983680350 - 39082, -983680350 - -28597, stringKey.toInt()))
          .hasArg()
          .argName(decryptString(983680350 - 39081, 983680350 - 47470, stringKey.toInt()))
          .build()
      )

      addOption(
        Option.builder("")
          .longOpt(decryptString(983680350 - 39084, 983680350 - 31514, stringKey.toInt()))
          .desc(decryptString(983680350 - 39083, -983680350 + 49098, stringKey.toInt()))
          .hasArg()
          .argName(decryptString(983680350 - 39086, -983680350 + 49536, stringKey.toInt()))
          .build()
      )
    }
  }

  // Splits a packed blob into length-prefixed chunks, unmasks each and stores it in the encrypted table
  private fun unpackStrings(packed: String, firstLength: Int, mask: Int, firstIndex: Int): Int {
    // Each chunk after the first is preceded by one character whose code is the chunk's length;
    // every character is XORed with mask and a position-based entry from UNPACK_MASKS that repeats
    // every seven characters.
    var index = firstIndex
    var position = 0
    var length = firstLength
    while (true) {
      val chars = packed.substring(position, position + length).toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (mask xor UNPACK_MASKS[i % 7])).toChar()
      }
      encryptedStrings[index++] = String(chars).intern()
      position += length
      // Returns the next free index, so a later call can continue filling the table from there.
      if (position >= packed.length) return index
      length = packed[position].code
      position++
    }
  }

  // Decrypts a table entry once and caches the result
  private fun decryptString(id: Int, seed: Int, key: Int): String {
    // The slot is computed from id and key, so each call site's constant pair picks its fixed
    // entry.
    val slot = (id xor key xor 0xffffc8f9.toInt()) and 0xffff
    // Each entry is decoded at most once; later calls return the cached string.
    decryptedStrings[slot]?.let { return it }
    val chars = encryptedStrings[slot]!!.toCharArray()
    // The first character's low byte picks the offset, so entries with different first characters
    // use different starting keys.
    val offset = KEY_OFFSETS[chars[0].code and 0xff]
    val mixed = seed xor key
    // A negative difference wraps into 0..255; for example, a low byte of 10 and an offset of 30
    // give -20, which becomes 236.
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even and odd positions use separate rolling keys; after each character its key is rotated
    // right by three bits within a byte and XORed with the decoded character, so each result
    // depends on the characters decoded before it at the same parity.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // Example of the rotation: a key of 1 gives (0 or 32) = 32, which is then XORed with the
        // decoded character and kept to eight bits.
        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // The decoded value is interned and cached in the slot, so repeated lookups return the same
    // instance.
    val value = String(chars).intern()
    decryptedStrings[slot] = value
    return value
  }
}
