/*
 * Starts an IDE host in unattended remote-development mode. premain and start hand the launch
 * arguments to UnattendedStarterUtil before the base IdeStarter runs. openProjectIfNeeded then
 * sends them through processExternalCommandLine, which parses them against cliOptions, opens the
 * unattended listener on a port, logs and prints the connection links, and either defers the
 * welcome frame or opens the given project. A nonzero CliResult makes openProjectIfNeeded schedule
 * an application exit. Log, console and dialog text comes from decryptString, which decodes
 * entries of a companion table on first use and caches each result.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectiveCalls
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.environment.HostEnvironment
import com.jetbrains.rdserver.ports.FixedHostPort
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.ports.HostPorts
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper
import io.opentelemetry.api.trace.StatusCode
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Paths
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException

/**
 * Subclasses change behaviour through getLegacyCommandName, getDefaultPort and
 * onConnectionInitialized; isHeadless is final, so no subclass can switch the host to headless
 * mode.
 */
open class UnattendedHostStarter : IdeStarter() {
  /**
   * A non-null value makes start log a warning built around this name; startup then continues
   * normally.
   */
  protected open fun getLegacyCommandName(): String? = null

  final override val isHeadless: Boolean
    get() = false

  /**
   * UnattendedStarterUtil.premain is called before the base premain, so its work comes first.
   */
  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    super.premain(args)
  }

  override suspend fun start(args: List<String>) {
    // Each method derives its own key from a Long literal. toInt keeps only the low 32 bits, and
    // that key goes to every decryptString call in the method.
    val stringKey = 48146064527891L.toInt()
    getLegacyCommandName()?.let {
      logger.warn(decryptString(-518864111, -518869553, stringKey) + getLegacyCommandName() +
                  decryptString(-518864110, 518859258, stringKey))
    }
    // The default port, the raw arguments and the shared cliOptions go to UnattendedStarterUtil
    // before the base start runs.
    UnattendedStarterUtil.start(getDefaultPort(), args, cliOptions)
    super.start(args)
  }

  /**
   * The steps run in this order: frame-created notification, usage reporting, command-line
   * processing, the connection hook on success, message output, and an exit on failure.
   */
  override suspend fun openProjectIfNeeded(
    args: List<String>,
    app: Application,
    coroutineScope: CoroutineScope,
    publisher: AppLifecycleListener,
  ) {
    val stringKey = 70536701668003L.toInt()
    span(decryptString(453764340 + 5808, -453764340 - 2406, stringKey)) {
      publisher.appFrameCreated(args)
    }
    // Launched on the supplied scope, so usage reporting does not hold up command-line processing.
    coroutineScope.launch { LifecycleUsageTriggerCollector.onIdeStart() }
    // No current directory is passed, so ensureAbsolutePath resolves relative project paths
    // against the process working directory.
    val result = processExternalCommandLine(args, null)
    val tcpLink = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!
    if (result.exitCode == 0) {
      onConnectionInitialized(application.lifetime, tcpLink)
    }
    // The result message, such as the startup error text from reportStartupException, goes both to
    // the log and to standard output.
    result.message?.let { logger.info(it); println(it) }
    if (result.exitCode != 0) {
      // The exit is queued with invokeLater rather than called directly from this suspend
      // function.
      application.invokeLater { application.exit(true, true, false) }
    }
  }

  /**
   * Returning true declares that this starter handles external command lines through
   * processExternalCommandLine.
   */
  override fun canProcessExternalCommandLine(): Boolean = true

  /**
   * This is the fallback when no -p value is given; start also passes it to UnattendedStarterUtil.
   */
  open fun getDefaultPort(): HostPort = HostPorts.DEFAULT

  /**
   * Returns the help result for unparsable arguments or one particular option. Returns CliResult 3
   * when listener setup or the later project phase fails, and CliResult.OK otherwise. Exceptions
   * thrown after the listener is up, while links are logged and printed, are not converted; they
   * propagate after the span is marked.
   */
  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    // Kept as a Long because ReflectiveCalls.method needs the full value, while string decoding
    // uses only its low 32 bits.
    val methodKey = 38637597887516L
    val stringKey = methodKey.toInt()
    val parser = DefaultParser()
    val cliResult = try {
      parser.parse(cliOptions, args.toTypedArray())
    } catch (e: ParseException) {
      return printHelpAndExitWithError(decryptString(72088500 + 8549, 72088500 + 11141, stringKey), cliOptions)
    }
    // The presence of this option also short-circuits to the help output, before any listener is
    // opened.
    if (cliResult.hasOption(decryptString(72088500 + 8548, 72088500 + 29535, stringKey))) {
      return printHelpAndExitWithError(decryptString(72088500 + 8547, 72088500 + 14106, stringKey), cliOptions)
    }

    logger.info(decryptString(72088500 + 8546, -72088500 - 7723, stringKey))

    val unattendedModeManager = UnattendedModeManagerImpl.getInstance()
    // A -p value such as 5990 becomes FixedHostPort(5990). A non-numeric value throws
    // NumberFormatException, which this method does not catch.
    val port = cliResult.getOptionValue('p')?.let { FixedHostPort(it.toInt()) } ?: getDefaultPort()
    // Left null when -l is absent; initUnattendedMode receives that null.
    val listenTo = cliResult.getOptionValue('l')?.let { InetAddress.getByName(it) }

    // Collected problems are not fatal; prettyPrintLinks shows them next to the links.
    val problems = ArrayList<String>()
    val sshHost = getSshLinkHost(cliResult)
    sshHost.error?.let { problems.add(it) }

    val sshUser = getSshLinkUser(cliResult)
    sshUser.error?.let { problems.add(it) }

    // When the option is missing, the message is logged and recorded as a problem, and port 22 is
    // used. The second read can use !! because the first read already proved the value is
    // non-null. Non-numeric text throws NumberFormatException.
    val sshPort: Int = if (cliResult.getOptionValue(decryptString(72088500 + 8545, 72088500 + 23224, stringKey))?.toInt() == null) {
      val message = decryptString(72088500 + 8544, -72088500 - 19170, stringKey)
      logger.trace(message)
      problems.add(message)
      22
    }
    else cliResult.getOptionValue(decryptString(72088500 + 8543, 72088500 + 29798, stringKey))?.toInt()!!

    // Also true when there are fewer than two positional arguments, that is, when there is no
    // project path at index 1.
    val launchPrecachedPackageLoader =
      cliResult.hasOption(decryptString(72088500 + 8542, -72088500 - 22715, stringKey)) || cliResult.args.size <= 1
    // More than three positional arguments throws IllegalStateException from check. This happens
    // outside every try here, so it propagates.
    check(cliResult.args.size <= 3) { decryptString(72088500 + 8541, 72088500 + 2831, stringKey) }
    // Index 1 holds the project path and index 2 the watch-file path; both are made absolute, and
    // null stays null.
    var projectPath = cliResult.args.getOrNull(1)
    projectPath = ensureAbsolutePath(projectPath)

    val projectWatchFilePath = ensureAbsolutePath(cliResult.args.getOrNull(2))

    // The span is started by hand: finally always ends it, and only non-cancellation failures mark
    // it ERROR.
    val span = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decryptString(72088500 + 8538, -72088500 - 5460, stringKey))
      .startSpan()
    try {
      span.makeCurrent().use {
        val address = try {
          // A failed init returns a CliResult 3 straight away; the use block and finally still
          // close the scope and end the span.
          unattendedModeManager.initUnattendedMode(listenTo, port)
        } catch (e: Throwable) {
          return reportStartupException(e)
        }
        // The PID is written both to stdout and to the log.
        val pid = ProcessHandle.current().pid()
        println(decryptString(72088500 + 8535, 72088500 + 19812, stringKey) + pid)
        logger.info(decryptString(72088500 + 8534, -72088500 - 10559, stringKey) + pid)
        logger.info(decryptString(72088500 + 8533, 72088500 + 1531, stringKey) + address.address.second)
        // the join token itself is kept out of the log
        logger.info(decryptString(72088500 + 8532, -72088500 - 7086, stringKey) + "***")

        // tcp link
        val tcpLink = unattendedModeManager.remoteDevDirectLink()!!
        logger.info(decryptString(72088500 + 8531, -72088500 - 22426, stringKey) + tcpLink)

        val idePath = PathManager.getHomePath()
        logger.info(decryptString(72088500 + 8529, -72088500 - 23748, stringKey) + idePath)
        if (projectPath != null) {
          logger.info(decryptString(72088500 + 8528, 72088500 + 16149, stringKey) + projectPath)

          // Frontend Gateway & Http links
          val details = SshLinkConnectionDetails(idePath, projectPath, sshHost.value, sshPort, sshUser.value)
          // Both URLs are built from the same parameters and then handed to the Docker context of
          // the current environment.
          val httpUrl = RemoteDevProtocolUtil.createHttpUrl(details.toParams())
          logger.info(decryptString(72088500 + 8527, -72088500 - 22979, stringKey) + httpUrl)
          val gatewayUrl = RemoteDevProtocolUtil.createGatewayUrl(details.toParams())
          logger.info(decryptString(72088500 + 8526, 72088500 + 30153, stringKey) + gatewayUrl)
          HostEnvironment.CURRENT.getDockerContext().publishUrl(httpUrl, gatewayUrl)

          // Print all 3 links to console
          prettyPrintLinks(tcpLink, httpUrl, gatewayUrl, problems)
        }
        else {
          // Without a project path no HTTP or Gateway URL can be built, so only the TCP link is
          // shown.
          logger.info(decryptString(72088500 + 8525, 72088500 + 11887, stringKey))
          // Print only TCP link
          prettyPrintLinks(tcpLink, null, null, problems)
        }
      }
    }
    catch (e: CancellationException) {
      // Cancellation is rethrown before the Throwable branch, so a cancelled start does not mark
      // the span as an error.
      throw e
    }
    catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      span.end()
    }

    try {
      // the flag value is obtained through a reflectively resolved call
      val arguments = ReflectiveCalls.arguments(decryptString(72088500 + 8524, -72088500 - 5889, stringKey))
      // The target method is looked up by a numeric id together with methodKey and invoked with a
      // null receiver, as a static call.
      val method = ReflectiveCalls.method(1078845422921612497L, methodKey)
      val isPostponed = try {
        method.invoke(null, *arguments) as String
      }
      catch (e: InvocationTargetException) {
        // Unwrapping the cause lets the outer catch report the real failure instead of the
        // reflection wrapper.
        throw e.targetException
      }
      // Only an exact true shows the dialog; false or null skip it.
      if (UnattendedModeManagerImpl.toBooleanWithNumerics(isPostponed) == true) {
        // invokeAndWait blocks this coroutine until the dialog is closed, so the project is not
        // opened before the user dismisses it.
        application.invokeAndWait {
          val dialogKey = 58374196941156L.toInt()
          val options = arrayOf(decryptString(1296413370 + 3493, -1296413370 - -5569, dialogKey))
          MessagesService.getInstance().showMessageDialog(
            project = null,
            message = decryptString(1296413370 + 3492, 1296413370 + 17209, dialogKey),
            title = decryptString(1296413370 + 3491, -1296413370 - -2973, dialogKey),
            options = options,
            icon = null,
            doNotAskOption = null)
        }
      }

      // In this branch no project is opened and the welcome frame is postponed; the result is
      // still OK.
      if (launchPrecachedPackageLoader || projectPath == null) {
        application.invokeLater {
          LuxHostService.getInstance().postponeWelcomeFrameShowing()
        }
        return CliResult.OK
      }

      // Update host status tracker
      UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()

      // Stores the watch-file path, which may be null, on the opened project under the manager's
      // key.
      val project = unattendedModeManager.openProject(projectPath)
      // Store project watch file path
      project.putUserData(UnattendedModeManagerImpl.UNATTENDED_HOST_PROJECT_LINK_KEY, projectWatchFilePath)
      // The requested path and the project's basePath are logged together, so a difference between
      // them is visible.
      val actualPath = project.basePath
      logger.info(decryptString(72088500 + 8587, -72088500 - 20171, stringKey) + projectPath +
                  decryptString(72088500 + 8586, -72088500 - 22110, stringKey) + actualPath)
    }
    catch (e: Throwable) {
      // Any failure in this phase, including the reflective call and opening the project, becomes
      // CliResult 3 rather than an exception.
      return reportStartupException(e)
    }

    return CliResult.OK
  }

  /**
   * Called by openProjectIfNeeded with the application lifetime only when processing returned exit
   * code 0; the default does nothing.
   */
  protected open fun onConnectionInitialized(lifetime: Lifetime, tcpLink: String) { }

  /**
   * An explicit option value wins and carries no error. Otherwise sshHostAddress is read, and even
   * a successful read records a message naming the value as a problem. IllegalStateException logs
   * a warning and any other Throwable logs an error; both fall back to a fixed string.
   */
  private fun getSshLinkHost(cliResult: CommandLine): OptionWithError {
    val stringKey = 61514463118300L.toInt()
    val p = cliResult.getOptionValue(
      decryptString(1941539910 - 31052, -1941506400, stringKey))
    if (p != null) return OptionWithError(p)
    var problem: String? = null
    val sshHost = try {
      val v = sshHostAddress.also {
        val message = decryptString(1941539910 - 31053, 1941539910 - 9934, stringKey) + it +
                      decryptString(1941539910 - 31054, 1941539910 - 5745, stringKey)
        problem = message
        logger.trace(message)
      }
      v
    }
    catch (e: IllegalStateException) {
      logger.warn(decryptString(1941539910 - 31055, -1941539910 - -27345, stringKey) + e.message)
      null
    }
    catch (e: Throwable) {
      logger.error(decryptString(1941539910 - 31056, 1941539910 - 22864, stringKey), e)
      null
    }
    return OptionWithError(sshHost ?: decryptString(1941539910 - 31057, -1941539910 - -6176, stringKey), problem)
  }

  /**
   * Follows the same rules as getSshLinkHost, using userName: the option wins, a looked-up value
   * is reported as a problem, and failures fall back to a fixed string.
   */
  private fun getSshLinkUser(cliResult: CommandLine): OptionWithError {
    val stringKey = 134467633474293L.toInt()
    val u = cliResult.getOptionValue(
      decryptString(797375453, 797348067, stringKey))
    if (u != null) return OptionWithError(u)
    var userLookupProblem: String? = null
    val sshUser = try {
      val v = userName.also {
        val message = decryptString(797375450, 797368082, stringKey) + it +
                      decryptString(797375451, -797344524, stringKey)
        userLookupProblem = message
        logger.trace(message)
      }
      v
    }
    catch (e: IllegalStateException) {
      logger.warn(decryptString(797375448, -797361864, stringKey) + e.message)
      null
    }
    catch (e: Throwable) {
      logger.error(decryptString(797375449, -797354414, stringKey), e)
      null
    }
    return OptionWithError(sshUser ?: decryptString(797375430, 797344712, stringKey), userLookupProblem)
  }

  /**
   * Cancellation and control-flow exceptions are logged without their stack trace; all others are
   * logged with the throwable.
   */
  private fun logStartupException(t: Throwable) {
    val stringKey = 100622217427582L.toInt()
    when (t) {
      is ProcessCanceledException -> logger.error(decryptString(-276386996, -276381943, stringKey))
      is ControlFlowException -> logger.error(decryptString(-276386993, -276368922, stringKey))
      else -> logger.error(decryptString(-276386994, -276426630 - -28942, stringKey), t)
    }
  }

  /**
   * Prints the message and stack trace to stderr between two framing lines, logs them, and returns
   * exit code 3. That nonzero code makes openProjectIfNeeded exit.
   */
  private fun reportStartupException(e: Throwable): CliResult {
    val stringKey = 110696488453896L.toInt()
    val errorString = e.message
    val stackTrace = e.stackTraceToString()
    val text = decryptString(-1998629313, -1998651255, stringKey) + errorString +
               decryptString(-1998629314, -1998639458, stringKey) + stackTrace

    System.err.println(decryptString(-1998629315, -1998626611, stringKey))
    System.err.println(text)
    System.err.println(decryptString(-1998629316, -1998622980, stringKey))
    logStartupException(e)
    return CliResult(3, text)
  }

  companion object {
    // Strings are stored masked and decoded on first use.
    private val encryptedStrings: Array<String?> = loadEncryptedStrings()
    /**
     * The cache has the same 62 slots as the table it caches.
     */
    private val decryptedStrings = arrayOfNulls<String>(62)

    @JvmField
    val cliPrefix: String = decryptString(-1782939471, 1782924325, 7054848332174L.toInt())

    @JvmField
    val canonicalCommandName: String = decryptString(-1782939472, 1782920620, 7054848332174L.toInt())

    @JvmStatic
    protected val logger: Logger = Logger.getInstance(UnattendedHostStarter::class.java)

    /**
     * A single Options instance is shared by start and processExternalCommandLine.
     */
    val cliOptions: Options = buildNoLobbyStarterCliOptions()

    /**
     * null stays null; a relative path is resolved against the working directory.
     */
    private fun ensureAbsolutePath(path: String?): String? {
      path?.let { return Paths.get(it).toAbsolutePath().toString() }
      return null
    }

    private fun loadEncryptedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(62)
      var count = 0
      count = unpackChunks("", 4, 110, strings, count)
      // The second blob continues filling from the index the first call returned, so the two blobs
      // fill one contiguous range.
      unpackChunks("", 43, 62, strings, count)
      return strings
    }

    // A packed blob is a run of masked chunks; every chunk after the first is preceded by a char holding its length.
    private fun unpackChunks(packed: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        // Each chunk becomes one table entry.
        val chars = packed.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // The mask cycles every 7 characters, so position 8 uses the same chunkMask value as
          // position 1, combined with the blob's seed.
          chars[i] = (chars[i].code xor (seed xor chunkMask(i))).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // Reading stops at the end of the blob; otherwise the next char is read as the length of
        // the following chunk and skipped.
        if (position >= packed.length) return count
        length = packed[position].code
        position++
      }
    }

    private fun chunkMask(position: Int): Int = when (position % 7) {
      0 -> 41
      1 -> 67
      2 -> 25
      3 -> 64
      4 -> 58
      5 -> 4
      else -> 92
    }

    /**
     * The slot is index xor key xor 0x1103, kept to 16 bits, and it must fall inside the 62-entry
     * table. A cached result returns at once.
     */
    private fun decryptString(index: Int, mask: Int, key: Int): String {
      val slot = (index xor key xor 0x1103) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first char's low byte goes through substitution to give an offset.
      val offset = substitution(chars[0].code and 0xff)
      val mixed = mask xor key
      // Both running keys are the low byte and the second byte of mask xor key, minus the offset,
      // wrapped into 0..255. For example, 10 minus 30 gives -20, which becomes 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // ushr 3, or shl 5, masked to 0xff rotates the 8-bit key right by three; 9 becomes 33
          // before the decoded char is mixed in. Each key therefore depends on every earlier
          // decoded char at its parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and cached, so later calls with the same slot return the same instance without
      // decoding.
      val decoded = String(chars).intern()
      decryptedStrings[slot] = decoded
      return decoded
    }

    /**
     * A fixed mapping over byte values. Inputs are already masked to 0..255, so only 255 reaches
     * the else branch.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 55; 1 -> 217; 2 -> 47; 3 -> 65; 4 -> 113; 5 -> 221; 6 -> 109; 7 -> 155
      8 -> 234; 9 -> 140; 10 -> 54; 11 -> 21; 12 -> 137; 13 -> 239; 14 -> 101; 15 -> 14
      16 -> 248; 17 -> 51; 18 -> 182; 19 -> 58; 20 -> 178; 21 -> 23; 22 -> 11; 23 -> 69
      24 -> 96; 25 -> 83; 26 -> 153; 27 -> 89; 28 -> 33; 29 -> 149; 30 -> 80; 31 -> 201
      32 -> 100; 33 -> 208; 34 -> 60; 35 -> 81; 36 -> 127; 37 -> 212; 38 -> 146; 39 -> 200
      40 -> 214; 41 -> 154; 42 -> 138; 43 -> 213; 44 -> 49; 45 -> 222; 46 -> 132; 47 -> 170
      48 -> 174; 49 -> 211; 50 -> 244; 51 -> 41; 52 -> 0; 53 -> 150; 54 -> 35; 55 -> 86
      56 -> 57; 57 -> 167; 58 -> 4; 59 -> 71; 60 -> 119; 61 -> 144; 62 -> 77; 63 -> 13
      64 -> 12; 65 -> 249; 66 -> 145; 67 -> 129; 68 -> 175; 69 -> 161; 70 -> 199; 71 -> 105
      72 -> 29; 73 -> 148; 74 -> 236; 75 -> 255; 76 -> 36; 77 -> 74; 78 -> 67; 79 -> 94
      80 -> 62; 81 -> 118; 82 -> 111; 83 -> 172; 84 -> 98; 85 -> 254; 86 -> 209; 87 -> 40
      88 -> 42; 89 -> 142; 90 -> 160; 91 -> 179; 92 -> 157; 93 -> 97; 94 -> 70; 95 -> 198
      96 -> 205; 97 -> 156; 98 -> 191; 99 -> 243; 100 -> 133; 101 -> 181; 102 -> 9; 103 -> 224
      104 -> 122; 105 -> 163; 106 -> 168; 107 -> 193; 108 -> 18; 109 -> 92; 110 -> 2; 111 -> 39
      112 -> 19; 113 -> 196; 114 -> 16; 115 -> 115; 116 -> 253; 117 -> 22; 118 -> 28; 119 -> 20
      120 -> 233; 121 -> 158; 122 -> 223; 123 -> 136; 124 -> 135; 125 -> 32; 126 -> 72; 127 -> 237
      128 -> 159; 129 -> 108; 130 -> 232; 131 -> 147; 132 -> 53; 133 -> 171; 134 -> 128; 135 -> 45
      136 -> 43; 137 -> 162; 138 -> 219; 139 -> 68; 140 -> 242; 141 -> 26; 142 -> 189; 143 -> 216
      144 -> 73; 145 -> 139; 146 -> 210; 147 -> 37; 148 -> 230; 149 -> 103; 150 -> 169; 151 -> 75
      152 -> 143; 153 -> 79; 154 -> 10; 155 -> 120; 156 -> 34; 157 -> 107; 158 -> 246; 159 -> 59
      160 -> 3; 161 -> 192; 162 -> 125; 163 -> 134; 164 -> 206; 165 -> 164; 166 -> 126; 167 -> 166
      168 -> 228; 169 -> 46; 170 -> 78; 171 -> 17; 172 -> 204; 173 -> 24; 174 -> 131; 175 -> 44
      176 -> 251; 177 -> 186; 178 -> 225; 179 -> 152; 180 -> 63; 181 -> 15; 182 -> 104; 183 -> 226
      184 -> 116; 185 -> 231; 186 -> 102; 187 -> 61; 188 -> 7; 189 -> 76; 190 -> 194; 191 -> 203
      192 -> 90; 193 -> 56; 194 -> 184; 195 -> 30; 196 -> 183; 197 -> 31; 198 -> 117; 199 -> 220
      200 -> 50; 201 -> 64; 202 -> 165; 203 -> 190; 204 -> 197; 205 -> 218; 206 -> 227; 207 -> 235
      208 -> 121; 209 -> 52; 210 -> 173; 211 -> 238; 212 -> 95; 213 -> 229; 214 -> 6; 215 -> 185
      216 -> 180; 217 -> 215; 218 -> 87; 219 -> 88; 220 -> 188; 221 -> 250; 222 -> 5; 223 -> 8
      224 -> 106; 225 -> 247; 226 -> 176; 227 -> 82; 228 -> 93; 229 -> 141; 230 -> 110; 231 -> 195
      232 -> 84; 233 -> 240; 234 -> 66; 235 -> 241; 236 -> 123; 237 -> 38; 238 -> 177; 239 -> 99
      240 -> 27; 241 -> 252; 242 -> 207; 243 -> 112; 244 -> 187; 245 -> 48; 246 -> 124; 247 -> 202
      248 -> 151; 249 -> 130; 250 -> 1; 251 -> 91; 252 -> 25; 253 -> 245; 254 -> 114
      else -> 85
    }
  }
}
